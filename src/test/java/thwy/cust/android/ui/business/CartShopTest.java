/*
 * Robolectric tests of the shop cart, which groups cart rows by store in an expandable list. Each
 * store group ends with a pay row holding the coupon line, the amount and the pay button. The long
 * test changes a count, selects rice, and follows the pay row through order confirmation and the
 * pay screen to a result marked unpaid, checking the stub server's shopCarts and shopOrders rows.
 * Another test runs a selection under a German locale, and the third deletes one row and then
 * clears the cart, each behind a dialog. OrdersShopTest reuses group() and child().
 */
package thwy.cust.android.ui.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import thwy.cust.android.R;
import thwy.cust.android.ui.PayResult.PayResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartShopTest extends ShopTests {

    /**
     * Finds a group by store name, comparing each group's KeyValueBean value in order, and returns
     * the first match; when none matches it throws AssertionError with the name, so a missing
     * store fails the test clearly.
     */
    static int group(ExpandableListAdapter a, String store) {
        for (int i = 0; i < a.getGroupCount(); i++) {
            if (store.equals(((thwy.cust.android.bean.shop.KeyValueBean) a.getGroup(i)).getValue())) {
                return i;
            }
        }
        throw new AssertionError("no group " + store);
    }

    /**
     * Builds a fresh child view for group g, child c straight from the adapter, so its buttons can
     * be clicked without laying out the list; each call makes a new view, so the tests call it
     * again after every change.
     */
    static View child(ExpandableListView list, int g, int c) {
        return list.getExpandableListAdapter().getChildView(g, c, false, null, list);
    }

    /**
     * Presses the negative button of the latest AlertDialog, which is the button these dialogs use
     * to confirm.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void cartGroupsByStoreChangesDeletesAndPaysAGroupThroughOrderToUnpaidResult() throws Exception {
        Activity main = signInOwner().get();
        click(main, R.id.tv_user);
        click(main, R.id.shop_cart_layout);
        Activity cart = next(main).get();
        ExpandableListView list = cart.findViewById(R.id.eplv_shop_cart);
        // The seeded cart spans two stores, Garden Mall and Fresh Fruit Shop.
        assertTrue(waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2));
        int mall = group(list.getExpandableListAdapter(), "Garden Mall");
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(mall)); // two goods and the pay row

        // one more cooking oil (row 1)
        ViewGroup counter = child(list, mall, 1).findViewById(R.id.cev_count);
        // The counter's third child raises the count, and the click must reach the server,
        // bringing C2, the cooking oil row, to a Number of 2.
        counter.getChildAt(2).performClick();
        assertTrue(waitFor(() -> "2".equals(String.valueOf(server.state().find("shopCarts", "Id", "C2").get("Number")))));

        // pick the rice (10kg, 2 bags: 2 x (50 - 5 + 40)); it takes coupons: the 8.00 balance
        child(list, mall, 0).findViewById(R.id.rb_item_select).performClick();
        // Selecting only the rice makes the pay row show the 8.0 coupon balance, because rice
        // takes coupons.
        assertTrue(waitFor(() -> ((TextView) child(list, mall, 2).findViewById(R.id.tv_coupon)).getText().toString().contains("8.0")));
        child(list, mall, 2).findViewById(R.id.btn_to_pay).performClick();
        Intent orderIntent = shadowOf(cart).getNextStartedActivity();
        // The amount passed on is the goods price before the coupon, 2 x 85 = 170; the coupon
        // travels separately as Balance 8.0.
        assertEquals(170.0, orderIntent.getDoubleExtra("Amount", 0), 0.001);
        assertEquals(8.0, orderIntent.getDoubleExtra("Balance", 0), 0.001);
        assertEquals("M1", orderIntent.getStringExtra("BussId"));

        // confirm order: the default address; a remark over 30 characters is refused
        Activity order = start(orderIntent).get();
        assertTrue(waitFor(() -> "Li Ming".equals(((TextView) order.findViewById(R.id.tv_username)).getText().toString())));
        // This remark is 31 characters, one over the limit, so the order screen refuses to
        // continue.
        type(order, R.id.et_remark, "0123456789012345678901234567890");
        click(order, R.id.btn_to_pay);
        assertTrue(toastSays("备注不能超过30个字符"));
        type(order, R.id.et_remark, "Ring twice");
        click(order, R.id.btn_to_pay);
        // A remark within the limit lets the order screen start PayActivity.
        Intent payIntent = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        // pay with Alipay: an unpaid order is made, the pay ends unpaid and the result says so
        Activity pay = start(payIntent).get();
        // The pay options appear only once the pay screen has loaded, so the test waits before
        // tapping Alipay.
        assertTrue(waitFor(() -> pay.findViewById(R.id.rl_alipay).getVisibility() == View.VISIBLE));
        click(pay, R.id.rl_alipay);
        click(pay, R.id.btn_pay);
        // started() is polled because the result screen starts only after the order is made on the
        // server.
        assertTrue(waitFor(() -> started(pay) != null));
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The result type must be 3, the same value the re-pay in OrdersShopTest checks for an
        // unpaid end.
        assertEquals(3, result.getIntExtra("type", 0));
        java.util.Map<String, Object> made = server.state().find("shopOrders", "ReceiptMemo", "Ring twice");
        assertEquals("未付款", made.get("IsPay"));
        // The stored order is charged the goods price less the coupon: 170 - 8 = 162.
        assertEquals(162.0, ((Number) made.get("Amount")).doubleValue(), 0.001);
        // The rice row C1 leaves the cart once its order is made.
        assertNull(server.state().find("shopCarts", "Id", "C1"));
        // Starting the result screen with these extras must not throw; nothing on it is read.
        start(result);

        // WeChat is not installed here: the pay stops with the message
        Activity again = start(payIntent).get();
        assertTrue(waitFor(() -> again.findViewById(R.id.rl_wchatpay).getVisibility() == View.VISIBLE));
        click(again, R.id.rl_wchatpay);
        click(again, R.id.btn_pay);
        // With no WeChat app on the device, choosing it ends with this toast.
        assertTrue(toastSays("当前设备未安装微信,请更换支付方式!"));
    }

    @Test
    @Config(qualifiers = "de")
    public void onADeviceWritingDecimalCommasTheCouponLineStaysWhileAnyPickedGoodTakesCoupons() throws Exception {
        signInOwner();
        Activity cart = open(ShopCartActivity.class).get();
        ExpandableListView list = cart.findViewById(R.id.eplv_shop_cart);
        assertTrue(waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2));
        int mall = group(list.getExpandableListAdapter(), "Garden Mall");
        child(list, mall, 0).findViewById(R.id.rb_item_select).performClick(); // rice takes coupons
        // Adding a good that takes no coupons must not hide the coupon line while the rice stays
        // selected.
        child(list, mall, 1).findViewById(R.id.rb_item_select).performClick(); // cooking oil does not
        assertTrue(waitFor(() -> child(list, mall, 2).findViewById(R.id.tv_coupon).getVisibility() == View.VISIBLE
                && ((TextView) child(list, mall, 2).findViewById(R.id.tv_coupon)).getText().toString().contains("8.0")));
        child(list, mall, 2).findViewById(R.id.btn_to_pay).performClick();
        Activity order = start(shadowOf(cart).getNextStartedActivity()).get();
        // Both goods come to 170 for the rice plus 60 for the oil, 230, and less the 8.0 coupon
        // that gives 222.0 on the confirm button.
        assertTrue(waitFor(() -> "确认订单 ￥222.0".equals(((TextView) order.findViewById(R.id.btn_to_pay)).getText().toString())));
    }

    @Test
    public void deleteOneAndClearAskFirst() throws Exception {
        signInOwner();
        Activity cart = open(ShopCartActivity.class).get();
        ExpandableListView list = cart.findViewById(R.id.eplv_shop_cart);
        assertTrue(waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2));
        int fruit = group(list.getExpandableListAdapter(), "Fresh Fruit Shop");
        // The fruit shop group holds one row, C3; deleting it after the confirmation removes the
        // whole group.
        child(list, fruit, 0).findViewById(R.id.del_holder).performClick();
        confirm();
        assertTrue(waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        assertNull(server.state().find("shopCarts", "Id", "C3"));

        // nothing picked: nothing to pay
        child(list, 0, 2).findViewById(R.id.btn_to_pay).performClick();
        // The only group left is the mall, and its pay row at child 2 refuses to go on while
        // nothing is selected.
        assertTrue(toastSays("未选择任何商品"));

        // tv_retry clears the whole cart after a confirmation.
        click(cart, R.id.tv_retry);
        confirm();
        assertTrue(waitFor(() -> cart.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE));
        // The clear must leave no cart row of user 9001 on the server.
        assertTrue(server.state().findAll("shopCarts", "UserId", "9001").isEmpty());
    }
}
