package com.dorsario.lock.library;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import logging.ErrorLogger;

/**
 * A connection over classic Bluetooth (RFCOMM, serial port profile): the command is written
 * whole and the reply read until the response says it is complete.
 */
public class SppConnection extends LockConnection {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    private BluetoothSocket socket;

    public SppConnection(Context context, LockCommand lockCommand, Response response, ConnectCallback callback) {
        super(context, lockCommand, response, callback);
    }

    @Override
    protected void doConnect(ConnectCallback connectCallback) {
        try {
            socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            exchange(connectCallback);
        } catch (IOException e) {
            ErrorLogger.log(e);
            connectCallback.onFail(200001);
        }
    }

    private void exchange(ConnectCallback connectCallback) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(lockCommand.encodeData());
        out.flush();
        InputStream in = socket.getInputStream();
        StringBuilder received = new StringBuilder();
        byte[] buffer = new byte[256];
        int n;
        while ((n = in.read(buffer)) > 0) {
            received.append(new String(buffer, 0, n));
            if (response.isEnd(received.toString())) {
                response.parse(received.toString());
                if (response.isSuccess()) {
                    connectCallback.onSuccess(response);
                } else {
                    connectCallback.onFail(response.getErrCode());
                }
                return;
            }
        }
        connectCallback.onFail(200001);
    }

    @Override
    protected void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
            socket = null;
        }
    }

    @Override
    protected void bindCallback(ConnectCallback connectCallback) {
        if (socket == null) {
            connectCallback.onFail(200001);
            return;
        }
        try {
            exchange(connectCallback);
        } catch (IOException e) {
            ErrorLogger.log(e);
            connectCallback.onFail(200001);
        }
    }
}
