/*
 * Supplies the view held by an InviteModule; if the module holds null, Preconditions.checkNotNull
 * throws a NullPointerException with the given message.
 */
package thwy.cust.android.ui.Invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewFactory implements Factory<InviteContract.View2> {
  private final InviteModule module;

  public ViewFactory(InviteModule module) {
    this.module = module;
  }

  @Override
  public InviteContract.View2 get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InviteContract.View2> create(InviteModule module) {
    return new ViewFactory(module);
  }
}
