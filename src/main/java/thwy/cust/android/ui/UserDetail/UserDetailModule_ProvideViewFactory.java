/*
 * Wraps UserDetailModule.provideView as a Factory, so a provider can ask for the view on each get.
 * A null from the module becomes a NullPointerException with a message rather than being returned.
 */
package thwy.cust.android.ui.UserDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class UserDetailModule_ProvideViewFactory implements Factory<UserDetailContract.View2> {
  private final UserDetailModule module;

  public UserDetailModule_ProvideViewFactory(UserDetailModule module) {
    this.module = module;
  }

  @Override
  public UserDetailContract.View2 get() {
    return provideView();
  }

  public UserDetailContract.View2 provideView() {
    return Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDetailContract.View2> create(UserDetailModule module) {
    return new UserDetailModule_ProvideViewFactory(module);
  }
}
