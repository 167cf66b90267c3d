/*
 * Dagger factory that builds a new RequestCallerPresenter on every get. It pulls the view and
 * UserModel from their providers at that moment. create is the static way to build one from two
 * providers.
 */
package thwy.cust.android.ui.RequestCaller;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class RequestCallerPresenter_Factory implements Factory<RequestCallerPresenter> {
  private final Provider<RequestCallerContract.View2> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public RequestCallerPresenter_Factory(
      Provider<RequestCallerContract.View2> viewProvider,
      Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public RequestCallerPresenter get() {
    return new RequestCallerPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<RequestCallerPresenter> create(
      Provider<RequestCallerContract.View2> viewProvider,
      Provider<UserModel> userModelProvider) {
    return new RequestCallerPresenter_Factory(viewProvider, userModelProvider);
  }
}
