/*
 * Assembles the splash screen's object graph. A Builder collects the activity module, the splash
 * module and the app component, and refuses to build until each one has been set. It then hands
 * itself to the private constructor, which keeps what getActivity and getPresenter later read: a
 * memoizing Activity provider and the splash module.
 */
package thwy.cust.android.ui.Splash;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<Activity> activityProvider;

  private SplashModule splashModule;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first Activity the factory returns, so every getActivity call on this
    // component yields that same instance.
    this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));

    this.splashModule = builder.splashModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public SplashPresenter getPresenter() {
    // Each call builds a fresh presenter with a new UserModel. The view comes from the splash
    // module, and a null there throws NullPointerException with this message before any presenter
    // is made.
    return new SplashPresenter(Preconditions.checkNotNull(splashModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
      super();
    }

    /**
     * The checks run in this order, so the IllegalStateException names the first dependency that
     * was never set.
     */
    public SplashComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter rejects null at once, so build only has to catch setters that were never
      // called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
