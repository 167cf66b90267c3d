/*
 * Dagger component implementation for the About screen. The builder collects three required
 * inputs, build rejects any that is missing, and initialize keeps a memoized activity provider and
 * the AboutModule. getPresenter constructs a fresh presenter around the module's view each time it
 * is called, while inject leaves the activity untouched.
 */
package thwy.cust.android.ui.About;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerAboutComponent implements AboutComponent {
  private Provider<Activity> activityProvider;

  private AboutModule module;

  private DaggerAboutComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so every getActivity call returns the same Activity
    // instance.
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
    this.module = builder.aboutModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public AboutPresenter getPresenter() {
    // A new presenter on every call; the view comes from the module and must not be null,
    // otherwise checkNotNull throws with the message shown.
    return new AboutPresenter(Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public void inject(AboutActivity activity) {}

  public static final class Builder {
    private ActivityModule activityModule;

    private AboutModule aboutModule;

    private AppComponent appComponent;

    private Builder() {}

    public AboutComponent build() {
      // Each setter already rejects null, so these checks catch only setters that were never
      // called.
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (aboutModule == null) {
        throw new IllegalStateException(AboutModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setAboutModule(AboutModule aboutModule) {
      this.aboutModule = Preconditions.checkNotNull(aboutModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
