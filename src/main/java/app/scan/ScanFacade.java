/*
 * Single entry point for nearby-key scanning that gates start and stop on the ScanPreferences
 * flag. It also matches the SDK's scanned devices against stored keys and returns a key only when
 * exactly one matches.
 */
package app.scan;

import android.content.Context;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import logging.ErrorLogger;

import java.util.List;

import util.ScanPreferences;

/**
 *           附近钥匙扫描的统一入口
 */
public class ScanFacade {

    private Context context;

    public ScanFacade(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startScanIfEnabled() {
        if (isEnabled()) {
            ScanController.getInstance(context).startScan3();
        }
    }

    public void stopScanIfEnabled() {
        if (isEnabled()) {
            ScanController.getInstance(context).stopScan3();
        }
    }

    /**
     * 将扫描到的设备与key库比对
     *
     * @return 如果包含附近唯一一把后台钥匙，则返回这把钥匙，否则，返回null
     */
    public KeyBean findNearbyKey() {
        KeyBean result = null;
        if (isEnabled()) {
            try {
                List<KeyBean> keyBeans = TerminusSDK.getInstance(context).getAllKeys();
                List<ScanDevice> mDevices = TerminusSDK.getInstance(context).getScanDevices();
                //寻找附近的后台key
                int backgroundKeyCount = 0;
                KeyBean backgroundKey = null;
                // Addresses are compared with equals, so case and colons must match the stored mac
                // exactly.
                for (ScanDevice key : mDevices) {
                    for (KeyBean saved : keyBeans) {
                        if (key.getAddress().equals(saved.mac)) {
                            backgroundKeyCount++;
                            // Every device/key pair counts, so two scan entries for one key also
                            // count as two and yield null.
                            if (backgroundKeyCount > 1) {
                                //超过一把后台钥匙，则不继续匹配
                                return null;
                            }
                            backgroundKey = saved;
                        }
                    }
                }
                // No match gives null.
                result = backgroundKeyCount == 1 ? backgroundKey : null;
            } catch (TerminusCheckException e) {
                // SDK failure is logged and the method returns null.
                ErrorLogger.log(e);
            }
        }
        return result;
    }

    public boolean isEnabled() {
        return ScanPreferences.isScanEnabled(context);
    }

    /**
     * The preference is saved before the scan is toggled; the controller is called directly
     * because stopScanIfEnabled would do nothing once the flag is off.
     */
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            ScanPreferences.setScanEnabled(context, false);
            ScanController.getInstance(context).stopScan3();
        } else {
            ScanPreferences.setScanEnabled(context, true);
            ScanController.getInstance(context).startScan3();
        }
    }
}
