/*
 * Dagger factory returning the view held by AllworkModule; provideView wraps the call in
 * checkNotNull, so a module built with a null view throws a NullPointerException when the view is
 * requested.
 */
package thwy.cust.android.ui.Allwork;

import dagger.internal.Factory;

public final class AllworkModule_ProvideViewFactory implements Factory<AllworkContract.View2> {
  private final AllworkModule module;

  @Override
  public AllworkContract.View2 get() {
    return provideView();
  }

  public AllworkModule_ProvideViewFactory(AllworkModule module) {
    this.module = module;
  }

  public AllworkContract.View2 provideView() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllworkContract.View2> create(AllworkModule module) {
    return new AllworkModule_ProvideViewFactory(module);
  }
}
