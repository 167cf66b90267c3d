/*
 * Tests the e-invoice screens of room 100101: the history list with one invoice's detail, and the
 * flow from choosing invoiceable paid records to saving a new invoice. invoiceFormForTwoRecords
 * selects the two newest records on the records list and checks their summed amount and the JSON
 * ids passed on. It then returns the started form once the form is prefilled from the last
 * invoice's purchaser. The save tests read the server's invoices and fees tables. They confirm
 * either that a new invoice row was added and linked to a record, or that missing fields stop the
 * save with a toast and leave only the two seeded rows.
 */
package thwy.cust.android.ui.receipt;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.ui.Payment.PaymentTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E-invoices of room 100101 (seed: two invoices; five paid records not invoiced yet). */
@Config(qualifiers = "h2000dp")
public class ReceiptTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The invoice form for two records, reached by choosing them on the invoiceable list. */
    private ActivityController<Activity> invoiceFormForTwoRecords() throws Exception {
        // The list should show all five uninvoiced records; tapping rows 0 and 1 marks both as
        // chosen.
        ActivityController<Activity> records = start(new Intent(application(), ReceiptRecordActivity.class));
        RecyclerView list = records.get().findViewById(R.id.rl_view);
        assertTrue(waitFor(() -> list.getChildCount() == 5));
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        list.getChildAt(1).findViewById(R.id.item_layout).performClick();
        // Lets the amount label update after both taps before it is read.
        settle(100);
        // Newest first: the June 2026 water bill (40 paid) and property fee (100 paid).
        assertEquals("可开票金额：140.0元", text(records.get(), R.id.tv_amount));
        click(records.get(), R.id.bt_next);
        Intent intent = shadowOf(records.get()).getNextStartedActivity();
        // The chosen records reach the form as a JSON array of id and fee type, in tap order:
        // 90006 first, then 90005.
        assertEquals("[{\"RFID\":90006,\"FType\":\"1\"},{\"RFID\":90005,\"FType\":\"1\"}]", intent.getStringExtra("mReceiptId"));
        ActivityController<Activity> form = start(intent);
        // The purchaser of the last invoice fills the form.
        assertTrue(waitFor(() -> text(form.get(), R.id.ed_duty).equals("91510107000000001X")));
        return form;
    }

    @Test
    public void historyListsTheInvoicesAndADetailShowsOne() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> history = start(new Intent(application(), ReceiptHistoryActivity.class));
        RecyclerView list = history.get().findViewById(R.id.rl_view);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        // The first history row's amount, shown with two decimals.
        assertEquals("1350.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_billing_amount)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Intent intent = shadowOf(history.get()).getNextStartedActivity();
        assertEquals(ReceiptDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is started to check that the detail screen loads the same invoice.
        Activity detail = start(intent).get();
        assertTrue(waitFor(() -> text(detail, R.id.tv_amount).equals("1350.00")));
        assertEquals("Li Ming", text(detail, R.id.tv_title));
        assertEquals("00070001", text(detail, R.id.tv_invoice));
        assertEquals("无", text(detail, R.id.tv_red));
        // The view-invoice link opens a page whose URL carries invoice id 70001.
        click(detail, R.id.tv_look_invoice);
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").contains("InvoiceId=70001"));

        // The header's right action leads to the records list, from which a new invoice is issued.
        click(history.get(), R.id.tv_right);
        assertEquals(ReceiptRecordActivity.class.getName(), shadowOf(history.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenRecordsAreInvoiced() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> form = invoiceFormForTwoRecords();
        // The amount field is prefilled with 140.0, the sum of the two chosen records.
        assertEquals("140.0", text(form.get(), R.id.ed_amount));
        type(form.get(), R.id.ed_title, "Li Ming");
        type(form.get(), R.id.ed_content, "Property fee and water 2026");
        click(form.get(), R.id.bt_save);
        List<Map<String, Object>> invoices = server.state().table("invoices");
        assertTrue(waitFor(() -> invoices.size() == 3));
        // The new invoice follows the two seeded ones and carries the typed name and the prefilled
        // tax number.
        Map<String, Object> made = invoices.get(2);
        assertEquals("Li Ming", made.get("PurchaserName"));
        assertEquals("91510107000000001X", made.get("PurchaserTaxNo"));
        // Record 90005 now holds the new invoice's id, so the chosen records were linked to it.
        assertEquals(made.get("InvoiceID"), server.state().find("fees", "RFID", "90005").get("InvoiceID"));
        // The form closes itself once the save succeeds.
        assertTrue(waitFor(() -> form.get().isFinishing()));
    }

    @Test
    public void nameTaxNumberAndContentAreRequired() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> form = invoiceFormForTwoRecords();
        // Each field is emptied in turn while the others stay filled, so each toast is checked for
        // its own field, in the order name, tax number, content.
        type(form.get(), R.id.ed_title, "");
        click(form.get(), R.id.bt_save);
        assertTrue(ShadowToast.showedToast("请输入个人名称或公司名称"));
        type(form.get(), R.id.ed_title, "Li Ming");
        type(form.get(), R.id.ed_duty, "");
        click(form.get(), R.id.bt_save);
        assertTrue(ShadowToast.showedToast("请输入纳税人识别号"));
        type(form.get(), R.id.ed_duty, "91510107000000001X");
        type(form.get(), R.id.ed_content, "");
        click(form.get(), R.id.bt_save);
        assertTrue(ShadowToast.showedToast("请输入开票内容"));
        // Waits so a save request, had one been sent, would reach the server before the invoices
        // are counted.
        settle(300);
        assertEquals(2, server.state().table("invoices").size());
    }
}
