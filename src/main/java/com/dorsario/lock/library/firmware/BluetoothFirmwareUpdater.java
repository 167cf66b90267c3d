/*
 * Runs a firmware update on a Bluetooth device over an RFCOMM serial-port socket. startUpdate
 * opens the socket, sends a start command and waits for the device to accept it, then streams
 * EEPROM packets followed by code packets, sending each packet only after the previous one is
 * acknowledged. Every outgoing frame is the string's bytes plus the same four trailing bytes, and
 * every reply is read in chunks until a known marker appears. Progress and results reach a
 * caller-supplied uiHandler as integer codes, some relayed through an internal handler. The socket
 * and adapter are static, and the streams are opened lazily and kept until closeStreams or reset.
 */
package com.dorsario.lock.library.firmware;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.library.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import logging.ErrorLogger;

/* 只负责固件更新的蓝牙通讯工具类 */
@SuppressLint("DefaultLocale")
public class BluetoothFirmwareUpdater {
    /**
     * Target device for the socket; startUpdate sets it, and it must be non-null before
     * createSocket runs.
     */
    BluetoothDevice device;
    // 用于存储本次升级的蓝牙锁相关信息
    List<String> eepromPackets, codePackets;
    /**
     * Sent once, right after connecting, to ask the device to enter update mode.
     */
    private String command;
    // For updating
    private Handler uiHandler;
    /**
     * Static, so all instances share it; a second startUpdate replaces the socket of the first.
     */
    protected static BluetoothSocket socket;
    protected static BluetoothAdapter adapter;
    /**
     * The standard Serial Port Profile UUID.
     */
    private static final UUID SERIAL_PORT_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805f9b34fb");
    /**
     * Obtained from the socket by the first send and reused for the rest of the session.
     */
    OutputStream outputStream = null;
    InputStream inputStream = null;
    /**
     * Index of the next packet to send. The send methods read it, and the transfer loops advance
     * it only on an acknowledgement, so a rejected packet is resent with the same index.
     */
    int packetIndex = 0;
    /**
     * Text gathered by the most recent wait; after a failed wait, the transfer loops check it to
     * tell a retryable rejection from a fatal error.
     */
    private String receivedData = "";

    public void setUiHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    /**
     * Blocks until the transfer ends. Returns 250 when the EEPROM list is empty, the command is
     * empty or there is no adapter, 1 when every phase finishes, and 255 on any other failure.
     * Finer-grained codes go to uiHandler.
     */
    public int startUpdate(String command, BluetoothDevice device, List<String> eeprom, List<String> code) {
        if (eeprom == null || eeprom.size() <= 0) return 250;
        if (TextUtils.isEmpty(command)) return 250;

        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return 250;

        // Can block while the adapter turns on.
        if (!adapter.isEnabled()) enableBluetoothAdapter();
        this.command = command;
        codePackets = code;
        eepromPackets = eeprom;
        this.device = device;

        // An active discovery scan slows an RFCOMM connection, so it is stopped before connecting.
        if (adapter.isDiscovering()) adapter.cancelDiscovery();

        // On failure this only posts 255; transferFirmware then returns false if socket is null.
        createSocket();
        // start data transfer
        if (transferFirmware()) {
            return 1;
        }
        return 255;
    }

