/*
 * Dagger factory that wraps HouseListModule.provideView; get throws NullPointerException with a
 * message when the module returns null.
 */
package thwy.cust.android.ui.HouseList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseListModule_ProvideViewFactory implements Factory<HouseListContract.View2> {
  private final HouseListModule module;

  public HouseListModule_ProvideViewFactory(HouseListModule module) {
    this.module = module;
  }

  @Override
  public HouseListContract.View2 get() {
    // The same null check is repeated inline in DaggerHouseListComponent.getPresenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HouseListContract.View2> create(HouseListModule module) {
    return new HouseListModule_ProvideViewFactory(module);
  }
}
