package thwy.cust.android.ui.RepairDetail;

import gq.e_2;
import gq.m_2;

/**
 * Reads the view from the module each time get is called.
 */
public final class RepairDetailProvideViewFactory implements e_2<RepairDetailContract.View2> {
  private final RepairDetailModule module;

  public RepairDetailProvideViewFactory(RepairDetailModule module) {
    this.module = module;
  }

  @Override
  public RepairDetailContract.View2 get() {
    return provideView();
  }

  public static e_2<RepairDetailContract.View2> create(RepairDetailModule module) {
    return new RepairDetailProvideViewFactory(module);
  }

  /**
   * Delegates to the module, so it returns whatever view the module was built with.
   */
  public RepairDetailContract.View2 provideView() {
    return m_2.a(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
