/*
 * Dagger factory that builds a MainPresenter on demand from two providers, one for the main
 * screen's view and one for the user model. Each get() call asks both providers again and returns
 * a new presenter.
 */
package thwy.cust.android.ui.Main;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final Provider<MainContract.View2> viewProvider;

    private final Provider<UserModel> userModelProvider;

    public MainPresenterFactory(Provider<MainContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        this.viewProvider = viewProvider;
        this.userModelProvider = userModelProvider;
    }

    @Override
    public MainPresenter get() {
        return new MainPresenter(viewProvider.get(), userModelProvider.get());
    }

    /**
     * Static shortcut that wraps the two providers in a new factory, the same as calling the
     * constructor.
     */
    public static Factory<MainPresenter> create(Provider<MainContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        return new MainPresenterFactory(viewProvider, userModelProvider);
    }

}
