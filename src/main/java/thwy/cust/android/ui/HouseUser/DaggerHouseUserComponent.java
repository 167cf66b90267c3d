/*
 * Builds the object graph for the house user screen. A builder collects an activity module, a
 * house user module and the app-wide component, and build() refuses to continue unless all three
 * are set. getActivity() returns an activity that is looked up once and then reused, inject()
 * fills the activity's service field from the app component, and getPresenter() creates a
 * presenter from the module's view and a new UserModel.
 */
package thwy.cust.android.ui.HouseUser;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerHouseUserComponent implements HouseUserComponent {
    private Provider<Activity> activityProvider;
    private AppComponent appComponent;
    private HouseUserModule houseUserModule;

    private DaggerHouseUserComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck wraps the factory so the Activity from ActivityModule is fetched once and
        // the same instance comes back on every later getActivity() call.
        this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
        this.appComponent = builder.appComponent;
        this.houseUserModule = builder.houseUserModule;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public void inject(HouseUserActivity houseUserActivity) {
        injectHouseUserActivity(houseUserActivity);
    }

    @Override
    public HouseUserPresenter getPresenter() {
        // Nothing is cached here, so each call returns a new presenter with its own UserModel and
        // the caller should keep the one it gets; a null view from the module throws
        // NullPointerException.
        return new HouseUserPresenter(Preconditions.checkNotNull(houseUserModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());

    }

    private HouseUserActivity injectHouseUserActivity(HouseUserActivity instance) {
        // The service is read from the app component each time inject runs, and a null result
        // fails at once instead of leaving the field unset.
        HouseUserActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private HouseUserModule houseUserModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The setters already reject null arguments, so these checks only catch a setter that was
         * never called.
         */
        public HouseUserComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (houseUserModule == null) {
                throw new IllegalStateException(HouseUserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHouseUserComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder houseUserModule(HouseUserModule houseUserModule) {
            this.houseUserModule = Preconditions.checkNotNull(houseUserModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
