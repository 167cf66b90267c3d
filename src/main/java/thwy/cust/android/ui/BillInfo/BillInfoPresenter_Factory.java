/*
 * Dagger factory that returns a new BillInfoPresenter from every get(), taking the view and the
 * user model from its two stored providers.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class BillInfoPresenter_Factory implements Factory<BillInfoPresenter> {
    private final Provider<BillInfoContract.BillInfoView> viewProvider;

    private final Provider<UserModel> userModelProvider;

    public BillInfoPresenter_Factory(
            Provider<BillInfoContract.BillInfoView> viewProvider,
            Provider<UserModel> userModelProvider) {
        this.viewProvider = viewProvider;
        this.userModelProvider = userModelProvider;
    }

    @Override
    public BillInfoPresenter get() {
        // Both providers are asked again on each call, so nothing is cached here.
        // newBillInfoPresenter only calls the constructor.
        return newBillInfoPresenter(viewProvider.get(), userModelProvider.get());
    }

    public static Factory<BillInfoPresenter> create(
            Provider<BillInfoContract.BillInfoView> viewProvider,
            Provider<UserModel> userModelProvider) {
        return new BillInfoPresenter_Factory(viewProvider, userModelProvider);
    }

    /**
     * Does the same as invoking the constructor of the {@linkplain BillInfoPresenter} class.
     */
    public static BillInfoPresenter newBillInfoPresenter(BillInfoContract.BillInfoView view , UserModel userModel) {
        return new BillInfoPresenter(view , userModel);
    }
}
