/*
 * Writes the ServiceRequests into the activity's protected service field. injectMembers asks the
 * provider for a value on each call. The static injectService, which the component calls directly,
 * sets the field in place, which works because both classes share a package.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class RepairDetailActivityMembersInjector implements MembersInjector<RepairDetailActivity> {
  private final Provider<ServiceRequests> serviceProvider;

  public RepairDetailActivityMembersInjector(Provider<ServiceRequests> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RepairDetailActivity> create(Provider<ServiceRequests> serviceProvider) {
    return new RepairDetailActivityMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RepairDetailActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RepairDetailActivity instance, ServiceRequests service) {
    instance.service = service;
  }
}
