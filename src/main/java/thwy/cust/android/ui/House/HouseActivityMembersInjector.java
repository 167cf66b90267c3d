/*
 * Sets the injected ServiceRequests field on a HouseActivity. injectMembers takes one service from
 * the provider on each call and passes it to the static injectApiService. HouseComponentImpl calls
 * injectApiService directly, with a service from AppComponent.
 */
package thwy.cust.android.ui.House;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class HouseActivityMembersInjector implements MembersInjector<HouseActivity> {
  private final Provider<ServiceRequests> apiServiceProvider;

  public HouseActivityMembersInjector(Provider<ServiceRequests> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HouseActivity> create(
      Provider<ServiceRequests> apiServiceProvider) {
    return new HouseActivityMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(HouseActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      HouseActivity instance, ServiceRequests apiService) {
    // Writes the protected field directly, which is possible because this class is in the
    // activity's package.
    instance.apiService = apiService;
  }
}
