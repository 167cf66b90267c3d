/*
 * Robolectric tests of the shop orders list. The first test pages the full list, then works the
 * waiting-payment, waiting-goods and waiting-evaluation tabs: paying again, deleting, opening the
 * detail and courier pages, confirming receipt and sending an evaluation. The second builds an
 * order from the cart with a spec and the coupon, then checks its amount in the list and when
 * paying again. The third checks that the evaluation form refuses an empty send. Row actions are
 * clicked on views built fresh from the list adapter, and results are read from the stub server's
 * shopOrders rows.
 */
package thwy.cust.android.ui.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import thwy.cust.android.R;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersShopTest extends ShopTests {

    /**
     * Builds row i fresh from the adapter with no recycled view, so its buttons carry the
     * adapter's listeners without the list being laid out.
     */
    private static View order(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * True once the adapter exists and holds exactly n orders; waitFor polls it as pages and tabs
     * load.
     */
    private static boolean shows(ListView list, int n) {
        return list.getAdapter() != null && list.getAdapter().getCount() == n;
    }

    @Test
    public void ordersPagedPayAgainDeleteConfirmDetailCourierAndEvaluate() throws Exception {
        Activity main = signInOwner().get();
        click(main, R.id.tv_user);
        click(main, R.id.order_type1_layout);
        Activity orders = next(main).get();
        ListView list = orders.findViewById(R.id.lv_order);
        // The first page holds 10 orders, and the pull-up loads the last 2, giving 12.
        assertTrue(waitFor(() -> shows(list, 10)));
        list.setSelection(list.getCount() - 1); // a user swipes up at the end of the list
        // Pulling up on the refresh layout after moving to the last row asks for the next page.
        pullUp(orders.findViewById(R.id.refresh));
        assertTrue(waitFor(() -> shows(list, 12)));

        // waiting payment: pay again ends unpaid; delete asks first
        click(orders, R.id.rl_wait_pay);
        // Nine orders wait for payment; row 0 is order O1, and its right button pays again.
        assertTrue(waitFor(() -> shows(list, 9)));
        order(list, 0).findViewById(R.id.btn_mix_r).performClick();
        Intent payAgain = shadowOf(orders).getNextStartedActivity();
        assertEquals("2026120O1", payAgain.getStringExtra("OrderId"));
        Activity pay = start(payAgain).get();
        assertTrue(waitFor(() -> pay.findViewById(R.id.rl_alipay).getVisibility() == View.VISIBLE));
        click(pay, R.id.rl_alipay);
        click(pay, R.id.btn_pay);
        assertTrue(waitFor(() -> started(pay) != null));
        // The pay result gets type 3, as in CartShopTest, and the server row stays unpaid.
        assertEquals(3, shadowOf(pay).getNextStartedActivity().getIntExtra("type", 0));
        assertEquals("未付款", server.state().find("shopOrders", "Id", "O1").get("IsPay"));
        // The left button deletes after a confirm dialog whose negative button confirms; the row
        // leaves the server and the tab drops to 8.
        order(list, 0).findViewById(R.id.btn_mix_l).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> server.state().find("shopOrders", "Id", "O1") == null && shows(list, 8)));

        // waiting goods: detail, courier page, confirm receipt
        click(orders, R.id.rl_wait_goods);
        // Only O2 waits for goods.
        assertTrue(waitFor(() -> shows(list, 1)));
        // This one row view serves three actions in turn: its left button opens the detail,
        // rl_courier opens the courier page, and its right button confirms receipt.
        View shipped = order(list, 0);
        shipped.findViewById(R.id.btn_mix_l).performClick();
        Activity detail = next(orders).get();
        // The detail screen shows the order's delivery address once it has loaded.
        assertTrue(waitFor(() -> "Garden Court 1-1-101".equals(((TextView) detail.findViewById(R.id.tv_address)).getText().toString())));
        shipped.findViewById(R.id.rl_courier).performClick();
        Intent courier = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), courier.getComponent().getClassName());
        // The courier page is a MyWebViewActivity whose Url extra contains SF100002.
        assertTrue(courier.getStringExtra(MyWebViewActivity.Url).contains("SF100002"));
        shipped.findViewById(R.id.btn_mix_r).performClick();
        // Confirming receipt marks O2 received on the server and empties this tab.
        assertTrue(waitFor(() -> "已收货".equals(server.state().find("shopOrders", "Id", "O2").get("IsReceive")) && shows(list, 0)));

        // waiting evaluation: both received orders; evaluate one
        click(orders, R.id.rl_wait_evaluation);
        // O2 has just been received and O3 already was, so this tab shows 2, with O3 in row 1.
        assertTrue(waitFor(() -> shows(list, 2)));
        order(list, 1).findViewById(R.id.btn_mix_r).performClick();
        Activity eval = next(orders).get();
        ViewGroup rows = eval.findViewById(R.id.ll_eval);
        // Only the first goods row of the evaluation form is filled, with four stars and some
        // text.
        View first = rows.getChildAt(0);
        ((RatingBar) first.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) first.findViewById(R.id.et_content)).setText("Sweet apples");
        click(eval, R.id.btn_send_eval);
        // A sent evaluation sets the order's IsEevaluate to 1.
        assertTrue(waitFor(() -> "1".equals(String.valueOf(server.state().find("shopOrders", "Id", "O3").get("IsEevaluate")))));
    }

    @Test
    public void anOrderWithASpecAndTheCouponShowsItsAmountAndPaysAgainWithIt() throws Exception {
        // the cart's rice in its 10kg spec x2 (2 x (50 - 5 + 40)) and cooking oil x1 (60), less the 8.00 coupon
        signInOwner();
        Activity cart = open(ShopCartActivity.class).get();
        ExpandableListView goods = cart.findViewById(R.id.eplv_shop_cart);
        // The adapter is also checked for null, because polling may start before the cart has
        // loaded.
        assertTrue(waitFor(() -> goods.getExpandableListAdapter() != null && goods.getExpandableListAdapter().getGroupCount() == 2));
        int mall = CartShopTest.group(goods.getExpandableListAdapter(), "Garden Mall");
        // Selecting children 0 and 1 picks both goods of the mall, the rice and the cooking oil.
        for (int i = 0; i < 2; i++) {
            CartShopTest.child(goods, mall, i).findViewById(R.id.rb_item_select).performClick();
        }
        // The pay row's total must be 222.00, the 230 of both goods less the 8.00 coupon.
        assertTrue(waitFor(() -> ((TextView) CartShopTest.child(goods, mall, 2).findViewById(R.id.tv_amount)).getText().toString().equals("￥222.00")));
        CartShopTest.child(goods, mall, 2).findViewById(R.id.btn_to_pay).performClick();
        Activity confirm = start(shadowOf(cart).getNextStartedActivity()).get();
        assertTrue(waitFor(() -> "Li Ming".equals(((TextView) confirm.findViewById(R.id.tv_username)).getText().toString())));
        click(confirm, R.id.btn_to_pay);
        Activity pay = start(shadowOf(confirm).getNextStartedActivity()).get();
        assertTrue(waitFor(() -> pay.findViewById(R.id.rl_alipay).getVisibility() == View.VISIBLE));
        click(pay, R.id.rl_alipay);
        click(pay, R.id.btn_pay);
        assertTrue(waitFor(() -> started(pay) != null));
        // The order made through Alipay is stored with the coupon already taken off.
        assertEquals(222.0, ((Number) server.state().find("shopOrders", "Channel", "alipay").get("Amount")).doubleValue(), 0.001);

        // With type 2 the list's first page shows 10 orders, and the new 222.00 order is in row 0.
        Activity orders = open(MyOrderActivity.class, "MyOrderType", 2).get();
        ListView list = orders.findViewById(R.id.lv_order);
        assertTrue(waitFor(() -> shows(list, 10)));
        View row = order(list, 0);
        assertEquals("￥222.00", ((TextView) row.findViewById(R.id.tv_statis)).getText().toString());
        row.findViewById(R.id.btn_mix_r).performClick();
        Intent payAgain = shadowOf(orders).getNextStartedActivity();
        // Paying again passes the stored 222.0, so the coupon is not taken off a second time.
        assertEquals(222.0, payAgain.getDoubleExtra("Amount", 0), 0.001);
        Activity again = start(payAgain).get();
        assertTrue(waitFor(() -> again.findViewById(R.id.rl_alipay).getVisibility() == View.VISIBLE));
        click(again, R.id.rl_alipay);
        click(again, R.id.btn_pay);
        assertTrue(waitFor(() -> started(again) != null));
        // After paying again the order is still unpaid.
        assertEquals("未付款", server.state().find("shopOrders", "Channel", "alipay").get("IsPay"));
    }

    @Test
    public void anEvaluationNeedsTextAndStars() throws Exception {
        signInOwner();
        // Type 4 lists one order, O3, whose right button leads to the evaluation form.
        Activity orders = open(MyOrderActivity.class, "MyOrderType", 4).get();
        ListView list = orders.findViewById(R.id.lv_order);
        assertTrue(waitFor(() -> shows(list, 1)));
        order(list, 0).findViewById(R.id.btn_mix_r).performClick();
        Activity eval = next(orders).get();
        // Sending with no stars and no text is refused with a toast asking that at least one item
        // be evaluated.
        click(eval, R.id.btn_send_eval);
        assertTrue(toastSays("至少对一个商品进行评价"));
        // The refused send leaves no Evaluations on O3.
        assertNull(server.state().find("shopOrders", "Id", "O3").get("Evaluations"));
    }
}
