/*
 * Dagger factory that builds a new HomePresenter on each get call, taking the view and UserModel
 * from their providers at that moment rather than when the factory is made.
 */
package app.home.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.home.presenter.HomeContract.IndexView;
import thwy.cust.android.model.User.UserModel;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<IndexView> viewProvider;

  private final Provider<UserModel> modelProvider;

  public HomePresenter_Factory(
      Provider<IndexView> viewProvider, Provider<UserModel> modelProvider) {

    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomePresenter get() {
    return new HomePresenter(viewProvider.get(), modelProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<HomePresenter> create(
      Provider<IndexView> viewProvider, Provider<UserModel> modelProvider) {
    return new HomePresenter_Factory(viewProvider, modelProvider);
  }
}
