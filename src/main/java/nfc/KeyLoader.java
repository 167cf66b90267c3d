/*
 * Contract for fetching a LockKeyInfo for a mac string.
 */
package nfc;

import android.content.Context;

import app.keystore.KeyDatabase;
import lockmodel.LockKeyInfo;

public interface KeyLoader {

    LockKeyInfo load(Context context, KeyDatabase keyDatabase, String mac);

}
