/*
 * Coordinates host card emulation for the lock SDK. Incoming command APDUs pass an SdkCheckManager
 * check. Commands for which ProtocolConstants.isVersionFour holds get a fixed reply and stamp the
 * session start; all others are parsed into LockApdu objects. When a command's key matches, the
 * reply is computed on a one-thread worker while a header goes back at once, and a later
 * non-matching command collects the queued reply. resetSession, run on deactivation, drops stale
 * worker results, writes the session outcome onto the current key, stores it, then clears key and
 * session. init must run before the other methods that use its fields.
 */
package com.dorsario.lock.sdk.nfc;

import android.content.Context;
import android.text.TextUtils;

import com.dorsario.lock.sdk.R;
import com.dorsario.lock.sdk.check.SdkCheckManager;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import app.keystore.KeyDatabase;

import apdu.ApduCommand;
import apdu.LockApdu;
import apdu.ProtocolConstants;
import apdu.SendApdu;

import util.Logger;

import nfc.KeyLoader;
import nfc.KeyLogReporter;
import nfc.NfcSession;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * nfc通信协议类
 */
public final class CardEmulationManager {
    /**
     * Assigned only in the constructor; processApdu and resetSession stamp its times, and
     * resetSession resets the same object after each deactivation.
     */
    private volatile NfcSession session;
    /**
     * Target that resetSession writes the session outcome into; it is set from outside by
     * setCurrentKey and set back to KeyBean.EMPTY at the end of every resetSession.
     */
    private volatile KeyBean currentKey;

    /**
     * The same array object is returned on each matching command, so writing into a returned reply
     * would change every later one.
     */
    private final static byte[] successResponse = ProtocolConstants.protocolIds;
    /**
     * Replies computed on the worker wait here in arrival order until a non-matching command polls
     * them; the queue object is also the lock pairing the generation check with offer and clear.
     */
    private final ConcurrentLinkedQueue<ApduCommand> pendingResponses;
    /**
     * Incremented by resetSession under the pendingResponses lock, so results built for an
     * earlier session are not queued.
     */
    private volatile int sessionGeneration;
    /**
     * A single thread, so queued processResponse calls run one at a time in submission order and
     * their results enter the queue in that order.
     */
    private final ExecutorService worker;

    /**
     * These three fields are set only by init; loadKey, storeKey and processApdu read them, so
     * init must be called first.
     */
    private KeyDatabase keyStorage;
    private KeyLoader keyFinder;
    private Context appContext;

    private CardEmulationManager() {
        // Starting with KeyBean.EMPTY lets resetSession run before any setCurrentKey without a
        // null key.
        currentKey = KeyBean.EMPTY;
        session = new NfcSession();

        pendingResponses = new ConcurrentLinkedQueue<>();
        //创建一个可重用固定线程数的线程池(线程池中始终有一个线程)
        worker = Executors.newSingleThreadExecutor();
    }

    /**
     * @param context 应用上下文
     * @param isDebug 是否调试
     * @param ks      钥匙存储管理器
     * @param kl      钥匙加载管理器
     */
    public void init(Context context, boolean isDebug, KeyDatabase ks, KeyLoader kl) {
        /**
         * 获取一个应用程序的全局context
         * 此方法返回当前应用程序的上下文。但是在高级应用程序中，此方法可以用来创建全局的上下文而不是服务的上下文。
         * 如果你需要一个上下文且上下文寿命比当前范围更长(例如，单例)，你可以通过getApplicationContext()使用应用程序上下文。
         */
        appContext = context.getApplicationContext();
        // Sets a static flag, so logging changes for the whole process, not just this instance.
        Logger.enabled = isDebug;
        keyStorage = ks;
        keyFinder = kl;
    }

    /**
     * Holder idiom: INSTANCE is built once, on the first getInstance call, under the JVM's
     * class-initialisation locking.
     */
    private static class InstanceHolder {
        private final static CardEmulationManager INSTANCE = new CardEmulationManager();
    }

