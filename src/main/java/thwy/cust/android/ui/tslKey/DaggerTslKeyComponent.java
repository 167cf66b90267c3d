/*
 * Builds and holds the dependencies for the key list screen. The Builder needs an ActivityModule,
 * a TslKeyModule and an AppComponent before build succeeds. initialize then keeps a cached
 * Activity provider and the TslKeyModule, which getActivity and presenter read.
 */
package thwy.cust.android.ui.tslKey;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerTslKeyComponent implements TslKeyComponent {
  private Provider<Activity> activityProvider;

  private TslKeyModule tslKeyModule;

  private DaggerTslKeyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first Activity it gets, so every getActivity call on this component
    // returns the same instance.
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));

    this.tslKeyModule = builder.tslKeyModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public TslKeyPresenter presenter() {
    // A new presenter is made on every call and bound to the view held by TslKeyModule; a null
    // view throws NullPointerException with this message.
    return new TslKeyPresenter(
        Preconditions.checkNotNull(
            tslKeyModule.getView(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private TslKeyModule tslKeyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each missing part fails here with an IllegalStateException naming its class, so a half-built
     * component never exists.
     */
    public TslKeyComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (tslKeyModule == null) {
        throw new IllegalStateException(TslKeyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTslKeyComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      // checkNotNull rejects null when the value is set, before build is reached.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setTslKeyModule(TslKeyModule tslKeyModule) {
      this.tslKeyModule = Preconditions.checkNotNull(tslKeyModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
