/*
 * Checks the main screen against the test server: what the home tab loads, the tab buttons, logout
 * and the next start, what happens on resume, the version check, push alias and tags, the home
 * buttons and switching community. Tests change server tables through server.state() before or
 * during a run to steer what the screen receives. The page helper finds a tab's fragment view by
 * type and texts lists the visible texts under a view; MainShopTest reuses both, together with
 * OWNER.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.home.presenter.IndexFragment;
import community.CommunityFragment;
import lease.LeaseFragment;
import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Allwork.ComplaintListActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;
import thwy.cust.android.ui.OpenDoor.OpenDoorActivity;
import thwy.cust.android.ui.Parcel.ParcelActivity;
import thwy.cust.android.ui.Payment.PaymentActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.ui.property.PropertyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the home tab from the server, the tabs, logout, houses, update and push. */
public class MainTest extends AppTestCase {

    /**
     * The owner's login mobile, shared with MainShopTest.
     */
    static final String OWNER = "13800000001";

    @Test
    public void homeTabShowsTheCommunityFromTheServer() throws Exception {
        Activity main = signIn(OWNER, "123456").get();
        View home = page(main, IndexFragment.class);
        // On failure the message lists the texts the home tab did show.
        assertTrue(texts(home).toString(), waitFor(() -> texts(home).containsAll(Arrays.asList("Garden Court",
                "Water supply pause on Friday", "Lift maintenance", "Winter market in the garden", "Cookery books"))));
        // The bound house is made the current one, and the room's unpaid fees show the dot.
        assertTrue(waitFor(() -> home.findViewById(R.id.dot_propert_payment).getVisibility() == View.VISIBLE));
        // The saved current house is the owner's bound room.
        assertEquals("100101", new UserModel().loadHousesBean().getRoomID());
    }

    @Test
    public void pullingToRefreshReloadsTheHomeTab() throws Exception {
        Activity main = signIn(OWNER, "123456").get();
        View home = page(main, IndexFragment.class);
        assertTrue(waitFor(() -> home.findViewById(R.id.dot_propert_payment).getVisibility() == View.VISIBLE));
        // The copy keeps notice 3001 unchanged while the new notice takes its other fields.
        Map<String, Object> tip = new java.util.HashMap<>(server.state().find("notices", "InfoID", "3001"));
        tip.put("InfoID", "3999");
        tip.put("Heading", "Gas check on Monday");
        tip.put("IssueDate", "2026-12-15 08:00:00");
        server.state().table("notices").add(tip);
        // Zeroing every debt of the room should clear the unpaid-fees dot after the refresh.
        for (Map<String, Object> fee : server.state().findAll("fees", "RoomID", "100101")) {
            fee.put("DebtsAmount", 0);
        }
        // Requests still running from login are settled first, so the refresh reads the changed
        // tables.
        settleRequests();
        ((MaterialRefreshLayout) home).autoRefresh();
        assertTrue(waitFor(() -> texts(home).contains("Gas check on Monday")));
        assertTrue(waitFor(() -> home.findViewById(R.id.dot_propert_payment).getVisibility() == View.GONE));
    }

