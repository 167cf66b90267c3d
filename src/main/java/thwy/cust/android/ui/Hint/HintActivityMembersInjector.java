/*
 * Sets the injected ServiceRequests field on a HintActivity. injectMembers takes one service from
 * the provider on each call and passes it to the static injectApiService. HintComponentImpl calls
 * injectApiService directly, with a service from AppComponent.
 */
package thwy.cust.android.ui.Hint;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class HintActivityMembersInjector implements MembersInjector<HintActivity> {
  private final Provider<ServiceRequests> apiServiceProvider;

  public HintActivityMembersInjector(Provider<ServiceRequests> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HintActivity> create(
      Provider<ServiceRequests> apiServiceProvider) {
    return new HintActivityMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(HintActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      HintActivity instance, ServiceRequests apiService) {
    // Writes the protected field directly, which is possible because this class is in the
    // activity's package.
    instance.apiService = apiService;
  }
}
