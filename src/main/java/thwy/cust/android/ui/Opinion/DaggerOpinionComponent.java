/*
 * Builds the Opinion screen's dependency graph and hands out its objects. The Builder collects
 * ActivityModule, OpinionModule and AppComponent; each setter rejects null, and build throws
 * IllegalStateException if any of the three is unset. initialize wraps the activity factory in
 * DoubleCheck, so getActivity returns the same Activity on every call for one component.
 * getPresenter builds a new OpinionPresenter each time, from the module's view and a fresh
 * UserModel.
 */
package thwy.cust.android.ui.Opinion;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerOpinionComponent implements OpinionComponent {
  private Provider<Activity> activityProvider;
  private OpinionModule opinionModule;

  private DaggerOpinionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only activityModule and opinionModule are read here; appComponent is checked in build but not
   * stored.
   */
  private void initialize(final Builder builder) {
    this.activityProvider =
        DoubleCheck.provider(
            ActivityModuleActivityFactory.create(builder.activityModule));
    this.opinionModule = builder.opinionModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public OpinionPresenter getPresenter() {
    // The view comes from OpinionModule.provideView; checkNotNull throws with the message shown if
    // it returns null.
    return new OpinionPresenter(
        Preconditions.checkNotNull(
            opinionModule.provideView(),
            "Cannot return null from a non-@Nullable @Provides method"),
        new UserModel());
  }

  /**
   * Injects nothing; OpinionActivity gets its presenter by calling getPresenter instead.
   */
  @Override
  public void inject(OpinionActivity opinionActivity) {}

  public static final class Builder {
    private ActivityModule activityModule;
    private OpinionModule opinionModule;
    private AppComponent appComponent;
    private Builder() {}
    /**
     * The checks run in the order activity, opinion, app, so the first missing module is the one
     * named in the exception.
     */
    public OpinionComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (opinionModule == null) {
        throw new IllegalStateException(OpinionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOpinionComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder opinionModule(OpinionModule opinionModule) {
      this.opinionModule = Preconditions.checkNotNull(opinionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
