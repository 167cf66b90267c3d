/*
 * Wraps an AppModule as a Factory whose get() returns the module's Context after a null check.
 */
package thwy.cust.android.ui.Base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;


public final class AppModuleContextFactory implements Factory {
    private final AppModule appModule;

    public AppModuleContextFactory(AppModule appModule) {

        this.appModule = appModule;
    }

    @Override
    public Object get() {
        return getContext();
    }

    public Context getContext() {
        // A null Context passed to AppModule surfaces here as NullPointerException when the
        // context is first requested.
        return Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule appModule) {
        return new AppModuleContextFactory(appModule);
    }
}
