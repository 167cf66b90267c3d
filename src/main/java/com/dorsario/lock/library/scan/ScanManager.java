/*
 * Keeps one Bluetooth scanner, chosen by API level, running for the app. startScan sets the
 * scanning flag, starts the scanner and wakes a background thread. Every 10 s that thread restarts
 * scanning when no result has arrived for over 10 s. While the flag is false it waits on the
 * condition until startScan signals. A Bluetooth state receiver restarts the scan when the radio
 * turns back on and the flag is set.
 */
package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Drives the Bluetooth scanner suited to the running API level
 */
public class ScanManager {
    private final Context context;
    /**
     * Double-checked singleton that holds the application context, so the receiver and thread live
     * as long as the process.
     */
    private static volatile ScanManager instance;
    private Scanner scanner;
    private final AtomicBoolean scanning = new AtomicBoolean(false);
    private final Lock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();

    public static ScanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private final GcThread gcThread;

    private ScanManager(Context context) {
        this.context = context;
        // API 21+ uses BleScanner, API 18-20 uses LeScanner, and older versions use LegacyScanner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scanner = new BleScanner(context);// Api21
            }
            else {
                scanner = new LeScanner(context); // Api18
            }
        }
        else {
            scanner = new LegacyScanner(context);
        }

        // One watchdog thread is started per singleton and is never stopped.
        gcThread = new GcThread();
        gcThread.start();

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (scanning.get()) {
                    // Only STATE_ON restarts the scan, and only while the flag says scanning is
                    // wanted.
                    int extra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (extra == BluetoothAdapter.STATE_ON) {
                        startScan();
                    }
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void startScan() {
        // The flag is set before signalling, so the waiting thread sees true when it rechecks
        // under the lock.
        scanning.set(true);
        if (!isScanning()) {
            scanner.startScan2();
        }

        lock.lock();
        try {
            condition.signal();
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Synchronized on the manager, the monitor GcThread holds during its stop-then-start, so an
     * outside stop is not interleaved with that restart.
     */
    public synchronized void stopScan() {
        scanning.set(false);
        scanner.stopScan2();
        Runtime.getRuntime().gc();
    }

    public boolean isScanning() {
        return scanner.isScanning();
    }

    public List<ScanDevice> getDevices() {
        // Copied, so callers can change the list without touching the scanner's cache.
        return new ArrayList<>(scanner.getDevices());
    }

    public void removeDevice(String address) {
        scanner.removeDevice(address);
    }

    public void refreshDevice(String address) {
        scanner.refreshDevice(address);
    }

    public int getRssi(String address) {
        return scanner.getRssi(address);
    }

    private class GcThread extends Thread {
        @Override
        public void run() {
            // Each pass checks for a stalled scan, sleeps 10 s, then waits while scanning is off.
            for (; ; ) {
                synchronized (ScanManager.this) {
                if (scanning.get()) {
                    long diff = System.currentTimeMillis() - scanner.getLastScanTime();
                    // E.g. the last result 15 s ago gives 15000 > 10000, so the scanner is stopped
                    // and started again.
                    if (diff > 1000 * 10) {
                        stopScan();
                        startScan();
                    }
                }
                }
                Runtime.getRuntime().gc();
                Log.i("BluetoothScanner", "GCThread run");
                try {
                    sleep(1000 * 10);
                } catch (InterruptedException e) {
                    ErrorLogger.log(e);
                }

                // The flag is checked again under the lock before await, so a startScan signal
                // sent between the outer check and await is not lost.
                while (!scanning.get()) {
                    lock.lock();
                    try {
                        if (!scanning.get()) {
                            condition.await();
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    } finally {
                        lock.unlock();
                    }
                }
            }
        }
    }
}
