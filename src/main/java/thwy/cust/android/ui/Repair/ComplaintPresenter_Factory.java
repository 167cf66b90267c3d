/*
 * Dagger factory for ComplaintPresenter. Each get or provideInstance call pulls a view and a
 * UserModel from the two providers and builds a new presenter, so nothing is cached.
 */
package thwy.cust.android.ui.Repair;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class ComplaintPresenter_Factory implements Factory {
  private final Provider<RepairContract.View> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public ComplaintPresenter_Factory(Provider<RepairContract.View> viewProvider,
      Provider<UserModel> userModelProvider) {  this.viewProvider = viewProvider;  this.userModelProvider = userModelProvider;
       }

  @Override
  public Object get() {    return provideInstance();       }

  public ComplaintPresenter provideInstance() {    return new ComplaintPresenter(viewProvider.get(), userModelProvider.get());       }

  public static Factory<ComplaintPresenter> create(Provider<RepairContract.View> viewProvider,
      Provider<UserModel> userModelProvider) {    return new ComplaintPresenter_Factory(viewProvider, userModelProvider);  }
}
