/*
 * Builds MyWebViewPresenter from a view Provider. Each get() or newInstance() pulls a view from
 * the provider and returns a new presenter, so presenters are never shared between calls.
 */
package thwy.cust.android.ui.MyWebView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWebViewPresenter_Factory implements Factory<MyWebViewPresenter> {
  private final Provider<MyWebViewContract.View2> viewProvider;

  @Override
  public MyWebViewPresenter get() {
    return newInstance();
  }

  public MyWebViewPresenter_Factory(Provider<MyWebViewContract.View2> viewProvider) {
    this.viewProvider = viewProvider;
  }

  public MyWebViewPresenter newInstance() {
    return new MyWebViewPresenter(viewProvider.get());
  }

  public static Factory<MyWebViewPresenter> create(Provider<MyWebViewContract.View2> viewProvider) {
    return new MyWebViewPresenter_Factory(viewProvider);
  }
}
