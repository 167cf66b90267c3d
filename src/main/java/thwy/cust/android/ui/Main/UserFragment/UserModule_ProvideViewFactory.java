/*
 * Dagger factory that wraps a UserModule and returns its view on each get() call. A null view is
 * rejected with a NullPointerException, so the provider never hands out null.
 */
package thwy.cust.android.ui.Main.UserFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideViewFactory implements Factory<UserContract.View2> {
    private final UserModule module;

    public UserModule_ProvideViewFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public UserContract.View2 get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserContract.View2> create(UserModule module) {
        return new UserModule_ProvideViewFactory(module);
    }

}
