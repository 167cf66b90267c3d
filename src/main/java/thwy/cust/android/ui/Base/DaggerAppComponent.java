/*
 * Builds the AppComponent from one required AppModule, turning its two provider methods into
 * cached providers. Each getter reads through a DoubleCheck wrapper, so the Context and the
 * ServiceRequests are each obtained once per component. The same objects are returned afterwards.
 */
package thwy.cust.android.ui.Base;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.Context;


import javax.inject.Provider;

import thwy.cust.android.service.ServiceRequests;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;

    private Provider<ServiceRequests> apiServiceProvider;

    private DaggerAppComponent(AppComponentBuilder builder) {
        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    private void initialize(final AppComponentBuilder builder) {

        this.contextProvider = DoubleCheck.provider(AppModuleContextFactory.create(builder.appModule));

        // provideApiService builds a new ServiceRequests per call, but this wrapper calls it only
        // once. Every getApiService on one component therefore returns the same instance.
        this.apiServiceProvider = DoubleCheck.provider(AppModuleServiceFactory.create(builder.appModule));
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public ServiceRequests getApiService() {
        return apiServiceProvider.get();
    }

    public static final class AppComponentBuilder {
        private AppModule appModule;

        private AppComponentBuilder() {
        }

        public AppComponent build() {
            // A missing module is reported here rather than on the first getter call.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
