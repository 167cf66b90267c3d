/*
 * Checks the shop flavour's main screen, where a shop tab sits before the user tab and moves the
 * user tab one place on. It signs in as MainTest's owner and reuses MainTest's page and texts
 * helpers to read each tab's fragment view.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import shop.ShopFragment;
import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;
import thwy.cust.android.ui.business.MyStoreUpActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop flavour's main screen: a fifth tab, the shop, before the user tab. */
public class MainShopTest extends AppTestCase {

    @Test
    public void theShopTabOpensBeforeTheUserTab() throws Exception {
        Activity main = signIn(MainTest.OWNER, "123456").get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_shop).getVisibility());
        click(main, R.id.tv_shop);
        // Without the shop tab, MainTest expects the user tab at 3; here the shop takes 3 and the
        // user tab moves to 4.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(MainTest.page(main, ShopFragment.class).isShown());
        click(main, R.id.tv_user);
        assertEquals(4, pager.getCurrentItem());
        View user = MainTest.page(main, UserFragment.class);
        // The user tab is ready once it shows the user's name.
        assertTrue(waitFor(() -> MainTest.texts(user).contains("Ming")));
        // The shop flavour's user tab shows the orders, cart and favourites rows.
        assertTrue(user.findViewById(R.id.order_layout).isShown());
        assertTrue(user.findViewById(R.id.store_up_layout).isShown());
        // The favourites row starts its own screen, read from the started intent.
        click(main, R.id.store_up_layout);
        assertEquals(MyStoreUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
