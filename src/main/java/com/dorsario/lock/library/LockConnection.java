/*
 * Runs one command exchange with a lock over Bluetooth and reports the result on the main thread.
 * connect resolves keys in prepareConnect, registers the instance in a static map keyed by MAC,
 * and starts two executor tasks: a watchdog that disconnects on idle or overall timeout, and a
 * scanner that waits for the device and then calls the subclass doConnect with the internal
 * connectCallback. The volatile flags cancelled, connecting and connected, together with
 * lastActiveTime and timeout, are shared between those threads, the subclass callbacks and cancel.
 * reconnect reuses an already connected instance for a new command without scanning again.
 */
package com.dorsario.lock.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import app.keydb.CommonKeysDb;

import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.domain.KeyLogBean;
import com.dorsario.lock.library.report.ReportDbHandler;
import com.dorsario.lock.library.report.ReportManager;
import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.library.scan.ScanManager;
import util.GsonHolder;
import com.dorsario.lock.library.util.Utils;

import logging.ErrorLogger;

import command.AddKeyCommand;
import lock.command.ConfigCommand;
import lock.command.ContentCommand;
import lock.command.DataCommand;
import lock.command.PaddedCommand;
import lock.command.SendCommand;
import lock.command.StatusCommand;
import lock.command.SwitchCommand;
import lock.command.TimestampCommand;
import lock.response.AltSuccessResponse;
import lock.response.OpenLockResponse;
import lock.response.PairLockResponse;
import lock.response.PlainSuccessResponse;
import lock.response.StrictSuccessResponse;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LockConnection {
	/**
	 * Holds live connections keyed by MAC; entries are added in connect and removed on watchdog
	 * timeout, scan failure and cancel.
	 */
	private static final Map<String, LockConnection> connections = new ConcurrentHashMap<>();

	protected final Context mContext;
	private String macAddress;
	protected BluetoothDevice device;
	private ConnectCallback callback;

	protected LockCommand lockCommand;
	protected Response response;
	protected final BluetoothAdapter bluetoothAdapter;
	private volatile boolean cancelled;
	private volatile boolean connecting;
	/**
	 * Start of the current watchdog window: reset on connect, success, non-retried failure and
	 * reconnect, and set 5000 ms in the past once the device is scanned.
	 */
	private volatile long lastActiveTime;
	//超时的时间，单位是毫秒
	private volatile int timeout=3000;
	private volatile boolean connected;

	LockConnection(Context context, LockCommand lockCommand, Response response, ConnectCallback callback) {
		this.mContext = context;
		this.lockCommand = lockCommand;
		this.response = response;
		this.macAddress = lockCommand.getLockMacAddress();
		// Every outside callback is wrapped so it is delivered on the main thread.
		this.callback = new CallbackWrapper(callback);
		timeout = timeoutFor(lockCommand.getCommand());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			final BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
			bluetoothAdapter = bluetoothManager.getAdapter();
		} else {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
	}

	/**
	 * Order matters: prepareConnect reports its own failure code, the instance is registered
	 * before the watchdog starts, and scanning starts only after the watchdog is running.
	 */
	void connect() {
		Log.i("BluetoothGatt","operator lock: "+this.macAddress);

		if (!prepareConnect()) return;

		// The LE feature check applies only to addresses that Utils.isBleDevice accepts; others
		// skip it.
		if(Utils.isBleDevice(mContext,macAddress)){
			if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				callback.onFail(3006);
				return;
			}
		}
		/**以下是进行连接处理 **/
		connections.put(macAddress, this);
		////保持连接的后台定时器，一般在3秒自动释放连接
		lastActiveTime = System.currentTimeMillis();
		//这是一个独立的线程在执行
		AppConfig.executor.submit(new Runnable() {
			@Override
			public void run() {
				//判断是否连接成功达到超时时间，就自动断开连接释放
				while (true) {
					if (cancelled) break;
					// While connected, the connection is dropped silently once idle longer than
					// timeout with a non-negative response error code; while not connected, 15000
					// ms from lastActiveTime is the overall limit and ends with code 110001.
					long now = System.currentTimeMillis();
					long elapsed = now - lastActiveTime;

					if (connected) {
						if(elapsed > timeout && response.getErrCode()>=0) {
						    if (AppConfig.DEBUG_LOG())
			                    Log.i("BluetoothGatt","keep connect timeout "+timeout+"s ");
							connected = false;
							connecting = false;
							connections.remove(macAddress);
							disconnect();
							break;
						}
					} else {
						if (elapsed > 15000) {
						    if (AppConfig.DEBUG_LOG())
                                Log.i("BluetoothGatt","connect or retry timeout 15s ");
							connected = false;
							connecting = false;
							connections.remove(macAddress);
							disconnect();
							if(!cancelled) {
								callback.onFail(110001);

								// A failed attempt is written to the key log except for a
								// StatusCommand.
								if(!(lockCommand instanceof StatusCommand)){
									//执行开锁操作失败了，就记录操作日志
				                    reportKeyLog(110001);
								}
							}
							break;
						}
					}
					// The loop polls about every 10 ms and ends only on cancel or one of the
					// timeouts above.
					sleepMillis(10);
				}
				if (cancelled) {
					if (AppConfig.DEBUG_LOG())
                        Log.i("BluetoothGatt", "lock action isCancled ");
				}
			}
		});
		connecting = true;

		// 扫描需要连接的 命名及对应设备，放到线程池，不在UI线程扫描
		ScanManager.getInstance(mContext).startScan();
		// Polls up to 100 times at 100 ms, about 10 s, restarting the scan whenever it has
		// stopped.
		AppConfig.executor.submit(new Runnable() {

			@Override
			public void run() {
				int count = 0;
				while (!cancelled) {
					if (isDeviceScanned()) break;

					if(count++ < 100){
						try {
							if(!ScanManager.getInstance(mContext).isScanning()){
								ScanManager.getInstance(mContext).startScan();
							}
							Thread.sleep(100);
						} catch (InterruptedException e) {
							ErrorLogger.log(e);
						}
					}else{
						break;
					}
				}

				ScanManager.getInstance(mContext).stopScan();
				if (cancelled) {
					return;
				}

				// count exceeds 100 only when the limit was hit: at count 100 the test 100 < 100
				// fails and count becomes 101, while finding the device breaks before the
				// increment.
				if(count > 100 && !isDeviceScanned()) {
					// Setting cancelled makes the watchdog stop without also reporting 110001, so
					// only 110003 reaches the caller.
					cancelled = true;
					connected = false;
					connecting = false;
					connections.remove(macAddress);
					//直接连接失败
					callback.onFail(110003);
					return;
				}else {
					try {
						 Thread.sleep(200);
					} catch (InterruptedException e) {
						ErrorLogger.log(e);
					}
				}
				//扫描到设备,去连接处理服务和特征值
				lastActiveTime = System.currentTimeMillis() - 5000;
				doConnect(connectCallback);
			}
		});
	}

	private boolean isDeviceScanned() {
		for (ScanDevice device : ScanManager.getInstance(mContext).getDevices()) {
			// A device counts only if it was seen within the last 4000 ms; its BluetoothDevice is
			// kept in device for doConnect and for naming in onSuccess.
			if (macAddress.equals(device.getAddress()) && (System.currentTimeMillis() - device.getTimestamp() < 4000)) {
				this.device = device.device;
				return true;
			}
		}

		return false;
	}

	protected boolean prepareConnect() {
		// Checks the default adapter rather than the bluetoothAdapter field; a missing or disabled
		// adapter gives 8001, an invalid MAC gives 7001.
		if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			callback.onFail(8001);
			return false;
		}

		if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
			callback.onFail(7001);
			return false;
		}
		response.setLockMacAddress(macAddress);

		// 配对时生成密钥
		if (lockCommand instanceof StatusCommand) {
			// A random UUID without dashes gives 32 hex digits; the first 24 are kept in upper
			// case and the first replaced by 1, giving a 24-character pair code.
			String uuid = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 24).toUpperCase();
			if (AppConfig.DEBUG_LOG())
				Log.d("BluetoothGatt", "Pair uuid generated");
			String pairCode = "1" + uuid.substring(1);
			lockCommand.setKeyCode(pairCode);
			((PairLockResponse)response).setPairCode(pairCode);
		} else {
			// 常规指令自动从数据库查找 KEY 信息
			if (TextUtils.isEmpty(lockCommand.getKeyCode())) {
				// Stored key data is looked up only when no key code is set yet; an unknown lock
				// gives 7003.
				CommonKeysDb db = CommonKeysDb.getInstance(mContext);
				PairLockResponse lockBean = db.queryById(lockCommand.getLockAddress());
				if (lockBean == null) {
					callback.onFail(7003);
					return false;
				} else {
					lockCommand.setKeyCode(lockBean.getPairCode());

					// 本地保存队列中的 session key 优先
					if (TextUtils.isEmpty(lockCommand.getSessionKey())) {
						// A session key already set, such as one decoded from a 64-character
						// address, is kept over the stored secret.
						lockCommand.setSessionKey(lockBean.getSecret());
					}

					// The stored payload is passed to whichever setter the concrete command type
					// has; other command types ignore it.
					if (lockCommand instanceof ContentCommand) {
						((ContentCommand) lockCommand).setPayload(lockBean.getPayload());
					} else if (lockCommand instanceof SendCommand) {
						((SendCommand) lockCommand).setPayload(lockBean.getPayload());
					} else if (lockCommand instanceof PaddedCommand) {
						((PaddedCommand) lockCommand).setTag(lockBean.getPayload());
					} else if (lockCommand instanceof AddKeyCommand) {
						((AddKeyCommand) lockCommand).setPayload(lockBean.getPayload());
					} else if (lockCommand instanceof ConfigCommand) {
						((ConfigCommand) lockCommand).setPassword(lockBean.getPayload());
					} else if (lockCommand instanceof DataCommand) {
						((DataCommand) lockCommand).setPayload(lockBean.getPayload());
					} else if (lockCommand instanceof SwitchCommand) {
						((SwitchCommand) lockCommand).setText(lockBean.getPayload());
					}
				}
			}
		}
		return true;
	}

	/** The watchdog's timeout for a command: longer for "07" and "52". */
	private static int timeoutFor(String command) {
		// Returns 10000 ms for 07, 6000 ms for 52 and 3000 ms for any other command, null
		// included.
		if("07".equals(command)){
			return 10000;
		}else if("52".equals(command)){
			return 6000;
		}
		return 3000;
	}

	/**
	 * Works only on a connected instance: swaps in the new command, response and callback,
	 * restarts the idle window and rebinds connectCallback without scanning again. Otherwise
	 * 100002 goes to the new callback and the running exchange is left untouched.
	 */
	void reconnect(LockCommand lockCommand, Response response, ConnectCallback callback) {
		if (connected) {
			this.lastActiveTime = System.currentTimeMillis();
			this.lockCommand = lockCommand;
			this.response = response;
			this.callback = new CallbackWrapper(callback);
			response.setLockMacAddress(macAddress);
			timeout = timeoutFor(lockCommand.getCommand());
			// If prepareConnect fails, the new callback has already received its code and the
			// callback is not rebound.
			if (prepareConnect()) {
				bindCallback(this.connectCallback);
				connecting = true;
			}
		} else {
			if (AppConfig.DEBUG_LOG())
			    Log.w("BluetoothGatt", "当前锁正在获取状态， 请稍后");
			new CallbackWrapper(callback).onFail(100002);
		}
	}

	/**
	 * Synchronized on the same monitor as the result-forwarding blocks, so a result being
	 * forwarded finishes first and later ones see cancelled.
	 */
	public synchronized void cancel() {
		// Acts only while registered, so a second call does nothing.
		if (connections.get(macAddress) != null) {
			if (AppConfig.DEBUG_LOG())
				Log.i("BluetoothGatt", "exec cancel");
			connected = false;
			connecting = false;
			cancelled = true;
			connections.remove(macAddress);
			disconnect();
		}
	}

	static LockConnection findByAddress(String address) {
		if (TextUtils.isEmpty(address)) {
			return null;
		}
		return connections.get(address);
	}

	String getAddress() {
		return macAddress;
	}

	public LockCommand getLockCommand() {
		return lockCommand;
	}

	public Response getResponse() {
		return response;
	}

	/**
	 * 判断是否正在连接中
	 */
	public boolean isConnecting() {
		return connecting;
	}

	private final ConnectCallback connectCallback = new ConnectCallback() {

		@Override
		public void onSuccess(Response response) {
			if(this != connectCallback){
				Log.d("BluetoothGatt","onSuccess: connCallback not same" );
				return;
			}
			if (AppConfig.DEBUG_LOG())
				Log.i("BluetoothGatt","operator lock succ");
			// Success marks the link as connected and restarts the idle window, so the watchdog
			// now applies the short per-command timeout.
			connecting = false;
			connected = true;
			lastActiveTime = System.currentTimeMillis();

			//连接服务成功了，说明扫描到了，不再扫描
			ScanManager.getInstance(mContext).refreshDevice(lockCommand.getLockMacAddress());

			// Local key data is updated by response type: a pairing saves the key, an open records
			// the door state and time, two success types delete the key, and AltSuccessResponse
			// stores the code from the command.
			if (response instanceof PairLockResponse) {
				//保存秘钥，有可能已经存在
				String keyName = Utils.getShortSuffix(TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName());
				((PairLockResponse) response).setName(keyName);
				CommonKeysDb db = CommonKeysDb.getInstance(mContext);
				db.saveKey(keyName, (PairLockResponse) response);
			} else if(response instanceof OpenLockResponse){
				CommonKeysDb.getInstance(mContext).updateOpenDoor((OpenLockResponse) response);
				lastSuccessTimes.put(macAddress, System.currentTimeMillis());
			}else if(response instanceof StrictSuccessResponse || response instanceof PlainSuccessResponse){
				CommonKeysDb.getInstance(mContext).deleteById(macAddress);
			}else if(response instanceof AltSuccessResponse){
				// Assumes an AltSuccessResponse is always paired with a TimestampCommand; any
				// other command type throws ClassCastException here.
				CommonKeysDb.getInstance(mContext).updatePassword(response.getLockMacAddress(),(((TimestampCommand) lockCommand).getCode()));
			}

			synchronized (LockConnection.this) {
				if (!cancelled) {
					LockConnection.this.callback.onSuccess(response);
				}
			}
			//报告钥匙操作成功
			int errCode = 2002;
			if("05".equals(lockCommand.getCommand())){
				errCode = 2003;
			}
			reportKeyLog(errCode);
		}

		@Override
		public void onFail(int errorCode) {
			if(this != connectCallback){
				Log.d("BluetoothGatt","onFail: connCallback not same" );
				return;
			}
			if (AppConfig.DEBUG_LOG())
				Log.i("BluetoothGatt","operator lock fail errcode: "+errorCode);

			connecting = false;

			// Failures arriving after the instance has left the registry are ignored.
			if (connections.get(macAddress) == null) return;
			//1.将错误码返回给上层
			//2.重试
			if (errorCode > 200000) {
				connected = false;
				disconnect();

				sleepMillis(1500);
				if (cancelled || connections.get(macAddress) == null) {
					return;
				}
				doConnect(connectCallback);
				connecting = true;
				if (AppConfig.DEBUG_LOG())
				    Log.i("BluetoothGatt","operator lock doConnect retry: ");
			} else {
				//200000以下错误不需要重试，执行失败的回调
				connected = true;
				lastActiveTime = System.currentTimeMillis();

				synchronized (LockConnection.this) {
					if (!cancelled) {
						LockConnection.this.callback.onFail(errorCode);
					}
				}
				//报告钥匙操作失败
				if(!(lockCommand instanceof StatusCommand)){
					reportKeyLog(errorCode);
				}
			}
		}
	};

	protected abstract void doConnect(ConnectCallback connectCallback);
	protected abstract void disconnect();

	protected abstract void bindCallback(ConnectCallback connectCallback);


	/**
	 * Keeps the last successful open time for up to 20 lock MACs, dropping the least recently
	 * used.
	 */
	private static final LruCache<String, Long> lastSuccessTimes = new LruCache<>(20);

	//报告锁操作记录
    private void reportKeyLog(int errCode) {

        // Builds a log record from this connection, marks it finished with the code, and stores it
        // as JSON through the report manager, registering the database handler again on each call.
        KeyLogBean kLog = new KeyLogBean(mContext,this);

        kLog.markFinished(errCode);

        ReportManager reportManager = ReportManager.getInstance(mContext);
        //保存到数据库
        reportManager.register(DBKeyLogBean.class, new ReportDbHandler(mContext));
        reportManager.send(new DBKeyLogBean(kLog.createTime, kLog.result, GsonHolder.getGson().toJson(kLog)));
    }

    /**
     * Sleeps in steps of 1 ms, so the delay is at least times milliseconds; an interrupt is logged
     * and the loop goes on.
     */
    public static void sleepMillis(int times) {
		while (times-- > 0) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				ErrorLogger.log(e);
			}
		}
	}

	/**
	 * Posts each result to the main-looper handler; a null delegate drops the result.
	 */
	class CallbackWrapper implements ConnectCallback {

		ConnectCallback delegate;

		public CallbackWrapper(ConnectCallback delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onSuccess(final Response response) {
			if (delegate != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						delegate.onSuccess(response);
					}
				});
			}
		}

		@Override
		public void onFail(final int errCode) {
			if (delegate != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						delegate.onFail(errCode);
					}
				});
			}
		}
	}

    private final Handler handler = new Handler(Looper.getMainLooper());

}
