/*
 * Sets the activity's apiService field from a provider. The static injectApiService does the write
 * by itself, so a component can call it with any ServiceRequests without building an injector.
 */
package thwy.cust.android.ui.SelectCity;

import javax.inject.Provider;

import dagger.MembersInjector;

import thwy.cust.android.service.ServiceRequests;

public final class SelectCityMembersInjector implements MembersInjector<SelectCityActivity> {
  private final Provider<ServiceRequests> apiServiceProvider;

  public SelectCityMembersInjector(Provider<ServiceRequests> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SelectCityActivity> create(
      Provider<ServiceRequests> apiServiceProvider) {
    return new SelectCityMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SelectCityActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(SelectCityActivity instance,
      ServiceRequests apiService) {
    // The protected field is written directly, which compiles because this class is in the
    // activity's package.
    instance.apiService = apiService;
  }
}
