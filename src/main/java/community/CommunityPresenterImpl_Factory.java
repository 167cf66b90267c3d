/*
 * Dagger factory that builds the presenter from two providers. Each get() creates a new
 * CommunityPresenterImpl, pulling the view and user model from the providers at that moment, so
 * nothing is cached and a caller that needs one shared presenter must keep the instance itself.
 */
package community;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class CommunityPresenterImpl_Factory
    implements Factory<CommunityPresenterImpl> {
  private final Provider<CommunityContract.CommunityView> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public CommunityPresenterImpl_Factory(
          Provider<CommunityContract.CommunityView> viewProvider,
          Provider<UserModel> userModelProvider)
          {
          this.viewProvider = viewProvider;
         this.userModelProvider = userModelProvider;

   }

@Override
public CommunityPresenterImpl get() {
        return newPresenter();
 }

public CommunityPresenterImpl newPresenter() {
         return new CommunityPresenterImpl(viewProvider.get(),userModelProvider.get());
         }

public static Factory<CommunityPresenterImpl> create(
         Provider<CommunityContract.CommunityView> viewProvider,
         Provider<UserModel> userModelProvider) {
         return new CommunityPresenterImpl_Factory(viewProvider,userModelProvider); }
}
