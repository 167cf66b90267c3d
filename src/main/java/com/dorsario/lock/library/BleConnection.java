package com.dorsario.lock.library;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

/**
 * A connection over Bluetooth LE: the GATT callbacks drive the command (GattCallbackHandler).
 */
public class BleConnection extends LockConnection {

    private BluetoothGatt gatt;
    private GattCallbackHandler handler;

    public BleConnection(Context context, LockCommand lockCommand, Response response, ConnectCallback callback) {
        super(context, lockCommand, response, callback);
    }

    @Override
    protected void doConnect(ConnectCallback connectCallback) {
        handler = new GattCallbackHandler(lockCommand, response, connectCallback);
        gatt = device.connectGatt(mContext, false, handler);
    }

    @Override
    protected void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    @Override
    protected void bindCallback(ConnectCallback connectCallback) {
        if (handler != null && gatt != null) {
            handler.restart(gatt, lockCommand, response, connectCallback);
        }
    }
}
