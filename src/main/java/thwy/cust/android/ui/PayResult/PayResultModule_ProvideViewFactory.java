/*
 * Wraps a PayResultModule as a Factory. Each get() calls provideView() anew and, through
 * checkNotNull with the given message, throws if it returns null. create() is a static shorthand
 * for the constructor.
 */
package thwy.cust.android.ui.PayResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayResultModule_ProvideViewFactory implements Factory<PayResultContract.View2> {
  private final PayResultModule module;

  public PayResultModule_ProvideViewFactory(PayResultModule module) {
    this.module = module;
  }

  @Override
  public PayResultContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayResultContract.View2> create(PayResultModule module) {
    return new PayResultModule_ProvideViewFactory(module);
  }
}
