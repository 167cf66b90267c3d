/*
 * Builds the home IndexComponent by hand: a Builder collects the IndexModule and AppComponent,
 * build checks both, and the component keeps the module to make presenters. getPresenter joins
 * IndexModule's view provider with a UserModel provider in HomePresenter_Factory and returns the
 * result of one get call.
 */
package app.home.presenter;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Builds the home presenter from an IndexModule. getPresenter does no caching.
 */
public final class DaggerIndexComponent implements IndexComponent {
    private IndexModule indexModule;

    private DaggerIndexComponent(Builder builder) {
        this.indexModule = builder.indexModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public HomeContract.IndexPresenter getPresenter() {
        // Each call builds new providers and a new factory; UserModel::new makes a fresh UserModel
        // when the factory asks for one.
        return HomePresenter_Factory.create(
                IndexModule_ProvideViewFactory.create(indexModule),
                UserModel::new).get();
    }

    public static final class Builder {
        private IndexModule indexModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setters must be called before build; whichever is missing is named in the
         * IllegalStateException.
         */
        public IndexComponent build() {
            if (indexModule == null) {
                throw new IllegalStateException(IndexModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerIndexComponent(this);
        }

        public Builder indexModule(IndexModule indexModule) {
            // checkNotNull throws NullPointerException on null, so a null module fails here rather
            // than in build.
            this.indexModule = Preconditions.checkNotNull(indexModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
