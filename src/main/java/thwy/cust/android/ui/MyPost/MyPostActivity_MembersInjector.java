/*
 * Sets the activity's API service field. injectMembers takes the service from a provider, and the
 * component calls the static helper directly.
 */
package thwy.cust.android.ui.MyPost;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class MyPostActivity_MembersInjector implements MembersInjector<MyPostActivity> {
  private final Provider<ServiceRequests> serviceProvider;

  public MyPostActivity_MembersInjector(Provider<ServiceRequests> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MyPostActivity> create(Provider<ServiceRequests> serviceProvider) {
    return new MyPostActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MyPostActivity instance) {
    injectApiService(instance, serviceProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class is in the activity's
   * package.
   */
  public static void injectApiService(MyPostActivity instance, ServiceRequests apiService) {
    instance.apiService = apiService;
  }
}
