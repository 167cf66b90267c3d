package app.netclient;

import ie.y_2;

import logging.ErrorLogger;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import config.AppEnv;

/**
 * Provides the shared HTTP client.
 */
public class HttpClientProvider {

    /**
     * Volatile so that a thread skipping the lock in getClient never sees a partly built client.
     */
    private volatile static y_2 client;

    private HttpClientProvider() {
    }

    public static y_2 getClient() {
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                // Checked again under the lock so that only one client is ever created.
                if (client == null) {
                    client = new y_2();

                    LoggingInterceptor.Level logLevel;
                    if (AppEnv.isDebug()) {
                        logLevel = LoggingInterceptor.Level.BODY;
                    } else {
                        logLevel = LoggingInterceptor.Level.NONE;
                    }
                    new LoggingInterceptor().setLevel(logLevel);

                    // A failure here is only logged, and the client is still returned.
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
