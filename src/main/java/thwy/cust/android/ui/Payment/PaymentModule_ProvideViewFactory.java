/*
 * Adapts a PaymentModule to Factory. Each get() calls provideView() anew and, through checkNotNull
 * with the given message, throws when it returns null. create() just calls the constructor.
 */
package thwy.cust.android.ui.Payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentModule_ProvideViewFactory
    implements Factory<PaymentContract.View2> {
  private final PaymentModule module;

  public PaymentModule_ProvideViewFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public PaymentContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentContract.View2> create(PaymentModule module) {
    return new PaymentModule_ProvideViewFactory(module);
  }
}
