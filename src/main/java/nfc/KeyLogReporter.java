/*
 * Records an NFC open attempt as a key log and queues it with ReportManager. report skips null
 * keys, keys without an NFC serial, and calls where proxy is false. buildLog fills the log from
 * the key, device helpers and manifest metadata. report then sets the result code and sends the
 * time, the code and the log serialized as JSON.
 */
package nfc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dorsario.lock.library.DeviceInfoHelper;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.domain.KeyEntity;
import com.dorsario.lock.library.domain.KeyLogBean;
import com.dorsario.lock.library.report.ReportManager;
import util.GsonHolder;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import logging.ErrorLogger;
import util.Logger;

public class KeyLogReporter {

    public static void report(Context context, KeyBean key, boolean proxy) {

        if (key == null) return;

        if (TextUtils.isEmpty(key.nfcState.nfcSerial)) return;

        if (proxy) {
            try {
                KeyLogBean log = buildLog(key, context);
                // The result code depends only on nfcEnabled: 2003 when set, 4001 otherwise.
                log.resultCode = key.nfcState.nfcEnabled ? 2003 : 4001;
                ReportManager.getInstance(context).send(new DBKeyLogBean(
                                log.time,
                                log.resultCode,
                                GsonHolder.getGson().toJson(log)
                        )
                );
            } catch (Exception e) {
                // Any failure while building or sending is logged and swallowed, so reporting
                // never throws to the caller.
                ErrorLogger.log(e);
                Logger.errorWithThrowable("NfcLibrary", "report error", e);
            }
        }

    }


    private static KeyLogBean buildLog(KeyBean key, Context context) {
        KeyLogBean mLog = new KeyLogBean();
        mLog.mac = key.mac;
        mLog.logType = 1;
        KeyEntity keyEntity = Utils.decodeDeviceInfo(key.cipher);
        mLog.keyCode = key.keyCode;
        // parseInt throws when the decoded device type is not numeric, and report catches that.
        mLog.deviceType = Integer.parseInt(keyEntity.getDeviceType());
        mLog.status = 0;
        mLog.remark = "0";
        // Duration is endTime minus startTime in the key's own units; time is in Unix seconds.
        mLog.duration = key.nfcState.endTime - key.nfcState.startTime;
        mLog.time = System.currentTimeMillis() / 1000;
        // BLE devices are logged as 4.0 over BLE, others as 3.0 over SPP.
        boolean isBleDevice = Utils.isBleDevice(context, mLog.mac);
        mLog.bluetoothVersion = isBleDevice ? "4.0" : "3.0";
        mLog.connectType = isBleDevice ? "BLE" : "SPP";
        mLog.reportState = 0;
        mLog.openMethod = "NFC";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A product key that is absent or empty becomes tsl_official; if the package lookup
            // fails, productKey stays unset.
            String pk = appInfo.metaData == null ? null : appInfo.metaData.getString("TERMINUS_PRODCUTKEY");
            if (TextUtils.isEmpty(pk))
                pk = "tsl_official";
            mLog.productKey = pk;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
        }
        mLog.phoneModel = DeviceInfoHelper.getPhoneModel(context);
        mLog.phoneId = DeviceInfoHelper.getPhoneId(context);
        mLog.networkType = DeviceInfoHelper.getNetworkType(context);
        mLog.appVersion = DeviceInfoHelper.getAppVersion(context);
        // Colons are stripped last, e.g. AA:BB:CC becomes AABBCC; a null or empty MAC is kept as
        // is.
        mLog.mac = TextUtils.isEmpty(mLog.mac) ? mLog.mac : mLog.mac.replaceAll(":", "");
        return mLog;
    }
}
