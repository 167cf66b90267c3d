/*
 * Builds CityPresenter instances for injection, taking a new View2 from the provider on every
 * call; get and newInstance each construct a new presenter, and nothing is cached.
 */
package thwy.cust.android.ui.SelectCity;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CityPresenterFactory implements Factory {
  private final Provider<SelectCityContract.View2> provider;

  @Override
  public Object get() {
    return newInstance();
  }

  public CityPresenterFactory(Provider<SelectCityContract.View2> provider) {
    this.provider = provider;
  }

  public CityPresenter newInstance() {
    return new CityPresenter(provider.get());
  }

  public static Factory<CityPresenter> create(Provider<SelectCityContract.View2> provider) {
    return new CityPresenterFactory(provider);
  }
}
