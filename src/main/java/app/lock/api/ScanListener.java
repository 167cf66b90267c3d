/*
 * Callbacks for DeviceScanner: target device seen, or scan timed out.
 */
package app.lock.api;

import com.dorsario.lock.library.scan.ScanDevice;

public interface ScanListener {

    void onScanTimeout();

    void onDeviceFound(ScanDevice device);
}
