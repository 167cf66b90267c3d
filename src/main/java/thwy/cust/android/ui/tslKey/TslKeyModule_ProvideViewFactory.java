/*
 * Factory that hands out the module's view on each get; a null view throws NullPointerException
 * with a message, and create is a static shortcut for the constructor.
 */
package thwy.cust.android.ui.tslKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TslKeyModule_ProvideViewFactory implements Factory<TslKeyContract.View2> {
  private final TslKeyModule module;

  public TslKeyModule_ProvideViewFactory(TslKeyModule module) {
    this.module = module;
  }

  @Override
  public TslKeyContract.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TslKeyContract.View2> create(TslKeyModule module) {
    return new TslKeyModule_ProvideViewFactory(module);
  }
}
