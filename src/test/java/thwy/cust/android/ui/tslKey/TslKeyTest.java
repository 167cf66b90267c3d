package thwy.cust.android.ui.tslKey;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dorsario.lock.sdk.key.bean.KeyBean;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TslKeyTest extends AppTestCase {

    /** The keys list shows no key while the licence is refused, and a remote open is refused and shown. */
    @Test
    public void keysListAndRemoteOpenAreRefusedByTheLicenceCheck() throws Exception {
        ActivityController<Activity> main = signIn("13800000001", "123456");
        ((MainActivity) main.get()).tslOpenDoor();
        ActivityController<Activity> keys = next(main.get());
        assertTrue(keys.get() instanceof TslKeyActivity);
        settle(200);
        RecyclerView list = keys.get().findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());

        // A tap on a key row hands the key to the screen.
        KeyBean key = new KeyBean();
        key.name = "North gate";
        key.mac = "A1:B2:C3:D4:E5:F6";
        ((TslKeyActivity) keys.get()).keyOnclick(key);
        settle(200);
        // Only the licence check's refusal gives this message; no open request is sent.
        assertEquals("开门失败", latestToast());
    }
}
