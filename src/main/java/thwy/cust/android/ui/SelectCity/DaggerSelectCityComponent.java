/*
 * Wires up the city picker's object graph from an activity module, a select-city module and an app
 * component; all three must be set before build succeeds. inject also fills the activity's
 * apiService field from the app component, so it must run before the activity issues any request.
 * getPresenter builds a new CityPresenter around the module's view on every call.
 */
package thwy.cust.android.ui.SelectCity;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerSelectCityComponent implements SelectCityComponent {
  /**
   * DoubleCheck makes this provider create the activity once and return the same instance
   * afterwards.
   */
  private Provider<Activity> activityProvider;

  /**
   * Kept so that injectActivity can ask it for the API service at injection time.
   */
  private AppComponent appComponent;

  private SelectCityModule module;

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  private DaggerSelectCityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));

    this.appComponent = builder.appComponent;

    this.module = builder.selectCityModule;
  }

  @Override
  public void inject(SelectCityActivity selectCityActivity) {
    injectActivity(selectCityActivity);
  }

  @Override
  public CityPresenter getPresenter() {
    return new CityPresenter(
        Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  /**
   * Writes apiService through the static helper; a null service from the app component throws
   * NullPointerException with this message rather than leaving the field null.
   */
  private SelectCityActivity injectActivity(SelectCityActivity instance) {
    SelectCityMembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SelectCityModule selectCityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in a fixed order, so the first missing module is the one named in the
     * IllegalStateException.
     */
    public SelectCityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (selectCityModule == null) {
        throw new IllegalStateException(
            SelectCityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectCityComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder selectCityModule(SelectCityModule selectCityModule) {
      this.selectCityModule = Preconditions.checkNotNull(selectCityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
