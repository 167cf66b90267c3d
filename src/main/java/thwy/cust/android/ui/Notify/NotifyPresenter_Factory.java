/*
 * Creates NotifyPresenter from two Providers. Every get() or newInstance() pulls a view and a
 * UserModel afresh and builds a new presenter, so whether those objects are shared across
 * presenters depends only on what the providers return. create() is a static shortcut for the
 * constructor.
 */
package thwy.cust.android.ui.Notify;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class NotifyPresenter_Factory implements Factory<NotifyPresenter> {
  private final Provider<NotifyContract.View2> viewProvider;

  private final Provider<UserModel> userModelProvider;

  @Override
  public NotifyPresenter get() {
    return newInstance();
  }

  public NotifyPresenter_Factory(
      Provider<NotifyContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  public NotifyPresenter newInstance() {
    return new NotifyPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<NotifyPresenter> create(
      Provider<NotifyContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    return new NotifyPresenter_Factory(viewProvider, userModelProvider);
  }
}
