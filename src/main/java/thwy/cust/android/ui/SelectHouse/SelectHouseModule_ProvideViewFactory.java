/*
 * Exposes the module's provideView as a Factory; each get returns the module's view and throws
 * NullPointerException with the given message if it is null. DaggerSelectHouseComponent calls the
 * module directly rather than going through this factory.
 */
package thwy.cust.android.ui.SelectHouse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectHouseModule_ProvideViewFactory implements Factory {
  private final SelectHouseModule module;

  @Override
  public Object get() {
    return newInstance();
  }

  public SelectHouseModule_ProvideViewFactory(SelectHouseModule module) {
    this.module = module;
  }

  public SelectHouseContract.View2 newInstance() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectHouseContract.View2> create(SelectHouseModule module) {
    return new SelectHouseModule_ProvideViewFactory(module);
  }
}
