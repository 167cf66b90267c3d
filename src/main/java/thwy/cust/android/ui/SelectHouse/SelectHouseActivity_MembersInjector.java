/*
 * Sets the activity's injected apiService field. injectMembers takes a new value from the provider
 * each time, and the static injectApiService is what DaggerSelectHouseComponent calls directly
 * with the app component's service.
 */
package thwy.cust.android.ui.SelectHouse;

import javax.inject.Provider;

import dagger.MembersInjector;

import thwy.cust.android.service.ServiceRequests;

public final class SelectHouseActivity_MembersInjector
    implements MembersInjector<SelectHouseActivity> {
  private final Provider<ServiceRequests> apiServiceProvider;

  public SelectHouseActivity_MembersInjector(Provider<ServiceRequests> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SelectHouseActivity> create(
      Provider<ServiceRequests> apiServiceProvider) {
    return new SelectHouseActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SelectHouseActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(SelectHouseActivity instance, ServiceRequests apiService) {
    // Writes the protected field directly, which works because this class is in the same package
    // as the activity.
    instance.apiService = apiService;
  }
}
