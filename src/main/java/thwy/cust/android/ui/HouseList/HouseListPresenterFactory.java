/*
 * Dagger factory for HouseListPresenter: create wraps the view provider, and get builds a
 * presenter from its current value.
 */
package thwy.cust.android.ui.HouseList;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class HouseListPresenterFactory implements Factory<HouseListPresenter> {
  private final Provider<HouseListContract.View2> viewProvider;

  public HouseListPresenterFactory(Provider<HouseListContract.View2> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public HouseListPresenter get() {
    // Each call makes a new presenter; nothing is cached.
    return new HouseListPresenter(viewProvider.get());
  }

  public static Factory<HouseListPresenter> create(Provider<HouseListContract.View2> viewProvider) {
    return new HouseListPresenterFactory(viewProvider);
  }
}
