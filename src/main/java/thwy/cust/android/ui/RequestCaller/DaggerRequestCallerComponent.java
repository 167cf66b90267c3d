/*
 * Dagger component for the visitor-request screen. The Builder collects three parts, and build
 * refuses to proceed unless all are set. The component then supplies a cached Activity and a fresh
 * presenter. presenter() constructs a new RequestCallerPresenter with the module's view and a new
 * UserModel on every call, so the caller keeps the one it gets.
 */
package thwy.cust.android.ui.RequestCaller;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerRequestCallerComponent implements RequestCallerComponent {
  private Provider<Activity> activityProvider;

  private RequestCallerModule module;

  private DaggerRequestCallerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first Activity created, so repeated getActivity calls return the same
    // instance.
    this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.baseModule));

    this.module = builder.requestCallerModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public RequestCallerPresenter presenter() {
    // checkNotNull throws a NullPointerException with this message if the module's view is null.
    return new RequestCallerPresenter(
        Preconditions.checkNotNull(
            module.provideView(),
            "Cannot return null from a non-@Nullable @Provides method"),
        new UserModel());
  }

  /**
   * Empty body, so nothing is injected into the activity.
   */
  @Override
  public void inject(RequestCallerActivity activity) {}

  public static final class Builder {
    private ActivityModule baseModule;

    private RequestCallerModule requestCallerModule;

    private AppComponent activityComponent;

    private Builder() {}

    /**
     * Each of the three setters must be called before build. Otherwise an IllegalStateException
     * names the missing class.
     */
    public RequestCallerComponent build() {
      if (baseModule == null) {
  throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
}
      if (requestCallerModule == null) {
        throw new IllegalStateException(RequestCallerModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
  throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
}
      return new DaggerRequestCallerComponent(this);
    }

    public Builder baseModule(ActivityModule baseModule) {
      // Each setter rejects null straight away through checkNotNull.
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder requestCallerModule(RequestCallerModule requestCallerModule) {
      this.requestCallerModule = Preconditions.checkNotNull(requestCallerModule);
      return this;
    }

    public Builder activityComponent(AppComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
