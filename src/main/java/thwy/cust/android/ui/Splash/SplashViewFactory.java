/*
 * Dagger factory that returns the splash module's view on each get, throwing NullPointerException
 * with a fixed message if the module holds null.
 */
package thwy.cust.android.ui.Splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashViewFactory implements Factory<SplashContract.View2> {
  private final SplashModule module;

  public SplashViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashContract.View2 get() {
    return provideView();
  }

  public SplashContract.View2 provideView() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without reading it; the view is fetched only on get.
   */
  public static Factory<SplashContract.View2> create(SplashModule module) {
    return new SplashViewFactory(module);
  }
}
