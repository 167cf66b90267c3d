/*
 * Checks that starting the SDK stores the manifest's product key. It also checks that guarded SDK
 * calls throw TerminusCheckException while the licence is not granted, and that the stub server's
 * refusing licence reply is cached.
 */
package com.dorsario.lock.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.check.bean.CheckAuthBean;
import com.google.gson.Gson;

import org.junit.Test;

import auth.AuthCache;
import thwy.cust.android.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TerminusSDKTest extends AppTestCase {

    /** App.onCreate starts the SDK: the product key of the manifest goes to the lock cloud's licence check, which refuses. */
    @Test
    public void startSendsTheProductKeyToTheLicenceCheckAndCachesItsRefusal() throws Exception {
        TerminusSDK sdk = TerminusSDK.getInstance(application());
        Context context = sdk.getApplicationContext();
        // The key is read from the application's manifest meta-data under the name shown, so the
        // test follows whatever value is configured there.
        String productKey = application().getPackageManager().getApplicationInfo(application().getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("TERMINUS_PRODCUTKEY");
        assertEquals(productKey, AuthCache.getAppKey(context));

        // While the licence is not granted, every guarded call is refused and asks the lock cloud again.
        try {
            sdk.getAllKeys();
            fail("keys given without a licence");
        } catch (TerminusCheckException expected) {
        }
        // The refused call starts a licence request in the background, so the test polls until the
        // stub server has recorded it and the cached JSON holds an AppKey entry.
        assertTrue(waitFor(() -> !server.state().findAll("licenceChecks", "Key", productKey).isEmpty()
                && AuthCache.getAuthJson(context).contains("AppKey")));
        assertEquals("/v0/Auth/CheckAuth", server.state().find("licenceChecks", "Key", productKey).get("Path"));
        CheckAuthBean cached = new Gson().fromJson(AuthCache.getAuthJson(context), CheckAuthBean.class);
        // The stub's reply marks the key unavailable and grants no services.
        assertFalse(cached.appKey.isAvailable);
        assertTrue(cached.services.isEmpty());
        try {
            // Login is guarded as well.
            sdk.login("any-token");
            fail("login passed the licence check");
        } catch (TerminusCheckException expected) {
        }
        // Because login is refused, no token is stored and the cache gives an empty string.
        assertEquals("", AuthCache.getToken(context));
    }
}
