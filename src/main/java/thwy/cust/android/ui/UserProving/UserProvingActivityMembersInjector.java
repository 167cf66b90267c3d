/*
 * Assigns the ApiService to UserProvingActivity's injected field, either taken from a provider in
 * injectMembers or passed in directly.
 */
package thwy.cust.android.ui.UserProving;

import javax.inject.Provider;

import dagger.MembersInjector;
import thwy.cust.android.service.ServiceRequests;

public final class UserProvingActivityMembersInjector implements MembersInjector<UserProvingActivity> {
    private final Provider<ServiceRequests> apiService;

    public UserProvingActivityMembersInjector(Provider<ServiceRequests> apiService) {
        this.apiService = apiService;
    }

    public static MembersInjector<UserProvingActivity> create(Provider<ServiceRequests> apiService) {
        return new UserProvingActivityMembersInjector(apiService);
    }

    @Override
    public void injectMembers(UserProvingActivity instance) {
        injectApiService(instance, apiService.get());
    }

    public static void injectApiService(UserProvingActivity instance, ServiceRequests apiService) {
        // Direct field write, which works because the field is protected and this class is in the
        // same package.
        instance.apiService = apiService;
    }
}
