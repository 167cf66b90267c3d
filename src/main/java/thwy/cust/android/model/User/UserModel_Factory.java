/*
 * Supplies UserModel to Dagger: create returns one shared factory, and each get call builds a new
 * UserModel.
 */
package thwy.cust.android.model.User;

import dagger.internal.Factory;


public final class UserModel_Factory implements Factory<UserModel> {
    private static final UserModel_Factory INSTANCE = new UserModel_Factory();

    @Override
    public UserModel get() {
        return new UserModel();
    }

    public static Factory<UserModel> create() {
        return INSTANCE;
    }
}
