/*
 * Lazily builds one OkHttpClient shared by the whole process, using double-checked locking so that
 * concurrent first callers create it only once. The logging interceptor's level depends on whether
 * the build is a debug build.
 */
package app.netclient;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import logging.ErrorLogger;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import config.AppEnv;

/**
 * Provides the shared HTTP client.
 */
public class HttpClientProvider {

    /**
     * Volatile so that a thread seeing a non-null value in the unsynchronized check also sees a
     * fully built client.
     */
    private volatile static OkHttpClient client;

    private HttpClientProvider() {
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    // Debug builds log full request and response bodies; other builds turn logging
                    // off with NONE.
                    HttpLoggingInterceptor.Level logLevel;
                    if (AppEnv.isDebug()) {
                        logLevel = HttpLoggingInterceptor.Level.BODY;
                    } else {
                        logLevel = HttpLoggingInterceptor.Level.NONE;
                    }
                    client = new OkHttpClient.Builder()
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(logLevel))
                            .build();

                    // A failure here is only logged, so getClient still returns the client already
                    // built above.
                    try {
                        initSslContext();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        }
        return client;
    }

    private static void initSslContext() throws Exception {
        SSLContext sc = SSLContext.getInstance("SSL");
        // Null trust managers select the platform's default certificate validation
        sc.init(null, null, new SecureRandom());
    }
}
