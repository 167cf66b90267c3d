/*
 * Builds a HouseUserPresenter from a view provider and a model provider. Each get or
 * createPresenter call asks both providers again, so every call yields a new presenter.
 */
package thwy.cust.android.ui.HouseUser;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class HouseUserPresenter_Factory implements Factory<HouseUserPresenter> {
    private final Provider<HouseUserContract.View2> viewProvider;
    private final Provider<UserModel> modelProvider;

    public HouseUserPresenter_Factory(Provider<HouseUserContract.View2> viewProvider, Provider<UserModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public HouseUserPresenter get() {
        return createPresenter();
    }

    public HouseUserPresenter createPresenter() {
        return new HouseUserPresenter(viewProvider.get(), modelProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static Factory<HouseUserPresenter> create(Provider<HouseUserContract.View2> viewProvider, Provider<UserModel> modelProvider) {
        return new HouseUserPresenter_Factory(viewProvider, modelProvider);
    }
}
