/*
 * Dagger-style factory that builds a RegisterPresenter around the view supplied by its provider.
 * The provider is queried on every get, and each call returns a new presenter; the static helpers
 * build the factory or a presenter directly.
 */
package thwy.cust.android.ui.Regist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory {
    private final Provider<RegisterContract.RegisterView> viewProvider;

    @Override
    public Object get() {
        return createPresenter();
    }

    public RegisterPresenterFactory(Provider<RegisterContract.RegisterView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(viewProvider.get());
    }

    public static Factory<RegisterPresenter> create(Provider<RegisterContract.RegisterView> viewProvider) {
        return new RegisterPresenterFactory(viewProvider);
    }

    /**
     * Proxies {@link RegisterPresenter#RegisterPresenter(RegisterContract.RegisterView)}.
     */
    public static RegisterPresenter newRegisterPresenter(RegisterContract.RegisterView view) {
        return new RegisterPresenter(view);
    }
}
