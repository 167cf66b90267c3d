/*
 * Drives the shop tab of the main screen under Robolectric. Each test clicks the tab, finds the
 * page of the shop fragment and acts on its views. The first test waits until the category list,
 * the recommended goods and the banner fill from the server, then taps each entry and checks the
 * intent that tap started. The second test checks that the store and special-services buttons need
 * a sign-in, and that special services also need a bound house. shopPage and findPager are the
 * view lookups both tests rely on.
 */
package shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import thwy.cust.android.R;
import thwy.cust.android.ui.business.BusinessActivity;
import thwy.cust.android.ui.business.GoodsListActivity;
import thwy.cust.android.ui.business.PlatformActivity;
import thwy.cust.android.ui.business.ShopTests;
import thwy.cust.android.ui.business.ShopWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopHomeShopTest extends ShopTests {

    /**
     * Returns the root view of the first ShopFragment among the main activity's support fragments,
     * so the activity must be an AppCompatActivity. When no such fragment is attached the test
     * fails here instead of getting a null page.
     */
    private static View shopPage(Activity main) {
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no shop tab");
    }

    @Test
    public void homeShowsBannerCategoriesAndGoodsAndOpensEach() throws Exception {
        Activity main = signInOwner().get();
        click(main, R.id.tv_shop);
        View page = shopPage(main);
        RecyclerView kinds = page.findViewById(R.id.rv_kinds);
        RecyclerView goods = page.findViewById(R.id.rv_goods);
        // Both replies must arrive: two category rows and three recommended goods rows. waitFor
        // polls the looper for up to ten seconds and returns false on timeout, which fails the
        // assertion.
        assertTrue(waitFor(() -> count(kinds) == 2 && count(goods) == 3));

        // a category opens its goods list, which loads that category of the community
        row(kinds, 1).findViewById(R.id.kind_item).performClick();
        // getNextStartedActivity removes the intent from the queue, so each later read sees only
        // what the next tap started. Row index 1 is the second category, whose id the intent
        // carries as K2.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("K2", list.getStringExtra(GoodsListActivity.TYPE_ID));
        // The goods list is started as its own activity from that intent and is expected to load
        // ten rows for the category.
        Activity goodsList = start(list).get();
        RecyclerView listed = goodsList.findViewById(R.id.rv_goods);
        assertTrue(waitFor(() -> count(listed) == 10));

        // a recommended goods opens its page
        row(goods, 0).findViewById(R.id.item_container).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // Tapping recommended row 0 targets the web page screen, with G1 as the goods id.
        assertEquals(ShopWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G1", detail.getStringExtra("GoodsID"));

        // the banner shows the community's ads; tapping one opens its goods page
        ViewPager pager = findPager(page.findViewById(R.id.banner));
        // The banner gets its adapter only after the ads reply, so the wait is for an adapter
        // holding exactly one page.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1));
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        assertEquals("G1", shadowOf(main).getNextStartedActivity().getStringExtra("GoodsID"));

        // the mall, the nearby stores and the recommended list
        page.findViewById(R.id.btn_platform).performClick();
        assertEquals(PlatformActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.btn_business).performClick();
        assertEquals(BusinessActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.btn_recommend).performClick();
        Intent recommended = shadowOf(main).getNextStartedActivity();
        // With false as the default, an intent without the recommend flag fails this check.
        assertTrue(recommended.getBooleanExtra(GoodsListActivity.IS_Recommend, false));
    }

    @Test
    public void storesNeedASignedInUserAndSpecialServicesABoundHouse() throws Exception {
        // Starts the main screen with no sign-in, so both taps below take the not-signed-in branch
        // and show the sign-in prompt.
        Activity main = start(new Intent(application(), thwy.cust.android.ui.Main.MainActivity.class)).get();
        click(main, R.id.tv_shop);
        View page = shopPage(main);
        page.findViewById(R.id.btn_business).performClick();
        assertTrue(toastSays("请先登录"));
        page.findViewById(R.id.btn_special_services).performClick();
        assertTrue(toastSays("请先登录"));

        // a user of a community without a bound house
        server.state().table("bindings").removeIf(b -> "9003".equals(b.get("UserID")));
        Activity other = signIn("13900000001", "654321").get();
        click(other, R.id.tv_shop);
        shopPage(other).findViewById(R.id.btn_special_services).performClick();
        assertTrue(toastSays("请先绑定房屋"));
    }

    /**
     * Depth-first search that returns v itself when it is a ViewPager, otherwise the first pager
     * found among its children in order. A view that is not a group ends its branch, and null
     * means no pager in the tree.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
