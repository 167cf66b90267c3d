/*
 * Builds notice presenters from providers of the view and the user model.
 */
package thwy.cust.android.ui.property;

import javax.inject.Provider;

import dagger.internal.Factory;

import thwy.cust.android.model.User.UserModel;

public final class PropertyPresenterFactory implements Factory<PropertyPresenterImpl> {
  private final Provider<PropertyContract.PropertyView> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public PropertyPresenterFactory(
      Provider<PropertyContract.PropertyView> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public PropertyPresenterImpl get() {
    return newInstance();
  }

  /**
   * The providers are read on every call, so each presenter gets whatever view and UserModel they
   * return at that moment, and no instance is cached.
   */
  public PropertyPresenterImpl newInstance() {
    return new PropertyPresenterImpl(viewProvider.get(), userModelProvider.get());
  }

  /**
   * Returns a new factory on each call, storing the providers as given.
   */
  public static Factory<PropertyPresenterImpl> create(
      Provider<PropertyContract.PropertyView> viewProvider, Provider<UserModel> userModelProvider) {
    return new PropertyPresenterFactory(viewProvider, userModelProvider);
  }

  /** Proxies {@link PropertyPresenterImpl #PropertyPresenterImpl}. */
  public static PropertyPresenterImpl createPresenter(
      PropertyContract.PropertyView view, UserModel userModel) {
    return new PropertyPresenterImpl(view, userModel);
  }
}
