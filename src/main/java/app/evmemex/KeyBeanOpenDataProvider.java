package app.evmemex;

import android.content.Context;
import android.util.Log;

import com.dorsario.lock.library.domain.b_2;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import app.keystore.KeyDatabase;
import lockmodel.LockKeyInfo;
import velnetor.KeyLoader;

/**
 * 根据 KeyBean 生成 NFC 开锁数据
 */
public class KeyBeanOpenDataProvider implements KeyLoader {

    @Override
    public LockKeyInfo load(final Context aContext,final  KeyDatabase aKeyDatabase, final String aMac) {
        LockKeyInfo lockInfo = null;
        KeyBean keyBean = aKeyDatabase.getKeyByMac(aMac);
        // Only a stored key whose G is negative gives open data. A missing key or G of zero or
        // more returns null.
        if(keyBean==null||keyBean.G>=0){
            return null;
        }

        lockInfo = new LockKeyInfo();
        // 添加keyinfo信息
        b_2 keyEntity = Utils.d(keyBean.e);
        lockInfo.mac = keyEntity.b();
        lockInfo.keyId = keyEntity.c();
        lockInfo.password = keyEntity.d();
        lockInfo.flags = keyBean.i;
        lockInfo.token = keyBean.e;

        if (keyBean.i == 99 || keyBean.i == 100) {
            lockInfo.nonce = keyEntity.c();
        }
        // 检查有效期
        if (keyBean.l == 2 && keyBean.i > 90 || keyBean.i == 13) {
            long time = System.currentTimeMillis()/1000L;
            if (keyBean.m > time) { // 未到生效时间
                // version collects status bits: 2 and 4 can both be set here, and 1 is set only in
                // the else branch.
                lockInfo.version |= 2;
                Log.e("EvmeMexDataImpl", "EvmeMexDataImpl: this key is overdue");
            }
            if (keyBean.n < time) { // 授权过期
                lockInfo.version |= 4;
                Log.e("EvmeMexDataImpl", "EvmeMexDataImpl: this key is expire");
            }
        } else if (keyBean.l == 0) {
            // 密钥被禁用
            lockInfo.version |= 1;
            Log.e("EvmeMexDataImpl", "EvmeMexDataImpl: this key is disable");
        }
        return lockInfo;
    }
}
