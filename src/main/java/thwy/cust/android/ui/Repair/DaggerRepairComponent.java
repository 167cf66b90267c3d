/*
 * Dagger component for the repair screen, implementing RepairComponent2. The nested builder takes
 * ActivityModule, RepairModule2 and AppComponent, and build insists on all three. initialize keeps
 * a memoized Activity provider and the repair module. getPresenter makes a RepairPresenter from
 * the module's view and a newly created UserModel.
 */
package thwy.cust.android.ui.Repair;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerRepairComponent implements RepairComponent2 {
  private Provider<Activity> activityProvider;

  private RepairModule2 repairModule;

  private DaggerRepairComponent(RepairComponentBuilder builder) {
    initialize(builder);  }

  public static RepairComponentBuilder builder() {
    return new RepairComponentBuilder();  }

  @SuppressWarnings("unchecked")
private void initialize(final RepairComponentBuilder builder) {
        // DoubleCheck caches the Activity, so getActivity returns one instance for the life of
        // this component.
        this.activityProvider =
        DoubleCheck.provider(
        ActivityModuleActivityFactory.create(builder.activityModule));
            this.repairModule = builder.repairModule;  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();  }

  @Override
  public RepairPresenter getPresenter() {

    // Not scoped: every call constructs a fresh presenter and UserModel, so state in one presenter
    // is not shared with the next. A null view from provideView throws NullPointerException.
    return new RepairPresenter(Preconditions.checkNotNull( repairModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());  }

  public static final class RepairComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private RepairModule2 repairModule;

    private RepairComponentBuilder() {}

    public RepairComponent2 build() {
      // Validation order is activity, repair, app; the first unset one is named in the
      // IllegalStateException.
      if (activityModule == null) {        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");      }
      if (repairModule == null) {        throw new IllegalStateException(RepairModule2.class.getCanonicalName() + " must be set");      }
      if (appComponent == null) {        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");      }
      return new DaggerRepairComponent(this);    }

    public RepairComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);      return this;    }

    public RepairComponentBuilder repairModule(RepairModule2 repairModule) {
      // Null modules are refused here rather than in build.
      this.repairModule = Preconditions.checkNotNull(repairModule);      return this;    }

    public RepairComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);      return this;    }  }
}
