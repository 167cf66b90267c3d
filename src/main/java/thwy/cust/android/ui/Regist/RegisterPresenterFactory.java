package thwy.cust.android.ui.Regist;

import gq.e_2;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements e_2 {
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

    public static e_2<RegisterPresenter> create(Provider<RegisterContract.RegisterView> viewProvider) {
        return new RegisterPresenterFactory(viewProvider);
    }

    /**
     * Proxies {@link RegisterPresenter#RegisterPresenter(RegisterContract.RegisterView)}.
     */
    public static RegisterPresenter newRegisterPresenter(RegisterContract.RegisterView view) {
        return new RegisterPresenter(view);
    }
}
