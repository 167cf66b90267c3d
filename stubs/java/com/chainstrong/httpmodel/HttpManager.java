/*
 * Stand-in for HttpManager of the maker's in-house "httpmodel" network library (not served).
 * Only the members the app calls: one shared object, reached through HttpManager.http() and
 * HttpModel.http(), that collects OkHttp interceptors and a base URL and creates Retrofit 2
 * service interfaces on OkHttp 3 with RxJava2CallAdapterFactory and ScalarsConverterFactory
 * (replies are read as plain text).
 */
package com.chainstrong.httpmodel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private final List<Interceptor> interceptors = new ArrayList<>();
    private String baseUrl;
    private Retrofit retrofit;

    private HttpManager() {
    }

    public static HttpManager http() {
        return INSTANCE;
    }

    public synchronized HttpManager addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        retrofit = null;
        return this;
    }

    public synchronized HttpManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
        return this;
    }

    public synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            for (Interceptor interceptor : interceptors) {
                client.addInterceptor(interceptor);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
