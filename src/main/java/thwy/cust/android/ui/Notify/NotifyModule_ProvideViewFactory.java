/*
 * Factory form of NotifyModule.provideView. Every get() asks the module again and throws a
 * NullPointerException with the fixed message if it returns null. create() simply calls the
 * constructor.
 */
package thwy.cust.android.ui.Notify;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class NotifyModule_ProvideViewFactory implements Factory<NotifyContract.View2> {
  private final NotifyModule module;

  @Override
  public NotifyContract.View2 get() {
    return provideView();
  }

  public NotifyModule_ProvideViewFactory(NotifyModule module) {
    this.module = module;
  }

  public NotifyContract.View2 provideView() {
    return checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotifyContract.View2> create(NotifyModule module) {
    return new NotifyModule_ProvideViewFactory(module);
  }
}
