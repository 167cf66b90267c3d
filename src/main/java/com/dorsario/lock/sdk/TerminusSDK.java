/*
 * Serves as the single entry point through which an app starts the lock SDK, stores the user's
 * login token, reads and edits stored keys, scans for Bluetooth locks and opens doors. One lazily
 * created instance holds the other singletons it delegates to. init must run before the public
 * methods, because most of them call sdkChecker, which throws until the static INIT flag is set
 * and the SDK authorization check passes. Opening a door can run a local Bluetooth connection and
 * a network open request together, and an InnerOpenCallBack tracks both outcomes so the caller
 * gets success once, or a failure only after both paths have failed.
 */
package com.dorsario.lock.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.ConnectCallback;
import com.dorsario.lock.library.Response;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.domain.KeyEntity;
import com.dorsario.lock.library.report.ReportDbHandler;
import com.dorsario.lock.library.report.ReportManager;
import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.library.scan.ScanManager;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.check.SdkCheckManager;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.HouseBean;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;
import com.dorsario.lock.sdk.nfc.CardEmulationManager;

import app.keydb.CommonKeysDb;
import app.keystore.KeyDatabase;
import app.lock.api.DeviceScanner;
import app.lock.api.LockKeyManager;
import app.lock.api.ResultCallback;
import app.lock.api.ScanListener;
import app.evmemex.KeyBeanOpenDataProvider;

import logging.ErrorLogger;
import auth.AuthCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * SDK入口类
 */
public class TerminusSDK {
    private static final String TAG = "TerminusSDK";
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile TerminusSDK sInstance;

    /**
     * Taken from TslConfig, which stores the application context, so the SDK never keeps a
     * caller's Activity.
     */
    private final Context mContext;

    private final CardEmulationManager mNfcController;   //NFC Controller

    private ScanManager mBluetoothScanManager;  //Bluetooth scan operation Manager

    private KeyDatabase mKeysDB;   //db for keys

    private ReportManager<DBKeyLogBean> mReportManager;  //log report manager

    private AppConfig mTslBluetoothManager;  //提供锁的操作api

    private SdkCheckManager mSdkCheckManager;  //sdk校验管理类,


    /**
     * Kept in insertion order; addKeysChangedListener rejects null and duplicates, but
     * getKeysChangedListeners hands out this same list, so callers can change it directly.
     */
    private List<UserKeysChangedListener> mListeners = new ArrayList<>();  //keys changed listeners

    /**
     * Static gate read by sdkChecker; once it is true, init does nothing more, so a later init
     * call cannot change DEBUG_LOG or ONLINE_SERVER.
     */
    private static boolean INIT = false;
    private static boolean DEBUG_LOG = true;
    private static boolean ONLINE_SERVER = false;

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static TerminusSDK getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new TerminusSDK(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Only gathers the collaborating singletons; none of them is configured until init runs.
     */
    private TerminusSDK(Context context) {
        mContext = TslConfig.getInstance(context).getApplicationContext();

        mTslBluetoothManager = AppConfig.getInstance(context);
        mSdkCheckManager = SdkCheckManager.getInstance(mContext);

        mNfcController = CardEmulationManager.getInstance();
        mBluetoothScanManager = ScanManager.getInstance(context);
        mKeysDB = KeyDatabase.getInstance(context);
        mReportManager = ReportManager.getInstance(context);
    }

    /**
     * parseAppKey runs before INIT is set, so a missing product key throws RuntimeException,
     * leaves INIT false and lets init be retried. The setup steps that follow run only after the
     * product key has been found and saved.
     */
    public void init(boolean debugLog, boolean onlineServer) {

        if (!INIT) {
            //validate sdk whether contain key and validate
            parseAppKey();

            INIT = true;
            DEBUG_LOG = debugLog;
            ONLINE_SERVER = onlineServer;

            //init tsl project
            mTslBluetoothManager.init(debugLog, onlineServer);

            //init Nfc controller
            mNfcController.init(mContext, debugLog, mKeysDB, new KeyBeanOpenDataProvider());

            //open log report
            mReportManager.register(DBKeyLogBean.class, new ReportDbHandler(mContext));

            //not support open platform
            mSdkCheckManager.setOpenPlatform(false);

            //after all initialization, should tag this flag will true
            TslConfig.getInstance(mContext).setInitialized(true);

            //if there's a account already login ,fetching keys immediately
            if (!TextUtils.isEmpty(AuthCache.getToken(mContext))) {
                // Resumes a session saved by an earlier login; no callback is passed here.
                LockKeyManager.fetchKeys(mContext, null);
            }

        }


    }

    /**
     * Reads the product key from the manifest's application meta-data. Any exception during the
     * lookup is logged and leaves the key empty, including the NullPointerException raised when
     * the app has no meta-data bundle at all. The empty check then throws, so init cannot continue
     * without the key.
     */
    private void parseAppKey() {
        String productKey = "";

        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);

            productKey = appInfo.metaData.getString("TERMINUS_PRODCUTKEY");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        if (TextUtils.isEmpty(productKey)) {
            throw new RuntimeException("do not add TERMINUS_PRODCUTKEY in manifests");
        }
        //save the app key
        AuthCache.saveAppKey(mContext, productKey);
    }

