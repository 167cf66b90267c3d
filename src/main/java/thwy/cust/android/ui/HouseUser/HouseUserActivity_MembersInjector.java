/*
 * Sets the activity's apiService field in one of two ways: from a stored provider through
 * injectMembers, or directly through the static injectApiService, which the component calls with
 * the app component's service.
 */
package thwy.cust.android.ui.HouseUser;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class HouseUserActivity_MembersInjector implements MembersInjector<HouseUserActivity> {
    private final Provider<ServiceRequests> apiServiceProvider;

    public HouseUserActivity_MembersInjector(Provider<ServiceRequests> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<HouseUserActivity> create(Provider<ServiceRequests> apiServiceProvider) {
        return new HouseUserActivity_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(HouseUserActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(HouseUserActivity instance, ServiceRequests apiService) {
        // This can write the protected field directly because it shares the activity's package.
        instance.apiService = apiService;
    }
}
