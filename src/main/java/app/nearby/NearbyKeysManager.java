/*
 * Tracks which stored lock keys are currently seen in scan results and reports them to one
 * listener, grouped by lock type. A SearchThread, started by the constructor, loops while running
 * is set. When keysDirty is set, it reloads the stored keys and drops any that have gone. It then
 * matches stored keys to scanned devices by MAC, filters them by signal strength and age, and
 * groups the accepted keys into sectionKeys. Last in each pass it reports changes and removes
 * timed-out keys and sections. wrapperKeys and sectionKeys are shared between that thread and the
 * getters, and callbacks reach the listener through MainThreadListener.
 */
package app.nearby;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import app.event.DefaultEvent;
import app.event.EventBus;
import app.rssi.RssiHelper;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.UserKeysChangedListener;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import logging.ErrorLogger;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import thwy.cust.android.tsl.pass.domain.TslLockType;
import thwy.cust.android.tsl.pass.domain.TslSectionWrapKeys;
import thwy.cust.android.tsl.pass.domain.TslWraperKey;

public class NearbyKeysManager implements UserKeysChangedListener<VillageBean> {

    /**
     * Scan age limit in milliseconds (15 000). filterValidKeys skips a key at or above it, and
     * removeTimeoutKeys drops a key only when strictly above it.
     */
    public static final int SEARCH_TIMEOUT = 15 * 1000;
    private static final String TAG = "NearbyKeysManager";
    private static boolean debugEnabled = true;
    /**
     * Number of search threads parked in awaitState waiting for a listener; being static, it
     * counts across every instance.
     */
    public static final AtomicInteger waitingCount = new AtomicInteger(0);
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily on the first filterValidKeys call.
     */
    private RssiHelper keyFilter;
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Starts true so the first pass loads keys; later set by the DefaultEvent subscription and
     * consumed with getAndSet, so several change events before a pass cause one reload.
     */
    private final AtomicBoolean keysDirty = new AtomicBoolean(false);
    private AtomicBoolean paused = new AtomicBoolean(true);
    /**
     * Snapshot of the keys returned by the SDK, refilled by loadKeysFromDb; written only on the
     * search thread.
     */
    private final List<KeyBean> dbKeys = new ArrayList<>();
    /**
     * Accepted keys by display name: the MAC for keys with isTerminusKey, the cipher for the rest.
     */
    private final Map<String, TslWraperKey> wrapperKeys = new HashMap<>();
    private final Map<TslLockType, TslSectionWrapKeys> sectionKeys = new HashMap<>();
    private NearbyKeysListener listener;
    /**
     * Internal code reports only through this proxy, so listener calls run on the main looper and
     * receive copies.
     */
    private NearbyKeysListener listenerProxy = new MainThreadListener();
    /**
     * Guards listener and both conditions; it is separate from the object monitor that the
     * synchronized methods use.
     */
    private final Lock lock = new ReentrantLock();
    private final Condition waitCondition = lock.newCondition();
    private final Condition pausedCondition = lock.newCondition();
    private Disposable subscription;

    public NearbyKeysManager(Context context) {
        // Keeps only the application context, because the manager lives as long as its thread.
        this.context = context.getApplicationContext();
        running.set(true);
        keysDirty.set(true);
        // running and keysDirty are set before the thread starts, so its first pass runs and loads
        // keys.
        new SearchThread().start();
        TerminusSDK.getInstance(this.context).addKeysChangedListener(this);
    }

    @Override
    public void onChanged(List<VillageBean> villageBeans) {
        Log.d("bugsbugs", "onChanged: ");
        EventBus.getInstance().post(new DefaultEvent());
    }

    public void stop() {
        Log.i(TAG, "clean: invoke");
        // Cleared before unregistering, because unregisterKeyListener wakes a parked search thread
        // that must then see running as false and exit.
        running.set(false);
        unregisterKeyListener(); //去除注册
    }

