/*
 * Shared device cache and lookups for the Bluetooth scanners, keyed by device address. Subclasses
 * fill the map from their scan callbacks and update lastScanTime. startScan2 first drops entries
 * unseen for more than 10 s. Reads filter out invalid names, and isIgnoredName decides whether a
 * newly seen device is cached at all.
 */
package com.dorsario.lock.library.scan;

import android.util.Log;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base scanner class
 */
@SuppressWarnings("ForLoopReplaceableByForEach")
abstract class AbstractScanner implements Scanner {
    /**
     * Concurrent because scan callbacks write entries while callers read and remove them.
     */
    protected Map<String, ScanDevice> devices = new ConcurrentHashMap<>(128);
    protected long lastScanTime;

    @Override
    public void startScan2() {
        if (AppConfig.DEBUG_LOG()) {
            Log.i("BluetoothScanner", "startScan" );
        }
        lastScanTime = System.currentTimeMillis();
        Iterator<Map.Entry<String, ScanDevice>> iterator = devices.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ScanDevice> entry = iterator.next();
            ScanDevice dev = entry.getValue();
            // A device last seen 12 s ago gives diff 12000 > 10000 and is evicted; refreshDevice
            // resets this clock.
            long diff = lastScanTime - dev.getTimestamp();

            if (diff > 1000 * 10) {
                Log.d("BluetoothScanner", dev.getName() + " timeout: " + diff);
                iterator.remove();
            }
        }
    }

    @Override
    public void stopScan2() {
        if (AppConfig.DEBUG_LOG()) {
            Log.i("BluetoothScanner", "stopScan" );
        }

    }

    @Override
    public Collection<ScanDevice> getDevices() {
        // Filters a copy, so devices with invalid names stay in the map but are never returned.
        List<ScanDevice> list = new ArrayList<ScanDevice>(devices.values());

        Iterator<ScanDevice> iterator = list.iterator();
        while (iterator.hasNext()) {
            ScanDevice scanDevice = iterator.next();
            boolean filterName = !Utils.isValidName(scanDevice.getName());
            if (filterName) {
                iterator.remove();
            }
        }

        return list;
    }

    @Override
    public void removeDevice(String address) {
        devices.remove(address);
    }

    @Override
    public void refreshDevice(String address) {
        ScanDevice dev = devices.get(address);
        if (dev != null) {
            dev.timestamp = System.currentTimeMillis();
        }
    }

    @Override
    public int getRssi(String address) {
        // Unknown addresses report 0.
        int ret = 0;
        ScanDevice dev = devices.get(address);
        if (dev != null) {
            ret = dev.getAverageRssi();
        }
        return ret;
    }

    @Override
    public long getLastScanTime() {
        return lastScanTime;
    }

    /**
     * A name is ignored when it is null, shorter than 11 characters, or has 'V' as its second
     * character; e.g. an 11-character name "xVxxxxxxxxx" is ignored.
     */
    protected boolean isIgnoredName(String name) {
        if (name == null) {
            return true;
        }

        int len = name.length();
        if (len < 11) {
            return true;
        }

        if (name.charAt(1) == 'V') {
            return true;
        }

        return false;
    }
}
