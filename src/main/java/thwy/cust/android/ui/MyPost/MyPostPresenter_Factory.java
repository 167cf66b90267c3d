/*
 * Builds presenters for Dagger by pulling a view and a user model from the two providers on every
 * get, so each call yields a new presenter. create is a static shortcut for the constructor.
 */
package thwy.cust.android.ui.MyPost;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

public final class MyPostPresenter_Factory implements Factory<MyPostPresenter> {
  private final Provider<MyPostContract.View2> viewProvider;
  private final Provider<UserModel> modelProvider;

  public MyPostPresenter_Factory(
      Provider<MyPostContract.View2> viewProvider, Provider<UserModel> modelProvider) {  
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyPostPresenter get() {  
    return new MyPostPresenter(
        viewProvider.get(), 
        modelProvider.get());
  }

  public static Factory<MyPostPresenter> create(
      Provider<MyPostContract.View2> viewProvider, Provider<UserModel> modelProvider) {  
    return new MyPostPresenter_Factory(viewProvider, modelProvider);
  }
}
