package thwy.cust.android.ui.UserDetail;

import javax.inject.Provider;

import gq.e_2;
import thwy.cust.android.model.User.UserModel;

/**
 * 提供Presenter实例
 */
public final class UserDetailPresenterFactory implements e_2 {
    private final Provider<UserDetailContract.View> viewProvider;

    private final Provider<UserModel> userModelProvider;

    public UserDetailPresenterFactory(Provider<UserDetailContract.View> viewProvider, Provider<UserModel> userModelProvider) {
        this.viewProvider = viewProvider;
        this.userModelProvider = userModelProvider;
    }

    @Override
    public Object get() {
        return providePresenter();
    }

    public UserDetailPresenter providePresenter() {
        return new UserDetailPresenter(viewProvider.get(), userModelProvider.get());
    }

    public static e_2<UserDetailPresenter> create(Provider<UserDetailContract.View> viewProvider, Provider<UserModel> userModelProvider) {
        return new UserDetailPresenterFactory(viewProvider, userModelProvider);
    }

    /**
     * Proxies to the {@link UserDetailPresenter} constructor.
     */
    public static UserDetailPresenter newInstance(UserDetailContract.View view, UserModel userModel) {
        return new UserDetailPresenter(view, userModel);
    }
}
