/*
 * Sets the activity's injected ServiceRequests field: injectMembers fetches the value from the
 * provider at call time, and the static injectService assigns it directly, which works because the
 * field is protected and in the same package.
 */
package thwy.cust.android.ui.Allwork;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class AllworkActivityMembersInjector implements dagger.MembersInjector<AllworkActivity> {
  private final Provider<ServiceRequests> serviceProvider;

  public AllworkActivityMembersInjector(Provider<ServiceRequests> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static dagger.MembersInjector<AllworkActivity> create(Provider<ServiceRequests> serviceProvider) {
    return new AllworkActivityMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AllworkActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(AllworkActivity instance, ServiceRequests service) {
    instance.service = service;
  }
}
