/*
 * Holds process-wide SDK settings: the application context, a fixed SDK version string and an
 * initialized flag that TerminusSDK.init sets at its end. The token and app key are read from
 * AuthCache on each call instead of being stored here.
 */
package com.dorsario.lock.sdk;

import android.content.Context;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import auth.AuthCache;

/**
 * sdk配置类,存储配置参数
 *
 */
public class TslConfig {
    // sdk version
    private static final String SDK_VERSION = "2.0.0";
    /**
     * Starts as false, so isInitialized reports false until TerminusSDK.init runs.
     */
    private boolean initialized = false;
    private final Context mContext;
    private static TslConfig instance;

    private TslConfig(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used, and only its application context is kept.
     */
    public static TslConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new TslConfig(context);
                }
            }
        }
        return instance;
    }


    public Context getApplicationContext() {
        return mContext;
    }

    public String getAccessToken() {
        return AuthCache.getToken(mContext);
    }

    public String getAppKey() throws TerminusCheckException {
        return AuthCache.getAppKey(mContext);
    }

    /**
     * True only after TerminusSDK.init has finished every setup step.
     */
    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }
}
