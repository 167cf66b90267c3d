/*
 * Fetches the registration view from the module on every get. checkNotNull makes a null from
 * provideView fail with a NullPointerException carrying the given message, so null is never
 * injected.
 */
package thwy.cust.android.ui.Regist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideViewFactory
    implements Factory<RegisterContract.RegisterView> {
  private final RegisterModule module;

  public RegisterModule_ProvideViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterContract.RegisterView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.RegisterView> create(RegisterModule module) {
    return new RegisterModule_ProvideViewFactory(module);
  }
}
