/*
 * Robolectric tests of the goods page, a web view of the server's goods details with native
 * buttons below it. The first test checks the loaded URL, adds goods G1 to the cart through the
 * spec picker popup, favourites it twice, calls the store, and opens the cart and store screens.
 * The second checks goods that cannot be bought and a store with no phone, then adds goods without
 * specs. The buttons are used for what they do here: btn_favorite adds to cart, btn_open_cart
 * favourites, btn_add_cart calls the store, btn_shop_cart opens the cart, and btn_refresh opens
 * the store. Cart results are read from the stub server through cartRow().
 */
package thwy.cust.android.ui.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import thwy.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsPageShopTest extends ShopTests {

    @Test
    public void addsToCartWithASpecFavouritesCallsTheStoreAndOpensCartAndStore() throws Exception {
        signInOwner();
        Activity page = open(ShopWebViewActivity.class, "GoodsID", "G1").get();
        View favorite = page.findViewById(R.id.btn_favorite);
        // The add-to-cart button becomes visible only after the goods details arrive.
        assertTrue(waitFor(() -> favorite.getVisibility() == View.VISIBLE));
        // the X5 WebView (on the system WebView, no X5 core here) is asked for the server's goods page
        android.webkit.WebView web = systemWebView(page.findViewById(R.id.web_view));
        // The expected URL is the app's SERVICE_URL string followed by the details page with the
        // goods id as ResourcesID.
        assertEquals(page.getString(R.string.SERVICE_URL) + "BusinessDetailsHtml/BusinessDetails.aspx?ResourcesID=G1",
                shadowOf(web).getLastLoadedUrl());

        // add to cart: the spec picker asks for the weight first
        // (a tap before the details have come is refused: the user taps again)
        assertTrue(waitFor(() -> {
            // Each poll taps once and then looks for a popup, so the wait ends at the first tap
            // that opens the picker.
            click(page, R.id.btn_favorite);
            return shadowOf(application()).getLatestPopupWindow() != null;
        }));
        PopupWindow pop = shadowOf(application()).getLatestPopupWindow();
        View picker = pop.getContentView();
        // Confirming with no spec chosen is refused with a toast asking for the goods attributes.
        picker.findViewById(R.id.btn_ok).performClick();
        assertTrue(toastSays("请选择商品属性"));
        ViewGroup specs = picker.findViewById(R.id.stv_propertys);
        // G1 offers two specs, and the first, 5kg, is chosen.
        assertEquals(2, specs.getChildCount());
        specs.getChildAt(0).performClick(); // 5kg
        picker.findViewById(R.id.btn_ok).performClick();
        // The cart row must match goods G1 with spec string P1:S1, so a row added with another
        // spec fails the wait.
        assertTrue(waitFor(() -> cartRow("G1", "P1:S1") != null));

        // favourite; a second time the server refuses and the screen says so
        click(page, R.id.btn_open_cart);
        // The first favourite tap creates the shopFavorites row for G1.
        assertTrue(waitFor(() -> server.state().find("shopFavorites", "ResourcesID", "G1") != null));
        // The second tap comes 1600 ms later, after the first has completed, and the server
        // answers it as a repeat.
        settle(1600);
        click(page, R.id.btn_open_cart);
        assertTrue(toastSays("已收藏过该商品"));

        // call the store: confirming dials its number
        click(page, R.id.btn_add_cart);
        // The store call asks first, and the negative button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dial start once the dialog's click has been handled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial goes straight to ACTION_CALL with the store's number as a tel: Uri.
        assertEquals("tel:028-80000101", call.getDataString());

        click(page, R.id.btn_shop_cart);
        assertEquals(ShopCartActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page, R.id.btn_refresh);
        // The store screen is started for store M1, the store of G1.
        assertEquals("M1", shadowOf(page).getNextStartedActivity().getStringExtra("BussId"));
    }

    @Test
    public void goodsThatCannotBeBoughtHideTheCartAndAStoreWithoutPhoneIsSaid() throws Exception {
        signInOwner();
        Activity service = open(ShopWebViewActivity.class, "GoodsID", "G3").get();
        // G3 cannot be bought, so the add-to-cart button is hidden once its details load.
        assertTrue(waitFor(() -> service.findViewById(R.id.btn_favorite).getVisibility() == View.GONE));

        Activity milk = open(ShopWebViewActivity.class, "GoodsID", "G16").get();
        assertTrue(waitFor(() -> milk.findViewById(R.id.btn_favorite).getVisibility() == View.VISIBLE));
        click(milk, R.id.btn_add_cart);
        // G16's store has no phone, so the call button only shows this toast.
        assertTrue(toastSays("商家没有留下联系方式"));
        // goods without specs go to the cart at once
        click(milk, R.id.btn_favorite);
        // Goods without specs are stored with an empty PropertysId, which is why cartRow is given
        // "".
        assertTrue(waitFor(() -> cartRow("G16", "") != null));
        // Some toast must follow the add, but its text is not checked.
        assertNotNull(latestToast());
    }

    /**
     * Searches depth-first for the first android.webkit.WebView, which is either v itself or a
     * descendant in child order; the loop guard skips views that are not groups, and it returns
     * null when none is found.
     */
    private static android.webkit.WebView systemWebView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /**
     * Returns the first shopCarts row for these goods whose PropertysId equals specs exactly and
     * whose UserId is 9001, or null; rows of other users or specs are skipped.
     */
    private Map<String, Object> cartRow(String goods, String specs) {
        for (Map<String, Object> row : server.state().findAll("shopCarts", "ResourcesID", goods)) {
            if (specs.equals(row.get("PropertysId")) && "9001".equals(row.get("UserId"))) {
                return row;
            }
        }
        return null;
    }
}
