/*
 * Tests the checkout screen for owed fee items against the stub server, on a screen 2000dp high.
 * Each test signs in with a house and opens checkout with the intent the unpaid tab builds. It
 * waits for the channel rows that the community's payChannels answer leaves visible, picks one and
 * pays. It then checks the pay order row stored on the server and what the pay result screen
 * shows. Other cases cover paying with no channel, an item settled on the server before paying,
 * and opening a paid bill from the history tab. shown, busy, payResult and onlyOrder are the
 * shared checks.
 */
package thwy.cust.android.ui.BillInfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.payment.ui.BillHistoryFragment;
import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.ui.PayResult.PayResultActivity;
import thwy.cust.android.ui.Payment.PaymentActivity;
import thwy.cust.android.ui.Payment.PaymentTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout of owed fee items of room 100101; billing answers unpaid. */
@Config(qualifiers = "h2000dp")
public class BillInfoTest extends AppTestCase {

    /** Checkout of the 2026-09 property fee (150 owed + 6.75 late fee), as the unpaid tab opens it. */
    private static ActivityController<Activity> checkout() throws Exception {
        // State 1 marks an owed item. The amount 156.75 is the 150 owed plus the 6.75 late fee.
        Intent intent = new Intent(application(), BillInfoActivity.class);
        intent.putExtra("isFeesState", 1);
        intent.putExtra("mFeesId", "80007");
        intent.putExtra("mFeesDate", "2026-09-30~2026-09-30");
        intent.putExtra("mCostName", "Property management fee");
        intent.putExtra("mAmount", 156.75);
        return start(intent);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for the pay result screen the checkout opens and returns what it shows. */
    private static List<String> payResult(Activity checkout) throws Exception {
        // next pops the intent and starts it. The checkout screen must have finished by then.
        assertTrue(waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null));
        ActivityController<Activity> result = next(checkout);
        assertTrue(result.get() instanceof PayResultActivity);
        assertTrue(checkout.isFinishing());
        return visibleTexts(result.get());
    }

