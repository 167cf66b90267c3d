package thwy.cust.android.ui.Base;

import android.content.Context;

import javax.inject.Singleton;

import thwy.cust.android.service.ServiceRequests;

@gp.h_2
public class AppModule {

    /**
     * The context given at construction is returned unchanged by provideContext.
     */
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @gp.i_2
    @Singleton
    public ServiceRequests provideApiService() {
        // Each call makes a new ServiceRequests; the component's provider decides whether an
        // instance is reused.
        return new ServiceRequests();
    }

    @gp.i_2
    @Singleton
    public Context provideContext() {
        return context;
    }

}
