/*
 * Implements HintComponent. Its builder refuses to build unless all three inputs are set. The
 * component keeps a cached Activity provider, the AppComponent and the HintModule. inject copies
 * the API service from AppComponent into the activity, and getPresenter builds a HintPresenter
 * from the module's view and a new UserModel.
 */
package thwy.cust.android.ui.Hint;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class HintComponentImpl implements HintComponent {
  private Provider<Activity> activityProvider;

  private AppComponent appComponent;

  private HintModule hintModule;

  private HintComponentImpl(HintComponentBuilder builder) {
    initialize(builder);
  }

  public static HintComponentBuilder builder() {
    return new HintComponentBuilder();
  }

  private void initialize(final HintComponentBuilder builder) {
    // DoubleCheck makes the provider create the Activity once and return that same instance from
    // every later getActivity call.
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
    this.hintModule = builder.hintModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(HintActivity mActivity) {
    injectHintActivity(mActivity);
  }

  @Override
  public HintPresenter getPresenter() {
    // The presenter is not cached: every call returns a new instance with its own new UserModel. A
    // null view fails here with a NullPointerException carrying this message.
    return new HintPresenter(Preconditions.checkNotNull(
            hintModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
  }

  private HintActivity injectHintActivity(HintActivity instance) {
    // Fails fast with a NullPointerException if AppComponent returns no service, instead of
    // leaving the field null.
    HintActivityMembersInjector.injectApiService(instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class HintComponentBuilder {
    private ActivityModule activityModule;

    private HintModule hintModule;

    private AppComponent appComponent;

    private HintComponentBuilder() {}

    public HintComponent build() {
      // The setters already reject null, so these checks only catch inputs whose setter was never
      // called, for example a builder with setHintModule skipped.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (hintModule == null) {
        throw new IllegalStateException(HintModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HintComponentImpl(this);
    }

    public HintComponentBuilder setActivityModule(ActivityModule activityModule) {
      // Passing null fails at once with a NullPointerException, not later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public HintComponentBuilder setHintModule(HintModule hintModule) {
      this.hintModule = Preconditions.checkNotNull(hintModule);
      return this;
    }

    public HintComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
