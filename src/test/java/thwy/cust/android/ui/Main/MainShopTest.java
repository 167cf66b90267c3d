package thwy.cust.android.ui.Main;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import shop.ShopFragment;
import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop flavour's main screen: a fifth tab, the shop, before the user tab. */
public class MainShopTest extends AppTestCase {

    @Test
    public void theShopTabOpensBeforeTheUserTab() throws Exception {
        Activity main = signIn(MainTest.OWNER, "123456").get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_shop).getVisibility());
        click(main, R.id.tv_shop);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(MainTest.page(main, ShopFragment.class).isShown());
        click(main, R.id.tv_user);
        assertEquals(4, pager.getCurrentItem());
        View user = MainTest.page(main, UserFragment.class);
        assertTrue(waitFor(() -> MainTest.texts(user).contains("Ming")));
    }
}
