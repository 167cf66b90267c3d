/*
 * Checks the nearby-store and mall screens against the test server's seeded goods, asserting list
 * sizes after each asynchronous load and the extras each tap puts on the started intent. Taps are
 * made on rows bound directly through the adapter. Each started intent is taken from the shadow
 * activity and then launched with start, so the next screen can be checked in turn. Paging is
 * tested by scrolling a list to its end and calling pullUp on its refresh layout, which grows the
 * list from a page of ten to all twelve items.
 */
package thwy.cust.android.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import thwy.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoresShopTest extends ShopTests {

    @Test
    public void nearbyStoreShowsCategoriesRecommendedAndSectionsAndOpensThem() throws Exception {
        signInOwner();
        Activity store = open(BusinessActivity.class).get();
        RecyclerView kinds = store.findViewById(R.id.rv_top_kinds);
        RecyclerView recommended = store.findViewById(R.id.rv_goods);
        RecyclerView sections = store.findViewById(R.id.rv_top_goods);
        // nearby stores of community 1001: Fruit and Dairy; 3 recommended; one section per category
        assertTrue(waitFor(() -> count(kinds) == 2 && count(recommended) == 3 && count(sections) == 2));

        // The first recommended item opens the goods detail with its id, G4, and a flag marking it
        // as a nearby store's item.
        row(recommended, 0).findViewById(R.id.item_container).performClick();
        Intent goods = shadowOf(store).getNextStartedActivity();
        assertEquals("G4", goods.getStringExtra("GoodsID"));
        assertTrue(goods.getBooleanExtra("IsNearByStore", false));

        // The first category row opens the goods list filtered by that category's type id.
        row(kinds, 0).findViewById(R.id.item_container).performClick();
        Intent category = shadowOf(store).getNextStartedActivity();
        assertEquals("K2", category.getStringExtra(GoodsListActivity.TYPE_ID));

        // the category's list: 12 goods, 10 a page; the swipe at its end loads the rest
        Activity list = start(category).get();
        RecyclerView listed = list.findViewById(R.id.rv_goods);
        assertTrue(waitFor(() -> count(listed) == 10));
        // the list lies inside its refresh layout: the user scrolls to its end first
        listed.scrollToPosition(count(listed) - 1);
        // Gives the scroll time to apply before the swipe is sent.
        settle(100);
        pullUp(list.findViewById(R.id.refresh_layout));
        assertTrue(waitFor(() -> count(listed) == 12));

        // See-more on the store screen opens the goods list in recommended mode, which lists five
        // goods.
        click(store, R.id.tv_see_more);
        Intent more = shadowOf(store).getNextStartedActivity();
        assertTrue(more.getBooleanExtra(GoodsListActivity.IS_Recommend, false));
        Activity moreList = start(more).get();
        RecyclerView moreListed = moreList.findViewById(R.id.rv_goods);
        // recommended goods of the nearby stores: four apples and the milk
        assertTrue(waitFor(() -> count(moreListed) == 5));
    }

    @Test
    public void mallShowsRecommendedThenACategoryAndOneStoreItsOwnGoods() throws Exception {
        signInOwner();
        Activity mall = open(PlatformActivity.class).get();
        TabLayout tabs = mall.findViewById(R.id.tab_layout);
        RecyclerView goods = mall.findViewById(R.id.recycler_view);
        // The mall shows three tabs and two goods at first; selecting the third tab reloads the
        // list with that category's single item, G3.
        assertTrue(waitFor(() -> tabs.getTabCount() == 3 && count(goods) == 2));
        tabs.getTabAt(2).select();
        assertTrue(waitFor(() -> count(goods) == 1));
        row(goods, 0).findViewById(R.id.item_container).performClick();
        assertEquals("G3", shadowOf(mall).getNextStartedActivity().getStringExtra("GoodsID"));

        // Passing a store id and name turns the same activity into one store's own goods: two
        // tabs, with four goods on the first.
        Activity shop = open(PlatformActivity.class, "BussId", "N1", "BussName", "Fresh Fruit Shop").get();
        TabLayout shopTabs = shop.findViewById(R.id.tab_layout);
        RecyclerView shopGoods = shop.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> shopTabs.getTabCount() == 2 && count(shopGoods) == 4));
        shopTabs.getTabAt(1).select();
        // The second tab loads its first page of ten; scrolling to index 9 and then swiping up
        // fetches the last two.
        assertTrue(waitFor(() -> count(shopGoods) == 10));
        shopGoods.scrollToPosition(9); // a user swipes up at the end of the list: the next page
        pullUp(shop.findViewById(R.id.refresh_layout));
        assertTrue(waitFor(() -> count(shopGoods) == 12));
        // Index 11 is the last of the twelve, so the second page was appended after the first
        // rather than replacing it.
        assertEquals("Apple box 12", ((TextView) row(shopGoods, 11).findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void goodsListsOfEachSource() throws Exception {
        signInOwner();
        // Each pair holds a source flag and the number of goods that source's list should show.
        Object[][] sources = {
                {GoodsListActivity.IS_SPECIAL_SERVICES, 1},
                {GoodsListActivity.IS_VALUE_ADD, 1},
                {GoodsListActivity.IS_SHOP_HOMEPAGE, 7}, // with IS_Recommend: all recommended goods
        };
        for (Object[] s : sources) {
            // Only the shop-homepage source also gets IS_Recommend; the == compares references,
            // and s[0] holds that very constant.
            Intent intent = new Intent(application(), GoodsListActivity.class).putExtra((String) s[0], true)
                    .putExtra(GoodsListActivity.IS_Recommend, s[0] == GoodsListActivity.IS_SHOP_HOMEPAGE);
            RecyclerView listed = start(intent).get().findViewById(R.id.rv_goods);
            // The flag name is the assertion message, so a failure names its source.
            assertTrue((String) s[0], waitFor(() -> count(listed) == (Integer) s[1]));
        }
        // A shop-homepage list given category K1, without the recommended flag, shows that
        // category's two goods.
        Intent shopCategory = new Intent(application(), GoodsListActivity.class)
                .putExtra(GoodsListActivity.TYPE_ID, "K1").putExtra(GoodsListActivity.IS_SHOP_HOMEPAGE, true);
        RecyclerView listed = start(shopCategory).get().findViewById(R.id.rv_goods);
        assertTrue(waitFor(() -> count(listed) == 2));
    }
}
