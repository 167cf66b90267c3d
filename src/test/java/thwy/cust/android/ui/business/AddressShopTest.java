/*
 * Robolectric tests for the shop's delivery addresses. The first test starts from an order
 * confirmation screen and opens the address manager for a result. It adds an address, marks one
 * default, deletes one, picks the new one, and then passes the manager's result back to the order
 * screen itself. Each step is checked against the stub server's shopAddresses rows as well as the
 * list adapter. The second test checks the add form's refusal of an empty mobile and of one the
 * server rejects.
 */
package thwy.cust.android.ui.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import thwy.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressShopTest extends ShopTests {

    /**
     * Builds a fresh row view from the adapter with no recycled view, so clicks reach the
     * listeners the adapter attaches even though the ListView has not laid the row out.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void listAddSetDefaultDeleteAndPickForAnOrder() throws Exception {
        signInOwner();
        // The order screen gets the extras a cart checkout would give: one product in the XML
        // goods string, its amount and subject, store id M1, no coupon balance, and the corp id.
        Activity order = open(MakeOrderActivity.class, "Goods", "<Product><Id>G2</Id><Quantity>1</Quantity>"
                + "<ShoppingId>C2</ShoppingId><RpdMemo></RpdMemo></Product>", "Amount", 60.0, "Subject", "Cooking oil",
                "BussId", "M1", "Balance", 0.0, "CorpId", 10).get();
        // The order screen loads the default address itself, so Li Ming appearing shows the seeded
        // default has been fetched.
        assertTrue(waitFor(() -> "Li Ming".equals(((TextView) order.findViewById(R.id.tv_username)).getText().toString())));
        click(order, R.id.btn_address_manager);
        // The manager is started for a result, so its result can later be passed to the order
        // screen with this same intent.
        Intent pickIntent = shadowOf(order).getNextStartedActivityForResult().intent;
        ActivityController<Activity> managerController = start(pickIntent);
        Activity manager = managerController.get();
        ListView list = manager.findViewById(R.id.lv_addres);
        // Two addresses are seeded for this user.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));

        // add one
        click(manager, R.id.tv_right);
        Activity add = next(manager).get();
        type(add, R.id.et_name, "Wang Fang");
        type(add, R.id.et_phone, "13600000003");
        type(add, R.id.ed_address, "Garden Court 2-1-301");
        click(add, R.id.btn_save);
        assertTrue(waitFor(add::isFinishing));
        // The manager reloads its list on resume, so the added address appears only after this
        // pause and resume, giving 3 rows.
        managerController.pause().resume();
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));

        // make the office the default
        row(list, 1).findViewById(R.id.default_check).performClick();
        // Row 1 is the office, A2; marking it default must set its IsDefault to 1 and clear A1's
        // to 0, leaving one default address.
        assertTrue(waitFor(() -> "1".equals(String.valueOf(server.state().find("shopAddresses", "Id", "A2").get("IsDefault")))));
        assertEquals("0", String.valueOf(server.state().find("shopAddresses", "Id", "A1").get("IsDefault")));
        // the list shows it before the user goes on
        assertTrue(waitFor(() -> ((thwy.cust.android.bean.ShopAddressBean) list.getAdapter().getItem(1)).getIsDefault() == 1));

        // delete the first one, after asking
        row(list, 0).findViewById(R.id.delete_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // In this dialog the negative button is the one that confirms the deletion; A1 must then
        // be gone from the server.
        assertTrue(waitFor(() -> server.state().find("shopAddresses", "Id", "A1") == null));

        // pick the new one for the order
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
        // After A1 is deleted the list holds A2 and the new address, so row 1 is the address just
        // added.
        row(list, 1).findViewById(R.id.content_layout).performClick();
        // Picking a row finishes the manager at once with its result set.
        assertTrue(manager.isFinishing());
        // The manager was started on its own, so its result code and intent are passed to the
        // order screen here to stand for its return.
        shadowOf(order).receiveResult(pickIntent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertEquals("Wang Fang", ((TextView) order.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Garden Court 2-1-301", ((TextView) order.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aMissingOrWrongMobileIsRefused() throws Exception {
        signInOwner();
        // open starts the add screen directly, without going through the manager.
        Activity add = open(ShopAddressAddActivity.class).get();
        type(add, R.id.et_name, "Wang Fang");
        type(add, R.id.et_phone, "");
        type(add, R.id.ed_address, "Garden Court 2-1-301");
        click(add, R.id.btn_save);
        // An empty mobile is refused with its own toast, which differs from the one for a rejected
        // mobile below.
        assertTrue(toastSays("联系电话不能为空"));
        // a mobile the server does not take: its refusal is shown and the form stays open
        type(add, R.id.et_phone, "12345");
        click(add, R.id.btn_save);
        assertTrue(toastSays("请填写完整的收货信息"));
        assertTrue(!add.isFinishing());
        // No row for Wang Fang may exist after either refusal.
        Map<String, Object> none = server.state().find("shopAddresses", "UserName", "Wang Fang");
        assertNull(none);
    }
}
