/*
 * Dagger factory for AllworkPresenter: get() builds a new presenter each time, taking the view and
 * UserModel from their providers at that moment.
 */
package thwy.cust.android.ui.Allwork;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class AllworkPresenter_Factory implements Factory<AllworkPresenter> {
  private final Provider<AllworkContract.View2> viewProvider;

  private final Provider<UserModel> userModelProvider;

  @Override
  public AllworkPresenter get() {
    return createPresenter();
  }

  public AllworkPresenter_Factory(
      Provider<AllworkContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  public AllworkPresenter createPresenter() {
    return new AllworkPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<AllworkPresenter> create(
      Provider<AllworkContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    return new AllworkPresenter_Factory(viewProvider, userModelProvider);
  }
}
