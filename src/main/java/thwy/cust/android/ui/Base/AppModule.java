/*
 * Supplies the app-wide bindings: a ServiceRequests and the Context given to the constructor.
 */
package thwy.cust.android.ui.Base;

import dagger.Module;
import dagger.Provides;

import android.content.Context;

import javax.inject.Singleton;

import thwy.cust.android.service.ServiceRequests;

@Module
public class AppModule {

    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public ServiceRequests provideApiService() {
        // Creates a new object per call. DaggerAppComponent caches the first one through
        // DoubleCheck.
        return new ServiceRequests();
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

}