    /**
     * Clears first, so if the SDK throws, dbKeys stays empty; the next removeStaleKeys then
     * removes every section.
     */
    private void loadKeysFromDb() {
        dbKeys.clear();
        try {
            List<KeyBean> keys = TerminusSDK.getInstance(context).getAllKeys();
            Log.i(TAG, "updateKeysFromDb size: " + keys.size());
            dbKeys.addAll(keys);
        } catch (TerminusCheckException e) {
            ErrorLogger.log(e);
        }
    }

    // 根据信号强度
    private void filterValidKeys() throws TerminusCheckException {
        if (keyFilter == null) {
            keyFilter = new RssiHelper(context);
        }
        List<ScanDevice> scanDevices = TerminusSDK.getInstance(context).getScanDevices();
        // Indexed by address for constant-time lookup per key; if two results share an address,
        // the later one wins.
        Map<String, ScanDevice> scanResultHashMap = new HashMap<>(scanDevices.size());
        for (ScanDevice device : scanDevices) {
            scanResultHashMap.put(device.getAddress(), device);
        }
        // Read once, so every key in the pass is aged against the same instant.
        long currentTime = System.currentTimeMillis();
        // 处理跟新 keys -> 查看新发现的 dbKeys
        for (KeyBean keyBean : dbKeys) {            //全部的设备
            final String macAddress = keyBean.mac;  //mac
            final String keyDisplayName;

            if (keyBean.isTerminusKey) {            // boolean 优新新锁判断
                keyDisplayName = keyBean.mac;       // mac
            } else {
                keyDisplayName = keyBean.cipher;    // cipher
            }
            if (scanResultHashMap.containsKey(macAddress)) {   //在已记设备中找到
                // 信号过滤一次
                ScanDevice device = scanResultHashMap.get(macAddress);
                if (!keyFilter.isSignalAcceptable(macAddress, keyBean.type, device.getAverageRssi())) {   //信号强度不符合
                    if (wrapperKeys.containsKey(keyDisplayName)) {
                        TslWraperKey tslWraperKey = wrapperKeys.get(keyDisplayName);        // 取附加代理
                        ScanDevice tslDevice = tslWraperKey.getDevice();                    // 扫描设备前取赋值
                        // 保留原来的 timestamp
                        tslWraperKey.setDevice(new ScanDevice(device.getName(), device.getAddress(), device.getAverageRssi(), tslDevice.getTimestamp()));
                        // 重新存放一次
                        wrapperKeys.put(keyDisplayName, tslWraperKey);
                        Log.d(TAG, "filterValidKeys: " + device.getName() + " rssi unavailable not update timestamp");
                    }
                    continue;       // 跳过
                }
                // 判断附加设备的间隔
                long dt = currentTime - device.getTimestamp();    // 当前时间减去扫到的LE时间
                if (dt >= SEARCH_TIMEOUT) { //如果超过15秒
                    Log.i(TAG, "filterValidKeys timeout: " + device.getName() + " " + dt);
                    // Asks the SDK to drop this scanned device by address before the key is
                    // skipped.
                    TerminusSDK.getInstance(context).removeTimeOutDevice(device.getAddress());   // 删除任务超时的设备
                    continue;                                   //继续
                }
                // type 为 0 的钥匙超过 3 秒即跳过
                if (dt >= 3000 && keyBean.type == 0) {
                    // 已经超时就返回
                    continue;                    //返回
                }
                // 新键组合成附加代理
                final TslWraperKey tslWraperKey = new TslWraperKey(keyBean);
                tslWraperKey.setSelected(true);
                wrapperKeys.put(keyDisplayName, tslWraperKey);
                // 保存当前的扫描设备
                tslWraperKey.setDevice(device);
            }
        }

        Log.i(TAG, "filterValidKeys keys: " + wrapperKeys.size() + ", " + wrapperKeys.keySet());
    }

