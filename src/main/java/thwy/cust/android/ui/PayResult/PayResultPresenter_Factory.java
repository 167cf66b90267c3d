/*
 * Builds PayResultPresenter instances from two providers. On every get() it pulls a view and a
 * UserModel from them, so this factory caches nothing between calls. Whether those objects are
 * shared or new is up to the providers. The static create() forwards to the constructor.
 */
package thwy.cust.android.ui.PayResult;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class PayResultPresenter_Factory implements Factory<PayResultPresenter> {
  private final Provider<PayResultContract.View2> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public PayResultPresenter_Factory(
      Provider<PayResultContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public PayResultPresenter get() {
    return new PayResultPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<PayResultPresenter> create(
      Provider<PayResultContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    return new PayResultPresenter_Factory(viewProvider, userModelProvider);
  }
}
