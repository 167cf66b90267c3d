/*
 * Dagger members injector for RepairActivity. injectMembers takes one ServiceRequests from the
 * provider per call, and the static injectService stores it in the activity's service field.
 */
package thwy.cust.android.ui.Repair;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class RepairActivity_MembersInjector
    implements MembersInjector<RepairActivity> {
  private final Provider<ServiceRequests> serviceProvider;

  public RepairActivity_MembersInjector(Provider<ServiceRequests> serviceProvider) {  this.serviceProvider = serviceProvider;  }

  public static MembersInjector<RepairActivity> create(Provider<ServiceRequests> serviceProvider) {    return new RepairActivity_MembersInjector(serviceProvider);  }

  @Override
  public void injectMembers(RepairActivity instance) {    injectService(instance, serviceProvider.get());  }

  /**
   * Writes the field directly, so service must stay visible within this package.
   */
  public static void injectService(RepairActivity instance, ServiceRequests service) {    instance.service = service;  }
}
