/*
 * Dependency component for the resident-verification screen. Builder collects an ActivityModule, a
 * UserProvingModule and the AppComponent, and build refuses to run unless all three are set.
 * initialize then wraps the activity factory and keeps the other two parts. inject copies the API
 * service from AppComponent into the activity. getPresenter builds a new UserProvingPresenter on
 * every call, using the module's view and a new UserModel.
 */
package thwy.cust.android.ui.UserProving;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerUserProvingComponent implements UserProvingComponent {
    /**
     * DoubleCheck memoizes this provider, so every getActivity call returns the same Activity.
     */
    private Provider<Activity> activityProvider;
    private AppComponent baseComponent;
    private UserProvingModule module;

    private DaggerUserProvingComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
        this.baseComponent = builder.baseComponent;
        this.module = builder.userProvingModule;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public void inject(UserProvingActivity activity) {
        injectActivity(activity);
    }

    @Override
    public UserProvingPresenter getPresenter() {
        // Each call creates a separate presenter and a new UserModel. A null view from the module
        // throws with the given message.
        return new UserProvingPresenter(Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                new UserModel());
    }

    private UserProvingActivity injectActivity(UserProvingActivity instance) {
        // A null ApiService from AppComponent throws here instead of being stored in the activity.
        UserProvingActivityMembersInjector.injectApiService(instance,
                Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private UserProvingModule userProvingModule;
        private AppComponent baseComponent;

        private Builder() {
        }

        public UserProvingComponent build() {
            // Each missing part raises IllegalStateException naming its class. The checks run in
            // the order activity module, verification module, app component.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (userProvingModule == null) {
                throw new IllegalStateException(UserProvingModule.class.getCanonicalName() + " must be set");
            }
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserProvingComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // The setters reject null immediately, so build only needs to check for parts that
            // were never set.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder userProvingModule(UserProvingModule userProvingModule) {
            this.userProvingModule = Preconditions.checkNotNull(userProvingModule);
            return this;
        }

        public Builder baseComponent(AppComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }
}