    /**
     * 获取模拟NfcTag单例对象
     *
     * @return com.dorsario.lock.sdk.nfc.CardEmulationManager对象
     */
    public static CardEmulationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 查询钥匙信息
     *
     * @param pwdId 钥匙密码id
     * @return com.dorsario.lock.sdk.key.bean.KeyBean 对象
     */
    public KeyBean loadKey(String pwdId) {
        // keyFinder reads the stored record for pwdId and KeyBean.fromNfcRecord builds the key
        // from it; a null key is returned without flags.
        KeyBean key = KeyBean.fromNfcRecord(keyFinder.load(appContext, keyStorage, pwdId), pwdId);
        if (key != null) {
            // Time-limited keys are checked against the clock in seconds. For example, with now at
            // 900, startTime 1000 sets bit 2 and endTime 800 sets bit 4. Bits are ORed, so flags
            // already on nfcStatus stay.
            if ((key.authType == 2 && key.type > 90) || key.type == 13) {
                long now = System.currentTimeMillis() / 1000;
                if (key.startTime > now)
                    key.nfcState.nfcStatus |= 2;// 未到有效时间
                if (key.endTime < now)
                    key.nfcState.nfcStatus |= 4;// 已过有效时间
            } else if (key.authType == 0) {
                // Keys with authType 0 get bit 1 instead; other keys leave nfcStatus unchanged.
                key.nfcState.nfcStatus |= 1;
            }
        }
        return key;
    }

    /**
     * 保存钥匙信息
     *
     * @param key  钥匙
     * @param home 是否需要上传
     */
    public void storeKey(KeyBean key, boolean home) {
        KeyLogReporter.report(appContext, key, home);
    }

    /**
     * 设置当前钥匙
     *
     * @param key com.dorsario.lock.sdk.key.bean.KeyBean 钥匙对象
     */
    public void setCurrentKey(KeyBean key) {
        currentKey = key;
    }

    /**
     * 获取当前钥匙
     *
     * @return com.dorsario.lock.sdk.key.bean.KeyBean
     */
    public KeyBean getCurrentKey() {
        return currentKey;
    }

    /**
     * 获取nfc会话信息
     *
     * @return 当前nfc会话信息
     */
    public NfcSession getSession() {
        return session;
    }

    /**
     * 发送接收 APDU
     *
     * @param commandApdu 请求 APDU 命令
     * @return 响应 APDU 数据
     */
    public byte[] processApdu(byte[] commandApdu) {
        if (SdkCheckManager.getInstance(appContext).isEvmeMex()) {
            if (ProtocolConstants.isVersionFour(commandApdu)) {
                // resetSession later copies this start time, with the end time, onto the key it
                // stores.
                session.startTime = System.currentTimeMillis();
                return successResponse;
            }
            return handleCommand(commandApdu);
        }
        return null;
    }

    /**
     * 处理发送、接收的 APDU
     *
     * @param apdu 请求 APDU 命令 (发送的 APDU )
     * @return 接收的apdu
     */
    private byte[] handleCommand(byte[] apdu) {
        final LockApdu lockApdu = new LockApdu(apdu);
        // A matching command is processed off the calling thread; the caller gets
        // SendApdu.getHeaderB() at once and the real reply is collected by a later command.
        if (lockApdu.keyMatches()) {
            // Captured at submission so that a resetSession before the worker finishes causes the
            // result to be dropped rather than served in the next session.
            final int generation = sessionGeneration;
            worker.execute(new Runnable() {

                @Override
                public void run() {
                    ApduCommand response = processResponse(lockApdu);
                    // The check and offer share this lock with resetSession's increment and clear,
                    // so no result from an ended session can be queued after the clear.
                    synchronized (pendingResponses) {
                        if (generation == sessionGeneration) {
                            pendingResponses.offer(response);
                        }
                    }
                }

            });
            return SendApdu.getHeaderB();
        } else {
            // Takes the oldest queued reply; if the worker has not finished yet the queue is empty
            // and this command is processed directly on the current thread.
            ApduCommand pending = pendingResponses.poll();
            if (pending == null) {
                return processResponse(lockApdu).getData();
            }
            return pending.getData();
        }
    }

