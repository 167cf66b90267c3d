package com.dorsario.lock.library.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * API 21 Bluetooth LE scan. The system scanner is fetched at each start, because the adapter has
 * none while Bluetooth is off.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BleScanner extends AbstractScanner {
    private final BluetoothAdapter adapter;
    private BluetoothLeScanner leScanner;
    private BleCallback callback;

    public BleScanner(Context context) {
        BluetoothManager manager =
            (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager == null ? null : manager.getAdapter();
    }

    @Override
    public void startScan2() {
        super.startScan2();
        if (adapter == null) {
            return;
        }
        leScanner = adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            Log.i("BluetoothScanner", "startScan: no LE scanner (Bluetooth off)");
            return;
        }
        callback = new BleCallback();
        leScanner.startScan(callback);
        Log.i("BluetoothScanner", "startScan: started");
    }

    @Override
    public void stopScan2() {
        if (callback != null) {
            if (leScanner != null && adapter != null && adapter.isEnabled()) {
                leScanner.stopScan(callback);
            }
            callback = null;
            Log.i("BluetoothScanner", "stopScan success");
        }
    }

    @Override
    public boolean isScanning() {
        return callback != null;
    }

    private class BleCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();
            String address = device.getAddress();
            lastScanTime = System.currentTimeMillis();
            ScanDevice d = devices.get(address);
            if (d != null) {
                d.addRssi(rssi);
                d.timestamp = lastScanTime;
                d.device = device;
            } else {
                String name = device.getName();
                ScanRecord record = result.getScanRecord();
                if (name == null && record != null) {
                    name = record.getDeviceName();
                }
                if (!isIgnoredName(name)) {
                    ScanDevice scanDevice = new ScanDevice(name, address, rssi, lastScanTime);
                    scanDevice.device = device;
                    devices.put(address, scanDevice);
                    Log.d("BluetoothScanner", "[Api21] " + name + " --  " + device.toString());
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.w("BluetoothScanner", "scan failed: " + errorCode);
            callback = null;
        }
    }
}
