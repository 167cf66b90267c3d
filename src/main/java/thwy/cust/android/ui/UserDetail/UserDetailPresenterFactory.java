/*
 * Factory that builds a new UserDetailPresenter on each get, taking the view and UserModel from
 * the two providers at that moment.
 */
package thwy.cust.android.ui.UserDetail;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

/**
 * 提供Presenter实例
 */
public final class UserDetailPresenterFactory implements Factory {
    /**
     * Providers are queried on every providePresenter call, not once at construction.
     */
    private final Provider<UserDetailContract.View2> viewProvider;

    private final Provider<UserModel> userModelProvider;

    public UserDetailPresenterFactory(Provider<UserDetailContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        this.viewProvider = viewProvider;
        this.userModelProvider = userModelProvider;
    }

    @Override
    public Object get() {
        // This untyped override delegates, so both entry points return a new presenter.
        return providePresenter();
    }

    public UserDetailPresenter providePresenter() {
        return new UserDetailPresenter(viewProvider.get(), userModelProvider.get());
    }

    /**
     * Static entry point that wraps the two providers in a factory.
     */
    public static Factory<UserDetailPresenter> create(Provider<UserDetailContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        return new UserDetailPresenterFactory(viewProvider, userModelProvider);
    }

    /**
     * Proxies to the {@link UserDetailPresenter} constructor.
     */
    public static UserDetailPresenter newInstance(UserDetailContract.View2 view, UserModel userModel) {
        // Builds the presenter directly from ready instances, bypassing the providers.
        return new UserDetailPresenter(view, userModel);
    }
}
