package thwy.cust.android.ui.RequestCaller;

import gq.e_2;
import gq.m_2;

public final class RequestCallerModule_ProvideViewFactory implements e_2<RequestCallerContract.View2> {
  private final RequestCallerModule module;

  public RequestCallerModule_ProvideViewFactory(RequestCallerModule module) {
    this.module = module;
  }

  @Override
  public RequestCallerContract.View2 get() {
    return m_2.a(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e_2<RequestCallerContract.View2> create(RequestCallerModule module) {
    return new RequestCallerModule_ProvideViewFactory(module);
  }
}
