/*
 * Wraps an AppModule as a Factory whose get() returns the module's ServiceRequests after a null
 * check.
 */
package thwy.cust.android.ui.Base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


import thwy.cust.android.service.ServiceRequests;

public final class AppModuleServiceFactory implements Factory {
    private final AppModule appModule;

    public AppModuleServiceFactory(AppModule appModule) {

        this.appModule = appModule;
    }

    @Override
    public Object get() {
        return getService();
    }

    public ServiceRequests getService() {
        // Each direct call builds a new ServiceRequests, since provideApiService creates one per
        // call. Caching happens only in the DoubleCheck wrapper around this factory.
        return Preconditions.checkNotNull(appModule.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ServiceRequests> create(AppModule appModule) {
        return new AppModuleServiceFactory(appModule);
    }
}
