package thwy.cust.android.ui.Payment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.payment.ui.FeesFragment;
import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;

@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public class PaymentTest extends AppTestCase {

    @Test
    public void explore() throws Exception {
        signIn("13800000001", "123456");
        start(new Intent(application(), thwy.cust.android.ui.House.HouseActivity.class));
        System.out.println("W " + waitFor(() -> new UserModel().loadHousesBean() != null));
        ActivityController<Activity> pay = start(new Intent(application(), PaymentActivity.class));
        settle(2000);
        View fees = null;
        for (Fragment f : ((FragmentActivity) pay.get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FeesFragment) fees = f.getView();
        }
        RecyclerView list = fees.findViewById(R.id.fees_list);
        System.out.println("GROUPS " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView inner = list.getChildAt(i).findViewById(R.id.rv_fees);
            System.out.println(" group " + i + " rows " + inner.getChildCount());
        }
        RecyclerView inner0 = list.getChildAt(0).findViewById(R.id.rv_fees);
        inner0.getChildAt(1).findViewById(R.id.cb_select).performClick();
        settle(200);
        System.out.println("TOTAL " + ((android.widget.TextView) fees.findViewById(R.id.total_text)).getText());
        fees.findViewById(R.id.pay_button).performClick();
        settle(200);
        ActivityController<Activity> bill = next(pay.get());
        settle(2000);
        System.out.println("BILL " + visibleTexts(bill.get()));
        click(bill.get(), R.id.tv_pay_alipay);
        click(bill.get(), R.id.btn_to_pay);
        settle(2000);
        System.out.println("TOAST " + latestToast());
        System.out.println("ORDERS " + server.state().table("payOrders"));
        ActivityController<Activity> res = next(bill.get());
        settle(500);
        System.out.println("RESULT " + (res == null ? null : visibleTexts(res.get())));
    }
}
