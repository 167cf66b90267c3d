/*
 * Builds the open data for one lock from the stored open-auth record found by MAC address. It
 * returns null when no record exists or when the record's limits forbid use. The record's device
 * cipher is decoded to fill the MAC, key code and session key. When only the time limit applies,
 * the helper's time check sets status bits in version.
 */
package app.evmemex;

import android.content.Context;
import android.util.Log;

import com.dorsario.lock.library.domain.KeyEntity;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.TslOpenHelper;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;

import app.keystore.KeyDatabase;
import lockmodel.LockKeyInfo;
import nfc.KeyLoader;

/**
 * 根据 TerminusOpenAuthBean 生成 NFC 开锁数据
 */
public class AuthBeanOpenDataProvider implements KeyLoader {

    @Override
    public LockKeyInfo load(final Context aContext,final KeyDatabase aKeyDatabase, final String aMac) {
            // Colons are stripped first, so "AA:BB:CC" is looked up as "AABBCC"; aMac must not be
            // null.
            TerminusOpenAuthBean openKey = aKeyDatabase.getOpenKeyByMac(aMac.replace(":",""));
            LockKeyInfo lockInfo = null;
            if(openKey!=null){
                int state = openKey.authInfo.numberLimit;
                int mode = openKey.authInfo.timeLimit;
                if (state == 1 && mode == 0) { // 禁止使用
                   return null;
                }
                lockInfo = new LockKeyInfo();
                // 添加keyinfo信息
                KeyEntity keyEntity = Utils.decodeDeviceInfo(openKey.deviceInfo.cipher);
                lockInfo.mac = keyEntity.getMac();
                lockInfo.keyId = keyEntity.getKeyCode();
                lockInfo.password = keyEntity.getSessionKey();
                lockInfo.flags = openKey.deviceInfo.type;
                // The undecoded cipher is kept as the token alongside its decoded parts.
                lockInfo.token = openKey.deviceInfo.cipher;

                // Types 99 and 100 also reuse the key code as the nonce; other types do not set
                // it.
                if (openKey.deviceInfo.type == 99 || openKey.deviceInfo.type == 100) {
                    lockInfo.nonce = keyEntity.getKeyCode();
                }
                // The time check runs only for numberLimit 0 with timeLimit 1. Any other pair,
                // except the forbidden one, returns data with no status bits added.
                if (state == 0 && mode == 1) {
                    final int validTime = TslOpenHelper.checkAuthTime(openKey, System.currentTimeMillis() / 1000L);
                    // Each result of checkAuthTime maps to one bit: 2000001 (outside the
                    // authorised time) to 2, 2000002 (expired) to 4, -1 to 1. Any other non-zero
                    // result adds no bit.
                    if (validTime != 0) { // 校验结果非 0 时标记状态
                        if (validTime == 2000001) { // 超过授权时间
                            lockInfo.version |= 2;
                            Log.e("EvmeMexDataImpl", "EvmeMexDataImpl: this key is overdue");
                        }
                        if (validTime == 2000002) { // 授权过期
                            lockInfo.version |= 4;
                            Log.e("EvmeMexDataImpl", "EvmeMexDataImpl: this key is expire");
                        }
                        if (validTime == -1) { // 密钥被禁用
                            lockInfo.version |= 1;
                            Log.e("EvmeMexDataImpl", "EvmeMexDataImpl: this key is disable");
                        }
                    }
                }
            }

            return lockInfo;
    }

}
