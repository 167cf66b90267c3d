/*
 * Dagger factory for HousePresenter: create wraps the two providers, and get builds the presenter
 * from their current values.
 */
package thwy.cust.android.ui.House;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

@SuppressWarnings("unchecked")
public final class HousePresenterFactory implements Factory<HousePresenter> {
  private final Provider<HouseContract.View2> viewProvider;
  private final Provider<UserModel> userModelProvider;

  public HousePresenterFactory(
      Provider<HouseContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public HousePresenter get() {
    // Each call builds a new presenter with fresh provider values; nothing is cached here.
    return new HousePresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<HousePresenter> create(
      Provider<HouseContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    return new HousePresenterFactory(viewProvider, userModelProvider);
  }
}