    /** Whether the progress overlay of a running request shows. */
    private static boolean busy(View view) {
        // A ProgressBar counts only if it and all its ancestors are visible. The loop condition
        // stops the search at views that are not groups.
        if (view instanceof ProgressBar) {
            return view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (busy(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> onlyOrder() {
        // Exactly one order must exist, still NOTPAY, since no payment completes in these tests.
        List<Map<String, Object>> orders = server.state().table("payOrders");
        assertEquals(1, orders.size());
        assertEquals("NOTPAY", orders.get(0).get("Status"));
        return orders.get(0);
    }

    @Test
    public void offersTheCommunityChannelsAndAlipayEndsUnpaid() throws Exception {
        PaymentTest.signInWithHouse();
        // Restricts community 1001 to alipay and unionpay_alipay, so the WeChat and UnionPay rows
        // should hide.
        server.state().find("payChannels", "CommunityId", "1001").put("Channels", List.of("alipay", "unionpay_alipay"));
        ActivityController<Activity> bill = checkout();
        // The WeChat row hiding shows that the channels reply has been applied.
        assertTrue(waitFor(() -> !shown(bill.get(), R.id.tv_pay_wchatpay)));
        assertTrue(shown(bill.get(), R.id.tv_pay_alipay));
        assertTrue(shown(bill.get(), R.id.tv_alipay_all));
        assertFalse(shown(bill.get(), R.id.tv_pay_unionpay));
        assertTrue(visibleTexts(bill.get()).contains("156.75"));

        click(bill.get(), R.id.tv_pay_alipay);
        click(bill.get(), R.id.btn_to_pay);
        assertTrue(payResult(bill.get()).contains("支付失败"));
        Map<String, Object> order = onlyOrder();
        assertEquals("alipay", order.get("Channel"));
        assertEquals(156.75, (Double) order.get("Amount"), 0.001);
        // The order amount includes the late fee, while the fee's debt stays at 150 because the
        // payment ended unpaid.
        assertEquals(150.0, ((Number) server.state().find("fees", "FeesID", "80007").get("DebtsAmount")).doubleValue(), 0.001);
    }

    @Test
    public void unionPayWeChatOrderIsQueriedOnReturnAndAnsweredUnpaid() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> bill = checkout();
        assertTrue(waitFor(() -> shown(bill.get(), R.id.tv_wchatpay_all)));
        click(bill.get(), R.id.tv_wchatpay_all);
        click(bill.get(), R.id.btn_to_pay);
        // Waits for the order and for no progress bar, so the order request has ended before the
        // screen is paused.
        assertTrue(waitFor(() -> server.state().table("payOrders").size() == 1 && !busy(bill.get().getWindow().getDecorView())));
        assertEquals("unionpay_wechatpay", onlyOrder().get("Channel"));
        settleRequests();
        // Back from the pay client (none is installed): the screen asks the server, which answers unpaid.
        bill.pause().resume();
        assertTrue(payResult(bill.get()).contains("订单未支付"));
    }

    @Test
    public void allinPayOpensTheOrderPageAndTheStatusAfterItAnswersUnpaid() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> bill = checkout();
        assertTrue(waitFor(() -> shown(bill.get(), R.id.tv_allinpay_alipay)));
        click(bill.get(), R.id.tv_allinpay_alipay);
        click(bill.get(), R.id.btn_to_pay);
        // This channel opens the order page as a VIEW intent whose address ends with the order's
        // id.
        assertTrue(waitFor(() -> shadowOf(bill.get()).peekNextStartedActivity() != null));
        Intent page = shadowOf(bill.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("OrderSN=" + onlyOrder().get("OrderId")));
        // A cancelled return from the page makes the screen ask for the status, which ends as
        // failed.
        shadowOf(bill.get()).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertTrue(payResult(bill.get()).contains("支付失败"));
    }

    @Test
    public void payNeedsAChannelAndWeChatOpensNothingWithoutTheApp() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> bill = checkout();
        assertTrue(waitFor(() -> shown(bill.get(), R.id.tv_pay_wchatpay)));
        click(bill.get(), R.id.btn_to_pay);
        // Without a chosen channel, pay only shows a toast.
        assertTrue(ShadowToast.showedToast("请先选择支付方式"));

        click(bill.get(), R.id.tv_pay_wchatpay);
        click(bill.get(), R.id.btn_to_pay);
        assertTrue(waitFor(() -> server.state().table("payOrders").size() == 1));
        assertEquals("wechatpay", onlyOrder().get("Channel"));
        settle(300);
        // With no WeChat client, the order is created but no screen opens and checkout stays open.
        assertNull(shadowOf(bill.get()).getNextStartedActivity());
        assertFalse(bill.get().isFinishing());
    }

    @Test
    public void anItemSettledMeanwhileIsRefusedByTheServer() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> bill = checkout();
        assertTrue(waitFor(() -> shown(bill.get(), R.id.tv_pay_alipay)));
        // The debt is zeroed after the channels show but before pay, so the server refuses the
        // order and none is stored.
        server.state().find("fees", "FeesID", "80007").put("DebtsAmount", 0);
        click(bill.get(), R.id.tv_pay_alipay);
        click(bill.get(), R.id.btn_to_pay);
        assertTrue(waitFor(() -> ShadowToast.showedToast("费用已缴清")));
        assertTrue(server.state().table("payOrders").isEmpty());
        assertNull(shadowOf(bill.get()).getNextStartedActivity());
    }

    @Test
    public void aPaidBillOpensReadOnly() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> pay = start(new Intent(application(), PaymentActivity.class));
        ExpandableListView history = PaymentTest.tab(pay.get(), BillHistoryFragment.class).findViewById(R.id.eb_bill);
        // The history shows two groups. Expanding group 1 brings the visible rows to four, and
        // index 3 is its second child.
        assertTrue(waitFor(() -> history.getChildCount() == 2));
        history.expandGroup(1);
        assertTrue(waitFor(() -> history.getChildCount() == 4));
        // 2026: the June water bill (42.50) comes after the June property fee.
        history.performItemClick(history.getChildAt(3), 3, 0);
        Intent intent = shadowOf(pay.get()).getNextStartedActivity();
        // State 3 marks a paid bill, which opens with the pay box hidden and the settlement box
        // shown.
        assertEquals(3, intent.getIntExtra("isFeesState", 0));
        Activity bill = start(intent).get();
        settle(300);
        assertFalse(shown(bill, R.id.ll_pay_box));
        assertTrue(shown(bill, R.id.rl_bill_settlement_box));
        List<String> texts = visibleTexts(bill);
        assertTrue(texts.toString(), texts.contains("已缴账单详情") && texts.contains("42.50") && texts.contains("(Water)"));
    }
}
