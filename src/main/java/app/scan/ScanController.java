/*
 * Process-wide switch for the SDK's Bluetooth scan, with a running flag guarded by a private lock
 * so repeated starts or stops are ignored. startScan3 marks the scan as running at once and starts
 * the SDK scan on a pool thread; stopScan3 clears the flag and stops the SDK scan on the caller's
 * thread.
 */
package app.scan;

import android.content.Context;
import android.util.Log;

import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import concurrent.ThreadPoolConfig;

import logging.ErrorLogger;

import config.AppEnv;

/**
 *          扫描的启停控制
 */
public final class ScanController {
    private static volatile ScanController instance;
    private static final String TAG = "TslBootstrapSacnHelper";
    private final Object lock = new Object();
    /**
     * True once a start has been requested and not yet stopped, even before the SDK scan has
     * actually begun.
     */
    private boolean running;
    private final Context appContext;

    private ScanController(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ScanController getInstance(Context context) {
        if (instance == null) {
            synchronized (ScanController.class) {
                if (instance == null) {
                    // Keeps only the application context, so no Activity is held by the singleton.
                    instance = new ScanController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void startScan3() {
        synchronized (lock) {
            if (running) {
                if (AppEnv.isDebug()) {
                    Log.e(TAG, "isRunning");
                }
            } else {
                running = true;
                if (AppEnv.isDebug()) {
                    Log.e(TAG, "start");
                }
                // The task takes the same lock, so it cannot proceed until this method releases
                // it.
                ThreadPoolConfig.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            // A stopScan3 that got the lock first has cleared the flag, so the
                            // queued start is abandoned.
                            if (!running) {
                                return;
                            }
                            if (AppEnv.isDebug()) {
                                Log.e(TAG, "start scan");
                            }
                            try {
                                // Asking the SDK first avoids starting a scan that is already
                                // active.
                                if (!TerminusSDK.getInstance(appContext).isScanning()) {
                                    TerminusSDK.getInstance(appContext).startScan();
                                }
                            } catch (TerminusCheckException e) {
                                ErrorLogger.log(e);
                            }
                        }
                    }
                });
            }
        }
    }

    public void stopScan3() {
        synchronized (lock) {
            // Stopping when not running does nothing, even if the SDK happens to be scanning.
            if (running) {
                running = false;
                if (AppEnv.isDebug()) {
                    Log.e(TAG, "stop scan");
                }
                try {
                    if (TerminusSDK.getInstance(appContext).isScanning()) {
                        TerminusSDK.getInstance(appContext).stopScan();
                    }
                } catch (TerminusCheckException e) {
                    ErrorLogger.log(e);
                } finally {
                    // Wakes one thread, if any, waiting in lock.wait().
                    lock.notify();

                }
            }
        }
    }

    public boolean isRunning() {
        synchronized (lock) {
            return running;
        }
    }

}
