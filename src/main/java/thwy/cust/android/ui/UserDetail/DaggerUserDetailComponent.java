/*
 * Builds the dependency graph for the user detail screen from three required parts: an
 * ActivityModule, a UserDetailModule and the parent AppComponent. Builder collects them and
 * refuses to build until all are set, and initialize then wraps the activity factory in a caching
 * provider and keeps the other two parts. inject fills the activity's API service from the parent
 * component, while presenter pairs the module's view with a new UserModel.
 */
package thwy.cust.android.ui.UserDetail;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerUserDetailComponent implements UserDetailComponent {
  private AppComponent appComponent;

  private Provider<Activity> activityProvider;

  private UserDetailModule userDetailModule;

  private DaggerUserDetailComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result, so every getActivity call on this component returns the
    // same Activity instance.
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.baseModule));

    this.appComponent = builder.appComponent;
    this.userDetailModule = builder.userDetailModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(UserDetailActivity view) {
    injectActivity(view);
  }

  @Override
  public UserDetailPresenter presenter() {
    // Each call creates a new presenter; a null view from the module throws NullPointerException
    // here instead of reaching the presenter.
    return new UserDetailPresenter(Preconditions.checkNotNull(userDetailModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
  }

  private UserDetailActivity injectActivity(UserDetailActivity instance) {
    // The API service is read from AppComponent at injection time; a null one fails here with
    // NullPointerException.
    UserDetailActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule baseModule;

    private UserDetailModule userDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * All three setters must be called first; the first missing part found throws
     * IllegalStateException naming its class.
     */
    public UserDetailComponent build() {
      if (baseModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userDetailModule == null) {
        throw new IllegalStateException(UserDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserDetailComponent(this);
    }

    public Builder activityModule(ActivityModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    /**
     * The setters reject null at once, so the checks in build only catch parts that were never
     * set.
     */
    public Builder presenterModule(UserDetailModule userDetailModule) {
      this.userDetailModule = Preconditions.checkNotNull(userDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