    public Context getApplicationContext() {
        return mContext;
    }


    /**
     * Reads the key back from AuthCache through TslConfig, so it returns whatever parseAppKey or
     * setAppKey saved last.
     */
    public String getAppKey() throws TerminusCheckException {
        sdkChecker();
        return TslConfig.getInstance(mContext).getAppKey();
    }

    /**
     * Skips sdkChecker and trims surrounding spaces; a null key fails with NullPointerException
     * from trim.
     */
    public void setAppKey(String key) {
        AuthCache.saveAppKey(mContext, key.trim());
    }

    /**
     * Returns the value given to init, or true if init has not run.
     */
    public boolean DEBUG_LOG() {
        return DEBUG_LOG;
    }

    public boolean ONLINE_SERVER() {
        return ONLINE_SERVER;
    }

    /**
     * save the user's token, then start fetching keys
     */
    public void login(String token) throws TerminusCheckException {
        // The token is stored as given; an empty token makes isLoggedIn return false afterwards.
        sdkChecker();
        AuthCache.saveToken(mContext, token);

        //start fetching keys
        LockKeyManager.fetchKeys(mContext, null);
    }


    /**
     * fetching current user's keys
     */
    public void fetchKeys(ResultCallback<ArrayList<VillageBean>> callback) throws TerminusCheckException {
        sdkChecker();

        // A stored token is required, so callers get a clear exception instead of a request with
        // no token.
        if (!isLoggedIn()) {
            throw new TerminusCheckException("please login first");
        }
        LockKeyManager.fetchKeys(mContext, callback);
    }


    public boolean isLoggedIn() throws TerminusCheckException {
        sdkChecker();
        // Logged in means only that the stored token is non-empty; logout relies on this by
        // writing an empty string.
        return !TextUtils.isEmpty(AuthCache.getToken(mContext));
    }

    /**
     * verify sdk
     *
     * @throws TerminusCheckException
     */
    private void sdkChecker() throws TerminusCheckException {

        // INIT is tested first so that an uninitialized SDK gets the explicit message; a failed
        // authorization check throws an exception with no message.
        if (!INIT) {
            throw new TerminusCheckException("please INIT first");
        }

        boolean ret = mSdkCheckManager.isSdkAuthorized();
        if (!ret) {
            throw new TerminusCheckException();
        }
    }

    public void logout() throws TerminusCheckException {
        sdkChecker();
        AuthCache.saveToken(mContext, "");
        // Only the shared keys are cleared, after the token has been emptied.
        mKeysDB.clearSharedKeys();
    }