    @Test
    public void eachTabOpensOnATapWithItsFirstPage() throws Exception {
        Activity main = signIn(OWNER, "123456").get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        click(main, R.id.tv_community);
        // Without the shop tab the pages are home 0, community 1, lease 2 and user 3.
        assertEquals(1, pager.getCurrentItem());
        View community = page(main, CommunityFragment.class);
        assertTrue(texts(community).toString(), waitFor(() -> texts(community).contains("Water tank cleaning")));
        click(main, R.id.tv_design);
        assertEquals(2, pager.getCurrentItem());
        View lease = page(main, LeaseFragment.class);
        assertTrue(texts(lease).toString(), waitFor(() -> texts(lease).contains("Sunny two-room flat")));
        click(main, R.id.tv_user);
        assertEquals(3, pager.getCurrentItem());
        View user = page(main, UserFragment.class);
        assertTrue(texts(user).toString(), waitFor(() -> texts(user).contains("Ming")));
        // This flavour hides the shop tab.
        assertEquals(View.GONE, main.findViewById(R.id.tv_shop).getVisibility());
        click(main, R.id.tv_index);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theUserTabShowsTheBoundHouseRightAfterLogin() throws Exception {
        Activity main = signIn(OWNER, "123456").get();
        // The user tab is opened only after the house is saved, so it shows the house from its
        // first load.
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() != null));
        click(main, R.id.tv_user);
        View user = page(main, UserFragment.class);
        assertTrue(texts(user).toString(), waitFor(() -> texts(user).containsAll(Arrays.asList("Garden Court 1-1-101", "业主"))));
    }

    @Test
    public void logoutReturnsToLoginAndTheNextStartOpensLogin() throws Exception {
        Activity main = signIn(OWNER, "123456").get();
        // Login requests are given time to finish before logging out.
        settle(500);
        click(main, R.id.tv_user);
        click(main, R.id.logout_button);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logout deletes the user but keeps the mobile in the preferences.
        assertNull(new UserModel().loadUserBean());
        assertEquals(OWNER, AppPreferences.getInstance().getMobile());
        // A fresh start, with no saved user, goes from the splash screen to login.
        Activity splash = launch().get();
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumingRefreshesTheHousesAndAsksForLoginWithoutAUser() throws Exception {
        ActivityController<Activity> main = signIn(OWNER, "123456");
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() != null));
        // The owner's room is unbound on the server: the next return to the screen drops it.
        server.state().table("bindings").removeIf(b -> "9001".equals(b.get("UserID")));
        // Pausing and resuming runs the screen's resume step, which reloads the houses and drops
        // the one no longer bound.
        main.pause().resume();
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() == null));
        // With the local user deleted, the next resume shows a toast asking to log in and starts
        // the login screen.
        new UserModel().deleteAllUser();
        main.pause().resume();
        assertTrue(waitFor(() -> "请先登录".equals(latestToast())));
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() throws Exception {
        // The copy keeps the installed version's row, and the added row offers version 2 marked as
        // a must-update.
        Map<String, Object> version = new java.util.HashMap<>(server.state().table("versions").get(0));
        version.put("Version", 2);
        version.put("Name", "2.0");
        version.put("Content", "Faster notices");
        version.put("isMustUpdate", true);
        server.state().table("versions").add(version);
        signIn(OWNER, "123456");
        // The update dialog is found by the new version's content text.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Faster notices")));
    }

    @Test
    public void theInstalledVersionIsNotOffered() throws Exception {
        signIn(OWNER, "123456");
        // With only the installed version on the server, no dialog should show after a second.
        settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void pushAliasIsTheMobileAndTagsWaitForTheNotifySettings() throws Exception {
        ActivityController<Activity> main = signIn(OWNER, "123456");
        assertEquals(OWNER, AppPreferences.getInstance().getMobile());
        // A sequence other than -1 shows the alias was set at login.
        assertTrue(AppPreferences.getInstance().getJpushSequence() != -1);
        // Tags stay unset while no notify settings are saved.
        assertFalse(AppPreferences.getInstance().isSetTags());
        new UserModel().saveNotifyBean(new NotifyBean(null, true, true, true, true, true, true));
        // The next resume finds the saved settings and sets the tags.
        main.pause().resume();
        assertTrue(AppPreferences.getInstance().isSetTags());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndTheDoor() throws Exception {
        Activity main = signIn(OWNER, "123456").get();
        // The home buttons need the saved house, so it is awaited before the taps.
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() != null));
        settle(500);
        assertEquals(PaymentActivity.class.getName(), opened(main, R.id.btn_propert_payment));
        assertEquals(PropertyActivity.class.getName(), opened(main, R.id.btn_property));
        assertEquals(ComplaintListActivity.class.getName(), opened(main, R.id.bt_request));
        assertEquals(ParcelActivity.class.getName(), opened(main, R.id.bt_declare));
        // The door button needs Bluetooth on, so the shadow adapter is enabled first.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(main, R.id.bt_open);
        // The door screen starts after a delay, so its intent is awaited.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(OpenDoorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutABoundRoomPaymentAndDoorAreRefused() throws Exception {
        // Removed before sign-in, so the owner never has a bound room.
        server.state().table("bindings").removeIf(b -> "9001".equals(b.get("UserID")));
        Activity main = signIn(OWNER, "123456").get();
        settle(1000);
        click(main, R.id.btn_propert_payment);
        // The payment toast is read at once, while the door toast is awaited.
        assertEquals("请选择房屋", latestToast());
        click(main, R.id.bt_open);
        assertTrue(waitFor(() -> "没有开门权限".equals(latestToast())));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void choosingAnotherCommunityDropsTheHouseOfTheOldOne() throws Exception {
        Activity main = signIn(OWNER, "123456").get();
        View home = page(main, IndexFragment.class);
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() != null));
        click(main, R.id.tv_select_community);
        // Choosing a community starts the city picker.
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), picker.getComponent().getClassName());
        CommunityBean other = new CommunityBean();
        other.setId("1002");
        other.setCommID("1002");
        other.setCommName("Lake View");
        // The picker's result is delivered with a community the owner has no house in.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(SelectCityActivity.result_community_bean, other));
        assertTrue(waitFor(() -> "该小区下暂无绑定房屋".equals(latestToast())));
        assertEquals("1002", new UserModel().loadCommunity().getCommID());
        // The new community is saved and the old community's house is dropped.
        assertNull(new UserModel().loadHousesBean());
        ((MaterialRefreshLayout) home).autoRefresh();
        assertTrue(waitFor(() -> texts(home).contains("Lake View")));
    }

    /**
     * Clicks the button and returns the class name of the screen it started, or null when nothing
     * started; taking the intent also clears it for the next call.
     */
    private static String opened(Activity main, int button) {
        click(main, button);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The view of the main screen's page of the given type. */
    public static View page(Activity main, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The texts shown under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
