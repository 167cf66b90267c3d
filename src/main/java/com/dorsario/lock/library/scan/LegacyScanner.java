/*
 * Finds classic Bluetooth devices through adapter discovery and ACTION_FOUND broadcasts, filling
 * the shared cache. startScan2 evicts stale devices, registers a receiver and starts discovery.
 * stopScan2 unregisters it and cancels discovery, so the receiver field marks whether a stop is
 * pending. Each broadcast updates a known device or adds a new one whose name passes
 * isIgnoredName.
 */
package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * API14: Legacy Scanner class
 */
@SuppressWarnings("deprecation")
class LegacyScanner extends AbstractScanner {
    private final BluetoothAdapter adapter;
    private final Context context;
    private DiscoveryReceiver receiver;

    public LegacyScanner(Context context) {
        // The default adapter is null on hardware without Bluetooth; starting then only logs
        // false.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context;
    }

    @Override
    public void startScan2() {
        super.startScan2();
        receiver = new DiscoveryReceiver();

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);

        // The receiver is registered before discovery begins, so no early ACTION_FOUND is missed.
        context.registerReceiver(receiver, filter);

        if (adapter != null) {
            adapter.startDiscovery();
            Log.i("BluetoothScanner", "startScan true" );
        } else {
            Log.i("BluetoothScanner", "startScan false" );
        }
    }

    @Override
    public void stopScan2() {
        // Unregistering only a registered receiver makes repeated stops harmless.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            Log.i("BluetoothScanner", "stopScan success" );
        }
    }

    @Override
    public boolean isScanning() {
        // Unlike LeScanner, this reads the adapter's discovery state rather than a local field.
        return adapter != null && adapter.isDiscovering();
    }

    class DiscoveryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A broadcast without RSSI yields Short.MIN_VALUE (-32768), which is stored as a
                // real sample and pulls the average down.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);

                // Update a known device, otherwise add it unless its name is ignored
                String address = device.getAddress();
                // Set on every found device, ignored or not, and read by the ScanManager restart
                // check.
                lastScanTime = System.currentTimeMillis();
                ScanDevice d = devices.get(address);
                if (d != null) {
                    d.addRssi(rssi);
                    d.timestamp = lastScanTime;
                    d.device = device;
                }
                else {
                    String name = device.getName();
                    if (isIgnoredName(name)) {
                        // abandon
                    }
                    else {
                        final ScanDevice scanDevice = new ScanDevice(device.getName(), address,
                            rssi, lastScanTime);
                        scanDevice.device = device;
                        devices.put(address, scanDevice);
                        Log.d("BluetoothScanner", "[Api14] " + device.getName() + " --  " + device.toString());
                    }
                }
            }
        }
    }
}