    /**
     * Tries the local Bluetooth path only and does not call sdkChecker itself; openLocalLock does,
     * so an uninitialized SDK still throws. When isLimitOpen is zero or positive, no connection is
     * tried and the callback fails at once with code 1000001 and a null message.
     */
    public void openDoor(final KeyBean bean, final OpenDoorCallBack backBean)
            throws TerminusCheckException {

        InnerOpenCallBack callback = new InnerOpenCallBack() {
            @Override
            void onOpenResult(boolean isNet) {
                if (backBean != null) {
                    backBean.onSuccess();
                }
            }

            @Override
            void onOpenError(boolean isNet, int error, String msg) {
                if (backBean != null) {
                    backBean.onFail(error, msg);
                }
            }
        };


        if (bean.isLimitOpen < 0) {
            openLocalLock(bean, callback);
        } else if (backBean != null) {
            backBean.onFail(1000001, null);
        }
    }


    /**
     * abstract open callback
     */
    abstract class InnerOpenCallBack {
        public boolean localFailed = false;
        public boolean netFailed = false;

        public boolean localDone = false;
        public boolean netDone = false;

        public boolean bothFailed() {
            return localFailed && netFailed;
        }

        public boolean anyDone() {
            return localDone || netDone;
        }

        abstract void onOpenResult(boolean isNet);

        abstract void onOpenError(boolean isNet, int errorCode, String msg);
    }

    public boolean isOpening(KeyBean bean) throws TerminusCheckException {
        sdkChecker();
        if (TextUtils.isEmpty(bean.cipher)) {
            throw new TerminusCheckException("cipher is empty");
        }
        // Decodes the cipher to find the lock's MAC address and reports whether the Bluetooth
        // manager holds a connection to it; a cipher that fails to decode gives false.
        KeyEntity entity = Utils.decodeDeviceInfo(bean.cipher);
        if (entity != null) {
            String lockMac = entity.getMac();
            return (mTslBluetoothManager.isConnected(lockMac));
        } else {
            return false;
        }
    }

    public void cancelOpenDoor(KeyBean bean) throws TerminusCheckException {
        sdkChecker();
        if (TextUtils.isEmpty(bean.cipher)) {
            throw new TerminusCheckException("cipher is empty");
        }
        // Dropping the link to the lock's MAC stops a local open attempt in progress; a cipher
        // that fails to decode means nothing is disconnected.
        KeyEntity entity = Utils.decodeDeviceInfo(bean.cipher);
        if (entity != null) {
            String lockMac = entity.getMac();
            mTslBluetoothManager.disconnect(lockMac);
        }
    }

    public List<KeyBean> getAllKeys() throws TerminusCheckException {
        try {
            sdkChecker();
        } catch (TerminusCheckException e) {
            // The failure is logged and then rethrown unchanged.
            ErrorLogger.log(e);
            throw e;
        }
        // Returns only the visible keys, whereas getPersonalKeys returns all stored keys.
        return mKeysDB.getVisibleKeys();
    }

    public List<KeyBean> getKeyBeansByType(int... types) throws TerminusCheckException {
        sdkChecker();
        return mKeysDB.getKeysByType(types);
    }


    public String getSdkVersion() {
        return TslConfig.getInstance(mContext).getSdkVersion();
    }

    public boolean isScanning() throws TerminusCheckException {
        sdkChecker();
        return mBluetoothScanManager.isScanning();
    }

    public void startScan() throws TerminusCheckException {
        sdkChecker();
        mBluetoothScanManager.startScan();
    }

    public void stopScan() throws TerminusCheckException {
        sdkChecker();
        mBluetoothScanManager.stopScan();
    }

    public List<ScanDevice> getScanDevices() throws TerminusCheckException {
        sdkChecker();
        return mBluetoothScanManager.getDevices();
    }

    public void removeTimeOutDevice(String mac)
            throws TerminusCheckException {
        // Here, as in deleteKey, getHouseById and updateKeyPasswordByLockAddress, arguments are
        // checked before sdkChecker, so an empty argument reports its own message even before
        // init.
        if (TextUtils.isEmpty(mac)) {
            throw new TerminusCheckException("address is empty");
        }
        sdkChecker();
        mBluetoothScanManager.removeDevice(mac);
    }

    public void deleteKey(String keyId) throws TerminusCheckException {
        if (TextUtils.isEmpty(keyId)) {
            throw new TerminusCheckException("keyId is empty");
        }
        sdkChecker();
        mKeysDB.deleteKeyById(keyId);
    }

