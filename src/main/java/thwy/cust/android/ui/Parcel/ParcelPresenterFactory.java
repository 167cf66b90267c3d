/*
 * Builds a new ParcelPresenter on each get call from the view and user model returned by its two
 * providers. create is a static shortcut for the constructor. Each get asks both providers again,
 * so whether the view or model is shared depends on those providers.
 */
package thwy.cust.android.ui.Parcel;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class ParcelPresenterFactory implements Factory<ParcelPresenter> {
  private final Provider<ParcelContract.View2> viewProvider;
  private final Provider<UserModel> userModelProvider;
  
  public ParcelPresenterFactory(Provider<ParcelContract.View2> viewProvider,
        Provider<UserModel> userModelProvider) {  
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public ParcelPresenter get() {  
    return new ParcelPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<ParcelPresenter> create(Provider<ParcelContract.View2> viewProvider,
      Provider<UserModel> userModelProvider) {  
    return new ParcelPresenterFactory(viewProvider, userModelProvider);
  }
}
