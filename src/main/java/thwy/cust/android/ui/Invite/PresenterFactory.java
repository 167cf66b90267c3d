/*
 * Builds InvitePresenter instances from two providers, taking a view and a UserModel from them on
 * each get(), so every call returns a new presenter. create and newInstance are static shortcuts
 * to the same construction, one through providers and one from direct values.
 */
package thwy.cust.android.ui.Invite;

import javax.inject.Provider;

import dagger.internal.Factory;

import thwy.cust.android.model.User.UserModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterFactory implements Factory<InvitePresenter> {
  private final Provider<InviteContract.View2> viewProvider;

  private final Provider<UserModel> userModelProvider;

  public PresenterFactory(Provider<InviteContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public InvitePresenter get() {
    // The providers are queried on each call, not when the factory is built, so the view and model
    // are resolved at that moment.
    return new InvitePresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<InvitePresenter> create(Provider<InviteContract.View2> viewProvider, Provider<UserModel> userModelProvider) {
    return new PresenterFactory(viewProvider, userModelProvider);
  }

  /**
   * Proxies {@link InvitePresenter#InvitePresenter(InviteContract.View2, UserModel)}.
   */
  public static InvitePresenter newInstance(InviteContract.View2 view, UserModel userModel) {
    return new InvitePresenter(view, userModel);
  }
}
