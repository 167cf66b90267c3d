/*
 * Covers the fees screen of PaymentActivity. It has an unpaid tab (FeesFragment), whose groups
 * each hold fee rows, and a paid tab (BillHistoryFragment), grouped by year. signInWithHouse must
 * run before the screen starts, because without a current house the screen shows a toast and
 * finishes. PreStoreTest also uses the static helpers signInWithHouse and pullUp, and the tall
 * screen qualifier keeps every group and row laid out so getChildAt can reach them.
 */
package thwy.cust.android.ui.Payment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.payment.ui.BillHistoryFragment;
import app.payment.ui.FeesFragment;
import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.BillInfo.BillInfoActivity;
import thwy.cust.android.ui.House.HouseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fees screen of room 100101 (seed data: four owed property-fee months, parking, water). */
@Config(qualifiers = "h2000dp")
public class PaymentTest extends AppTestCase {

    /** Signs the owner in and lets "my houses" save the room of the community as the current one. */
    public static void signInWithHouse() throws Exception {
        signIn("13800000001", "123456");
        // Opening HouseActivity is what stores the current house, and the wait below holds until
        // the user model has it.
        start(new Intent(application(), HouseActivity.class));
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() != null));
    }

    /** Pulls the list of a pull-to-refresh layout up from its end, to load the next page. */
    public static void pullUp(View refreshLayout) {
        // Pending requests are settled first, so the gesture acts on a loaded list rather than one
        // still filling.
        settleRequests();
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float from = refreshLayout.getHeight() * 0.8f;
        float to = refreshLayout.getHeight() * 0.2f;
        // One upward drag down the middle of the layout, from 80% to 20% of its height. It is sent
        // as a down, a move and an up that share one down time, 100 ms in all.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }

    public static View tab(Activity activity, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given type, and if the activity
        // has none, it fails the test with an AssertionError naming the type.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fee rows (check box, date, amounts) of the group at the index on the unpaid tab. */
    static RecyclerView feeRows(View feesTab, int group) {
        // The group index is a child index, so it only reaches groups that are already laid out.
        return ((RecyclerView) feesTab.findViewById(R.id.fees_list)).getChildAt(group).findViewById(R.id.rv_fees);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStatisticsUnpaidFeesByCostAndPaidBillsByYear() throws Exception {
        signInWithHouse();
        ActivityController<Activity> pay = start(new Intent(application(), PaymentActivity.class));
        View fees = tab(pay.get(), FeesFragment.class);
        RecyclerView groups = fees.findViewById(R.id.fees_list);
        View screen = pay.get().getWindow().getDecorView();
        // Owed: 4 x 150 property fee + 1000 parking + 38.60 water.
        assertTrue(waitFor(() -> groups.getChildCount() == 3 && text(screen, R.id.amount_text).equals("1638.60")));
        assertEquals("Garden Court 1-1-101", text(screen, R.id.house_text));
        List<String> costs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            costs.add(text(groups.getChildAt(i), R.id.tv_cost_name));
        }
        assertEquals(List.of("Property management fee", "Parking fee", "Water"), costs);
        // Four rows, one for each owed property-fee month.
        assertEquals(4, feeRows(fees, 0).getChildCount());
        assertEquals("2026年09月", text(feeRows(fees, 0).getChildAt(0), R.id.tv_date));

        ExpandableListView history = tab(pay.get(), BillHistoryFragment.class).findViewById(R.id.eb_bill);
        // Two year groups are expected, one for each year that has paid bills.
        assertTrue(waitFor(() -> history.getChildCount() == 2));
        // Paid: 2025: 3 x 150 + 1200; 2026: 150 + 42.50.
        assertEquals("2025年", text(history.getChildAt(0), R.id.tv_title));
        // Each year's total sums its paid bills: 3 x 150 + 1200 = 1650.00 here, and 150 + 42.50 =
        // 192.50 for the next group.
        assertEquals("本年费用合计1650.00元", text(history.getChildAt(0), R.id.tv_amount));
        assertEquals("本年费用合计192.50元", text(history.getChildAt(1), R.id.tv_amount));
    }

    @Test
    public void monthRangeAndYearChoiceTotalLateFeesAndGoToCheckout() throws Exception {
        // A later parking item is seeded first, so the test can check that the year choice leaves
        // it out.
        server.state().table("fees").add(new HashMap<>(Map.of("FeesID", 80020, "CommunityId", "1001", "RoomID", "100101",
                "CustID", "5001", "CostID", 12, "FeesDueDate", "2027-12-31", "DueAmount", 1200, "DebtsAmount", 1200)));
        signInWithHouse();
        ActivityController<Activity> pay = start(new Intent(application(), PaymentActivity.class));
        View fees = tab(pay.get(), FeesFragment.class);
        assertTrue(waitFor(() -> ((RecyclerView) fees.findViewById(R.id.fees_list)).getChildCount() == 3));

        // Property fee (by month): choosing 2026-10 takes 2026-09 too, with their late fees.
        feeRows(fees, 0).getChildAt(1).findViewById(R.id.cb_select).performClick();
        settle(100);
        // Two months at 150 make 300, so the remaining 9.00 is their late fees.
        assertEquals("309.00元", text(fees, R.id.total_text));
        // Parking fee (by year) adds its 2026 item, not the 2027 one; its cost charges no late fee.
        feeRows(fees, 1).getChildAt(0).findViewById(R.id.cb_select).performClick();
        settle(100);
        // 309.00 plus the 1000 parking item gives 1309.00.
        assertEquals("1309.00元", text(fees, R.id.total_text));

        fees.findViewById(R.id.pay_button).performClick();
        Intent checkout = shadowOf(pay.get()).getNextStartedActivity();
        assertEquals(BillInfoActivity.class.getName(), checkout.getComponent().getClassName());
        // isFeesState 1 marks a fee payment, while PreStoreTest expects 2 for a pre-store.
        assertEquals(1, checkout.getIntExtra("isFeesState", 0));
        // Three ids: the two property-fee months and the one parking item, with no id for the
        // later seeded item.
        assertEquals("80007,80008,80011", checkout.getStringExtra("mFeesId"));
        assertEquals("2026-12-31~2026-09-30", checkout.getStringExtra("mFeesDate"));
        assertEquals("Property management fee,Parking fee", checkout.getStringExtra("mCostName"));
        // The amount handed to checkout equals the total shown on the screen.
        assertEquals(1309.0, checkout.getDoubleExtra("mAmount", 0), 0.001);
    }

    @Test
    public void payWithNothingChosenIsRefused() throws Exception {
        signInWithHouse();
        ActivityController<Activity> pay = start(new Intent(application(), PaymentActivity.class));
        View fees = tab(pay.get(), FeesFragment.class);
        assertTrue(waitFor(() -> ((RecyclerView) fees.findViewById(R.id.fees_list)).getChildCount() == 3));
        fees.findViewById(R.id.pay_button).performClick();
        settle(100);
        assertTrue(ShadowToast.showedToast("请选择费项"));
        assertNull(shadowOf(pay.get()).getNextStartedActivity());
    }

    @Test
    public void withoutHouseTheScreenCloses() throws Exception {
        // Removing the user's house bindings before sign-in leaves no house to make current, and
        // the screen answers this with a toast and by finishing.
        server.state().table("bindings").removeIf(b -> "9001".equals(b.get("UserID")));
        signIn("13800000001", "123456");
        ActivityController<Activity> pay = start(new Intent(application(), PaymentActivity.class));
        assertTrue(ShadowToast.showedToast("请先绑定房屋"));
        assertTrue(pay.get().isFinishing());
    }
}
