/*
 * Factory that supplies the view held by an AboutModule, throwing NullPointerException with a
 * message when the module's provideView returns null.
 */
package thwy.cust.android.ui.About;

import dagger.internal.Preconditions;

public final class ProvideViewFactory implements dagger.internal.Factory<AboutContract.View2> {
  private final AboutModule module;

  public ProvideViewFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public AboutContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AboutContract.View2> create(AboutModule module) {
    return new ProvideViewFactory(module);
  }
}
