/*
 * Builds a new OpinionPresenter on each get call from the view and user model returned by its two
 * providers. create is a static shortcut for the constructor. Each get asks both providers again,
 * so whether the view or model is shared depends on those providers.
 */
package thwy.cust.android.ui.Opinion;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class OpinionPresenterFactory implements Factory<OpinionPresenter> {
  private final Provider<OpinionContract.View2> viewProvider;
  private final Provider<UserModel> userModelProvider;
  
  public OpinionPresenterFactory(Provider<OpinionContract.View2> viewProvider, Provider<UserModel> userModelProvider) {  
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public OpinionPresenter get() {  
    return new OpinionPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<OpinionPresenter> create(Provider<OpinionContract.View2> viewProvider, Provider<UserModel> userModelProvider) {  
    return new OpinionPresenterFactory(viewProvider, userModelProvider);
  }
}
