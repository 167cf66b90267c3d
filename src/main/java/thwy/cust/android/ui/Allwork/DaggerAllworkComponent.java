/*
 * Assembles the Allwork screen's dependencies from three required inputs: an ActivityModule, an
 * AllworkModule and an AppComponent. The nested builder collects them and build() checks them. The
 * Activity is cached once per component through DoubleCheck. inject() hands the AppComponent's
 * ServiceRequests to the activity, and getPresenter() builds a fresh AllworkPresenter from the
 * module's view and a new UserModel on each call.
 */
package thwy.cust.android.ui.Allwork;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerAllworkComponent implements AllworkActivityComponent {
    private Provider<Activity> activityProvider;

    private AppComponent appComponent;

    private AllworkModule allworkModule;

    private DaggerAllworkComponent(AllworkComponentBuilder builder) {
        initialize(builder);
    }

    public static AllworkComponentBuilder builder() {
        return new AllworkComponentBuilder();
    }

    private void initialize(final AllworkComponentBuilder builder) {

        // DoubleCheck lets the factory run only once, so every getActivity() on this component
        // returns the same Activity object.
        this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));

        // Only inject() reads this field, and only getPresenter() reads allworkModule.
        this.appComponent = builder.appComponent;

        this.allworkModule = builder.allworkModule;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public void inject(AllworkActivity ac) {
        injectAllworkActivity(ac);
    }

    @Override
    public AllworkPresenter getPresenter() {
        // Nothing is cached here, so two calls return two presenters with separate UserModel
        // instances. A null from provideView() throws NullPointerException with the given message.
        return new AllworkPresenter(
                Preconditions.checkNotNull(allworkModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                new UserModel());
    }

    private AllworkActivity injectAllworkActivity(AllworkActivity instance) {
        // The service is fetched and null-checked before the injector is called, so a null
        // ServiceRequests stops injection with NullPointerException.
        AllworkActivityMembersInjector.injectService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class AllworkComponentBuilder {
        private ActivityModule activityModule;

        private AllworkModule allworkModule;

        private AppComponent appComponent;

        private AllworkComponentBuilder() {
        }

        /**
         * All three inputs are mandatory. They are checked in the order activity, allwork, app,
         * and the first one left unset is named by class in the IllegalStateException.
         */
        public AllworkActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (allworkModule == null) {
                throw new IllegalStateException(AllworkModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAllworkComponent(this);
        }

        public AllworkComponentBuilder activityModule(ActivityModule activityModule) {
            // Null is rejected here at once rather than at build(). Calling a setter twice keeps
            // the last value.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public AllworkComponentBuilder allworkModule(AllworkModule allworkModule) {
            this.allworkModule = Preconditions.checkNotNull(allworkModule);
            return this;
        }

        public AllworkComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
