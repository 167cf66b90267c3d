/*
 * Drives the community tab against the stub server for a signed-in user. The notices tab pages its
 * list, and a tapped notice is recorded as read for user 9001 and opens in the web view activity.
 * The activities tab (1) and the guides tab (3) each list only their own kind.
 */
package community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import thwy.cust.android.R;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityNoticesTest extends BoardTestCase {

    @Test
    public void noticesArePagedMarkedReadAndOpenedInTheWebView() throws Exception {
        ActivityController<Activity> main = communityTab("13800000001", "123456", 0);
        Activity activity = main.get();
        // The first page of notices has loaded once this title shows.
        assertTrue(shows(activity, "Water tank cleaning"));
        // 11 notices of the property: the oldest is on the second page.
        assertFalse(visibleTexts(activity).contains("Property fee statement for November"));
        // Pulling up asks for the next page, which adds the oldest notice, so the adapter then
        // holds all 11.
        pullUp(activity, R.id.refresh);
        assertTrue(shows(activity, "Property fee statement for November"));
        assertEquals(11, ((RecyclerView) activity.findViewById(R.id.rv_view)).getAdapter().getItemCount());

        // Tapping the row's notice_layout both reports the notice as read and starts the web page.
        clickInRow(activity.findViewById(R.id.rv_view), "Water tank cleaning", R.id.notice_layout);
        // Marking as read reaches the server asynchronously, so the test waits for InfoId 3111 in
        // user 9001's read set.
        assertTrue(waitFor(() -> readBy("9001").contains("3111")));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The detail URL carries the community id 1001 and the tapped notice's InfoId 3111.
        assertEquals("http://127.0.0.1:18080/web/CommunityInfo/CommunityInfoDetail?CommunityId=1001&InfoId=3111",
                web.getStringExtra("url"));
        // Starting the captured intent checks that the web activity titles itself with the notice
        // and loads that same URL.
        Activity page = start(web).get();
        assertEquals("Water tank cleaning", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The X5 WebView of the real tbssdk (without its X5 core it runs on the system WebView).
        assertEquals(web.getStringExtra("url"), ((WebView) page.findViewById(R.id.web_view)).getUrl());
    }

    @Test
    public void activitiesAndGuidesTabsShowTheirOwnKind() throws Exception {
        ActivityController<Activity> main = communityTab("13800000001", "123456", 1);
        assertTrue(shows(main.get(), "Calligraphy class for children"));
        // The guide belongs to tab 3, so the activities tab must not show it.
        assertFalse(visibleTexts(main.get()).contains("How to book the meeting room"));
        RecyclerView list = main.get().findViewById(R.id.rv_view);
        // Only one item of the activities kind exists on the server.
        assertEquals(1, list.getAdapter().getItemCount());
        clickInRow(list, "Calligraphy class for children", R.id.notice_layout);
        // Activities are marked read the same way as notices.
        assertTrue(waitFor(() -> readBy("9001").contains("3301")));

        android.support.design.widget.TabLayout tabs = main.get().findViewById(R.id.tab);
        // The list fetched before the switch is checked again afterwards, so the same RecyclerView
        // is refilled with the guides, again one item.
        tabs.getTabAt(3).select();
        assertTrue(shows(main.get(), "How to book the meeting room"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
