/*
 * Covers the house users screen, reached as the owner through the user tab, my houses and the
 * current house. The first test removes the listed member and checks that the server records the
 * binding in removedBindings. It then checks that the tv_remove view shows that member again. The
 * second test invites a tenant through the request form, checking the mobile-number check, the
 * stored binding's identity and the invite screen's QR, hidden settings and share toast.
 */
package thwy.cust.android.ui.HouseUser;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Map;

import stub.server.State;
import thwy.cust.android.R;
import thwy.cust.android.ui.House.AccountSteps;
import thwy.cust.android.ui.House.HouseActivity;
import thwy.cust.android.ui.Invite.InviteActivity;
import thwy.cust.android.ui.RequestUser.RequestUserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HouseUserTest extends AccountSteps {

    /** From the start, as the owner: the user tab, my houses, the current house's users. */
    private Activity houseUsers() throws Exception {
        Activity main = signIn("13800000001", "123456").get();
        click(main, R.id.house_layout);
        Activity house = open(main, HouseActivity.class);
        tap(house, "1-1-101");
        return open(house, HouseUserActivity.class);
    }

    @Test
    public void ownerRemovesAMemberWhoThenShowsAsRemoved() throws Exception {
        Activity users = houseUsers();
        assertTrue(waitFor(() -> visibleTexts(users).contains("Zhou Yu")));
        android.support.v7.widget.RecyclerView list = users.findViewById(R.id.recycler_view);
        // Row 0 holds the only member, and its remove button unbinds them with no confirmation
        // step.
        list.getChildAt(0).findViewById(R.id.remove_button).performClick();
        assertTrue(waitFor(() -> !visibleTexts(users).contains("Zhou Yu")));
        assertNotNull(server.state().find("removedBindings", "RelationID", "7002"));

        click(users, R.id.tv_remove);
        assertTrue(waitFor(() -> visibleTexts(users).contains("Zhou Yu")));
    }

    @Test
    public void ownerInvitesATenantAndGetsTheQrToShare() throws Exception {
        Activity users = houseUsers();
        click(users, R.id.tv_request);
        Activity request = open(users, RequestUserActivity.class);
        assertEquals("Garden Court 1-1-101", ((TextView) request.findViewById(R.id.tv_village)).getText().toString());
        // The ll_tenement choice selects the identity that is later stored as Tenant and shown as
        // the tenant label.
        click(request, R.id.ll_tenement);
        type(request, R.id.et_name, "Wu Qing");
        type(request, R.id.et_mobile, "1370000005");
        click(request, R.id.btn_submit);
        // A ten-digit number fails the format check with a toast, so no binding is created yet.
        assertTrue(waitFor(() -> "手机格式错误".equals(latestToast())));

        // With eleven digits the same form submits and a binding row appears.
        type(request, R.id.et_mobile, "13700000055");
        click(request, R.id.btn_submit);
        Map<String, Object> invited = waitForRow("13700000055");
        assertEquals("Tenant", State.str(invited, "Identity"));
        assertTrue(waitFor(request::isFinishing));
        Activity invite = open(request, InviteActivity.class);
        assertTrue(visibleTexts(invite).containsAll(java.util.Arrays.asList("Wu Qing", "租户", "Garden Court 1-1-101")));
        assertTrue(waitFor(() -> ((ImageView) invite.findViewById(R.id.iv_qr_code)).getDrawable() != null));
        // On this invite the settings action is hidden.
        assertEquals(View.GONE, invite.findViewById(R.id.tv_setting).getVisibility());

        click(invite, R.id.tv_share);
        // In the test environment the share action ends with the install-prompt toast.
        assertTrue(waitFor(() -> "请安装微信".equals(latestToast())));
    }

    private Map<String, Object> waitForRow(String mobile) {
        // Polls the stub server's bindings until a row with this mobile appears, then looks it up
        // once more to return it.
        assertTrue(waitFor(() -> server.state().find("bindings", "Mobile", mobile) != null));
        return server.state().find("bindings", "Mobile", mobile);
    }
}
