/*
 * Implements the notice screen's component by hand, assembled through its builder. Context and API
 * service calls are delegated to the base AppComponent, while getPresenter wires the module's view
 * to a fresh UserModel.
 */
package thwy.cust.android.ui.property;

import android.content.Context;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class PropertyComponentImpl implements PropertyComponent {
    private AppComponent baseComponent;

    private PropertyModule propertyModule;

    private PropertyComponentImpl(PropertyComponentBuilder builder) {
        initialize(builder);

    }

    public static PropertyComponentBuilder builder() {
        return new PropertyComponentBuilder();
    }

    private void initialize(final PropertyComponentBuilder builder) {
        this.baseComponent = builder.baseComponent;
        this.propertyModule = builder.module;
    }

    @Override
    public Context getContext() {
        // Delegates to the base component and throws NullPointerException if that returns null.
        return Preconditions.checkNotNull(
                baseComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ServiceRequests getApiService() {
        return Preconditions.checkNotNull(
                baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The activity gets its presenter from getPresenter rather than through this method.
     */
    @Override
    public void inject(PropertyActivity activity) {

    }

    /**
     * Each call returns a new presenter with a new UserModel, so callers must keep the instance
     * they get; a null view from the module makes checkNotNull throw.
     */
    @Override
    public PropertyPresenterImpl getPresenter() {
        return new PropertyPresenterImpl(Preconditions.checkNotNull(propertyModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
                new UserModel());
    }

    public static final class PropertyComponentBuilder {
        private PropertyModule module;
        private AppComponent baseComponent;

        private PropertyComponentBuilder() {
        }

        /**
         * The property module and the base component must both be set before build, or an
         * IllegalStateException is thrown; the activity module is optional.
         */
        public PropertyComponent build() {
            if (module == null) {
                throw new IllegalStateException(PropertyModule.class.getCanonicalName() + " must be set");
            }
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PropertyComponentImpl(this);
        }

        /**
         * The activity module is only null-checked and not stored, so it has no effect on the
         * built component.
         */
        @Deprecated
        public PropertyComponentBuilder setActivityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public PropertyComponentBuilder setPropertyModule(PropertyModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public PropertyComponentBuilder setBaseComponent(AppComponent component) {
            this.baseComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
