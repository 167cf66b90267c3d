/*
 * Dagger factory that builds a new RepairDetailPresenter on every get. It pulls the view and
 * UserModel from their providers at that moment, not when the factory is created. create is the
 * static way to build one from two providers.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class RepairDetailPresenter_Factory implements Factory<RepairDetailPresenter> {
  private final Provider<RepairDetailContract.View2> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public RepairDetailPresenter_Factory(
      Provider<RepairDetailContract.View2> viewProvider,
      Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public RepairDetailPresenter get() {
    return new RepairDetailPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<RepairDetailPresenter> create(
      Provider<RepairDetailContract.View2> viewProvider,
      Provider<UserModel> userModelProvider) {
    return new RepairDetailPresenter_Factory(viewProvider, userModelProvider);
  }
}
