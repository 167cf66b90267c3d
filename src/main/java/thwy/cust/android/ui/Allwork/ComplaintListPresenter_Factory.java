/*
 * Dagger factory for ComplaintListPresenter: every get() constructs a new presenter with the view
 * and UserModel that its providers return at that moment.
 */
package thwy.cust.android.ui.Allwork;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class ComplaintListPresenter_Factory implements Factory<ComplaintListPresenter> {
  private final Provider<ComplaintListContract.View2> viewProvider;

  private final Provider<UserModel> userModelProvider;

  @Override
  public ComplaintListPresenter get() {
    return createPresenter();
  }

  public ComplaintListPresenter_Factory(
      Provider<ComplaintListContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  public ComplaintListPresenter createPresenter() {
    return new ComplaintListPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<ComplaintListPresenter> create(
      Provider<ComplaintListContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    return new ComplaintListPresenter_Factory(viewProvider, userModelProvider);
  }
}
