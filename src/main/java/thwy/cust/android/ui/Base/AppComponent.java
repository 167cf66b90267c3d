/*
 * Application-level component exposing the ServiceRequests and Context built by AppModule, both
 * singleton-scoped.
 */
package thwy.cust.android.ui.Base;

import dagger.Component;

import android.content.Context;

import javax.inject.Singleton;

import thwy.cust.android.service.ServiceRequests;

@Component(modules = AppModule.class)
@Singleton
public interface AppComponent {

    ServiceRequests getApiService();

    Context getContext();

}
