/*
 * Dagger factory wrapping RepairModule2.provideView. Each get returns the module's stored view and
 * throws NullPointerException if that view is null.
 */
package thwy.cust.android.ui.Repair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepairModule_ProvideViewFactory implements Factory {
  private final RepairModule2 module;

  public RepairModule_ProvideViewFactory(RepairModule2 module) {  this.module = module;  }

  /**
   * Raw Factory type, so get returns Object while provideView gives the typed view.
   */
  @Override
  public Object get() {    return provideView();  }

  public RepairContract2.RepairViewApi provideView() {

    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");  }

  public static Factory<RepairContract2.RepairViewApi> create(RepairModule2 module) {    return new RepairModule_ProvideViewFactory(module);  }
}
