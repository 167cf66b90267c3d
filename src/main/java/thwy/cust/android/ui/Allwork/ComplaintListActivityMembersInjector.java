/*
 * Dagger members injector for ComplaintListActivity: injectMembers asks the provider for a
 * ServiceRequests at call time and passes it to the static injectService, which writes the
 * protected service field directly, possible because both classes share a package.
 */
package thwy.cust.android.ui.Allwork;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class ComplaintListActivityMembersInjector implements dagger.MembersInjector<ComplaintListActivity> {
  private final Provider<ServiceRequests> serviceProvider;

  public ComplaintListActivityMembersInjector(Provider<ServiceRequests> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static dagger.MembersInjector<ComplaintListActivity> create(Provider<ServiceRequests> serviceProvider) {
    return new ComplaintListActivityMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ComplaintListActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ComplaintListActivity instance, ServiceRequests service) {
    instance.service = service;
  }
}
