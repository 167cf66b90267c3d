/*
 * Sets the activity's injected apiService field. injectMembers takes a service from the provider
 * on each call, and the static injectApiService is also called directly by
 * DaggerHouseListComponent.
 */
package thwy.cust.android.ui.HouseList;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class HouseListActivity_MembersInjector
    implements MembersInjector<HouseListActivity> {
  private final Provider<ServiceRequests> apiServiceProvider;

  public HouseListActivity_MembersInjector(Provider<ServiceRequests> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HouseListActivity> create(
      Provider<ServiceRequests> apiServiceProvider) {
    return new HouseListActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(HouseListActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      HouseListActivity instance, ServiceRequests apiService) {
    // Writes the protected field directly, so it must stay non-private and in this package.
    instance.apiService = apiService;
  }
}
