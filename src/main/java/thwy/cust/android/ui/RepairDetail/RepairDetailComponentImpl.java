/*
 * Implements RepairDetailComponent from three parts gathered by its Builder: the ActivityModule,
 * the RepairDetailModule and the AppComponent. initialize stores them and wraps the module's
 * activity factory so the activity is created once. inject copies the API service from
 * AppComponent into the activity. presenter builds a RepairDetailPresenter from the module's view
 * and a new UserModel. Build everything through builder(), because the constructor is private and
 * build checks that all three parts were given.
 */
package thwy.cust.android.ui.RepairDetail;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class RepairDetailComponentImpl implements RepairDetailComponent {
  private RepairDetailModule repairDetailModule;

  private Provider<Activity> activityProvider;

  private AppComponent appComponent;

  private RepairDetailComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, so getActivity returns the same activity on every call.
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));

    this.appComponent = builder.appComponent;

    this.repairDetailModule = builder.repairDetailModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(RepairDetailActivity activity) {
    injectActivity(activity);
  }

  @Override
  public RepairDetailPresenter presenter() {
    // Each call creates a new presenter and a new UserModel. Nothing is cached here, so the caller
    // keeps the one it receives.
    return new RepairDetailPresenter(
        Preconditions.checkNotNull(
            repairDetailModule.provideView(),
            "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
  }

  private RepairDetailActivity injectActivity(RepairDetailActivity instance) {
    // A null service from AppComponent stops injection here with a NullPointerException carrying
    // this message.
    RepairDetailActivityMembersInjector.injectService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private RepairDetailModule repairDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public RepairDetailComponent build() {
      // build throws IllegalStateException when any of the three parts was never set. The setters
      // already reject null, so an unset part is the only way to reach these checks.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName()
            + " must be set");
      }
      if (repairDetailModule == null) {
        throw new IllegalStateException(RepairDetailModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RepairDetailComponentImpl(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setRepairDetailModule(RepairDetailModule repairDetailModule) {
      this.repairDetailModule = Preconditions.checkNotNull(repairDetailModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
