package thwy.cust.android.ui.Base;

import gq.e_2;
import gq.m_2;

import thwy.cust.android.service.ServiceRequests;

/**
 * Factory that reads ServiceRequests from AppModule. get and getService return the same value.
 */
public final class AppModuleServiceFactory implements e_2 {
    private final AppModule appModule;

    public AppModuleServiceFactory(AppModule appModule) {

        this.appModule = appModule;
    }

    @Override
    public Object get() {
        return getService();
    }

    public ServiceRequests getService() {
        // Calls provideApiService every time, so any reuse has to come from the wrapping provider.
        return m_2.a(appModule.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<ServiceRequests> create(AppModule appModule) {
        return new AppModuleServiceFactory(appModule);
    }
}