    /**
     * Polls every 50 ms with no time limit and stops at once if enable() refuses.
     */
    private void enableBluetoothAdapter() {
        while (!adapter.isEnabled()) {
            if (!adapter.enable()) break;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
            }
        }
        adapter.cancelDiscovery();
    }

    @SuppressLint("NewApi")
    private void createSocket() {
        try {
            // An insecure socket does not require an authenticated link key from the device.
            socket = device.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
        } catch (IOException e) {
            internalHandler.sendEmptyMessage(MSG_CANNOT_FIND_DEVICE);
        }
    }

    @SuppressLint({"NewApi", "DefaultLocale"})
    private boolean transferFirmware() {
        try {
            if (socket == null) return false;
            // Clears leftovers from a previous session so the acceptance check starts fresh.
            receivedData = "";// 接收数据赋值为空
            // Blocks until connected and throws IOException on failure, which the outer catch
            // turns into 2001.
            socket.connect();
            sendCommand(command);
            // The acceptance marker must match exactly; the rejection marker is also matched in
            // uppercase or lowercase.
            if (!waitForAck("UPDATASUCC", "FAILELSE")) {
                internalHandler.sendEmptyMessage(MSG_CANNOT_ENTER_UPDATE_MODE);
                return false;
            }
            // Goes out before any packet, so the UI hears 251 only once the device has accepted
            // update mode.
            internalHandler.sendEmptyMessage(MSG_CAN_ENTER_UPDATE_MODE);
            if (eepromPackets != null && eepromPackets.size() > 0) {
                packetIndex = 0;
                // The loop count bounds the number of acknowledged packets, and packetIndex
                // selects which packet is sent. Decrementing i on a rejection keeps the count in
                // step.
                for (int i = 0; i < eepromPackets.size(); i++) {
                    sendEepromPacket();
                    //wait for reply
                    receivedData = "";
                    // Finish or total-failure markers also end this wait, so a finish marker
                    // counts as an acknowledgement.
                    if (waitForReply("upeesucc", "upeefail")) {
                        packetIndex++;
                        Message msg = uiHandler.obtainMessage();
                        msg.what = 9001;
                        //将PACKETINDEX传给分类回调数据
                        msg.obj = String.valueOf(packetIndex);
                        if (AppConfig.DEBUG_LOG()) {
                            Log.d("BluetoothGatt", "当前发送eeprom的包数：" + packetIndex + "----eeprom 总包数：" + eepromPackets.size());
                        }
                        uiHandler.sendMessage(msg);
                    } else if (receivedData.toLowerCase().contains("upeefail")) {
                        // The device rejected this packet, so the same index is sent again.
                        // Retries have no limit.
                        i--;
                    } else {
                        uiHandler.sendEmptyMessage(2001);
                        return false;
                    }
                }
                // receivedData is empty only when the last wait read nothing; the finish marker is
                // then awaited separately.
                if (TextUtils.isEmpty(receivedData)) {
                    if (!waitForReply("upeefinish", "upeetifail")) {
                        uiHandler.sendEmptyMessage(2001);
                        return false;
                    }
                }
                // The finish marker can arrive in the same read as the last packet's
                // acknowledgement; waiting again only when it is absent avoids blocking on a
                // message already consumed.
                if (!receivedData.contains("upeefinish")) {
                    if (!waitForReply("upeefinish", "upeetifail")) {
                        uiHandler.sendEmptyMessage(2001);
                        return false;
                    }
                }
            }
            if (codePackets != null && codePackets.size() > 0) {
                // send code
                packetIndex = 0;
                for (int i = 0; i < codePackets.size(); i++) {
                    try {
                        // Unlike sendEepromPacket, this lets write errors propagate, and they end
                        // the transfer with 2001.
                        sendCodePacket();
                    } catch (IOException e) {
                        uiHandler.sendEmptyMessage(2001);
                        return false;
                    }
                    receivedData = "";
                    if (waitForReply("upcosucc", "upcofail")) {
                        packetIndex++;
                        Message msg = uiHandler.obtainMessage();
                        msg.what = 9002;
                        msg.obj = String.valueOf(packetIndex);
                        if (AppConfig.DEBUG_LOG()) {
                            // Logs a running total across both phases: with 10 EEPROM packets, the
                            // 3rd code acknowledgement logs 13.
                            Log.d("BluetoothGatt", "当前发送code的包数：" + (eepromPackets.size() + packetIndex) + "----code 总包数：" + codePackets.size());
                        }
                        uiHandler.sendMessage(msg);
                    } else if (receivedData.toLowerCase().contains("upcofail")) {
                        i--;
                    } else {
                        uiHandler.sendEmptyMessage(2001);
                        return false;
                    }
                }
                if (TextUtils.isEmpty(receivedData)) {
                    if (!waitForReply("upcofinish", "upcotifail")) {
                        uiHandler.sendEmptyMessage(2001);
                        return false;
                    }
                }
                // Skipped if packetIndex stopped short, since the finish marker only follows the
                // last code packet.
                if (packetIndex >= codePackets.size()) {
                    if (!receivedData.contains("upcofinish")) {
                        if (!waitForReply("upcofinish", "upcotifail")) {
                            uiHandler.sendEmptyMessage(2001);
                            return false;
                        }
                    }
                }

            }
            // 1001 is the single success signal, sent after both phases.
            uiHandler.sendEmptyMessage(1001);
            return true;
        } catch (Exception e) {
            // Any exception in the session ends here. If closing the socket throws, only the close
            // error is logged and 2001 is not sent.
            try {
                socket.close();
                uiHandler.sendEmptyMessage(2001);
            } catch (IOException e1) {
                ErrorLogger.log(e1);
            }

        }
        return false;
    }


    /**
     * Closes the input stream, output stream and socket in that order. An exception from any close
     * stops the rest and is logged.
     */
    public void closeStreams() {
        try {
            if (inputStream != null) inputStream.close();
            inputStream = null;
            if (outputStream != null) outputStream.close();
            outputStream = null;
            inputStream = null;
            if (socket != null)
                socket.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Drops the references without closing them, and because the socket and adapter are static,
     * this clears them for every instance.
     */
    public void reset() {
        socket = null;
        outputStream = null;
        inputStream = null;
        adapter = null;
    }

    /**
     * Sends the EEPROM packet at packetIndex. A failed write is only logged, so the caller learns
     * of it only through the reply wait that follows.
     */
    public void sendEepromPacket() {

        if (socket == null) return;

        try {
            if (outputStream == null)
                outputStream = socket.getOutputStream();
        } catch (Exception e) {
            ErrorLogger.log(e);
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    ErrorLogger.log(e1);
                }
            outputStream = null;
        }

        String data = eepromPackets.get(packetIndex);
        if (AppConfig.DEBUG_LOG()) {
            Log.d("BluetoothGatt", "Send data:" + data);
        }
        // The frame is the string's bytes in the platform charset plus four fixed bytes; a 2-byte
        // packet such as "AB" becomes a 6-byte frame.
        byte[] retval = new byte[data.getBytes().length + 4];

        for (int i = 0; i < retval.length - 4; i++)
            retval[i] = data.getBytes()[i];

        retval[retval.length - 4] = (byte) 11;
        retval[retval.length - 3] = (byte) 124;
        retval[retval.length - 2] = (byte) 125;
        retval[retval.length - 1] = (byte) 126;

        try {
            outputStream.write(retval);
            outputStream.flush();
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Frames the code packet at packetIndex the same way as sendEepromPacket. Returns silently if
     * there is no socket.
     */
    public void sendCodePacket() throws IOException {
        if (socket == null) return;
        if (outputStream == null) outputStream = socket.getOutputStream();

        String data = codePackets.get(packetIndex);

        if (AppConfig.DEBUG_LOG()) {
            Log.d("BluetoothGatt", "Send data:" + data);
        }
        byte[] retval = new byte[data.getBytes().length + 4];

        for (int i = 0; i < retval.length - 4; i++)
            retval[i] = data.getBytes()[i];

        retval[retval.length - 4] = (byte) 11;
        retval[retval.length - 3] = (byte) 124;
        retval[retval.length - 2] = (byte) 125;
        retval[retval.length - 1] = (byte) 126;

        outputStream.write(retval);
        outputStream.flush();

    }

    @SuppressLint({"NewApi", "DefaultLocale"})
    public boolean waitForReply(String expectedAck, String expectedNegativeAck) { //这里是用于判断蓝牙发送过程中每一个包的应答
        // Reads until a marker ends the wait. Returns true for the expected acknowledgement or any
        // finish marker, and false for a rejection, total failure, end of stream or read error.
        byte[] buffer = new byte[512];
        int numBytes; // bytes returned from read()
        if (socket == null)
            return false;

        try {
            if (inputStream == null)
                inputStream = socket.getInputStream();
        } catch (Exception e) {
            ErrorLogger.log(e);
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    ErrorLogger.log(e1);
                }
            inputStream = null;
        }
        boolean isSucceed = false, loop = true;
        String response = "";
        // Chunks accumulate, so a marker split across reads still matches: "upee" then "succ"
        // gives "upeesucc" on the second read.
        while (loop) {
            try {
                numBytes = inputStream.read(buffer);
                if (numBytes > 0) {

                    byte[] partialBuffer = new byte[numBytes];
                    for (int i = 0; i < numBytes; i++)
                        partialBuffer[i] = buffer[i];

                    String strPacket = new String(partialBuffer);
                    if (AppConfig.DEBUG_LOG()) {
                        Log.d("BluetoothGatt", "Reciver data:" + strPacket);
                    }
                    response += strPacket;
                }
                // Updated on every pass, so callers can inspect the partial reply after a false
                // result.
                receivedData = response;
                // Checks run in order: exact acknowledgement, then rejection in its given, upper
                // or lower case, then the finish markers, then total-failure markers.
                if (expectedAck != null && response.contains(expectedAck)) {
                    isSucceed = true;
                    loop = false;
                } else if (response.contains(expectedNegativeAck)
                        || response.contains(expectedNegativeAck.toUpperCase())
                        || response.contains(expectedNegativeAck.toLowerCase())) {
                    isSucceed = false;
                    loop = false;
                } else if (response.contains("upeefinish") || response.contains("upcofinish")) {//如果对方发送来upeefinish/upcofinish，也认为是成功
                    isSucceed = true;
                    loop = false;
                } else if (response.contains("upeetifail") || response.contains("upcotifail")) {   //如果对方发送来upeetifail/upcotifail，认为是失败
                    isSucceed = false;
                    loop = false;
                    // 2002 tells the UI the device reported a total failure of a phase, as opposed
                    // to a single packet rejection.
                    uiHandler.sendEmptyMessage(2002);
                } else if (response.contains("upcotifail") || response.contains("upeetifail")) {
                    isSucceed = false;
                    loop = false;
                    uiHandler.sendEmptyMessage(2003);
                } else if (numBytes <= 0) {
                    // 没有读到数据且没有匹配的应答时结束等待
                    isSucceed = false;
                    loop = false;
                }
            } catch (IOException e) {
                isSucceed = false;
                loop = false;
            }
        }
        return isSucceed;
    }

    /**
     * Frames the command like a packet. If the output stream cannot be obtained, it posts 255 and
     * sends nothing.
     */
    public void sendCommand(String command) {

        if (socket == null) return;

        try {
            if (outputStream == null)
                outputStream = socket.getOutputStream();
        } catch (Exception e) {
            ErrorLogger.log(e);
            if (outputStream != null)
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    ErrorLogger.log(e1);
                }
            outputStream = null;
            internalHandler.sendEmptyMessage(MSG_CANNOT_FIND_DEVICE);
            return;
        }

        byte[] retval = new byte[command.getBytes().length + 4];

        for (int i = 0; i < retval.length - 4; i++)
            retval[i] = command.getBytes()[i];

        retval[retval.length - 4] = (byte) 11;
        retval[retval.length - 3] = (byte) 124;
        retval[retval.length - 2] = (byte) 125;
        retval[retval.length - 1] = (byte) 126;

        try {
            outputStream.write(retval);
            outputStream.flush();
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    @SuppressLint({"NewApi", "DefaultLocale"})
    public boolean waitForAck(String expectedAck, String expectedNegativeAck) { //这里是用于判断蓝牙发送过程中判断是否允许升级
        byte[] buffer = new byte[256];
        int numBytes; // bytes returned from read()
        if (socket == null)
            return false;

        try {
            if (inputStream == null)
                inputStream = socket.getInputStream();
        } catch (Exception e) {
            ErrorLogger.log(e);
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    ErrorLogger.log(e1);
                }
            inputStream = null;
            internalHandler.sendEmptyMessage(MSG_CANNOT_FIND_DEVICE);
        }
        boolean isSucceed = false, loop = true;
        String response = "";
        while (loop) {
            try {
                // Blocks until the device sends data or the stream ends.
                numBytes = inputStream.read(buffer);
                if (numBytes > 0) {

                    byte[] partialBuffer = new byte[numBytes];
                    for (int i = 0; i < numBytes; i++)
                        partialBuffer[i] = buffer[i];
                    response += new String(partialBuffer);
                    receivedData = response;
                    if (expectedAck != null && response.contains(expectedAck)) {
                        isSucceed = true;
                        loop = false;
                    } else if (response.contains(expectedNegativeAck)
                            || response.contains(expectedNegativeAck.toUpperCase())) {
                        isSucceed = false;
                        loop = false;
                    } else if (response.contains(expectedNegativeAck.toLowerCase())) {
                        isSucceed = false;
                        loop = false;
                    }
                } else {
                    isSucceed = false;
                    receivedData = response;
                    if (expectedAck != null && response.contains(expectedAck)) {
                        isSucceed = true;
                        loop = false;
                    } else if (response.contains(expectedNegativeAck)
                            || response.contains(expectedNegativeAck.toUpperCase())) {
                        isSucceed = false;
                        loop = false;
                    } else if (response.contains(expectedNegativeAck.toLowerCase())) {
                        isSucceed = false;
                        loop = false;
                    } else {
                        loop = false;
                    }

                }
            } catch (IOException e) {
                isSucceed = false;
                loop = false;
            }
        }
        return isSucceed;
    }


    /**
     * Internal codes that internalHandler translates into UI codes 251, 253 and 255.
     */
    private static final int MSG_CAN_ENTER_UPDATE_MODE = 0x01;  //可以进入升级模式
    private static final int MSG_CANNOT_ENTER_UPDATE_MODE = 0x02; //不可以进入升级模式
    private static final int MSG_CANNOT_FIND_DEVICE = 0x03;  //发送命令时都找不到设备的情况

    @SuppressLint("HandlerLeak")
    private Handler internalHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_CAN_ENTER_UPDATE_MODE:
                    uiHandler.sendEmptyMessage(251);
                    break;
                case MSG_CANNOT_ENTER_UPDATE_MODE:
                    uiHandler.sendEmptyMessage(253);
                    break;
                case MSG_CANNOT_FIND_DEVICE:
                    uiHandler.sendEmptyMessage(255);
                    break;
            }

        }

    };

}
