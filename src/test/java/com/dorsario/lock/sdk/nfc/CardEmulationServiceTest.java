package com.dorsario.lock.sdk.nfc;

import com.dorsario.lock.sdk.TerminusSDK;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.nfc.cardemulation.HostApduService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import auth.AuthCache;
import thwy.cust.android.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CardEmulationServiceTest extends AppTestCase {

    /** A reader's SELECT reaches the card service; without the licence's NFC service it gets no answer. */
    @Test
    public void readerApduIsRefusedBehindTheLicenceCheck() {
        // The reader finds the service as the manifest declares it, with its apdu-service xml.
        List<ResolveInfo> found = application().getPackageManager().queryIntentServices(
                new Intent(HostApduService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(CardEmulationService.class.getName(), found.get(0).serviceInfo.name);
        assertTrue(found.get(0).serviceInfo.metaData.containsKey(HostApduService.SERVICE_META_DATA));

        ServiceController<CardEmulationService> controller = Robolectric.buildService(CardEmulationService.class).create();
        CardEmulationService service = controller.get();
        // SELECT by name; the readers' AID is not known here, so any AID stands for it.
        byte[] select = {0x00, (byte) 0xA4, 0x04, 0x00, 0x07, (byte) 0xF0, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x00};

        assertNull(service.processCommandApdu(select, null));
        assertTrue(waitFor(() -> !server.state().table("licenceChecks").isEmpty()
                && AuthCache.getAuthJson(TerminusSDK.getInstance(application()).getApplicationContext()).contains("AppKey")));
        assertNull(service.processCommandApdu(select, null));

        // The reader leaves: the refused tap stores and uploads nothing.
        service.onDeactivated(CardEmulationService.DEACTIVATION_LINK_LOSS);
        controller.destroy();
    }
}
