/*
 * Builds invite-form presenters from two providers. Every get call asks both providers again and
 * builds a new presenter; nothing is cached.
 */
package thwy.cust.android.ui.RequestUser;

import javax.inject.Provider;

import dagger.internal.Factory;

import thwy.cust.android.model.User.UserModel;

public final class RequestUserPresenterFactory implements Factory<RequestUserPresenter> {
  private final Provider<RequestUserContract.View2> view2Provider;
  private final Provider<UserModel> userModelProvider;

  public RequestUserPresenterFactory(Provider<RequestUserContract.View2> view2Provider,
      Provider<UserModel> userModelProvider) {
    this.view2Provider = view2Provider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public RequestUserPresenter get() {
    // get delegates to newInstance, so both return an equally fresh presenter.
    return newInstance();
  }

  public RequestUserPresenter newInstance() {
    return new RequestUserPresenter(view2Provider.get(),userModelProvider.get()); // 将生成的view 传入 目标presenter
  }

  /**
   * Static entry point for callers that want a Factory without naming this class.
   */
  public static Factory<RequestUserPresenter> create(
      Provider<RequestUserContract.View2> view2Provider,Provider<UserModel> userModelProvider) {
    return new RequestUserPresenterFactory(view2Provider,userModelProvider);
  }
}
