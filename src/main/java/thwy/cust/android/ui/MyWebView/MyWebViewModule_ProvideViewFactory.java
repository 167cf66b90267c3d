/*
 * Wraps MyWebViewModule.provideView as a Factory. Each get() asks the module again and turns a
 * null view into a NullPointerException carrying the fixed message, so null never reaches
 * consumers. create() and the constructor do the same thing.
 */
package thwy.cust.android.ui.MyWebView;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class MyWebViewModule_ProvideViewFactory implements Factory<MyWebViewContract.View2> {
  private final MyWebViewModule module;

  @Override
  public MyWebViewContract.View2 get() {
    return provideView();
  }

  public MyWebViewModule_ProvideViewFactory(MyWebViewModule module) {
    this.module = module;
  }

  public MyWebViewContract.View2 provideView() {
    return checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWebViewContract.View2> create(MyWebViewModule module) {
    return new MyWebViewModule_ProvideViewFactory(module);
  }
}
