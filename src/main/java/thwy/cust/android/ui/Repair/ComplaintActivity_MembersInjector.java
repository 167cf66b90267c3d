/*
 * Dagger members injector for ComplaintActivity. On each call, injectMembers asks the stored
 * provider for one ServiceRequests and passes it to the static injectService, which writes it into
 * the activity's apiService field.
 */
package thwy.cust.android.ui.Repair;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class ComplaintActivity_MembersInjector
    implements MembersInjector<ComplaintActivity> {
  private final Provider<ServiceRequests> serviceProvider;

  public ComplaintActivity_MembersInjector(Provider<ServiceRequests> serviceProvider) {  this.serviceProvider = serviceProvider;  }

  public static MembersInjector<ComplaintActivity> create(Provider<ServiceRequests> serviceProvider) {    return new ComplaintActivity_MembersInjector(serviceProvider);  }

  @Override
  public void injectMembers(ComplaintActivity instance) {    injectService(instance, serviceProvider.get());  }

  /**
   * Assigns the field directly, so apiService must stay visible within this package for this to
   * compile.
   */
  public static void injectService(ComplaintActivity instance, ServiceRequests service) {    instance.apiService = service;  }
}
