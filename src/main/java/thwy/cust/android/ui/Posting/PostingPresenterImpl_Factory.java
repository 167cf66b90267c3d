/*
 * Builds posting presenters for Dagger from providers of the view and UserModel. Every get creates
 * a new PostingPresenterImpl from whatever those providers return at that moment, so this factory
 * caches no instance.
 */
package thwy.cust.android.ui.Posting;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class PostingPresenterImpl_Factory implements Factory<PostingPresenterImpl> {
  private final Provider<PostingContract.PostingView> viewProvider;
  private final Provider<UserModel> userModelProvider;

  public PostingPresenterImpl_Factory(
      Provider<PostingContract.PostingView> viewProvider,
      Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public PostingPresenterImpl get() {
    return newInstance();
  }

  public PostingPresenterImpl newInstance() {
    return new PostingPresenterImpl(viewProvider.get(), userModelProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<PostingPresenterImpl> create(
      Provider<PostingContract.PostingView> viewProvider,
      Provider<UserModel> userModelProvider) {
    return new PostingPresenterImpl_Factory(viewProvider, userModelProvider);
  }
}
