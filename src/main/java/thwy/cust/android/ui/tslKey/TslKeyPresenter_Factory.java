/*
 * Factory that builds a fresh TslKeyPresenter on every get, taking the view from the given
 * provider at that moment; create wraps the constructor.
 */
package thwy.cust.android.ui.tslKey;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TslKeyPresenter_Factory implements Factory<TslKeyPresenter> {
  private final Provider<TslKeyContract.View2> viewProvider;

  public TslKeyPresenter_Factory(Provider<TslKeyContract.View2> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public TslKeyPresenter get() {
    return new TslKeyPresenter(viewProvider.get());
  }

  public static Factory<TslKeyPresenter> create(Provider<TslKeyContract.View2> viewProvider) {
    return new TslKeyPresenter_Factory(viewProvider);
  }
}