    /**
     * 处理响应的apdu
     *
     * @param lockApdu 请求 APDU 命令
     * @return 响应的apdu
     */
    private ApduCommand processResponse(ApduCommand lockApdu) {
        // The command's status goes to process, then may be replaced before prepare depending on
        // which fixed payload came back.
        byte status = lockApdu.getStatus();

        byte[] payload = lockApdu.process(status);
        ApduCommand response = new SendApdu(payload);

        // noKeyBytes and keyErrorBytes keep the payload but change the status; continueBytes
        // replaces the reply body with the session's key bytes; any other payload keeps the
        // original status.
        if (Arrays.equals(payload, ApduCommand.noKeyBytes)) {
            status = 127;
        } else if (Arrays.equals(payload, ApduCommand.keyErrorBytes)) {
            status = 6;
        } else if (Arrays.equals(payload, ApduCommand.continueBytes)) {
            response = new SendApdu(getInstance().getSession().key);
            status = 126;
        }

        response.prepare(status);

        return response;
    }

    /**
     * 重置手机nfc 会话信息
     *
     * @param context 上下文对象
     * @param reason  重置原因
     */
    public void resetSession(Context context, int reason) {
        // Runs before anything else so that pending worker results from the ending session are
        // discarded.
        synchronized (pendingResponses) {
            sessionGeneration++;
            pendingResponses.clear();
        }

        // Only the success and failure branches leave this true.
        boolean needUpload = true;
        session.endTime = System.currentTimeMillis();

        // The listed non-upload states blank nfcSerial, so the check below stores nothing for
        // them.
        switch (session.state) {
            case original:
            case searchKey:
            case keyError:
            case waiting:
            case expire:
            case overdue:
            case hidden:
            case receiveMac:
            case noKey:
                needUpload = false;
                currentKey.nfcState.nfcSerial = "";
                break;
            case success:
                currentKey.nfcState.nfcEnabled = true;
                currentKey.nfcState.nfcSerial = context.getString(R.string.open_suss_welcome_back);
                break;


            case failure:
                // session.message picks the failure text; an unmatched or null message falls back
                // to open_fair_not_key.
                if ("password_error".equals(session.message)) {
                    //密码错误
                    currentKey.nfcState.nfcSerial = context.getString(R.string.open_fair_password_wrong);
                } else if ("password_overdue".equals(session.message)) {
                    //过期
                    currentKey.nfcState.nfcSerial = context.getString(R.string.open_fair_key_out_time);
                } else if ("password_expire".equals(session.message)) {
                    //失效
                    currentKey.nfcState.nfcSerial = context.getString(R.string.open_fair_key_date);
                } else if ("password_hidden".equals(session.message)) {
                    //hide状态
                    currentKey.nfcState.nfcSerial = context.getString(R.string.open_fair_key_invisible);
                } else if ("password_disable".equals(session.message)) {
                    //禁用状态
                    currentKey.nfcState.nfcSerial = context.getString(R.string.open_fair_key_disable);
                } else {
                    currentKey.nfcState.nfcSerial = context.getString(R.string.open_fair_not_key);
                }

                currentKey.nfcState.nfcEnabled = false;
                break;
            // Other states keep the existing nfcSerial, so a non-empty one is still stored below
            // with needUpload false.
            default:
                needUpload = false;
                break;
        }

        // The session times are copied whenever this holds, but storing also needs a non-empty
        // cipher.
        if (needUpload || !TextUtils.isEmpty(currentKey.nfcState.nfcSerial)) {
            currentKey.nfcState.startTime = session.startTime;
            currentKey.nfcState.endTime = session.endTime;
            if (!TextUtils.isEmpty(currentKey.cipher))
                storeKey(currentKey, needUpload);
        }

        // After the swap, resetNfc acts on KeyBean.EMPTY, so the key just stored keeps its nfc
        // state.
        currentKey = KeyBean.EMPTY;
        session.reset();
        currentKey.resetNfc();
    }
}
