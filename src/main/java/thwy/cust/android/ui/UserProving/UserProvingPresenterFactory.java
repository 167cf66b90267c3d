/*
 * Factory that builds a new UserProvingPresenter on each get, taking the view and UserModel from
 * its two providers at call time.
 */
package thwy.cust.android.ui.UserProving;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

/**
 * 提供Presenter实例
 */
public final class UserProvingPresenterFactory implements Factory {
    private final Provider<UserProvingContract.View2> viewProvider;

    private final Provider<UserModel> userModelProvider;

    public UserProvingPresenterFactory(Provider<UserProvingContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        // Providers are stored, not resolved, so each presenter gets whatever they return when it
        // is created.
        this.viewProvider = viewProvider;
        this.userModelProvider = userModelProvider;
    }

    @Override
    public Object get() {
        // This untyped override delegates to providePresenter.
        return providePresenter();
    }

    public UserProvingPresenter providePresenter() {
        return new UserProvingPresenter(viewProvider.get(), userModelProvider.get());
    }

    public static Factory<UserProvingPresenter> create(Provider<UserProvingContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        return new UserProvingPresenterFactory(viewProvider, userModelProvider);
    }

}
