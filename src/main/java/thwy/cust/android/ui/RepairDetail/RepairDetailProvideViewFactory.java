/*
 * Dagger factory that supplies the module's View2 on each get. provideView delegates to the module
 * and throws a NullPointerException with a message if the module returns null.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepairDetailProvideViewFactory implements Factory<RepairDetailContract.View2> {
  private final RepairDetailModule module;

  public RepairDetailProvideViewFactory(RepairDetailModule module) {
    this.module = module;
  }

  @Override
  public RepairDetailContract.View2 get() {
    return provideView();
  }

  public static Factory<RepairDetailContract.View2> create(RepairDetailModule module) {
    return new RepairDetailProvideViewFactory(module);
  }

  public RepairDetailContract.View2 provideView() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
