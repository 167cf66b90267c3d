/*
 * Scans for Bluetooth LE devices with the startLeScan API and fills the shared cache from each
 * result. startScan2 first evicts stale devices, then registers a fresh callback. stopScan2 must
 * be given that same callback, so the callback field ties the two calls together and also marks
 * the scan as running. Known devices get a new RSSI sample, timestamp and BluetoothDevice; new
 * devices are added unless their name is ignored.
 */
package com.dorsario.lock.library.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * API Bluetooth LE scan.
 */
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class LeScanner extends AbstractScanner {
    private final BluetoothAdapter adapter;
    private LeCallback callback;


    public LeScanner(Context context) {
        BluetoothManager manager =
            (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing adapter leaves scanning a no-op; every use checks for null.
        this.adapter = manager.getAdapter();
    }

    @Override
    public void startScan2() {
        super.startScan2();
        // A new callback is made on each start and kept for stopLeScan, which must get the same
        // object.
        callback = new LeCallback();
        boolean result = false;

        if (adapter != null) {
            result = adapter.startLeScan(callback);
        }
        Log.i("BluetoothScanner", "startLeScan: " + result );
    }

    @Override
    public void stopScan2() {
        // After a stop the callback is null, so a second stop does nothing.
        if (callback != null && adapter != null) {
            adapter.stopLeScan(callback);
            callback = null;
            Log.i("BluetoothScanner", "stopScan success" );
        }

    }

    @Override
    public boolean isScanning() {
        if (adapter != null) {
            if (adapter.isDiscovering()) {
                Log.d("BluetoothScanner","mBluetoothAdapter.isDiscovering");
            }
        }
        // Running means a callback is registered; the discovery check above only logs.
        return callback != null;
    }

    private class LeCallback implements BluetoothAdapter.LeScanCallback {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            String address = device.getAddress();
            // Updated on every result, even one whose name is ignored, so the ScanManager watchdog
            // sees that the radio is live.
            lastScanTime = System.currentTimeMillis();
            ScanDevice d = devices.get(address);
            if (d != null) {
                d.addRssi(rssi);
                d.timestamp = lastScanTime;
                d.device = device;
            }
            else {
                String name = device.getName();
                // Ignored names are not cached, but the same device is tested again on each later
                // result.
                if (isIgnoredName(name)) {
                    // abandon
                }
                else {
                    final ScanDevice scanDevice = new ScanDevice(device.getName(), address,
                        rssi, lastScanTime);
                    scanDevice.device = device;
                    devices.put(address, scanDevice);
                    Log.d("BluetoothScanner", "[Api18] " + device.getName() + " --  " + device.toString());
                }
            }
        }
    }
}
