/*
 * Wires up the house-selection screen. The Builder collects three required dependencies, and build
 * throws if any of them is missing. initialize keeps the app component and the module, and
 * memoizes the activity provider. inject fills the activity's apiService from the app component,
 * and getPresenter constructs a presenter from the module's view. SelectHouseActivity builds the
 * component, calls inject and then getPresenter.
 */
package thwy.cust.android.ui.SelectHouse;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerSelectHouseComponent implements SelectHouseComponent {
  private Provider<Activity> activityProvider;

  private AppComponent appComponent;

  private SelectHouseModule selectHouseModule;

  private DaggerSelectHouseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes: the first get creates the Activity, and later gets on this
    // component return the same instance.
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
    this.selectHouseModule = builder.selectHouseModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SelectHouseActivity activity) {
    injectActivity(activity);
  }

  @Override
  public SelectHousePresenter getPresenter() {
    // Nothing is cached here, so each getPresenter call builds a new SelectHousePresenter; callers
    // must keep the one they receive.
    return new SelectHousePresenter(
        Preconditions.checkNotNull(
            selectHouseModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  private SelectHouseActivity injectActivity(SelectHouseActivity instance) {
    // The service comes from the app component; a null value makes checkNotNull throw a
    // NullPointerException with the given message instead of injecting null.
    SelectHouseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SelectHouseModule selectHouseModule;

    private AppComponent appComponent;

    private Builder() {}

    public SelectHouseComponent build() {
      // All three modules or components are required; a missing one throws IllegalStateException
      // naming its class.
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (selectHouseModule == null) {
        throw new IllegalStateException(
            SelectHouseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectHouseComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter rejects null at once, so build's null checks only catch setters that were
      // never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder selectHouseModule(SelectHouseModule selectHouseModule) {
      this.selectHouseModule = Preconditions.checkNotNull(selectHouseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
