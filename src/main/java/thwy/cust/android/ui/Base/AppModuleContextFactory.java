package thwy.cust.android.ui.Base;

import android.content.Context;

import gq.e_2;
import gq.m_2;

/**
 * Factory that reads the context from AppModule. get and getContext return the same value.
 */
public final class AppModuleContextFactory implements e_2 {
    private final AppModule appModule;

    public AppModuleContextFactory(AppModule appModule) {

        this.appModule = appModule;
    }

    @Override
    public Object get() {
        return getContext();
    }

    public Context getContext() {
        // Returns the same context that the module was constructed with.
        return m_2.a(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<Context> create(AppModule appModule) {
        return new AppModuleContextFactory(appModule);
    }
}
