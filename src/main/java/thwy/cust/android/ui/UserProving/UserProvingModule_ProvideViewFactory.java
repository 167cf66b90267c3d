/*
 * Factory that returns the module's view on each get, throwing if the module gives back null.
 */
package thwy.cust.android.ui.UserProving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProvingModule_ProvideViewFactory implements Factory {
    private final UserProvingModule module;

    public UserProvingModule_ProvideViewFactory(UserProvingModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return provideView();
    }

    public UserProvingContract.View2 provideView() {
        // Null is rejected with a message because the provides method is not marked nullable.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserProvingContract.View2> create(UserProvingModule module) {
        return new UserProvingModule_ProvideViewFactory(module);
    }

}
