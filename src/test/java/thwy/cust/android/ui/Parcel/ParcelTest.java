/*
 * Opens the parcel list from the home screen's declare button and signs for the unsigned parcel.
 * It checks both the row the screen redraws and the stub server's parcel record.
 */
package thwy.cust.android.ui.Parcel;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stub.server.State;
import thwy.cust.android.R;
import thwy.cust.android.ui.Repair.ServiceTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ParcelTest extends ServiceTestCase {

    @Test
    public void signsForAnUnsignedParcelAndShowsItsSigningDate() throws Exception {
        ActivityController<Activity> main = home();
        ActivityController<Activity> parcels = open(main.get(), R.id.bt_declare);
        assertTrue(parcels.get() instanceof ParcelActivity);
        assertTrue(waitFor(() -> rows(parcels.get()) == 2));
        View signed = row(parcels.get(), R.id.recycler_view, 1);
        assertEquals("已签收", text(signed, R.id.tv_state));
        assertEquals("签收时间: 2026-12-10 19:05:00", text(signed, R.id.tv_time));
        // Tapping the state of a row that is already signed must leave the unsigned row as it was.
        signed.findViewById(R.id.tv_state).performClick();
        View unsigned = row(parcels.get(), R.id.recycler_view, 0);
        assertEquals("未签收", text(unsigned, R.id.tv_state));
        assertEquals(View.GONE, unsigned.findViewById(R.id.tv_time).getVisibility());

        unsigned.findViewById(R.id.tv_state).performClick();
        // The record is fetched before signing completes and is read after the wait, so these
        // checks see the server's update on this same map.
        Map<String, Object> parcel = server.state().find("parcels", "EMSID", "8501");
        assertTrue(waitFor(() -> "已签收".equals(text(row(parcels.get(), R.id.recycler_view, 0), R.id.tv_state))));
        assertEquals(1, State.num(parcel, "CustIsGet"));
        assertEquals("签收时间: " + State.str(parcel, "GetDate"), text(row(parcels.get(), R.id.recycler_view, 0), R.id.tv_time));
        // The receiver recorded is the account that signed in.
        assertEquals("13800000001", State.str(parcel, "Receiver"));
    }
}
