/*
 * Dagger factory for RepairPresenter. Each get or provideInstance call takes a view and a
 * UserModel from the providers and constructs a new presenter, so repeated calls give distinct
 * instances.
 */
package thwy.cust.android.ui.Repair;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class RepairPresenter_Factory implements Factory {
  private final Provider<RepairContract2.RepairViewApi> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public RepairPresenter_Factory(Provider<RepairContract2.RepairViewApi> viewProvider,
      Provider<UserModel> userModelProvider) {  this.viewProvider = viewProvider;  this.userModelProvider = userModelProvider;
       }

  /**
   * Raw Factory type, so get returns Object and delegates to the typed provideInstance.
   */
  @Override
  public Object get() {    return provideInstance();       }

  public RepairPresenter provideInstance() {    return new RepairPresenter(viewProvider.get(), userModelProvider.get());       }

  public static Factory<RepairPresenter> create(Provider<RepairContract2.RepairViewApi> viewProvider,
      Provider<UserModel> userModelProvider) {    return new RepairPresenter_Factory(viewProvider, userModelProvider);  }
}
