/*
 * Robolectric tests for the owner check of a room. proving() signs in, starts the check screen for
 * room 1-1-201 in community 1001 and waits until the community's rules apply. submit() drives one
 * attempt that must fail. The first test keeps the seeded rules and walks each refusal, while the
 * second turns on the SMS-code rule in the stub server's community row before the screen opens.
 * Success is judged by a bindings row for room 100201 appearing in the server state.
 */
package thwy.cust.android.ui.UserProving;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.Map;

import thwy.cust.android.R;
import thwy.cust.android.ui.House.AccountSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserProvingTest extends AccountSteps {

    /** The owner check of room 1-1-201 (Zhao Lei, 13800000003) in the signed-in user's community. */
    private Activity proving() throws Exception {
        signIn("13800000001", "123456");
        // The three extras give the community, the room label the screen shows, and the room id
        // the binding is stored under.
        Intent intent = new Intent(application(), UserProvingActivity.class)
                .putExtra("CommunityId", "1001").putExtra("Roomsign", "1-1-201").putExtra("RoomID", "100201");
        Activity proving = start(intent).get();
        assertTrue(waitFor(() -> visibleTexts(proving).contains("1-1-201")));
        // The fields follow the community's rules once the screen has them.
        settleRequests();
        return proving;
    }

    /**
     * Types the owner name and mobile, submits, and asserts that the expected refusal toast
     * appears and the screen stays open; use it only for attempts that must fail.
     */
    private void submit(Activity proving, String name, String mobile, String toast) {
        type(proving, R.id.et_name, name);
        type(proving, R.id.et_mobile, mobile);
        click(proving, R.id.bt_submit);
        assertTrue(waitFor(() -> toast.equals(latestToast())));
        assertFalse(proving.isFinishing());
    }

    @Test
    public void ownerDataTheCommunityChecksIsRequiredAndMustMatch() throws Exception {
        Activity proving = proving();
        // Under the seeded rules neither the SMS code field nor the papers section is shown.
        assertEquals(View.GONE, proving.findViewById(R.id.et_v_code).getVisibility());
        assertEquals(View.GONE, proving.findViewById(R.id.ll_papers).getVisibility());
        // Each refusal is checked on its own: an empty name, an empty mobile, a mobile one digit
        // off the owner's 13800000003, and a name that is only part of the owner's full name.
        submit(proving, "", "13800000003", "请填写业主姓名");
        submit(proving, "Zhao Lei", "", "请填写业主手机号码");
        submit(proving, "Zhao Lei", "13800000004", "业主手机号不正确");
        submit(proving, "Zhao", "13800000003", "业主姓名不正确");
        // None of the refused attempts may create a binding for the room.
        assertNull(server.state().find("bindings", "RoomID", "100201"));
    }

    /**
     * The cast is unchecked because the community row holds BindingControl as a plain map.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void smsCodeIsAskedWhenTheCommunityRequiresIt() throws Exception {
        // The rule must be changed before proving() opens the screen, because the screen reads the
        // community's rules when it loads.
        Map<String, Object> community = server.state().find("communities", "Id", "1001");
        ((Map<String, Object>) community.get("BindingControl")).put("CheckCustMobileVerifyCode", true);
        Activity proving = proving();
        assertTrue(waitFor(() -> proving.findViewById(R.id.et_v_code).getVisibility() == View.VISIBLE));
        type(proving, R.id.et_name, "Zhao Lei");
        type(proving, R.id.et_mobile, "13800000003");
        click(proving, R.id.bt_submit);
        // With correct owner data but no code, the submit must not finish the screen; the fixed
        // settle gives any finishing time to happen before the check.
        settle(200);
        assertFalse(proving.isFinishing());

        click(proving, R.id.bt_v_code);
        assertTrue(waitFor(() -> "验证码已发送，有效期1分钟".equals(latestToast())));
        // After a code is sent the code button is disabled, so a second request cannot follow at
        // once.
        assertFalse(proving.findViewById(R.id.bt_v_code).isEnabled());
        // The code is read back from the stub server for the owner's mobile, 13800000003, not for
        // the signed-in user.
        type(proving, R.id.et_v_code, server.verifyCode("13800000003"));
        click(proving, R.id.bt_submit);
        assertTrue(waitFor(proving::isFinishing));
        // Only the fully valid submit stores the binding.
        assertNotNull(server.state().find("bindings", "RoomID", "100201"));
    }
}
