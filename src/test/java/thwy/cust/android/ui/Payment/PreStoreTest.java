/*
 * Exercises PreStoreActivity, whose first tab pages through past pre-payments and whose second tab
 * is the form. preStore signs in with a house through PaymentTest and starts the screen, showForm
 * switches to the form, and pickCost chooses a cost from the server's list in a dialog. A valid
 * cost and amount start BillInfoActivity, where the tests pick a payment channel and check the
 * order the stub server records.
 */
package thwy.cust.android.ui.Payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.ui.BillInfo.BillInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying ahead for the metered costs of room 100101 (seed: water, electricity, property fee). */
@Config(qualifiers = "h2000dp")
public class PreStoreTest extends AppTestCase {

    private static ActivityController<Activity> preStore() throws Exception {
        PaymentTest.signInWithHouse();
        return start(new Intent(application(), PreStoreActivity.class));
    }

    /** The pre-store form's tab (the history shows first). */
    private static void showForm(Activity pre) {
        ((TabLayout) pre.findViewById(R.id.my_tab)).getTabAt(1).select();
    }

    /** Opens the cost list the server offers and picks the cost at the index. */
    private static void pickCost(Activity pre, int index) {
        click(pre, R.id.tv_cost_name);
        // The test waits first for a showing dialog and then for three entries, the seeded costs,
        // which allows the list to fill after the dialog appears.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView costs = dialog.findViewById(R.id.lv_list);
        assertTrue(waitFor(() -> costs.getChildCount() == 3));
        // The entry's text is tapped to select it, and the yes button confirms the choice.
        costs.getChildAt(index).findViewById(R.id.tv_text).performClick();
        dialog.findViewById(R.id.tv_yes).performClick();
        settle(100);
    }

    @Test
    public void historyComesInPagesThenACostAndAnAmountGoToCheckout() throws Exception {
        // Eight older rows join the seed's four, making twelve, which is enough to need a second
        // page.
        for (int i = 1; i <= 8; i++) {
            Map<String, Object> row = new HashMap<>(Map.of("RID", 96000 + i, "CommunityId", "1001", "RoomID", "100101",
                    "CustID", "5001", "PrecAmount", 10, "CostNames", "Water", "BillsDate", "2024-01-0" + i + " 08:00:00"));
            server.state().table("precPayments").add(row);
        }
        ActivityController<Activity> pre = preStore();
        RecyclerView history = pre.get().findViewById(R.id.rl_view);
        // 12 pre-payments: the first page holds the 10 newest, the next one the other two.
        assertTrue(waitFor(() -> history.getAdapter().getItemCount() == 10 && history.getChildCount() > 0));
        // The top row is the newest seeded pre-payment, not one of the added rows.
        assertEquals("预存时间：2026-10-05 18:40:00", ((TextView) history.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        PaymentTest.pullUp(pre.get().findViewById(R.id.my_fresh));
        // The pull-up loads the second page, which adds the remaining two rows.
        assertTrue(waitFor(() -> history.getAdapter().getItemCount() == 12));

        showForm(pre.get());
        pickCost(pre.get(), 0);
        assertEquals("Water", ((TextView) pre.get().findViewById(R.id.tv_cost_name)).getText().toString());
        // Picking a cost reveals the extra section and its balance.
        assertEquals(View.VISIBLE, pre.get().findViewById(R.id.ll_view_added).getVisibility());
        assertEquals("56.4", ((TextView) pre.get().findViewById(R.id.tv_balance)).getText().toString());
        type(pre.get(), R.id.ed_amount, "50");
        click(pre.get(), R.id.tv_pre_store);
        Intent intent = shadowOf(pre.get()).getNextStartedActivity();
        // isFeesState 2 marks a pre-store, and the cost's id travels as mFeesId together with the
        // meter sign.
        assertEquals(2, intent.getIntExtra("isFeesState", 0));
        assertEquals("13", intent.getStringExtra("mFeesId"));
        assertEquals("W100101", intent.getStringExtra("mMeterSign"));
        assertEquals(50.0, intent.getDoubleExtra("mAmount", 0), 0.001);

        Activity checkout = start(intent).get();
        assertTrue(waitFor(() -> checkout.findViewById(R.id.tv_alipay_all).getVisibility() == View.VISIBLE));
        // The channel is chosen, then pay is tapped; the order stays unpaid, so the next screen
        // shows the failure text.
        click(checkout, R.id.tv_alipay_all);
        click(checkout, R.id.btn_to_pay);
        assertTrue(waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null));
        assertTrue(visibleTexts(next(checkout).get()).contains("支付失败"));
        List<Map<String, Object>> orders = server.state().table("payOrders");
        // Exactly one order is stored; it carries the cost id and the typed amount and is still
        // unpaid.
        assertEquals(1, orders.size());
        assertEquals("13", orders.get(0).get("CostIDs"));
        assertEquals(50.0, (Double) orders.get(0).get("Amount"), 0.001);
        assertEquals("NOTPAY", orders.get(0).get("Status"));
    }

    @Test
    public void aPreStoreByAlipayMakesAPreStoreOrderAndEndsUnpaid() throws Exception {
        ActivityController<Activity> pre = preStore();
        showForm(pre.get());
        pickCost(pre.get(), 0);
        type(pre.get(), R.id.ed_amount, "30");
        // The chosen cost and the typed amount are carried to checkout, as in the first test.
        click(pre.get(), R.id.tv_pre_store);
        Activity checkout = next(pre.get()).get();
        assertTrue(waitFor(() -> checkout.findViewById(R.id.tv_pay_alipay).getVisibility() == View.VISIBLE));
        click(checkout, R.id.tv_pay_alipay);
        click(checkout, R.id.btn_to_pay);
        assertTrue(waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null));
        assertTrue(visibleTexts(next(checkout).get()).contains("支付失败"));
        Map<String, Object> order = server.state().table("payOrders").get(0);
        // The other channel button records the alipay channel on the order.
        assertEquals("alipay", order.get("Channel"));
        assertEquals("13", order.get("CostIDs"));
        assertEquals(30.0, (Double) order.get("Amount"), 0.001);
        assertEquals("NOTPAY", order.get("Status"));
    }

    @Test
    public void aCostAndThenAnAmountAreRequired() throws Exception {
        ActivityController<Activity> pre = preStore();
        showForm(pre.get());
        // With no cost picked, the screen asks for a cost first; once a cost is picked, it asks
        // for the missing amount.
        click(pre.get(), R.id.tv_pre_store);
        assertTrue(ShadowToast.showedToast("请选择预存费项"));
        pickCost(pre.get(), 1);
        click(pre.get(), R.id.tv_pre_store);
        assertTrue(ShadowToast.showedToast("请输入预存金额"));
        // Neither refusal starts checkout.
        assertNull(shadowOf(pre.get()).getNextStartedActivity());
    }

    @Test
    public void anAmountOfOnlyADotIsAskedForAgain() throws Exception {
        ActivityController<Activity> pre = preStore();
        showForm(pre.get());
        pickCost(pre.get(), 0);
        // A lone dot is refused as no amount, just like an empty field.
        type(pre.get(), R.id.ed_amount, ".");
        click(pre.get(), R.id.tv_pre_store);
        assertTrue(ShadowToast.showedToast("请输入预存金额"));
        assertNull(shadowOf(pre.get()).getNextStartedActivity());
    }
}
