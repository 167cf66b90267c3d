/*
 * Factory that builds a new HintPresenter on every get call, taking the view and the UserModel
 * from their providers at that moment. create is a static way to build it, typed as
 * Factory<HintPresenter>. HintComponentImpl does not use it; it constructs presenters itself.
 */
package thwy.cust.android.ui.Hint;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class HintPresenterFactory implements Factory {

    private final Provider<HintContract.View2> viewProvider;

    private final Provider<UserModel> userModelProvider;

    @Override
    public Object get() {
        return createPresenter();
    }

    public HintPresenterFactory(
            Provider<HintContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        this.viewProvider = viewProvider;
        this.userModelProvider = userModelProvider;
    }

    public HintPresenter createPresenter() {
        // Each call asks both providers again, so the result depends on what they return at that
        // time.
        return new HintPresenter(viewProvider.get(), userModelProvider.get());
    }

    public static Factory<HintPresenter> create(
            Provider<HintContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
        return new HintPresenterFactory(viewProvider, userModelProvider);
    }
}
