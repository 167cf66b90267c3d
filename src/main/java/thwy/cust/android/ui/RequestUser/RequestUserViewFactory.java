/*
 * Adapts RequestUserModule's provideView into a Factory, so anything asking for the view receives
 * the module's stored reference.
 */
package thwy.cust.android.ui.RequestUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestUserViewFactory implements Factory<RequestUserContract.View2> {
  private final RequestUserModule module;

  public RequestUserViewFactory(RequestUserModule module) {
    this.module = module;
  }

  @Override
  public RequestUserContract.View2 get() {
    return provideView();
  }

  public RequestUserContract.View2 provideView() {
    // A null from the module becomes a NullPointerException carrying this message, rather than a
    // null passed onward.
    return Preconditions.checkNotNull(module.provideView(), // provideView 提供要求生成的view
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestUserContract.View2> create(RequestUserModule module) {
    return new RequestUserViewFactory(module);
  }
}
