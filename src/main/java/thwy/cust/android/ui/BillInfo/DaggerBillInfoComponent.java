/*
 * Dagger component for the bill screen. Its Builder collects an activity module, the bill module
 * and an app component, and build() stops unless all three are set. initialize keeps the bill
 * module and wraps the activity factory in DoubleCheck. getActivity therefore returns the first
 * Activity created on every later call, while getPresenter makes a new presenter each time.
 */
package thwy.cust.android.ui.BillInfo;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerBillInfoComponent implements BillInfoComponent {
    private BillInfoModule billInfoModule;

    private Provider<Activity> activityProvider;

    private DaggerBillInfoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck caches the first instance, so repeated getActivity calls share one Activity.
        this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
        this.billInfoModule = builder.billInfoModule;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public BillInfoPresenter getPresenter() {
        // Creates a new UserModel on every call instead of going through the factory. A null view
        // from the module makes Preconditions throw with the given message.
        return new BillInfoPresenter(Preconditions.checkNotNull(billInfoModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), (new UserModel()));
    }

    @Override
    public void inject(BillInfoActivity activity) {

    }

    public static final class Builder {
        private ActivityModule activityModule;

        private BillInfoModule billInfoModule;

        private AppComponent activityComponent;

        private Builder() {
        }

        public BillInfoComponent build() {
            // A missing piece throws IllegalStateException naming its class, checked in this
            // order.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (billInfoModule == null) {
                throw new IllegalStateException(BillInfoModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerBillInfoComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null argument is rejected here, when it is set, not later in build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder billInfoModule(BillInfoModule billInfoModule) {
            this.billInfoModule = Preconditions.checkNotNull(billInfoModule);
            return this;
        }

        public Builder appComponent(AppComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}
