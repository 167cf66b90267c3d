/*
 * Android card emulation service that forwards each command APDU to the CardEmulationManager
 * singleton and, on deactivation, has it finalise and reset the session.
 */
package com.dorsario.lock.sdk.nfc;

import android.annotation.TargetApi;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

/**
 * (android 4.4以上支持的)模拟NFC TAG卡服务
 */
@TargetApi(19)
public class CardEmulationService extends HostApduService {

    /**
     * 将外部发送的命令 APDU 传递给 模拟卡服务
     */
    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        return CardEmulationManager.getInstance().processApdu(commandApdu);
    }


    @Override
    public void onDeactivated(int reason) {
        CardEmulationManager.getInstance().resetSession(this, reason);
    }

}
