/*
 * Builds an ActivityComponent from one required ActivityModule, which the builder checks.
 * getActivity returns the module's Activity through a DoubleCheck-wrapped factory, so the same
 * object comes back each time.
 */
package thwy.cust.android.ui.Base;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Activity;


import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
    private Provider<Activity> activityProvider;

    private DaggerActivityComponent(ActivityComponentBuilder builder) {
        initialize(builder);
    }

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    private void initialize(final ActivityComponentBuilder builder) {

        // The factory is wrapped once here, so provideActivity runs on the first getActivity and
        // its result is reused afterwards.
        this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    public static final class ActivityComponentBuilder {
        private ActivityModule activityModule;

        private ActivityComponentBuilder() {
        }

        public ActivityComponent build() {
            // An unset module fails at build with IllegalStateException; a null passed to the
            // setter fails earlier with NullPointerException.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
