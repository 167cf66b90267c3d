/*
 * Creates a new SelectHousePresenter from a View2 taken from the provider on every get or
 * newInstance call; the static create returns it typed as Factory<SelectHousePresenter>.
 */
package thwy.cust.android.ui.SelectHouse;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SelectHousePresenterFactory implements Factory {
  private final Provider<SelectHouseContract.View2> viewProvider;

  @Override
  public Object get() {
    return newInstance();
  }

  public SelectHousePresenterFactory(Provider<SelectHouseContract.View2> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public SelectHousePresenter newInstance() {
    return new SelectHousePresenter(viewProvider.get());
  }

  public static Factory<SelectHousePresenter> create(
      Provider<SelectHouseContract.View2> viewProvider) {
    return new SelectHousePresenterFactory(viewProvider);
  }
}
