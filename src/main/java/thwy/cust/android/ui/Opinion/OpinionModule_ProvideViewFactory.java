/*
 * Wraps OpinionModule.provideView as a Factory. get and getView call it on each request and throw
 * NullPointerException with the message shown if it returns null; create builds one factory per
 * module.
 */
package thwy.cust.android.ui.Opinion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OpinionModule_ProvideViewFactory implements Factory {
  private final OpinionModule module;

  public OpinionModule_ProvideViewFactory(OpinionModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return getView();
  }

  public OpinionContract.View2 getView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpinionContract.View2> create(OpinionModule module) {
    return new OpinionModule_ProvideViewFactory(module);
  }
}
