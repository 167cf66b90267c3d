/*
 * Operations ScanManager calls on its chosen scanner: start, stop and running state, reading,
 * removing or refreshing cached devices by address, the average RSSI, and the time of the last
 * result.
 */
package com.dorsario.lock.library.scan;

import java.util.Collection;

/**
 * Scanner interface
 */
public interface Scanner {
    void startScan2();

    void stopScan2();

    boolean isScanning();

    Collection<ScanDevice> getDevices();

    void removeDevice(String address);

    void refreshDevice(String address);

    int getRssi(String address);

    long getLastScanTime();
}
