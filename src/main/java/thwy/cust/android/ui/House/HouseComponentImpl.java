/*
 * Implements HouseComponent. Its builder refuses to build unless all three inputs are set. The
 * component keeps a cached Activity provider, the AppComponent and the HouseModule. inject copies
 * the API service from AppComponent into the activity, and getPresenter builds a HousePresenter
 * from the module's view and a new UserModel.
 */
package thwy.cust.android.ui.House;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class HouseComponentImpl implements HouseComponent {
  private Provider<Activity> activityProvider;

  private AppComponent appComponent;

  private HouseModule houseModule;

  private HouseComponentImpl(HouseComponentBuilder builder) {
    initialize(builder);
  }

  public static HouseComponentBuilder builder() {
    return new HouseComponentBuilder();
  }

  private void initialize(final HouseComponentBuilder builder) {
    // DoubleCheck makes the provider create the Activity once and return that same instance from
    // every later getActivity call.
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
    this.houseModule = builder.houseModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(HouseActivity mActivity) {
    injectHouseActivity(mActivity);
  }

  @Override
  public HousePresenter getPresenter() {
    // The presenter is not cached: every call returns a new instance with its own new UserModel. A
    // null view fails here with a NullPointerException carrying this message.
    return new HousePresenter(Preconditions.checkNotNull(
            houseModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
  }

  private HouseActivity injectHouseActivity(HouseActivity instance) {
    // Fails fast with a NullPointerException if AppComponent returns no service, instead of
    // leaving the activity's field null.
    HouseActivityMembersInjector.injectApiService(instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class HouseComponentBuilder {
    private ActivityModule activityModule;

    private HouseModule houseModule;

    private AppComponent appComponent;

    private HouseComponentBuilder() {}

    public HouseComponent build() {
      // The setters already reject null, so these checks only catch inputs whose setter was never
      // called, for example a builder with setHouseModule skipped.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (houseModule == null) {
        throw new IllegalStateException(HouseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HouseComponentImpl(this);
    }

    public HouseComponentBuilder setActivityModule(ActivityModule activityModule) {
      // Passing null fails at once with a NullPointerException, not later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public HouseComponentBuilder setHouseModule(HouseModule houseModule) {
      this.houseModule = Preconditions.checkNotNull(houseModule);
      return this;
    }

    public HouseComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
