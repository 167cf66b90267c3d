/*
 * Builds the open data for one lock from the stored key found by MAC. It decodes the key's cipher
 * into MAC, key code and session key. It then adds version bits for a start time not yet reached,
 * an expiry passed, or a disabled key.
 */
package app.evmemex;

import android.content.Context;
import android.util.Log;

import com.dorsario.lock.library.domain.KeyEntity;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import app.keystore.KeyDatabase;
import lockmodel.LockKeyInfo;
import nfc.KeyLoader;

/**
 * 根据 KeyBean 生成 NFC 开锁数据
 */
public class KeyBeanOpenDataProvider implements KeyLoader {

    @Override
    public LockKeyInfo load(final Context aContext,final  KeyDatabase aKeyDatabase, final String aMac) {
        LockKeyInfo lockInfo = null;
        KeyBean keyBean = aKeyDatabase.getKeyByMac(aMac);
        // Only a stored key whose isLimitOpen is negative gives open data. A missing key or
        // isLimitOpen of zero or more returns null.
        if(keyBean==null||keyBean.isLimitOpen>=0){
            return null;
        }

        lockInfo = new LockKeyInfo();
        // 添加keyinfo信息
        KeyEntity keyEntity = Utils.decodeDeviceInfo(keyBean.cipher);
        lockInfo.mac = keyEntity.getMac();
        lockInfo.keyId = keyEntity.getKeyCode();
        lockInfo.password = keyEntity.getSessionKey();
        lockInfo.flags = keyBean.type;
        lockInfo.token = keyBean.cipher;

        // Types 99 and 100 also copy the key code into nonce.
        if (keyBean.type == 99 || keyBean.type == 100) {
            lockInfo.nonce = keyEntity.getKeyCode();
        }
        // 检查有效期
        if (keyBean.authType == 2 && keyBean.type > 90 || keyBean.type == 13) {
            // && binds tighter than ||, so type 13 enters this branch whatever its authType. A
            // type-13 key with authType 0 therefore gets time bits and never the disabled bit.
            // Times are compared in seconds.
            long time = System.currentTimeMillis()/1000L;
            if (keyBean.startTime > time) { // 未到生效时间
                lockInfo.version |= 2;
                Log.e("EvmeMexDataImpl", "EvmeMexDataImpl: this key is overdue");
            }
            if (keyBean.endTime < time) { // 授权过期
                lockInfo.version |= 4;
                Log.e("EvmeMexDataImpl", "EvmeMexDataImpl: this key is expire");
            }
        } else if (keyBean.authType == 0) {
            // 密钥被禁用
            lockInfo.version |= 1;
            Log.e("EvmeMexDataImpl", "EvmeMexDataImpl: this key is disable");
        }
        // An authType other than 0 that falls outside the time branch returns the data with no bit
        // added.
        return lockInfo;
    }
}
