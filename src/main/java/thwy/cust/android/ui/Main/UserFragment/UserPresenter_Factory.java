/*
 * Dagger factory for UserPresenter that keeps a view provider and a UserModel provider. On every
 * get() it pulls one value from each and constructs a new presenter, so nothing is cached between
 * calls.
 */
package thwy.cust.android.ui.Main.UserFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
    private final Provider<UserContract.View2> viewProvider;

    private final Provider<UserModel> userModelProvider;

    public UserPresenter_Factory(Provider<UserContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        this.viewProvider = viewProvider;
        this.userModelProvider = userModelProvider;
    }

    @Override
    public UserPresenter get() {
        return new UserPresenter(viewProvider.get(), userModelProvider.get());
    }

    /**
     * Static shortcut to the constructor.
     */
    public static Factory<UserPresenter> create(Provider<UserContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        return new UserPresenter_Factory(viewProvider, userModelProvider);
    }

}
