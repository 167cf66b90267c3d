/*
 * Dagger factory that builds a new SplashPresenter on every get, reading the view and the user
 * model from their providers at that moment.
 */
package thwy.cust.android.ui.Splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.View2> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public SplashPresenterFactory(Provider<SplashContract.View2> viewProvider,
      Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public SplashPresenter get() {
    return newPresenter();
  }

  public SplashPresenter newPresenter() {
    return new SplashPresenter(viewProvider.get(), userModelProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get is called.
   */
  public static Factory<SplashPresenter> create(Provider<SplashContract.View2> viewProvider,
      Provider<UserModel> userModelProvider) {
    return new SplashPresenterFactory(viewProvider, userModelProvider);
  }
}
