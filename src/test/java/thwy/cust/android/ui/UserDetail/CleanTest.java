/*
 * Covers account deletion from the user detail screen. clean() signs in, opens user detail,
 * confirms the delete item and waits on CleanActivity until the stub server has issued a code. The
 * right code removes the user from both the server and the local UserModel, and a fresh launch
 * then leads to login. A wrong code, or an empty code after a failed code request with the server
 * stopped, leaves the account in place.
 */
package thwy.cust.android.ui.UserDetail;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.House.AccountSteps;
import thwy.cust.android.ui.Login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CleanTest extends AccountSteps {

    private Activity clean() throws Exception {
        Activity main = signIn("13800000001", "123456").get();
        click(main, R.id.user_detail_layout);
        Activity detail = open(main, UserDetailActivity.class);
        click(detail, R.id.item_delete_account);
        confirmDialog();
        Activity clean = open(detail, CleanActivity.class);
        // A code appears on the server only after CleanActivity has opened, so the test waits for
        // it before typing.
        assertTrue(waitFor(() -> server.verifyCode("13800000001") != null));
        settleRequests();
        return clean;
    }

    @Test
    public void accountIsDeletedWithTheSentCodeAndTheNextStartOpensLogin() throws Exception {
        Activity clean = clean();
        type(clean, R.id.et_code, server.verifyCode("13800000001"));
        click(clean, R.id.btn_confirm);
        assertTrue(waitFor(clean::isFinishing));
        open(clean, LoginActivity.class);
        assertNull(server.state().find("users", "Mobile", "13800000001"));
        assertNull(new UserModel().loadUserBean());

        Activity splash = launch().get();
        assertTrue(waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsTheAccount() throws Exception {
        Activity clean = clean();
        // Appending "0" makes a code that differs from the issued one.
        type(clean, R.id.et_code, server.verifyCode("13800000001") + "0");
        click(clean, R.id.btn_confirm);
        // Settling gives the confirm request time to finish before the test checks that the screen
        // stayed open.
        settle(300);
        assertFalse(clean.isFinishing());
        assertNotNull(server.state().find("users", "Mobile", "13800000001"));
        assertNotNull(new UserModel().loadUserBean());
    }

    @Test
    public void anEmptyCodeAfterTheCodeRequestFailedKeepsTheAccount() throws Exception {
        Activity main = signIn("13800000001", "123456").get();
        click(main, R.id.user_detail_layout);
        Activity detail = open(main, UserDetailActivity.class);
        click(detail, R.id.item_delete_account);
        // The server is stopped before confirming so the code request fails. It is started again
        // before the confirm click, so the empty code is the only reason the account can remain.
        server.stop();
        confirmDialog();
        Activity clean = open(detail, CleanActivity.class);
        settleRequests();
        server.start();
        click(clean, R.id.btn_confirm);
        settleRequests();
        assertFalse(clean.isFinishing());
        assertNotNull(server.state().find("users", "Mobile", "13800000001"));
    }
}
