/*
 * Implements HouseListComponent for the room-sign screen. The Builder must receive an activity
 * module, a presenter module and the app component; build throws IllegalStateException naming the
 * first one missing. initialize copies them, and the activity provider is wrapped so that every
 * get returns one instance. getPresenter builds a presenter around the module's view, and inject
 * fills the activity's apiService from the app component.
 */
package thwy.cust.android.ui.HouseList;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerHouseListComponent implements HouseListComponent {
  private Provider<Activity> activityProvider;

  private AppComponent appComponent;

  private HouseListModule presenterModule;

  private DaggerHouseListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck calls the factory on the first get and returns that same Activity on every later
    // call.
    this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
    this.presenterModule = builder.presenterModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(HouseListActivity activity) {
    injectHouseListActivity(activity);
  }

  @Override
  public HouseListPresenter getPresenter() {
    // A new presenter is made on each call, so the caller must keep the one it receives.
    return new HouseListPresenter(
        Preconditions.checkNotNull(
            presenterModule.provideView(),
            "Cannot return null from a non-@Nullable @Provides method"));
  }

  private HouseListActivity injectHouseListActivity(HouseListActivity instance) {
    // checkNotNull throws NullPointerException with the given message if the app component returns
    // no service.
    HouseListActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private HouseListModule presenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public HouseListComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
        throw new IllegalStateException(HouseListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHouseListComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Setters reject null at once with checkNotNull, so build's checks only catch setters never
      // called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder presenterModule(HouseListModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
