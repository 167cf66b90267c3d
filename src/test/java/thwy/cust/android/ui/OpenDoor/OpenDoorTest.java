package thwy.cust.android.ui.OpenDoor;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import org.junit.Test;

import java.util.ArrayList;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenDoorTest extends AppTestCase {

    /** The home tab's open button: the app's server grants the door, the open screen's SDK calls are refused by the licence check. */
    @Test
    public void openDoorEndsInTheLicenceRefusalShown() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity main = signInWithHouse();
        click(main, R.id.bt_open);
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenDoorActivity.class.getName(), intent.getComponent().getClassName());

        Activity door = start(intent).get();
        assertTrue(waitFor(() -> visibleTexts(door).contains("失败了")));
        assertTrue(visibleTexts(door).contains("请靠近小区入口道闸或门禁，并点击重试"));
        assertFalse(server.state().table("licenceChecks").isEmpty());

        click(door, R.id.tv_retry);
        assertTrue(visibleTexts(door).contains("手机开门效验中"));
        assertTrue(waitFor(() -> visibleTexts(door).contains("失败了")));
        assertFalse(door.isFinishing());
    }

    /** Once the failure shows, the screen stops polling the refused SDK until the user retries. */
    @Test
    public void aFailedOpenStopsPolling() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity main = signInWithHouse();
        click(main, R.id.bt_open);
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Activity door = next(main).get();
        assertTrue(waitFor(() -> visibleTexts(door).contains("失败了")));
        settle(500);
        int checks = server.state().table("licenceChecks").size();
        settle(5000);
        assertEquals("licence checks after the failure shows", checks, server.state().table("licenceChecks").size());
    }

    /** With Bluetooth off the main screen asks for it and opens nothing. */
    @Test
    public void bluetoothOffIsRefusedByTheMainScreen() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity main = signInWithHouse();
        click(main, R.id.bt_open);
        assertTrue(waitFor(() -> "该功能需要打开蓝牙".equals(latestToast())));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A community without door access, then one without key doors on the app's server: each is said, no door screen opens. */
    @Test
    public void doorRightsAreCheckedBeforeTheOpenScreen() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        server.state().community("1001").put("ModuleRights", "否");
        Activity main = signInWithHouse();
        click(main, R.id.bt_open);
        assertTrue(waitFor(() -> "该小区未开通门禁功能！".equals(latestToast())));

        server.state().community("1001").put("KeyDoors", new ArrayList<Object>());
        click(main, R.id.bt_open);
        assertTrue(waitFor(() -> "没有开门权限".equals(latestToast())));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Signs in; the home tab makes the bound room the current house. */
    private static Activity signInWithHouse() throws Exception {
        Activity main = signIn("13800000001", "123456").get();
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() != null));
        shadowOf(main).clearNextStartedActivities();
        return main;
    }
}
