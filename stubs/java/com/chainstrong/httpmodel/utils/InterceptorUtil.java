/*
 * Stand-in for utils.InterceptorUtil of the maker's in-house "httpmodel" network library (not
 * served). Only the members the app calls: LogInterceptor() logs each request and reply through
 * OkHttp's logging-interceptor; HeaderInterceptor() passes each request on unchanged (which
 * headers the in-house one set is not known).
 */
package com.chainstrong.httpmodel.utils;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil {

    public static Interceptor LogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    public static Interceptor HeaderInterceptor() {
        return chain -> chain.proceed(chain.request());
    }
}
