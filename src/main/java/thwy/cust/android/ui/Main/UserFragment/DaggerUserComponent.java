/*
 * Hand-built Dagger component for the user screen. A Builder collects a UserModule and an
 * AppComponent, build() checks that both were given, and the component then serves presenters.
 * Each getPresenter() call makes a fresh UserPresenter from the module's view and a newly
 * constructed UserModel, so no two presenters share a model instance.
 */
package thwy.cust.android.ui.Main.UserFragment;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerUserComponent implements UserComponent {
    private UserModule userModule;

    private DaggerUserComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.userModule = builder.userModule;
    }


    @Override
    public UserPresenter getPresenter() {
        // The view comes straight from the module, and a null view fails here with a
        // NullPointerException instead of reaching the presenter.
        return new UserPresenter(
                Preconditions.checkNotNull(
                        userModule.provideView(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                new UserModel());
    }


    public static final class Builder {
        private UserModule userModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setters must be called before build(). If either is skipped, build() throws
         * IllegalStateException naming the missing type.
         */
        public UserComponent build() {
            if (userModule == null) {
                throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserComponent(this);
        }

        @Deprecated
        public Builder baseModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
