/*
 * Sets the activity's injected apiService field. injectMembers takes one value from the provider,
 * and the static injectApiService assigns a given value directly; the component uses the static
 * form. It writes the protected field directly, so it must stay in the activity's package.
 */
package thwy.cust.android.ui.Parcel;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class ParcelActivity_MembersInjector implements MembersInjector<ParcelActivity> {
  private final Provider<ServiceRequests> apiServiceProvider;

  public ParcelActivity_MembersInjector(Provider<ServiceRequests> apiServiceProvider) {  
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ParcelActivity> create(Provider<ServiceRequests> apiServiceProvider) {  
      return new ParcelActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ParcelActivity instance) {  
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ParcelActivity instance, ServiceRequests apiService) {  
    instance.apiService = apiService;
  }
}