    public List<KeyBean> getPersonalKeys() throws TerminusCheckException {
        sdkChecker();
        return mKeysDB.getAllKeys();
    }

    public String getAccessToken() throws TerminusCheckException {
        sdkChecker();
        return TslConfig.getInstance(mContext).getAccessToken();
    }

    public List<KeyBean> getGateKeysByGroupId(int komId) throws TerminusCheckException {
        sdkChecker();
        return mKeysDB.getKeysByGroup(komId);
    }

    public VillageBean getVillageByKenBean(KeyBean bean) throws TerminusCheckException {
        sdkChecker();
        return mKeysDB.getVillageOfKey(bean);
    }

    public HouseBean getHouseById(String keyId) throws TerminusCheckException {
        if (TextUtils.isEmpty(keyId)) {
            throw new TerminusCheckException("houseId is empty");
        }
        sdkChecker();
        return mKeysDB.getHouseById(keyId);
    }

    public void updateKeyPasswordByLockAddress(String address, String password)
            throws TerminusCheckException {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(password)) {
            throw new TerminusCheckException("address is empty,or password is empty");
        }
        sdkChecker();
        // Password updates go to CommonKeysDb, not to the KeyDatabase used by the other key
        // methods.
        CommonKeysDb.getInstance(mContext).updatePassword(address, password);
    }

    /**
     * scan the target device firstly ,if found, then open it
     *
     * @param keyBean     bean from db or network
     * @param scanFirst   whether need scanned first
     * @param timeoutInMs the timeout ms for scan action
     * @param backBean    call back
     * @throws TerminusCheckException
     */
    public void openDoor(@NonNull final KeyBean keyBean, boolean scanFirst, long timeoutInMs, final OpenDoorCallBack backBean)
            throws TerminusCheckException {
        // Checks run in order: SDK state, then a null bean, then an empty cipher; @NonNull does
        // not stop a null at run time, hence the explicit check.
        sdkChecker();
        if (keyBean == null) {
            throw new TerminusCheckException("The keyBean is empty");
        }
        if (TextUtils.isEmpty(keyBean.cipher)) {
            throw new TerminusCheckException("The authBean's cipher is empty");
        }

        // A network success drops the Bluetooth link if the local path has not yet finished or
        // failed. Only the first success reaches backBean; later successes are ignored. A failure
        // is passed on only once both paths have failed, with the code and message of the second
        // failure. Example: net fails with 5, then local fails with 7, so onFail(7, null); local
        // fails, then net succeeds, so onSuccess.
        InnerOpenCallBack callback = new InnerOpenCallBack() {
            @Override
            void onOpenResult(boolean isNet) {
                if (DEBUG_LOG()) {
                    Log.d(TAG, "onSuccess: isNet:" + isNet);
                }
                if (isNet) {
                    if (!localDone && !localFailed) {
                        try {
                            cancelOpenDoor(keyBean);
                        } catch (TerminusCheckException e) {
                            ErrorLogger.log(e);
                        }
                    }

                    if (!anyDone() && backBean != null) {
                        backBean.onSuccess();
                    }
                    // Set after the anyDone test so this success is not blocked by its own flag.
                    netDone = true;
                } else {
                    if (!anyDone() && backBean != null) {
                        backBean.onSuccess();
                    }
                    localDone = true;
                }
            }

            @Override
            void onOpenError(boolean isNet, int error, String msg) {
                if (DEBUG_LOG()) {
                    Log.d(TAG, "onFail:  isNet:" + isNet);
                }
                if (isNet) {
                    netFailed = true;
                } else {
                    localFailed = true;
                }

                if (bothFailed()) {
                    if (backBean != null) {
                        backBean.onFail(error, msg);
                    }
                }
            }
        };

        // One random id, possibly negative, is shared by every remote request of this attempt.
        final int openId = new Random().nextInt();

        //none scan
        if (!scanFirst) {
            if (keyBean.isLimitOpen < 0) {
                openLocalLock(keyBean, callback);
            } else {
                // Marking the local path as failed up front lets a network failure alone complete
                // bothFailed.
                callback.localFailed = true;
            }
            // The network request is started right after the local one, without waiting for its
            // result.
            openRemoteDoor(keyBean, openId, callback);
            return;
        }

        //after scan
        KeyEntity entity = Utils.decodeDeviceInfo(keyBean.cipher);
        // The decoded MAC is the only device the scan looks for.
        if (entity == null || TextUtils.isEmpty(entity.getMac())) {
            throw new TerminusCheckException("The authBean's data error");
        }
        final String targetMac = entity.getMac();


        //start scan
        DeviceScanner.getInstance(mContext).startScan(timeoutInMs, targetMac, new ScanListener() {

            @Override
            public void onDeviceFound(ScanDevice device) {
                // Once the target is seen, both paths start as in the no-scan case; exceptions
                // from sdkChecker are only logged, since there is no caller left to throw to.
                try {
                    if (keyBean.isLimitOpen < 0) {
                        openLocalLock(keyBean, callback);
                    } else {
                        callback.localFailed = true;
                    }
                    openRemoteDoor(keyBean, openId, callback);
                } catch (TerminusCheckException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onScanTimeout() {
                // On a timeout neither path is started and the callback fails with code 110003.
                if (backBean != null) {
                    backBean.onFail(110003, null);
                }
            }
        });
    }


    /**
     * remote open method,try to open by network directly
     *
     * @param keyBean  bean from db or network
     * @param callback call back
     * @throws TerminusCheckException
     */
    public void openRemoteDoor(@NonNull final KeyBean keyBean, final OpenDoorCallBack callback)
            throws TerminusCheckException {

        // Uses the network path only, so each result goes straight to the caller without tracking
        // the other path.
        final int openId = new Random().nextInt();

        openRemoteDoor(keyBean, openId, new InnerOpenCallBack() {
            @Override
            void onOpenResult(boolean isNet) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            void onOpenError(boolean isNet, int error, String msg) {
                if (callback != null) {
                    callback.onFail(error, msg);
                }
            }
        });
    }

    private void openLocalLock(@NonNull final KeyBean bean,
                               @NonNull final InnerOpenCallBack callback) throws TerminusCheckException {
        // Connects using the key's cipher and the secret stored in AuthCache; a successful
        // connection is reported as a local success, with isNet false.
        sdkChecker();
        if (bean == null) {
            throw new TerminusCheckException("The keyBean is empty");
        }
        mTslBluetoothManager.connectLock(bean.cipher, AuthCache.getSecret(mContext),
                new ConnectCallback() {

                    @Override
                    public void onSuccess(Response response) {
                        if (callback != null) {
                            callback.onOpenResult(false);
                        }
                    }

                    @Override
                    public void onFail(int errorCode) {
                        if (callback != null) {
                            callback.onOpenError(false, errorCode, null);
                        }
                    }
                });
    }

    /**
     * On success the Bluetooth link to the same lock is dropped before the success is reported, so
     * a pending local attempt ends once the network has opened the door.
     */
    private void openRemoteDoor(@NonNull final KeyBean bean, int openId, final InnerOpenCallBack callback)
            throws TerminusCheckException {
        sdkChecker();
        if (bean == null) {
            throw new TerminusCheckException("The keyBean is empty");
        }
        LockKeyManager.remoteOpen(mContext, bean, openId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            public void handleSuccess(String obj) {
                try {//网络开门成功,就关闭蓝牙
                    cancelOpenDoor(bean);
                } catch (TerminusCheckException e) {
                    ErrorLogger.log(e);
                }
                if (callback != null) {
                    callback.onOpenResult(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onOpenError(true, code, msg);
                }
            }
        });
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<UserKeysChangedListener> getKeysChangedListeners() {
        return mListeners;
    }


    /**
     * add the key changed listener
     *
     * @param listener
     */
    public void addKeysChangedListener(UserKeysChangedListener listener) {
        // A null listener is ignored; one already present by equals is not added again.
        if (listener == null) {
            return;
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * remove the key changed listener
     *
     * @param listener
     */
    public void removeKeysChangedListener(UserKeysChangedListener listener) {
        // A null or unknown listener is ignored.
        if (listener == null) {
            return;
        }
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

}
