/*
 * Checks the login screen under Robolectric: a correct sign-in reaches the main screen and saves
 * the user and community locally, a wrong password leaves the screen open with nothing saved, and
 * an empty phone is refused before any screen starts.
 */
package thwy.cust.android.ui.Login;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    @Test
    public void logsInAndSavesUserAndCommunity() throws Exception {
        // signIn returns the main screen's controller after logging in through the screen.
        ActivityController<Activity> main = signIn("13800000001", "123456");
        assertTrue(main.get() instanceof MainActivity);
        // A fresh model reads what the login saved, so the values come from storage and not from
        // the login screen.
        UserModel model = new UserModel();
        assertEquals("13800000001", model.loadUserBean().getMobile());
        assertNotNull(model.loadCommunity());
    }

    @Test
    public void wrongPasswordShowsServerRefusalAndStays() throws Exception {
        ActivityController<Activity> login = start(new Intent(application(), LoginActivity.class));
        type(login.get(), R.id.et_phone, "13800000001");
        type(login.get(), R.id.et_password, "wrong");
        click(login.get(), R.id.btn_login);
        // The server's refusal arrives as a toast, so it is awaited before the checks.
        assertTrue(waitFor(() -> latestToast() != null));
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertFalse(login.get().isFinishing());
        // A refused login saves no user.
        assertNull(new UserModel().loadUserBean());
    }

    @Test
    public void emptyPhoneIsRefusedByTheScreen() throws Exception {
        ActivityController<Activity> login = start(new Intent(application(), LoginActivity.class));
        type(login.get(), R.id.et_phone, "");
        type(login.get(), R.id.et_password, "123456");
        click(login.get(), R.id.btn_login);
        // The screen is given time to react to the empty phone before the toast is read.
        settle(300);
        assertNotNull(latestToast());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
    }
}