    // 不活动的分类
    private void groupKeysIntoSections() {
        // 按钥匙的类别分组
        synchronized (this) {
            for (TslWraperKey wrapKey : wrapperKeys.values()) {     //遍历全部设备
                TslLockType type = wrapKey.getType();               //设备的类型
                final TslSectionWrapKeys wrapKeys;
                if (sectionKeys.containsKey(type)) {                //已发现此分类的设备
                    wrapKeys = sectionKeys.get(type);               //获取此分类
                } else {                                            //第一次操作此分类
                    wrapKeys = new TslSectionWrapKeys(type);        //此分类第一次活动
                    sectionKeys.put(type, wrapKeys);                //存放此分类
                }
                wrapKeys.addKey(wrapKey);                           //遍历加入分类
            }
        }
        // 加入设备 UI, 操作一次，就把分类的状态变成不活动
        for (TslSectionWrapKeys wrapKeys : sectionKeys.values()) {  //遍历全部的分类
            if (wrapKeys.isActive() && wrapKeys.getKeys().size() > 0) {
                listenerProxy.onSectionUpdated(wrapKeys);       // UI -> 更新
                // 加入后，不活动
                wrapKeys.deactivate();
                try {                                           //更新设备，停留200毫秒
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }

    private void flushReadySections() {
        // Only inactive sections with the changed flag are re-sent as onSectionAdded. Clearing the
        // flag stops them being sent again in the next pass unless they change again.
        for (TslSectionWrapKeys wrapKeys : sectionKeys.values()) {
            if (!wrapKeys.isActive() && wrapKeys.isChanged()) {
                listenerProxy.onSectionAdded(wrapKeys);
                wrapKeys.clearChanged();
            }
        }
    }

    /**
     * A section is dropped when none of its wrappers' display names is still in wrapperKeys, or
     * when isSyncDue is true. An empty section keeps allRemove true and is dropped, so sections
     * emptied by removeTimeoutKeys go in the next pass. Example: keys A and B, with A gone from
     * wrapperKeys and B present, keep the section unless a sync is due. Notifications come after
     * the loop, 30 ms apart, while the monitor is still held.
     */
    private synchronized void removeTimeoutSections() {
        final List<TslLockType> removedTypes = new ArrayList<>();
        Iterator<TslSectionWrapKeys> it = sectionKeys.values().iterator();      //遍历迭代
        while (it.hasNext()) {
            TslSectionWrapKeys wrapKeys = it.next();
            boolean allRemove = true;

            // 判断是否全部移除
            List<TslWraperKey> wrappers = wrapKeys.getKeys();                   //所有的设备
            for (TslWraperKey wrapKey : wrappers) {
                final String nameIdentity = wrapKey.getDisplayName();
                if (wrapperKeys.containsKey(nameIdentity)) {
                    allRemove = false;
                    break;
                }
            }
            // 可以移除掉
            if (allRemove || wrapKeys.isSyncDue()) {
                // 打开试试
                if (debugEnabled) {
                    final long now = System.currentTimeMillis();
                    for (TslWraperKey wrapKey : wrappers) {
                        final ScanDevice device = wrapKey.getDevice();
                        // Age of each wrapper's last stored scan timestamp, logged for every key
                        // in a section being removed.
                        final long dt = now - device.getTimestamp();
                        String msg = "removeTimeoutInvalidSection: " + device.getName() +
                                " remove: " + allRemove +
                                " timeout "+dt;
                        Log.w(TAG, msg);
                    }
                }
                // 移除 钥匙
                Iterator<TslWraperKey> wrapperIt = wrappers.iterator();
                // Each wrapper is removed from both wrapperKeys and the section list, so neither
                // keeps a key whose section is gone.
                while (wrapperIt.hasNext()) {
                    TslWraperKey wrapKey = wrapperIt.next();
                    // 移除钥匙
                    wrapperKeys.remove(wrapKey.getDisplayName());
                    wrapperIt.remove();
                }
                // 移除 锁
                it.remove();
                removedTypes.add(wrapKeys.getType());
            }
        }

        // 通知主线程更新
        for (TslLockType category : removedTypes) {
            listenerProxy.onCategoryRemoved(category);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * A key expires when its stored scan timestamp is more than 15 000 ms old, or at least 3 000
     * ms old with type 0. Each section that lost keys is re-sent whole via onSectionAdded, 10 ms
     * apart. A section emptied here stays in the map until the next removeTimeoutSections.
     */
    private synchronized void removeTimeoutKeys() {
        final List<TslSectionWrapKeys> changedSections = new ArrayList<>();
        final long now = System.currentTimeMillis();
        for (TslSectionWrapKeys section : sectionKeys.values()) {
            Iterator<TslWraperKey> it = section.getKeys().iterator();
            boolean changed = false;
            while (it.hasNext()) {
                TslWraperKey wrapKey = it.next();
                final ScanDevice device = wrapKey.getDevice();
                final long dt = now - device.getTimestamp();
                // 已经超时
                if (dt > SEARCH_TIMEOUT || (dt >= 3000 && wrapKey.getKeyBean().type==0)) {
                    Log.w(TAG, "removeTimeoutInvalidItem: " + device.getName() + " timeout " + dt);
                    wrapperKeys.remove(wrapKey.getDisplayName());
                    it.remove();
                    changed = true;
                }
            }

            // 数据有改变，更新 UI
            if (changed) {
                changedSections.add(section);
            }
        }

        // 移除超时未响应的钥匙, 通知主线程更新
        for (TslSectionWrapKeys wrapKeys : changedSections) {
            listenerProxy.onSectionAdded(wrapKeys);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Removes wrappers whose KeyBean is no longer in dbKeys; contains relies on KeyBean equality.
     * Emptied sections are removed and reported at once. Sections that only shrank are re-sent
     * after the loop, 10 ms apart, and onRefreshed always comes last. It runs after every reload,
     * on every pass without stored keys, and on every fifth pass otherwise.
     */
    private synchronized void removeStaleKeys() {
        final Iterator<Map.Entry<TslLockType, TslSectionWrapKeys>> it = sectionKeys.entrySet().iterator();
        List<TslSectionWrapKeys> listASectionKeys = new ArrayList<>();              // 有改变的分类
        while (it.hasNext()) {                                                      // 遍历迭代分类，检查多余设备
            Map.Entry<TslLockType, TslSectionWrapKeys> entry = it.next();
            boolean remove = false;                                                 // 此keys分类默认不改变
            final List<TslWraperKey> keys = entry.getValue().getKeys();             // 取某分类下所有key
            Iterator<TslWraperKey> subIt = keys.iterator();                         // 迭代此分类
            while (subIt.hasNext()) {                                               // 遍历某分类下的所有key
                TslWraperKey wrapKey = subIt.next();                                        // 迭代器下的当前key
                KeyBean key = wrapKey.getKeyBean();                                         // 当前key
                if (!dbKeys.contains(key)) {                                                // 检查数据库里也存在 ?
                    final String displayName;
                    // Display name is chosen the same way as in filterValidKeys, so the matching
                    // wrapperKeys entry is found.
                    if (key.isTerminusKey) {                                                // 新锁 -> MAC
                        displayName = key.mac;
                    } else {                                                                // 旧锁 -> CIPHER
                        displayName = key.cipher;
                    }
                    // 删除这类的设备
                    wrapperKeys.remove(displayName);                                        // keys分类下的单个key还有，存在删除
                    subIt.remove();                                                         // 当前迭代器，下某设备删除
                    Log.i(TAG, "checkOrderAndRemovedSection: remove db not exit key: " + displayName);
                    remove = true;                                                          //有改变
                }
            }
            // 检查本类别下的所有钥匙，如果全部被移除
            if (keys.size() == 0) {                                 // 某类下keys全解除
                it.remove();                                        // 移除此分类
                Log.i(TAG, "checkOrderAndRemovedSection: remove db not exit TslKeyCategory: " + entry.getKey().name());
                listenerProxy.onCategoryRemoved(entry.getValue().getType());// UI 移除
            } else if (remove) {                                    // 有删除某类下key，但不必为空
                listASectionKeys.add(entry.getValue());             // 加入改变的分类中
            }
        }

        // 通知主线程更新
        for (TslSectionWrapKeys section : listASectionKeys) {   // 遍历所改变的分类
            if(section.getKeys() == null && section.getKeys().size() == 0){
                listenerProxy.onCategoryRemoved(section.getType());
            }else {
                listenerProxy.onSectionAdded(section);              //对应UI 的操作
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
            }
        }
        listenerProxy.onRefreshed();
    }

    /**
     * Replaces any previous listener. The signal wakes a search thread parked in awaitState; both
     * happen under lock, so the wake-up cannot be lost.
     */
    public void attachListener(@NonNull NearbyKeysListener l) {
        lock.lock();
        try {
            listener = l;
            waitCondition.signal();
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Callbacks already posted check listener when they run, so they become no-ops; the search
     * thread parks at the end of its next pass.
     */
    public void detachListener() {
        lock.lock();
        try {
            listener = null;
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the live map the search thread changes, not a snapshot.
     */
    public Map<String, TslWraperKey> getWrapperKeys() {
        return wrapperKeys;
    }

    /**
     * Snapshot taken under the monitor that omits empty sections and holds a copy of each
     * remaining section.
     */
    public synchronized Map<TslLockType, TslSectionWrapKeys> getSectionKeys() {
        Map<TslLockType, TslSectionWrapKeys> result = new HashMap<>();
        for (Map.Entry<TslLockType, TslSectionWrapKeys> entry : sectionKeys.entrySet()) {
            if (entry.getValue().getKeys().size() > 0) {
                result.put(entry.getKey(), entry.getValue().copy());
            }
        }
        return result;
    }

    public boolean hasKeys() {
        return dbKeys != null && dbKeys.size() > 0;
    }

    /**
     * Copies are taken on the calling thread at call time, so the main thread sees the section as
     * it was then. listener is read only when the runnable runs, so an event posted before a
     * detach is dropped.
     */
    private class MainThreadListener implements NearbyKeysListener {

        @Override
        public void onSectionAdded(TslSectionWrapKeys sectionWrapKeys) {
            final TslSectionWrapKeys copy = sectionWrapKeys.copy();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSectionAdded(copy);
                    }
                }
            });
        }

        @Override
        public void onCategoryRemoved(final TslLockType type) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCategoryRemoved(type);
                    }
                }
            });
        }

        @Override
        public void onSectionUpdated(TslSectionWrapKeys sectionWrapKeys) {
            final TslSectionWrapKeys copy = sectionWrapKeys.copy();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSectionUpdated(copy);
                    }
                }
            });
        }

        @Override
        public void onRefreshed() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRefreshed();
                    }
                }
            });
        }
    }

    // 等待暂停结束，以及侦听器连接
    private void awaitState() {
        while (!paused.get()) {                         // 没存在暂停就在此等待
            lock.lock();
            try {
                Log.i(TAG, "enterTab loop await!!!");
                pausedCondition.await();                // 等待
                Log.i(TAG, "enterTab loop signal!!!");
            } catch (Exception e) {
                ErrorLogger.log(e);
            } finally {
                lock.unlock();
            }
        }

        // Parks after every pass while running and no listener is attached. A thread woken for any
        // reason rechecks both conditions and parks again if needed.
        while (running.get() && listener == null) {
            lock.lock();
            try {
                // Emptied before parking, so after a listener is attached the accepted keys are
                // rebuilt from fresh scans.
                wrapperKeys.clear();
                Log.i(TAG, "loop await waiting count: " + waitingCount.incrementAndGet());
                // 暂停取等待，直到有侦听器连接 或 终止
                if (running.get() && listener == null) {
                    waitCondition.await();              // 等待
                }
                Log.i(TAG, "loop signal waiting count: " + waitingCount.decrementAndGet());
            } catch (Exception e) {
                ErrorLogger.log(e);
            } finally {
                lock.unlock();
            }
        }
    }


    /**
     * Removes the SDK key listener and signals waitCondition so a parked search thread wakes; with
     * running already false, it then exits.
     */
    private void unregisterKeyListener() {
        lock.lock();
        try {                                                           //先去除注册
            TerminusSDK.getInstance(context).removeKeysChangedListener(NearbyKeysManager.this);
            waitCondition.signal();                                     //信号 更新
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            lock.unlock();
        }
    }

    private void subscribeChanges() {
        // Subscribed from the search thread when it starts; each DefaultEvent only marks
        // keysDirty, and the reload waits for the next pass.
        subscription = EventBus.getInstance().observableOf(DefaultEvent.class).subscribe(new Consumer<DefaultEvent>() {
            @Override
            public void accept(DefaultEvent event) throws Exception {
                Log.d("bugsbugs", "onChanged1: ");
                keysDirty.set(true);
            }
        });
    }

    private void unsubscribeChanges() {
        // Called after the search loop ends; the check avoids disposing twice.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Each pass reloads if dirty. If there are stored keys, it then filters, groups, flushes,
     * prunes sections and prunes keys, with fixed 50 ms gaps and a 200 ms rest. So a pass with
     * keys takes at least about 400 ms, plus 200 ms per active section reported.
     */
    private class SearchThread extends Thread {
        @Override
        public void run() {
            Log.i(TAG, "SearchThread  run");
            subscribeChanges();
            // Post-incremented each pass: every tenth pass logs, and the stale check in the keyed
            // branch runs when count is a multiple of five.
            int count = 0;
            while (running.get()) {
                try {
                    if (count++ % 10 == 0) {
                        Log.v(TAG, "loop check!!!");
                    }
                    final long now = System.currentTimeMillis();

                    if (keysDirty.getAndSet(false)) {                   // 原子更新 -> 检查数据库更新
                        loadKeysFromDb();                               // 从数据库加载钥匙
                        removeStaleKeys();                              // 删除数据库中已不存在的Key
                    }

                    // 再查找钥匙，如果有的话 (至少有一个可用钥匙)
                    if (dbKeys.size() > 0) {        //数据库里存在
                        // 过滤扫描到的钥匙
                        try {
                            // If scanning fails, the error is logged and grouping goes on with the
                            // wrappers from earlier passes.
                            filterValidKeys();                          //筛选有用的
                        } catch (TerminusCheckException e) {
                            ErrorLogger.log(e);
                        }
                        groupKeysIntoSections();                        //把扫描到的key按分类装入 sectionKeys
                        Thread.sleep(50);
                        // 更新UI -> 刷新准备/刷新分类/删除分类
                        flushReadySections();
                        // 间隔
                        Thread.sleep(50);
                        // 定时移除失效的 sections 参考就 15 秒
                        removeTimeoutSections();
                        // 间隔
                        Thread.sleep(50);
                        // 定时移除失效的 keys 参考就 15 秒
                        removeTimeoutKeys();
                        // 间隔
                        Thread.sleep(50);
                        // 移除无效锁
                        if (count % 5 == 0) {
                            removeStaleKeys();
                        }
                    } else {
                        // 移除无效锁
                        removeStaleKeys();
                    }

                    Log.d(TAG, "loop cost time: " + (System.currentTimeMillis() - now));
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt aborts the rest of the pass; it is logged and the loop carries
                    // on to awaitState.
                    ErrorLogger.log(e);
                }
                awaitState();
            }

            unsubscribeChanges();

            Log.i(TAG, "SearchThread  finish");
        }
    }
}
