package thwy.cust.android.ui.RepairDetail;

import gp.g_2;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

/**
 * Sets the activity's service field directly. That field must therefore stay non-private and
 * visible in this package.
 */
public final class RepairDetailActivityMembersInjector implements g_2<RepairDetailActivity> {
  private final Provider<ServiceRequests> serviceProvider;

  public RepairDetailActivityMembersInjector(Provider<ServiceRequests> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static g_2<RepairDetailActivity> create(Provider<ServiceRequests> serviceProvider) {
    return new RepairDetailActivityMembersInjector(serviceProvider);
  }

  @Override
  public void a(RepairDetailActivity instance) {
    // Each call takes the current value from the provider.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RepairDetailActivity instance, ServiceRequests service) {
    instance.service = service;
  }
}
