/*
 * Launches the app with no saved user and checks that the splash activity shows content, then
 * starts LoginActivity and finishes itself.
 */
package thwy.cust.android.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Splash.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void launcherShowsSplashThenLoginWithoutSavedUser() throws Exception {
        ActivityController<Activity> splash = launch();
        assertTrue(splash.get() instanceof SplashActivity);
        assertNotNull(splash.get().findViewById(android.R.id.content));

        // The next activity may start some time after the splash shows, so the test waits for the
        // started intent rather than checking at once.
        assertTrue(waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
