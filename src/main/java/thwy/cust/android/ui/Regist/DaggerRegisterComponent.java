/*
 * Builds the registration screen's dependencies through its Builder. build requires the activity
 * module, register module and app component to be set, and throws IllegalStateException naming the
 * first one missing; each setter also rejects null. initialize wraps the activity factory in
 * DoubleCheck, so getActivity returns the same Activity on every call. getPresenter constructs a
 * new RegisterPresenter each time from the module's view.
 */
package thwy.cust.android.ui.Regist;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<Activity> activityProvider;
  private RegisterModule registerModule;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first value the factory yields, so the activity is looked up at most
    // once per component.
    this.activityProvider =
        DoubleCheck.provider(
            ActivityModuleActivityFactory.create(
                builder.activityModule));

    this.registerModule = builder.registerModule;
  }

  @Override
  public Activity getActivity() {
    return this.activityProvider.get();
  }

  @Override
  public RegisterPresenter getPresenter() {
    // Nothing is cached here: two calls give two presenters that share the same view.
    return new RegisterPresenter(
        Preconditions.checkNotNull(
            registerModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in field order, so the first missing dependency is the one reported.
     */
    public RegisterComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setRegisterModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
