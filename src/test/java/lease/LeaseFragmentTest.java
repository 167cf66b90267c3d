/*
 * Exercises the lease tab of the main screen against the stub server. The tests cover browsing
 * rent and sale listings, narrowing by city and community through header popups, filtering by
 * house type and price, paging with a pull-up, and the redirect to login for a user who has not
 * signed in. openTab must run before popup and listed, because both use the fields it sets.
 */
package lease;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import stub.server.Reply;
import thwy.cust.android.R;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeaseFragmentTest extends LeaseTestCase {

    /**
     * Root view of the lease fragment and its listing ListView, set by openTab in each test.
     */
    private View tab;
    private ListView list;

    private void openTab() throws Exception {
        tab = leaseTab(signIn("13800000001", "123456").get()).getView();
        list = tab.findViewById(R.id.lv_lease);
    }

    /**
     * Clicks a header view and returns the content of the popup window the application showed
     * last, after asserting that the popup is showing.
     */
    private View popup(int header) {
        tab.findViewById(header).performClick();
        PopupWindow popup = shadowOf(application()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * True once the listed titles equal the given ones in that order; waitFor retries while the
     * list loads.
     */
    private boolean listed(String... titles) {
        return waitFor(() -> titles(list).equals(Arrays.asList(titles)));
    }

    @Test
    public void browsesRentAndSaleByCityAndCommunity() throws Exception {
        openTab();
        assertTrue(listed("River Park one room", "Sunny two-room flat"));
        // Row texts include the formatted rent and the community name joined to the house layout.
        assertTrue(texts(tab).containsAll(Arrays.asList("1200元/月", "Garden Court 二室一厅")));

        ((TabLayout) tab.findViewById(R.id.m_tab_layout)).getTabAt(1).select();
        // Tab 1 switches the list to the sale listings.
        assertTrue(listed("Lake view three rooms"));
        assertTrue(texts(tab).contains("1200000元/套"));

        View cities = popup(R.id.rl_city);
        ListView cityList = cities.findViewById(R.id.lv_city);
        // The city list starts with an all entry, followed by the cities of the stub's
        // communities.
        assertEquals(Arrays.asList("全部", "Chengdu", "Chongqing"), rows(cityList));
        tapRow(cityList, "Chengdu");
        ListView communities = cities.findViewById(R.id.lv_community);
        // Choosing a city loads that city's communities into the second list, so the test waits
        // for it to fill.
        assertTrue(waitFor(() -> rows(communities).equals(Arrays.asList("全部小区", "Garden Court", "Lake View"))));
        tapRow(communities, "Garden Court");
        // Garden Court has no sale listing, so the list empties. A toast reports there is no data,
        // the empty view shows, and the header keeps the chosen community name.
        assertTrue(waitFor(() -> titles(list).isEmpty()));
        assertEquals("暂无数据!", latestToast());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_no_content).getVisibility());
        assertTrue(texts(tab).contains("Garden Court"));

        ((TabLayout) tab.findViewById(R.id.m_tab_layout)).getTabAt(0).select();
        // Back on the rent tab the community filter still applies, leaving only Garden Court's
        // listing and hiding the empty view again.
        assertTrue(listed("Sunny two-room flat"));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_no_content).getVisibility());
    }

    @Test
    public void sortsCitiesByPinyin() throws Exception {
        // Adding two communities whose cities are written in characters mixes scripts in the city
        // list.
        server.state().table("communities").add(Reply.obj("Id", "3001", "CommName", "Capital Garden", "City", "北京"));
        server.state().table("communities").add(Reply.obj("Id", "3002", "CommName", "Hill Court", "City", "重庆"));
        openTab();
        ListView cityList = popup(R.id.rl_city).findViewById(R.id.lv_city);
        // After the all entry, cities sort by pinyin: 北京 (bei) comes before Chengdu, and 重庆
        // follows the Latin Chongqing.
        assertTrue(waitFor(() -> rows(cityList).equals(Arrays.asList("全部", "北京", "Chengdu", "Chongqing", "重庆"))));
    }

    @Test
    public void filtersByHouseTypeAndPrice() throws Exception {
        openTab();
        // The size popup narrows the list to one-room listings, and the header shows the chosen
        // type.
        tapRow(popup(R.id.rl_size).findViewById(R.id.rv_size), "一室一厅");
        assertTrue(listed("River Park one room"));
        assertTrue(texts(tab).contains("一室一厅"));

        // Choosing the all entry clears the type filter and the header shows its label again. The
        // price range then keeps only the listing between 1500 and 2000.
        tapRow(popup(R.id.rl_size).findViewById(R.id.rv_size), "全部");
        assertTrue(listed("River Park one room", "Sunny two-room flat"));
        tapRow(popup(R.id.rl_amount).findViewById(R.id.rv_amount), "1500-2000元");
        assertTrue(listed("Sunny two-room flat"));
        assertTrue(texts(tab).containsAll(Arrays.asList("厅室", "1500-2000元")));
    }

    @Test
    public void pagesTenListingsAtATime() throws Exception {
        // Adds 11 rent listings, P10 to P20, published on days 10 to 20. Together with the two
        // existing rent listings the tab has 13.
        for (int i = 10; i < 21; i++) {
            Map<String, Object> row = Reply.obj("Id", "P" + i, "CommunityId", "1001", "City", "Chengdu",
                    "BussType", "租售", "Title", "Flat " + i, "Rent", "1000", "ProcessState", "受理",
                    "PubDate", "2026-11-" + i + " 08:00:00");
            server.state().table("rentals").add(row);
        }
        openTab();
        // The first page holds ten listings.
        assertEquals(10, titles(list).size());
        // The list sits inside the refresh layout: the user scrolls to its end before pulling up.
        list.setSelection(list.getCount() - 1);
        // The refresh layout only starts a pull-up at the end of its content, so the test waits
        // until the list cannot scroll further down.
        assertTrue(waitFor(() -> !list.canScrollVertically(1)));
        View refresh = tab.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // A drag from y 300 up to y 100 forms one pull-up gesture out of the three events.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100, 0));
        // The second page adds the remaining three. The last two are Flat 11 and Flat 10, the
        // oldest by publish date, which shows that listings come newest first.
        assertTrue(waitFor(() -> titles(list).size() == 13));
        assertEquals(Arrays.asList("Flat 11", "Flat 10"), titles(list).subList(11, 13));
    }

    @Test
    public void publishAsksForLoginFirst() throws Exception {
        // The main screen is started without signing in.
        Activity main = start(new Intent(application(), MainActivity.class)).get();
        View tab = leaseTab(main).getView();
        // Drains the activities the main screen started by itself, so the next started activity is
        // the one caused by the tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        // With no user signed in, tapping this view starts LoginActivity.
        tab.findViewById(R.id.tv_retry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
