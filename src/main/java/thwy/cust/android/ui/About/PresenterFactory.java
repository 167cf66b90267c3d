/*
 * Factory that creates an AboutPresenter: get pulls a view from the provider on each call and
 * builds a new presenter, while newPresenter does the same from a view already in hand.
 */
package thwy.cust.android.ui.About;

import javax.inject.Provider;

public final class PresenterFactory implements dagger.internal.Factory<AboutPresenter> {
  private final Provider<AboutContract.View2> provider;

  public PresenterFactory(Provider<AboutContract.View2> provider) {
    this.provider = provider;
  }

  @Override
  public AboutPresenter get() {
    return newPresenter(provider.get());
  }

  public static dagger.internal.Factory<AboutPresenter> create(Provider<AboutContract.View2> provider) {
    return new PresenterFactory(provider);
  }

  public static AboutPresenter newPresenter(AboutContract.View2 view2) {
    return new AboutPresenter(view2);
  }
}
