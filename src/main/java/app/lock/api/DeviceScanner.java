/*
 * Polls a shared ScanManager's discovered-device list until a device whose address equals a given
 * MAC appears, or a timeout fires. startScan stores the listener and filter, starts the scan, and
 * queues two handler messages: what 0 to poll and what 1 for the timeout. Each poll searches the
 * list on a new thread. A hit reports the device, cancels the timeout and stops scanning. The
 * timeout cancels pending polls, reports onScanTimeout and stops the scan. One instance is shared,
 * so each startScan overwrites the previous listener and filter.
 */
package app.lock.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.library.scan.ScanManager;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import java.util.Collection;
import java.util.List;

public class DeviceScanner {

    private ScanManager scanner;

    private ScanListener listener;

    private String filterAddress;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DeviceScanner instance;

    private final Context appContext;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0: {
                    List<ScanDevice> list = scanner.getDevices();
                    findTargetDevice(list);
                }
                break;
                case 1: {
                    removeMessages(0);
                    listener.onScanTimeout();
                    if (scanner.isScanning()) {
                        scanner.stopScan();
                    }
                }
            }
        }
    };

    private DeviceScanner(Context context) {
        // The application context is kept, so a short-lived context passed by the caller is not
        // held.
        this.appContext = context.getApplicationContext();
        scanner = ScanManager.getInstance(context);
    }

    public static DeviceScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceScanner.class) {
                if (instance == null) {
                    instance = new DeviceScanner(context);
                }
            }
        }
        return instance;
    }

    /**
     * Throws before touching any state when filterMac is null or empty. With a timeout of 3000,
     * polls run near 50, 550 and 1050 ms, and so on, until 3000 ms.
     */
    public void startScan(long timeout, String filterMac, ScanListener l) throws TerminusCheckException {
        if (TextUtils.isEmpty(filterMac)) {
            throw new TerminusCheckException("The filter device's address is empty");
        }
        this.listener = l;
        this.filterAddress = filterMac;
        scanner.startScan();

        // First poll after 50 ms; while the timeout is pending, each miss polls again 500 ms later.
        handler.sendEmptyMessageDelayed(0, 50);
        handler.sendEmptyMessageDelayed(1, timeout);
    }

    /**
     * Matching uses exact String equality, so an address that differs only in case or separators
     * is not found.
     */
    private void findTargetDevice(final Collection<ScanDevice> devices) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ScanDevice d = null;
                for (ScanDevice device : devices) {
                    if (!filterAddress.equals(device.getAddress())) {
                        continue;
                    }
                    d = device;
                    break;
                }
                if (d != null) {
                    if (listener != null) {
                        // Runs on this worker thread, not on the handler's thread where
                        // onScanTimeout runs.
                        listener.onDeviceFound(d);
                    }
                    handler.removeMessages(1);
                    if (scanner.isScanning()) {
                        scanner.stopScan();
                    }
                    return;
                }
                // Message 1 is still queued only while the timeout has neither fired nor been
                // cancelled, so this stops the polling loop once the scan has ended.
                if (handler.hasMessages(1)) {
                    handler.sendEmptyMessageDelayed(0, 500);
                }
            }
        }).start();

    }
}
