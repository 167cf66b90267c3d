/*
 * Provides one shared entry point for a door-lock SDK. It collects shared managers for Bluetooth
 * scanning and connection, NFC card emulation, key storage, reporting and authorization checks,
 * and passes app calls on to them. init must run first: it reads the app key from manifest
 * meta-data, sets up the managers once and sets the static INIT flag. After that, most public
 * methods call sdkChecker, which throws until init has run and the SDK reports itself authorized.
 * Door opening goes through TslOpenHelper.dispatchAuthType, which picks a handler by key type;
 * InnerOpenCallBack flags merge the results of the local Bluetooth attempt and the remote network
 * command.
 */
package com.dorsario.lock.sdk;

import android.content.Context;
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
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.key.bean.TslOneTimeAuthorizeResponse;
import com.dorsario.lock.sdk.nfc.CardEmulationManager;

import app.keystore.KeyDatabase;
import app.lock.api.DeviceScanner;
import app.lock.api.OpenAuthManager;
import app.lock.api.ResultCallback;
import app.lock.api.ScanListener;
import app.evmemex.AuthBeanOpenDataProvider;
import logging.ErrorLogger;
import auth.AuthCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TerminusOpenSDK {
    private static final String TAG = "TerminusOpenSDK";
    private final CardEmulationManager mNfcController;
    private ScanManager mBluetoothScanManager;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object
     * to another thread.
     */
    private static volatile TerminusOpenSDK sInstance;
    private final Context mContext;
    /**
     * Static, so init does its work at most once per process, whatever instance or context is used
     * afterwards.
     */
    private static boolean INIT = false;
    /**
     * Set only by init and read through DEBUG_LOG(); openDoorByCombination logs its callbacks only
     * while this is true.
     */
    private static boolean DEBUG_LOG = true;
    /**
     * Holds the init flag that the init doc describes as choosing the production server; it is
     * only stored here and read back through ONLINE_SERVER().
     */
    private static boolean ONLINE_SERVER = false;
    private KeyDatabase mKeysDB;
    private ReportManager<DBKeyLogBean> mReportManager;
    /**
     * Kept in memory only; addKeysChangedListener keeps it free of nulls and duplicates.
     */
    private List<UserKeysChangedListener> mListeners = new ArrayList<>();
    private AppConfig mTslBluetoothManager;
    private SdkCheckManager mSdkCheckManager;

    private TerminusOpenSDK(Context context) {
        // The context is taken from TslConfig's application context, so the SDK does not hold on
        // to the caller's Activity.
        mContext = TslConfig.getInstance(context).getApplicationContext();
        mTslBluetoothManager = AppConfig.getInstance(context);
        mSdkCheckManager = SdkCheckManager.getInstance(mContext);
        mNfcController = CardEmulationManager.getInstance();
        mBluetoothScanManager = ScanManager.getInstance(context);
        mKeysDB = KeyDatabase.getInstance(context);
        mReportManager = ReportManager.getInstance(context);
    }

    /**
     * Only the first caller's context is used; on later calls the context argument is ignored
     * because the instance already exists.
     */
    public static TerminusOpenSDK getInstance(Context context) {
        if (null == sInstance) {
            synchronized (TerminusOpenSDK.class) {
                if (null == sInstance) {
                    sInstance = new TerminusOpenSDK(context);
                }
            }
        }
        return sInstance;
    }


    /**
     * 初始化
     *
     * @param debugLog 是否日志调试
     * @param isDebug  true 请求线上服务器 false 请求test测试服务器
     */
    public void init(boolean debugLog, boolean isDebug) {
        // parseAppKey runs before INIT is set, so a missing app key throws and leaves INIT false;
        // a later init call will then try again. Once INIT is true, later calls with different
        // flags change nothing.
        if (!INIT) {
            parseAppKey();
            INIT = true;
            DEBUG_LOG = debugLog;
            ONLINE_SERVER = isDebug;
            mTslBluetoothManager.init(debugLog, isDebug);
            // The NFC emulation manager gets the same key database the SDK reads and deletes from,
            // so both work on one key store.
            mNfcController.init(mContext, debugLog, mKeysDB, new AuthBeanOpenDataProvider());
            mReportManager.register(DBKeyLogBean.class, new ReportDbHandler(mContext));
            mSdkCheckManager.setOpenPlatform(true);
            TslConfig.getInstance(mContext).setInitialized(false);
            // A phone number stored from an earlier login counts as logged in, so the key list is
            // refreshed at start-up without a callback.
            if (!TextUtils.isEmpty(AuthCache.getLoginPhone(mContext))) {
                OpenAuthManager.fetchAuthList(mContext, null);
            }
        }
    }

    /**
     * 从manifests 中解析app key
     */
    private void parseAppKey() {
        // The empty default makes the check below also cover the case where the lookup fails. If
        // the manifest has no meta-data at all, metaData is null; the resulting exception is
        // caught and logged, and the key stays empty.
        String appKey = "";
        try {
            appKey = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), PackageManager
                            .GET_META_DATA).metaData.getString("TERMINUS_PRODCUTKEY");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        if (TextUtils.isEmpty(appKey)) {
            // Fails hard instead of throwing TerminusCheckException, so an app without the
            // manifest entry cannot finish init.
            throw new RuntimeException("do not add TERMINUS_PRODCUTKEY in manifests");
        }
        AuthCache.setAppKey(mContext, appKey);
    }

    public Context getApplicationContext(){
        return mContext;
    }

    public String getAppKey() throws TerminusCheckException {
        sdkChecker();
        return TslConfig.getInstance(mContext).getAppKey();
    }

    public void setAppKey(String appKey) {
        // The key is trimmed before storing, so "abc " is saved as "abc"; a null appKey throws
        // NullPointerException here.
        AuthCache.setAppKey(mContext, appKey.trim());
    }


    /**
     * @return 是否打开调试log
     */
    public boolean DEBUG_LOG() {
        return DEBUG_LOG;
    }

    /**
     * @return 是否连接正式服务器
     */
    public boolean ONLINE_SERVER() {
        return ONLINE_SERVER;
    }

    /**
     * @return 是否已经登录
     */
    public boolean isLoggedIn() throws TerminusCheckException {
        // Login state is only whether a non-empty phone number is stored; no server check is made.
        sdkChecker();
        return !TextUtils.isEmpty(AuthCache.getLoginPhone(mContext));
    }


    /**
     * 检测是否初始化以及SDK是否已授权
     *
     * @throws TerminusCheckException
     */
    private void sdkChecker() throws TerminusCheckException {
        // Checks initialization before authorization, so an app that never called init always gets
        // the "please INIT first" message.
        if (!INIT) {
            throw new TerminusCheckException("please INIT first");
        }
        if (!mSdkCheckManager.isSdkAuthorized()) {
            throw new TerminusCheckException();
        }
    }

    /**
     * login User Key(s) System
     *
     */
    public void login(String phone) throws TerminusCheckException {
        sdkChecker();
        // The phone is stored before the fetch starts, so the fetch and later isLoggedIn calls
        // already see the new login. The fetch result is discarded because no callback is passed.
        AuthCache.setLoginPhone(mContext, phone);
        OpenAuthManager.fetchAuthList(mContext, null);
    }

    /**
     * logout User Key(s) System
     */
    public void logout() throws TerminusCheckException {
        sdkChecker();
        // Storing an empty string is what makes isLoggedIn return false; the shared keys are then
        // cleared from the local database.
        AuthCache.setLoginPhone(mContext, "");
        mKeysDB.clearSharedKeys();
    }

    /**
     * Get the SDK version
     *
     * @return SdkVersion
     */
    public String getSdkVersion() {
        return TslConfig.getInstance(mContext).getSdkVersion();
    }


    /**
     * @return The token for logged in user
     */
    public String getAccessToken() throws TerminusCheckException {
        sdkChecker();
        return TslConfig.getInstance(mContext).getAccessToken();
    }

    /**
     * @return 是否正在扫描
     */
    public boolean isScanning() throws TerminusCheckException {
        sdkChecker();
        return mBluetoothScanManager.isScanning();
    }

    /**
     * 开始扫描蓝牙设备
     */
    public void startScan() throws TerminusCheckException {
        sdkChecker();
        mBluetoothScanManager.startScan();
    }

    /**
     * 停止扫描
     */
    public void stopScan() throws TerminusCheckException {
        sdkChecker();
        mBluetoothScanManager.stopScan();
    }

    /**
     * @return 扫描到的设备
     */
    public List<ScanDevice> getScanDevices() throws TerminusCheckException {
        sdkChecker();
        return mBluetoothScanManager.getDevices();
    }

    /**
     * @param deviceMac 移除已过期的扫描设备
     */
    public void removeTimeOutDevice(String deviceMac) throws TerminusCheckException {
        // The argument is checked before sdkChecker, so an empty MAC is reported even when the SDK
        // is not initialized.
        if (TextUtils.isEmpty(deviceMac)) {
            throw new TerminusCheckException("address is empty");
        }
        sdkChecker();
        mBluetoothScanManager.removeDevice(deviceMac);
    }

    /**
     * 从服务器更新权限列表
     *
     */
    public void fetchKeys(ResultCallback<ArrayList<TerminusOpenAuthBean>> callback) throws TerminusCheckException {
        sdkChecker();
        // isLoggedIn runs sdkChecker again; the repeat is harmless, but the order means an
        // uninitialized SDK reports the init error, not the login error.
        if (!isLoggedIn()) {
            throw new TerminusCheckException("please login first");
        }
        OpenAuthManager.fetchAuthList(mContext, callback);
    }

    /**
     * 本地开门，支持三种类型钥匙开门
     *
     * @param bean     权限对象
     * @param callBack 启动结果
     */
    public void openDoor(final @NonNull TerminusOpenAuthBean bean, final OpenDoorCallBack callBack) throws TerminusCheckException {
        sdkChecker();
        // Only the local Bluetooth path is used here. The cipher is what openLocalLock passes to
        // connectLock, so an empty one is rejected before any attempt starts.
        if (bean == null || TextUtils.isEmpty(bean.deviceInfo.cipher)) {
            throw new TerminusCheckException("The authBean's cipher is empty");
        }
        // Passes results straight to the app callback without the local and remote flags, because
        // only one attempt runs on this path.
        final InnerOpenCallBack innerCallback = new InnerOpenCallBack() {
            @Override
            void onResult(boolean isRemote) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            void onError(boolean isRemote, int errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.onFail(errorCode, errorMsg);
                }
            }
        };
        TslOpenHelper.dispatchAuthType(bean, new TslOpenHelper.OpenHelperCall() {
            @Override
            public void onCycleAuth() {
                if (callBack != null) {
                    // Cycle-type keys are not opened locally on this path; the app always gets
                    // failure code 1000001 with no message.
                    callBack.onFail(1000001, null);
                }
            }

            @Override
            public void onSingleAuth() {
                // The check works in whole seconds; for example 12,345,678 ms becomes 12,345 s
                // before checkAuthTime compares it with the key's validity.
                long curTime = System.currentTimeMillis() / 1000;
                int authState = TslOpenHelper.checkAuthTime(bean, curTime);
                // A state of 0 allows the open; any other state goes to the app unchanged as the
                // failure code.
                if (authState == 0) {
                    try {
                        openLocalLock(bean, innerCallback);
                    } catch (TerminusCheckException e) {
                        // A check exception is only logged here, so the app callback gets no
                        // result at all in that case.
                        ErrorLogger.log(e);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(authState, null);
                    }
                }
            }

            @Override
            public void onNoAuth() {
                try {
                    openLocalLock(bean, innerCallback);
                } catch (TerminusCheckException e) {
                    ErrorLogger.log(e);
                }
            }
        });

    }

    /**
     * 蓝牙，互联网共同开
     *
     * @param bean           权限对象
     * @param needScan       是否需要进行蓝牙扫描。
     * @param timeOutSeconds 扫描蓝的超时时间
     * @param callBack       开门回调
     */
    public void openDoor(final @NonNull TerminusOpenAuthBean bean, boolean needScan, long timeOutSeconds,
                         OpenDoorCallBack callBack) throws TerminusCheckException {
        sdkChecker();
        if (bean == null) throw new TerminusCheckException("The authBean is empty");
        if (TextUtils.isEmpty(bean.deviceInfo.cipher))
            throw new TerminusCheckException("The authBean's cipher is empty");
        // One id per request is shared by both remote sends inside openDoorByCombination, whether
        // the scan is skipped or the device is found. It may be any int, including a negative one.
        final int requestId = new Random().nextInt();
        if (!needScan) {
            openDoorByCombination(bean, requestId, callBack);
            return;
        }
        // The lock's MAC is taken from the encrypted device info, and the scan looks only for that
        // address.
        KeyEntity entity = Utils.decodeDeviceInfo(bean.deviceInfo.cipher);
        if (entity == null || TextUtils.isEmpty(entity.getMac())) {
            throw new TerminusCheckException("The authBean's data error");
        }
        String mac = entity.getMac();
        DeviceScanner.getInstance(mContext).startScan(timeOutSeconds,
                mac, new ScanListener() {
                    @Override
                    public void onDeviceFound(ScanDevice device) {
                        // The first sighting of the target device starts the combined local and
                        // remote open.
                        openDoorByCombination(bean, requestId, callBack);
                    }

                    @Override
                    public void onScanTimeout() {
                        // As on the other paths, a null callBack is skipped.
                        if (callBack != null) {
                            callBack.onFail(110003, null);
                        }
                    }
                });
    }

    /**
     * Runs the local Bluetooth open and the remote network open side by side and reports a single
     * result to the app. The first success is reported and any later one is ignored. A failure is
     * reported only after both paths have failed, carrying the code and message of whichever
     * failed last.
     */
    private void openDoorByCombination(final @NonNull TerminusOpenAuthBean bean, final int requestId, final OpenDoorCallBack callBack) {
        final InnerOpenCallBack innerCallback = new InnerOpenCallBack() {
            @Override
            void onResult(boolean isRemote) {
                if (DEBUG_LOG()) {
                    Log.d(TAG, "onSuccess: isNet:" + isRemote);
                }
                // For example, if the remote open succeeds while the local connection is still
                // running, the local attempt is disconnected, the app gets onSuccess, and a later
                // local success does not call it again.
                if (isRemote) {
                    // the local attempt is still running, stop it
                    if (!localSucceeded && !localFailed) {
                        try {
                            cancelOpenDoor(bean);
                        } catch (TerminusCheckException e) {
                            ErrorLogger.log(e);
                        }
                    }
                    // The check runs before networkSucceeded is set, so this path's own success is
                    // not counted yet.
                    if (!anySucceeded() && callBack != null) {
                        callBack.onSuccess();
                    }
                    networkSucceeded = true;
                } else {
                    if (!anySucceeded() && callBack != null) {
                        callBack.onSuccess();
                    }
                    // The flag is set after reporting, so a later remote success sees
                    // anySucceeded() true and stays silent. Because it is now true, that remote
                    // success also skips the cancel.
                    localSucceeded = true;
                }
            }

            @Override
            void onError(boolean isRemote, int errCode, String errMsg) {
                if (DEBUG_LOG()) {
                    Log.d(TAG, "onFail:  isNet:" + isRemote);
                }
                if (isRemote) {
                    networkFailed = true;
                } else {
                    localFailed = true;
                }
                // If local fails and remote then succeeds, no failure is ever reported. If remote
                // fails after a local success, bothFailed() is false and the app hears only the
                // earlier success.
                if (bothFailed() && callBack != null) {
                    callBack.onFail(errCode, errMsg);
                }
            }
        };

        TslOpenHelper.dispatchAuthType(bean, new TslOpenHelper.OpenHelperCall() {
            @Override
            public void onCycleAuth() {
                try {
                    // The local side is marked failed up front because no local attempt runs for
                    // cycle keys; otherwise a remote failure could never make bothFailed() true.
                    innerCallback.localFailed = true;
                    openRemoteDoor(bean, TslConstants.RemoteControlCmd.CMD_OPEN_REMOTE,
                            null, requestId, innerCallback);
                } catch (TerminusCheckException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onSingleAuth() {
                long curTime = System.currentTimeMillis() / 1000;
                int authState = TslOpenHelper.checkAuthTime(bean, curTime);
                if (authState == 0) {
                    try {
                        // The local attempt only starts a Bluetooth connection and returns, so the
                        // remote command is sent at once and the two run at the same time. If
                        // openLocalLock throws, the remote send is skipped.
                        openLocalLock(bean, innerCallback);
                        openRemoteDoor(bean, TslConstants.RemoteControlCmd.CMD_OPEN_REMOTE,
                                null, requestId, innerCallback);
                    } catch (TerminusCheckException e) {
                        ErrorLogger.log(e);
                    }
                } else {
                    // A time-check failure goes straight to the app callback, skipping
                    // InnerOpenCallBack, since neither attempt was started.
                    if (callBack != null) {
                        callBack.onFail(authState, null);
                    }
                }
            }

            @Override
            public void onNoAuth() {
                try {
                    openLocalLock(bean, innerCallback);
                    openRemoteDoor(bean, TslConstants.RemoteControlCmd.CMD_OPEN_REMOTE,
                            null, requestId, innerCallback);
                } catch (TerminusCheckException e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }


    /**
     * 网络控制远程开门
     *
     * @param bean                权限对象
     * @param remoteControlCmdKey 远程控制命令 详见 {@link TslConstants.RemoteControlCmd}
     * @param displayName         开锁需要显示的昵称
     * @param callBack            开门回调
     */
    public void openDoor(final @NonNull TerminusOpenAuthBean bean, TslConstants.RemoteControlCmd remoteControlCmdKey,
                         String displayName,
                         OpenDoorCallBack callBack) throws TerminusCheckException {
        // This path sends only the network command, so InnerOpenCallBack flags are not used. The
        // access checks run inside openRemoteDoor.
        int requestId = new Random().nextInt();
        openRemoteDoor(bean, remoteControlCmdKey, displayName, requestId,
                new InnerOpenCallBack() {
                    @Override
                    void onResult(boolean isRemote) {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }

                    @Override
                    void onError(boolean isRemote, int errorCode, String errorMsg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 本地开门回调
     *
     * @param bean 权限对象
     */
    private void openLocalLock(final @NonNull TerminusOpenAuthBean bean, final @NonNull InnerOpenCallBack callback)
            throws TerminusCheckException {
        // The caller's callback gets nothing when this throws; the callers above catch the
        // exception and only log it.
        sdkChecker();
        if (bean == null) {
            throw new TerminusCheckException("The authBean is empty");
        }
        // The local open is a Bluetooth connect using the encrypted device info and the stored
        // user id. The Response is not read: any success counts as opened, and a failure state
        // becomes the error code with no message.
        mTslBluetoothManager.connectLock(bean.deviceInfo.cipher, AuthCache.getUserId(mContext),
                new ConnectCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onFail(int state) {
                        if (callback != null) {
                            callback.onError(false, state, null);
                        }
                    }
                });
    }


    private void openRemoteDoor(final @NonNull TerminusOpenAuthBean bean, TslConstants.RemoteControlCmd remoteControlCmdKey,
                                String displayName, int requestId, final InnerOpenCallBack callback)
            throws TerminusCheckException {
        sdkChecker();
        if (bean == null) {
            throw new TerminusCheckException("The authBean is empty");
        }

        // The request id and display name go to the server unchanged; a null display name is
        // passed through as it is.
        OpenAuthManager.sendRemoteCommand(mContext, bean, remoteControlCmdKey, displayName, requestId,
                new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                        try {
                            // After a remote success, any Bluetooth connection to the same lock is
                            // disconnected, even when the local attempt already finished. An empty
                            // cipher makes this throw, and the exception is only logged.
                            cancelOpenDoor(bean);
                        } catch (TerminusCheckException e) {
                            ErrorLogger.log(e);
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        if (callback != null) {
                            callback.onError(true, errCode, errMsg);
                        }
                    }
                });
    }


    /**
     * 分享一次性授权密码
     *
     * @param bean     权限对象
     * @param callback 结果
     */
    public void shareOneOffWithKey(@NonNull TerminusOpenAuthBean bean,
                                   @NonNull ResultCallback<TslOneTimeAuthorizeResponse> callback)
            throws TerminusCheckException {
        sdkChecker();
        if (bean == null) {
            throw new TerminusCheckException("The cipher is empty");
        }
        OpenAuthManager.fetchOncePassword(mContext, bean, callback);
    }

    /**
     * 分享一段时间效的通行
     *
     * @param entity     权限对象
     * @param phone      分享目标用户的手机号码
     * @param begin      权限起始时刻
     * @param end        权限结束时刻
     * @param ResultCallback 请求结果
     */
    public void shareTimeQuantumWithKey(@NonNull TerminusOpenAuthBean entity,
                                        @NonNull String phone,
                                        long begin,
                                        long end,
                                        @NonNull ResultCallback<String> ResultCallback)
            throws TerminusCheckException {
        sdkChecker();
        if (entity == null) {
            throw new TerminusCheckException("The authBean is empty");
        }
        if (TextUtils.isEmpty(phone)) {
            throw new TerminusCheckException("The phone is empty");
        }
        // The range must be strictly increasing; for example begin 100 with end 100 is rejected,
        // while end 101 is accepted.
        if (end <= begin) {
            throw new TerminusCheckException("The end time must be greater than the start time.");
        }

        OpenAuthManager.authorizeSecondWithRange(mContext, entity, phone, begin, end, ResultCallback);
    }


    /**
     * 分享永久有效的通行
     *
     * @param entity     权限对象
     * @param phone      分享目标用户的手机号码
     * @param ResultCallback 请求结果
     */
    public void sharePerpetualWithKey(@NonNull TerminusOpenAuthBean entity,
                                      @NonNull String phone,
                                      @NonNull ResultCallback<String> ResultCallback)
            throws TerminusCheckException {
        sdkChecker();
        if (entity == null) {
            throw new TerminusCheckException("The authBean is empty");
        }
        if (TextUtils.isEmpty(phone)) {
            throw new TerminusCheckException("The phone is empty");
        }
        OpenAuthManager.authorizeSecond(mContext, entity, phone, ResultCallback);
    }


    /**
     * 获取设备是否正在开门中
     *
     * @param bean sdk权限实体
     * @return 是否正在开门中
     */
    public boolean isOpening(@NonNull TerminusOpenAuthBean bean) throws TerminusCheckException {
        sdkChecker();
        // The bean must be non-null; only the cipher is checked here.
        if (TextUtils.isEmpty(bean.deviceInfo.cipher)) {
            throw new TerminusCheckException("The authBean is empty");
        }
        // If the cipher cannot be decoded into a key entity, the method returns false instead of
        // throwing.
        KeyEntity keyEntity = Utils.decodeDeviceInfo(bean.deviceInfo.cipher);
        if (keyEntity != null) {
            String mac = keyEntity.getMac();
            // Counts as opening while a Bluetooth connection to the lock's MAC exists, so this
            // reflects only the local path.
            return mTslBluetoothManager.isConnected(mac);
        }
        return false;
    }


    /**
     * @param bean sdk权限实体
     *             取消开门
     */
    public void cancelOpenDoor(@NonNull TerminusOpenAuthBean bean) throws TerminusCheckException {
        sdkChecker();
        if (TextUtils.isEmpty(bean.deviceInfo.cipher)) {
            throw new TerminusCheckException("The authBean is empty");
        }
        // Cancelling means disconnecting the Bluetooth link to the decoded MAC; it has no effect
        // on a remote command that is already sent. If decoding fails, nothing happens.
        KeyEntity keyEntity = Utils.decodeDeviceInfo(bean.deviceInfo.cipher);
        if (keyEntity != null) {
            String mac = keyEntity.getMac();
            mTslBluetoothManager.disconnect(mac);
        }
    }


    /**
     * @return 当前用户所有的权限
     */
    public List<TerminusOpenAuthBean> getAllKeys() throws TerminusCheckException {
        // The check exception is logged here as well as passed to the caller.
        try {
            sdkChecker();
        } catch (TerminusCheckException e) {
            ErrorLogger.log(e);
            throw e;
        }
        return mKeysDB.getOpenKeys();
    }

    public void deleteKey(TerminusOpenAuthBean bean) throws TerminusCheckException {
        // A null bean is rejected before sdkChecker, so this error shows even on an uninitialized
        // SDK.
        if (bean == null) {
            throw new TerminusCheckException("keyId is empty");
        }
        sdkChecker();
        mKeysDB.deleteOpenKey(bean);
    }


    /**
     * Get all key list changed listeners
     *
     * @return all key list changed listeners
     */
    public List<UserKeysChangedListener> getKeysChangedListeners() {
        // Returns the live list, not a copy, so a caller that changes it changes the registered
        // listeners.
        return mListeners;
    }

    /**
     * Add user keys changes listener
     *
     * @param listener
     */
    public void addKeysChangedListener(UserKeysChangedListener listener) {
        if (listener == null) {
            return;
        }

        // Duplicates are skipped, so a listener added twice is stored once and one remove call
        // removes it.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * remove user keys changes listener
     *
     * @param listener
     */
    public void removeKeysChangedListener(UserKeysChangedListener listener) {
        if (listener == null) {
            return;
        }

        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }


    /**
     * Each open request gets its own instance, so the four flags track only that request. The
     * flags are public so a handler can preset one, as onCycleAuth does with localFailed.
     */
    abstract class InnerOpenCallBack {
        public boolean localFailed = false;
        public boolean networkFailed = false;
        public boolean localSucceeded = false;
        public boolean networkSucceeded = false;

        abstract void onResult(boolean isRemote);

        abstract void onError(boolean isRemote, int errCode, String errMsg);

        /**
         * True only after both paths have reported failure, or after a preset flag stands in for a
         * path that never ran.
         */
        public boolean bothFailed() {
            return localFailed && networkFailed;
        }

        /**
         * True once either path has recorded a success; the success handlers read it before
         * setting their own flag, so only the first success is reported.
         */
        public boolean anySucceeded() {
            return localSucceeded || networkSucceeded;
        }
    }
}
