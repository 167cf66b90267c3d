package thwy.cust.android.ui.OpenDoor;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.House.HouseActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Main.MainContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenDoorTest extends AppTestCase {

    /** Open the door: the app's server grants the door, the open screen's SDK calls are refused by the licence check. */
    @Test
    public void openDoorEndsInTheLicenceRefusalShown() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ActivityController<Activity> main = signInWithHouse();
        loadKeyDoor(main);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(OpenDoorActivity.class.getName(), intent.getComponent().getClassName());

        Activity door = start(intent).get();
        assertTrue(waitFor(() -> visibleTexts(door).contains("失败了")));
        assertTrue(visibleTexts(door).contains("请靠近小区入口道闸或门禁，并点击重试"));
        assertTrue(server.state().table("licenceChecks").size() > 0);

        click(door, R.id.tv_retry);
        assertTrue(visibleTexts(door).contains("手机开门效验中"));
        assertTrue(waitFor(() -> visibleTexts(door).contains("失败了")));
        assertTrue(!door.isFinishing());
    }

    /** Without a chosen house, or with Bluetooth off, the main screen says so and opens nothing. */
    @Test
    public void houseAndBluetoothAreRequired() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ActivityController<Activity> main = signIn("13800000001", "123456");
        new UserModel().deleteAllHousesBean();
        loadKeyDoor(main);
        assertEquals("请选择房屋", latestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        start(new Intent(application(), HouseActivity.class));
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() != null));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        loadKeyDoor(main);
        assertEquals("该功能需要打开蓝牙", latestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    private ActivityController<Activity> signInWithHouse() throws Exception {
        ActivityController<Activity> main = signIn("13800000001", "123456");
        start(new Intent(application(), HouseActivity.class));
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() != null));
        return main;
    }

    /** The door open of the main screen (MainPresenter.loadKeyDoor -> CommunityManager_th/LoadKeyDoor). */
    private static void loadKeyDoor(ActivityController<Activity> main) throws Exception {
        shadowOf(main.get()).clearNextStartedActivities();
        Field presenter = MainActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((MainContract.Presenter) presenter.get(main.get())).loadKeyDoor();
        waitFor(() -> latestToast() != null && !latestToast().startsWith("Unknown")
                || shadowOf(main.get()).peekNextStartedActivity() != null);
    }
}
