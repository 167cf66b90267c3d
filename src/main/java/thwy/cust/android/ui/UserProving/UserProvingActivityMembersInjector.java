package thwy.cust.android.ui.UserProving;

import javax.inject.Provider;

import gp.g_2;
import thwy.cust.android.service.ServiceRequests;

public final class UserProvingActivityMembersInjector implements g_2<UserProvingActivity> {
    private final Provider<ServiceRequests> apiService;

    public UserProvingActivityMembersInjector(Provider<ServiceRequests> apiService) {
        this.apiService = apiService;
    }

    public static g_2<UserProvingActivity> create(Provider<ServiceRequests> apiService) {
        return new UserProvingActivityMembersInjector(apiService);
    }

    @Override
    public void a(UserProvingActivity instance) {
        injectApiService(instance, apiService.get());
    }

    public static void injectApiService(UserProvingActivity instance, ServiceRequests apiService) {
        instance.apiService = apiService;
    }
}
