/*
 * Dagger component for the complaint screen. The nested builder collects ActivityModule,
 * RepairModule and AppComponent, and build checks that all three are set. initialize copies the
 * activity provider and the repair module into the component. getActivity returns one Activity per
 * component, and getRepairComponent assembles a ComplaintPresenter from the module's view and a
 * UserModel made with new.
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

public final class DaggerComplaintComponent implements RepairComponent {
  private Provider<Activity> activityProvider;

  private RepairModule complaintModule;

  private DaggerComplaintComponent(ComplaintComponentBuilder builder) {
    initialize(builder);  }

  public static ComplaintComponentBuilder builder() {
    return new ComplaintComponentBuilder();  }

  @SuppressWarnings("unchecked")
private void initialize(final ComplaintComponentBuilder builder) {
        // DoubleCheck memoizes the module's Activity, so repeated getActivity calls on one
        // component return the same instance.
        this.activityProvider =
        DoubleCheck.provider(
        ActivityModuleActivityFactory.create(builder.activityModule));
            this.complaintModule = builder.complaintModule;  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();  }

  @Override
  public ComplaintPresenter getRepairComponent() {
    // Each call builds a new presenter with its own new UserModel, so presenter state is never
    // shared between calls. A null view from getView throws NullPointerException with this
    // message.
    return new ComplaintPresenter(Preconditions.checkNotNull(
        complaintModule.getView(),
        "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
      }

  public static final class ComplaintComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private RepairModule complaintModule;

    private ComplaintComponentBuilder() {}

    public RepairComponent build() {
      // Checks run in this order, so only the first missing module is named in the
      // IllegalStateException.
      if (activityModule == null) {        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");      }
      if (complaintModule == null) {        throw new IllegalStateException(RepairModule.class.getCanonicalName() + " must be set");      }
      if (appComponent == null) {        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");      }
      return new DaggerComplaintComponent(this);    }

    public ComplaintComponentBuilder activityModule(ActivityModule activityModule) {
      // Each setter rejects null immediately and returns the builder for chaining.
      this.activityModule = Preconditions.checkNotNull(activityModule);      return this;    }

    public ComplaintComponentBuilder complaintModule(RepairModule complaintModule) {
      this.complaintModule = Preconditions.checkNotNull(complaintModule);      return this;    }

    public ComplaintComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);      return this;    }  }
}
