/*
 * Runs one BLE exchange with a lock as a state machine held in the atomic state field: connect,
 * discover services, enable notifications, write the command in chunks, then collect notified
 * reply bytes until the response reports the end. Each GATT callback advances the state only by
 * compareAndSet from the expected previous value, so repeated or late callbacks do not rerun a
 * step. The outcome goes to the ConnectCallback: onSuccess with the parsed response, or onFail
 * with the reply's error code or with 200001, 200002 or 200003 for a dropped link, a link lost
 * before discovery, or notifications not enabled in time. restart sends a new command over a link
 * that is already notifying.
 */
package com.dorsario.lock.library;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.util.Log;

import com.dorsario.lock.library.util.Utils;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import lock.response.AddFingerPrintResponse;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattCallbackHandler extends BluetoothGattCallback {

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTED = 1;
    private static final int STATE_SERVICE_DISCOVERED = 2;
    private static final int STATE_NOTIFICATION_ENABLED = 3;
    private static final int STATE_DATA_WRITING = 4;
    private static final int STATE_DATA_IN_WRITED = 5;
    private static final int STATE_DATA_READING = 6;
    private static final int STATE_DATA_READED = 7;

    /**
     * Takes the STATE_* values; the same value is read and changed from GATT callback threads and
     * from scheduler tasks.
     */
    private final AtomicInteger state = new AtomicInteger(STATE_DISCONNECTED);
    private LockCommand command;
    private Response response;
    ConnectCallback callback;
    private BluetoothGattService service;
    /**
     * Last newState reported by the stack; the delayed discovery task reads it to see whether the
     * link is still up.
     */
    private int connectionState;
    /**
     * Set by writeFirstChunk and advanced by onCharacteristicWrite, which writes one chunk per
     * write callback.
     */
    private Iterator<byte[]> chunkIterator;
    /**
     * Notification bytes gathered across packets; it is cleared by restart and before the 3008
     * resend.
     */
    private byte[] receivedBytes;
    private String lastResult;
    long startTime = 0;



    public GattCallbackHandler(LockCommand command, Response response, ConnectCallback callback) {
        this.command = command;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
        this.connectionState = newState;
        if (AppConfig.DEBUG_LOG())
            Log.i("BluetoothGatt", "status: " + status + " ," + "newState: " + connectionState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Only the first connected event after a disconnected state schedules discovery, so a
            // duplicate connected event does nothing.
            if (state.compareAndSet(STATE_DISCONNECTED, STATE_CONNECTED)) {
                // Service discovery starts 500 ms after connecting. If the link has dropped by
                // then and the state is still CONNECTED, the state returns to DISCONNECTED and
                // 200002 is reported once.
                AppConfig.scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                            boolean result = gatt.discoverServices();
                            if (AppConfig.DEBUG_LOG())
                                Log.i("BluetoothGatt", "Attempting to start service discovery:" + result);
                        } else {
                            if (state.compareAndSet(STATE_CONNECTED, STATE_DISCONNECTED)) {
                                if (AppConfig.DEBUG_LOG())
                                    Log.e("BluetoothGatt", "Attempting to start service discovery: STATE_DISCONNECTED retry connect: ");
                                callback.onFail(200002);
                            }
                        }
                    }
                }, 500, TimeUnit.MILLISECONDS);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The state drops to disconnected at once. The drop is reported after 2 s, unless a
            // reply had already completed or a later connect has moved the state away from
            // disconnected.
            final int previous = state.getAndSet(STATE_DISCONNECTED);
            AppConfig.scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    // previous is captured before the reset, so a drop that follows a completed
                    // reply (previous 7) reports nothing.
                    if (state.get() == STATE_DISCONNECTED && previous != STATE_DATA_READED) {
                        callback.onFail(200001);
                    }
                }
            }, 2000, TimeUnit.MILLISECONDS);
        } else {
            if (AppConfig.DEBUG_LOG())
                Log.e("BluetoothGatt", "BluetoothGatt onConnectionStateChange not 0 nor 2");
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (AppConfig.DEBUG_LOG()) Log.i("BluetoothGatt", "onServicesDiscovered");
        // If the service is absent, nothing further happens here and the state stays CONNECTED.
        service = gatt.getService(UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb"));
        if (service != null && state.compareAndSet(STATE_CONNECTED, STATE_SERVICE_DISCOVERED)) {
            enableNotification(gatt);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        String uuid = descriptor.getUuid().toString();
        if (AppConfig.DEBUG_LOG())
            Log.i("BluetoothGatt", "onDescriptorWrite: " + uuid + " status: " + status);
        // Only the Client Characteristic Configuration descriptor counts. If the write fails
        // (status not 0), the failure is only logged, and the state stays SERVICE_DISCOVERED until
        // the watchdog in enableNotification reports 200003.
        if ("00002902-0000-1000-8000-00805f9b34fb".equals(uuid)) {
            if (status == 0) {
                if (state.compareAndSet(STATE_SERVICE_DISCOVERED, STATE_NOTIFICATION_ENABLED)) {
                    writeFirstChunk(gatt);
                }
            } else {
                if (AppConfig.DEBUG_LOG())
                    Log.e("BluetoothGatt", "BluetoothGatt onDescriptorWrite enableNotification false");
            }
        }
    }

    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        String uuid = characteristic.getUuid().toString();
        if (AppConfig.DEBUG_LOG())
            Log.i("BluetoothGatt", "onCharacteristicWrite: " + uuid + " status: " + status);
        // state 3
        state.compareAndSet(STATE_NOTIFICATION_ENABLED, STATE_DATA_WRITING);
        startTime = System.currentTimeMillis();
        // The next chunk is written only from this callback, so one write is outstanding at a
        // time. Example with three chunks: writeFirstChunk sends the first, the first and second
        // callbacks send chunks two and three, and the third callback finds none left and moves
        // the state from 4 to 5.
        if (chunkIterator.hasNext()) {
            final BluetoothGattCharacteristic character = service.getCharacteristic(UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb"));
            character.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            byte[] data = chunkIterator.next();
            character.setValue(data);
            boolean result = gatt.writeCharacteristic(character);
            if (AppConfig.DEBUG_LOG())
                Log.i("BluetoothGatt", "writeCharacteristic fenbao data: " + new String(data) + " ret: " + result);
        } else {//state 4
            // A write callback after all chunks are sent finds the state no longer at 4 and is
            // only logged.
            if (state.compareAndSet(STATE_DATA_WRITING, STATE_DATA_IN_WRITED)) {
                if (AppConfig.DEBUG_LOG())
                    Log.i("BluetoothGatt", "onCharacteristicWrite: write data completed");
            } else {
                if (AppConfig.DEBUG_LOG())
                    Log.e("BluetoothGatt", "onCharacteristicWrite: all have writed, should not receive again");
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The first notification after the write finishes moves the state to READING and clears
        // lastResult. The lock pairs this with the clear in enableNotification.
        synchronized (this) {
            if (state.compareAndSet(STATE_DATA_IN_WRITED, STATE_DATA_READING))
                lastResult = null;
        }
        byte[] bytes = characteristic.getValue();
        // readed is this packet alone; value is every packet received so far, decoded as text.
        if (receivedBytes == null)
            receivedBytes = bytes;
        else receivedBytes = Utils.concatBytes(receivedBytes, bytes);
        String readed = new String(bytes);
        if (AppConfig.DEBUG_LOG())
            Log.i("BluetoothGatt", "onCharacteristicChanged read data packet value: " + readed);
        String value = new String(receivedBytes);
        if (AppConfig.DEBUG_LOG())
            Log.i("BluetoothGatt", "onCharacteristicChanged readed value: " + value);
        // The whole text decides completion through response.isEnd, but a packet that is exactly
        // "00" never completes the reply.
        if (response.isEnd(value) && !"00".equals(readed)) {
            lastResult = value;
            // state 7
            state.set(STATE_DATA_READED);
            if (AppConfig.DEBUG_LOG())
                Log.i("BluetoothGatt", "onCharacteristicChanged uuid: " + characteristic.getUuid().toString() + "  read value: " + lastResult.toString());

            // An add-fingerprint response parses only the last packet; every other response parses
            // the joined text.
            if (response instanceof AddFingerPrintResponse) {
                response.parse(readed);
            } else {
                response.parse(lastResult);
            }
            // A fatal add-fingerprint code is delivered through onSuccess with the response, like
            // a success.
            if (response.isSuccess() || isFatalError()) {
                callback.onSuccess(response);
            } else {
                // On 3008 the buffer is cleared and the command is resent from its first chunk.
                // The state is set back to NOTIFICATION_ENABLED so the write callbacks move
                // through 4 and 5 again.
                if (response.getErrCode() == 3008) {
                    receivedBytes = null;
                    state.set(GattCallbackHandler.STATE_NOTIFICATION_ENABLED);
                    writeFirstChunk(gatt);
                } else {
                    callback.onFail(response.getErrCode());
                }
            }
        }
    }

    /**
     * Needs service to have been set by onServicesDiscovered; the following onDescriptorWrite
     * starts the command write.
     */
    void enableNotification(BluetoothGatt gatt){
        synchronized (this) {lastResult = null;}
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb"));
        // If the notify characteristic is missing, nothing is written and no watchdog starts, so
        // the state stays SERVICE_DISCOVERED.
        if (characteristic != null){
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            boolean result = gatt.writeDescriptor(descriptor);
            if (AppConfig.DEBUG_LOG()) Log.i("BluetoothGatt", "writeDescriptor ret: " + result);
            // The watchdog loops while the state is SERVICE_DISCOVERED, calling
            // LockConnection.sleepMillis(1) each pass. After more than 5000 passes it moves the
            // state to DISCONNECTED and reports 200003. It stops as soon as the descriptor
            // callback moves the state on, and it occupies one of the scheduler's two threads
            // while it runs.
            AppConfig.scheduler.submit(new Runnable() {
                @Override
                public void run() {
                    int count = 0;
                    while (state.get() == STATE_SERVICE_DISCOVERED) {
                        count++;
                        LockConnection.sleepMillis(1);
                        if (count > 5000 && state.compareAndSet(STATE_SERVICE_DISCOVERED, STATE_DISCONNECTED)) {
                            callback.onFail(200003);
                            break;
                        }
                    }
                }
            });

        }
    }

    /**
     * Starts a fresh iterator from the command's first chunk each time, so a retry or restart
     * resends the whole command. A null first chunk writes nothing.
     */
    private void writeFirstChunk(BluetoothGatt gatt) {
        BluetoothGattCharacteristic character = service.getCharacteristic(UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb"));
        character.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        chunkIterator = command.iterator();
        byte[] data = chunkIterator.next();
        if (data != null) {
            character.setValue(data);
            boolean result = gatt.writeCharacteristic(character);
            if (AppConfig.DEBUG_LOG())
                Log.i("BluetoothGatt", "writeCharacteristic data: " + new String(data) + " ret: " + result);
        }
    }

    /**
     * Used when the link is already notifying. It resets the reply buffers, swaps in the new
     * command, response and callback, and sets the state straight to NOTIFICATION_ENABLED,
     * skipping discovery and descriptor setup. service must already be set from an earlier
     * exchange.
     */
    public void restart(BluetoothGatt gatt, LockCommand command, Response response, ConnectCallback callback) {
        lastResult = null;
        receivedBytes = null;
        this.command = command;
        this.response = response;
        this.callback = callback;
        state.set(STATE_NOTIFICATION_ENABLED);
        writeFirstChunk(gatt);
    }

    // Error codes -3000..-3003 of an add-fingerprint response are passed on as a response, without retry.
    private boolean isFatalError(){
        return response instanceof AddFingerPrintResponse && (response.getErrCode() == -3000
                || response.getErrCode() == -3001 || response.getErrCode() == -3002
                || response.getErrCode() == -3003);
    }
}
