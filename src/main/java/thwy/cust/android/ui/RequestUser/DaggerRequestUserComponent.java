/*
 * Wires up the invite form's objects. The Builder collects an activity module, a request-user
 * module and an app component, and build refuses to run until all three are set. The component
 * then hands out the activity and a presenter bound to the module's view. Each getPresenter call
 * builds a new presenter with a new UserModel, so a caller should fetch it once and keep it, as
 * the activity does.
 */
package thwy.cust.android.ui.RequestUser;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerRequestUserComponent implements RequestUserComponent {
  /**
   * DoubleCheck makes the first get create the activity through ActivityModule, and later calls
   * return that same instance.
   */
  private Provider<Activity> activityProvider;

  private RequestUserModule requestUserModule;

  private DaggerRequestUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));

    // The module is kept so that getPresenter can ask it for the view on each call.
    this.requestUserModule = builder.requestUserModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public RequestUserPresenter getPresenter() {
    // If the module's view is null, for example a RequestUserModule built with null, this throws
    // NullPointerException with this message.
    return new RequestUserPresenter(
        Preconditions.checkNotNull(
            requestUserModule.provideView(),
            "Cannot return null from a non-@Nullable @Provides method"),
        new UserModel());
  }

  @Override
  public void inject(RequestUserActivity requestUserActivity) {}

  public static final class Builder {
    private ActivityModule activityModule;

    private RequestUserModule requestUserModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in a fixed order, so the first missing module is the one named in the
     * IllegalStateException.
     */
    public RequestUserComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (requestUserModule == null) {
        throw new IllegalStateException(
            RequestUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRequestUserComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining.
     */
    public Builder baseModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder requestUserModule(RequestUserModule requestUserModule) {
      this.requestUserModule = Preconditions.checkNotNull(requestUserModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
