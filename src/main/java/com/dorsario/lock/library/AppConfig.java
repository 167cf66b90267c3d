/*
 * Holds the library's process-wide settings and thread pools, and sends lock commands to a
 * per-address connection. getInstance lazily creates one instance bound to the application
 * context, and init fixes the debug and server flags once. connectLock builds a keyed command and
 * a matching open-lock response, then hands them to connect. connect reuses the connection
 * registered for the lock's address, or creates a BLE or SPP connection depending on
 * Utils.isBleDevice. isConnected and disconnect look up the connection by address in the same way.
 */
package com.dorsario.lock.library;

import android.content.Context;

import com.dorsario.lock.library.util.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import lock.command.KeyedCommand;
import lock.response.BasicOpenLockResponse;

public class AppConfig {

    private final Context mContext;
    private static AppConfig instance;

    private AppConfig(Context mContext) {
        // Keeps the application context rather than the caller's context, because the singleton
        // lives as long as the process.
        this.mContext = mContext.getApplicationContext();
    }

    /**
     * Double-checked creation: the context argument matters only on the first call, and later
     * calls return the existing instance whatever context they pass.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(context);
                }
            }
        }
        return instance;
    }

    private static boolean INIT = false;
    /**
     * Debug logging stays on until init is called with false.
     */
    private static boolean DEBUG_LOG = true;
    private static boolean ONLINE_SERVER = false;
    final static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    /**
     * Threads for the long loops of each connection (keep-alive watchdog, device scan wait).
     */
    final static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Only the first call takes effect; later calls are ignored even if they pass different flags.
     */
    public void init(boolean DEBUG_LOG, boolean ONLINE_SERVER){
        if (!INIT){
            INIT = true;
            AppConfig.DEBUG_LOG = DEBUG_LOG;
            AppConfig.ONLINE_SERVER = ONLINE_SERVER;
        }
    }

    public static boolean DEBUG_LOG(){
        return DEBUG_LOG;
    }

    public static boolean ONLINE_SERVER(){
        return ONLINE_SERVER;
    }

    /**
     * Both branches follow the same rule: an existing connection whose address equals the
     * command's address gets the new command through reconnect; otherwise a new connection of the
     * matching transport is created and connected.
     */
    private LockConnection connect(LockCommand command, Response response, ConnectCallback callback) {
        String address = command.getLockMacAddress();
        LockConnection connection;
        if (Utils.isBleDevice(mContext, address)) {//ble device
            connection = LockConnection.findByAddress(address);
            if (connection != null && address.equals(connection.getAddress())) {
                connection.reconnect(command, response, callback);
            } else {
                //no connection, or a new connection
                connection = new BleConnection(mContext, command, response, callback);
                connection.connect();
            }
        } else {//other device
            connection = LockConnection.findByAddress(address);
            if (connection != null && address.equals(connection.getAddress())) {
                connection.reconnect(command, response, callback);
            } else {
                connection = new SppConnection(mContext, command, response, callback);
                connection.connect();
            }
        }
        return connection;
    }

    public void connectLock(String key, String deviceId, ConnectCallback callback) {
        try {
            KeyedCommand command = new KeyedCommand(key, Utils.padDeviceId(mContext, deviceId, 1));
            BasicOpenLockResponse response = new BasicOpenLockResponse(command.getLockMacAddress());
            // The returned connection is discarded here; callers find it later by address through
            // LockConnection.findByAddress.
            connect(command, response, callback);
        } catch (Exception e) {
            // Any exception while building the command or response, or while connecting, is
            // reported as 7002 and does not propagate to the caller.
            callback.onFail(7002);
        }
    }

    public boolean isConnected(String address) {
        LockConnection connection = LockConnection.findByAddress(address);
        // True only when a connection is registered for the address and its isConnecting() returns
        // true.
        return connection != null && connection.isConnecting();
    }

    public void disconnect(String address) {
        // A null address, or an address with no registered connection, does nothing.
        if (address != null) {
            LockConnection connection = LockConnection.findByAddress(address);
            if (connection != null) {
                connection.cancel();
            }
        }
    }
}
