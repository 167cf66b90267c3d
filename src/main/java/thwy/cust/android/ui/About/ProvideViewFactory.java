package thwy.cust.android.ui.About;

import gq.m_2;

public final class ProvideViewFactory implements gq.e_2<AboutContract.View2> {
  private final AboutModule module;

  public ProvideViewFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public AboutContract.View2 get() {
    // Returns the same view the module was built with on every call.
    return m_2.a(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static gq.e_2<AboutContract.View2> create(AboutModule module) {
    return new ProvideViewFactory(module);
  }
}
