/*
 * Copies one stored notice eleven times under new IDs and headings so that the server holds more
 * tips than one page. It opens the tips screen from the main screen, expects a first page of ten
 * and uses a synthetic pull-up drag to load the rest. Back at the top, it taps the first tip and
 * checks the web view intent's heading and detail URL. The second test removes the stored
 * community and expects the select-community toast and an empty list.
 */
package thwy.cust.android.ui.Hint;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hints (home tab "more"): the community's tips, paged by 10, each opening its web page. */
public class HintTest extends AppTestCase {

    @Test
    public void hintsArePagedAndATipOpensItsPage() throws Exception {
        // With i running from 10 to 20 this makes eleven copies, and the final count of 13 means
        // two seeded notices plus these; each copy is a new map, so the seeded row keeps its
        // values.
        for (int i = 10; i < 21; i++) {
            Map<String, Object> tip = new HashMap<>(server.state().find("notices", "InfoID", "3001"));
            tip.put("InfoID", "39" + i);
            tip.put("Heading", "Tip " + i);
            tip.put("IssueDate", "2026-11-" + i + " 08:00:00");
            server.state().table("notices").add(tip);
        }
        Activity main = signIn("13800000001", "123456").get();
        // Settling lets the main screen's own loads finish before the more link is tapped.
        settle(500);
        click(main, R.id.tv_more);
        Activity hint = next(main).get();
        assertEquals(HintActivity.class, hint.getClass());
        RecyclerView list = hint.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10));
        // Scrolling to the last loaded row puts the list at its bottom, so the upward drag below
        // acts as a pull-up for the next page.
        list.scrollToPosition(9);
        settle(50);
        long t = SystemClock.uptimeMillis();
        View refresh = hint.findViewById(R.id.refresh_layout);
        // The finger goes down at y 400 and lifts at y 100 within 20 ms, which is a 300-pixel
        // upward drag on the refresh layout.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100, 0));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 13));

        list.scrollToPosition(0);
        settle(50);
        assertTrue(visibleTexts(hint).toString(), visibleTexts(hint).contains("Lift maintenance"));
        // Row 0 must be the seeded tip 3002, and tapping it starts the web screen with a URL that
        // holds community 1001 and that tip's ID.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_view).performClick();
        Intent page = shadowOf(hint).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Lift maintenance", page.getStringExtra("heading"));
        assertTrue(page.getStringExtra("url").endsWith(
                "CommunityInfo/CommunityInfoDetail?CommunityId=1001&InfoId=3002"));
    }

    @Test
    public void withoutACommunityNoHintsAreAsked() throws Exception {
        signIn("13800000001", "123456");
        settle(500);
        // The community is removed only after sign-in has settled, so the hint screen starts with
        // none stored and never asks for tips.
        new UserModel().deleteAllCommunity();
        Activity hint = start(new Intent(application(), HintActivity.class)).get();
        assertEquals("请先选择小区", latestToast());
        assertEquals(0, ((RecyclerView) hint.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
