/*
 * Implements MainComponent from a Builder that needs the ActivityModule, the MainModule and the
 * AppComponent. The Activity comes from a DoubleCheck-wrapped provider, so getActivity returns the
 * same instance every time. presenter() instead builds a fresh MainPresenter on every call, from
 * MainModule's view and a new UserModel, so callers should hold on to the one they get.
 */
package thwy.cust.android.ui.Main;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class MainComponentImpl implements MainComponent {
    private MainModule mainModule;

    private Provider<Activity> activityProvider;

    private MainComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck caches the first Activity the factory returns and hands back that same
        // object on later get calls.
        this.activityProvider =
                DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
        this.mainModule = builder.mainModule;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public MainPresenter presenter() {
        // checkNotNull throws a NullPointerException with this message if provideView returns
        // null, for example when MainModule was built with a null view.
        return new MainPresenter(
                checkNotNull(mainModule.provideView(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                new UserModel());
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private MainModule mainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public MainComponent build() {
            // The setters already reject null, so a null field here means that setter was never
            // called; build fails fast naming the missing class.
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MainComponentImpl(this);
        }

        /**
         * Each setter returns the Builder so calls can be chained, as in MainActivity.onCreate.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = checkNotNull(activityModule);
            return this;
        }

        public Builder mainModule(MainModule mainModule) {
            this.mainModule = checkNotNull(mainModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }
    }
}
