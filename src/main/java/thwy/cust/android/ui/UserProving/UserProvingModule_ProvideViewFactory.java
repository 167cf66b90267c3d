package thwy.cust.android.ui.UserProving;

import gq.e_2;
import gq.m_2;

public final class UserProvingModule_ProvideViewFactory implements e_2 {
    private final UserProvingModule module;

    public UserProvingModule_ProvideViewFactory(UserProvingModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return provideView();
    }

    public UserProvingContract.View2 provideView() {
        return m_2.a(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<UserProvingContract.View2> create(UserProvingModule module) {
        return new UserProvingModule_ProvideViewFactory(module);
    }

}
