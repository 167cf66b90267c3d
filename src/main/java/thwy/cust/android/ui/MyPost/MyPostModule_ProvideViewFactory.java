/*
 * Wraps the module's view method as a Dagger factory. Each get returns the module's stored view
 * and fails with a message if that view is null.
 */
package thwy.cust.android.ui.MyPost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyPostModule_ProvideViewFactory implements Factory<MyPostContract.View2> {
  private final MyPostModule module;

  public MyPostModule_ProvideViewFactory(MyPostModule module) {
    this.module = module;
  }

  @Override
  public MyPostContract.View2 get() {  
    return Preconditions.checkNotNull(
        module.provideView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyPostContract.View2> create(MyPostModule module) {  
    return new MyPostModule_ProvideViewFactory(module);
  }
}
