/*
 * Builds the login screen's presenter from the view held by LoginModule and a new UserModel, and
 * supplies the activity from ActivityModule. The Builder must receive an ActivityModule, a
 * LoginModule and an AppComponent before build, which throws otherwise. initialize then keeps the
 * activity provider and the module for the two getters.
 */
package thwy.cust.android.ui.Login;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Activity> activityProvider;

  private LoginModule loginModule;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so getActivity returns the same Activity on every call
    // to this component.
    this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));

    this.loginModule = builder.loginModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public LoginPresenter getPresenter() {
    // Each call makes a new LoginPresenter; a null from provideView throws a NullPointerException
    // with the given message instead of creating a presenter with no view.
    return new LoginPresenter(Preconditions.checkNotNull(loginModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first of the three that was never set.
     */
    public LoginComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // The setters reject null at once, so build's checks only catch a setter that was never
      // called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
