package thwy.cust.android.ui.SelectHouse;

import gq.e_2;
import gq.m_2;

public final class SelectHouseModule_ProvideViewFactory implements e_2 {
  private final SelectHouseModule module;

  @Override
  public Object get() {
    return newInstance();
  }

  public SelectHouseModule_ProvideViewFactory(SelectHouseModule module) {
    this.module = module;
  }

  /**
   * The message text tells maintainers that provideView must not return null.
   */
  public SelectHouseContract.View2 newInstance() {
    return m_2.a(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each get() builds nothing new; it returns the view held by the module.
   */
  public static e_2<SelectHouseContract.View2> create(SelectHouseModule module) {
    return new SelectHouseModule_ProvideViewFactory(module);
  }
}
