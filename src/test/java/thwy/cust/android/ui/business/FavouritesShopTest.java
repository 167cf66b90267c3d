/*
 * Robolectric test of the favourites list. It opens the list from the user tab, loads a second
 * page by scrolling to the end, opens a goods page from a row, and deletes that row through its
 * swipe menu, checking the stub server's shopFavorites rows. scrollToEnd() plays a scroll through
 * the ListView's own scroll-state reporting, so the list's scroll listener sees a fling stopping
 * at the bottom.
 */
package thwy.cust.android.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.daimajia.swipe.SwipeLayout;

import org.junit.Test;

import java.lang.reflect.Method;

import thwy.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesShopTest extends ShopTests {

    /**
     * True once the adapter exists and holds exactly n rows; waitFor polls it while pages load.
     */
    private static boolean shows(ListView list, int n) {
        return list.getAdapter() != null && list.getAdapter().getCount() == n;
    }

    /** The user scrolls to the end of the list and lets go. */
    private static void scrollToEnd(ListView list) throws Exception {
        // Selecting the last row moves the list to its end, and idling the main looper lets that
        // move lay out before the scroll listener is told.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // reportScrollStateChange is private in AbsListView, so reflection reaches it; reporting
        // FLING and then IDLE is the change a listener sees when a user lets go, and it is what
        // loads the next page here.
        Method report = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
        report.setAccessible(true);
        report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void favouritesPagedDeletedBySwipeAndOpenTheGoodsPage() throws Exception {
        Activity main = signInOwner().get();
        click(main, R.id.tv_user);
        click(main, R.id.store_up_layout);
        Activity favourites = next(main).get();
        ListView list = favourites.findViewById(R.id.storeup_list);
        // The first page shows 10 favourites, and the second adds the remaining 2, making 12.
        assertTrue(waitFor(() -> shows(list, 10)));
        scrollToEnd(list);
        assertTrue(waitFor(() -> shows(list, 12)));

        // the row's surface opens the goods page
        View row = list.getAdapter().getView(0, null, list);
        ((SwipeLayout) row.findViewById(R.id.swip)).getSurfaceView().performClick();
        // Row 0 is the favourite of goods G4, so its goods page is opened for G4.
        Intent goods = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ShopWebViewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G4", goods.getStringExtra("GoodsID"));

        // swiped open, its delete removes it
        row.findViewById(R.id.item_right_txt).performClick();
        // The delete removes row F4 on the server and drops the list to 11.
        assertTrue(waitFor(() -> server.state().find("shopFavorites", "Id", "F4") == null && shows(list, 11)));
        // No other favourite of G4 may remain either.
        assertNull(server.state().find("shopFavorites", "ResourcesID", "G4"));
    }
}
