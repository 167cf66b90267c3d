/*
 * Sets the activity's apiService field from a provider. injectMembers pulls one instance per call,
 * while the static injectApiService lets a component pass an instance it already holds, as
 * DaggerUserDetailComponent does.
 */
package thwy.cust.android.ui.UserDetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class UserDetailActivity_MembersInjector implements MembersInjector<UserDetailActivity> {
  private final Provider<ServiceRequests> apiServiceProvider;

  public UserDetailActivity_MembersInjector(Provider<ServiceRequests> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UserDetailActivity> create(Provider<ServiceRequests> apiServiceProvider) {
    return new UserDetailActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UserDetailActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(UserDetailActivity instance, ServiceRequests apiService) {
    // Writes the protected field directly, which works because this class shares the activity's
    // package.
    instance.apiService = apiService;
  }
}
