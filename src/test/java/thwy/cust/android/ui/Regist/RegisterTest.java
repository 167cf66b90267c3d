/*
 * Drives the register screen in Robolectric through its two steps. askCode starts the activity
 * with a mode extra, types the mobile number and advances until the input box shows. The test then
 * reads the SMS code the stub server issued for that number, and fillPasswordStep fills both
 * passwords, both codes and the agreement box before submitting. setPassword chains these steps
 * and waits for the complete box, after which signIn tries the new password. The wrong-code test
 * changes the real code and expects a toast while the input box stays visible.
 */
package thwy.cust.android.ui.Regist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTestCase {

    @Test
    public void newUserRegistersWithTheSentCodeAndLogsIn() throws Exception {
        setPassword(1, "13700000077", "pass77");
        // The test only passes when sign-in ends on MainActivity, which shows the server accepted
        // the password just set.
        assertTrue(signIn("13700000077", "pass77").get() instanceof MainActivity);
    }

    @Test
    public void forgottenPasswordIsReplacedAndLogsIn() throws Exception {
        setPassword(2, "13800000001", "newpass1");
        assertTrue(signIn("13800000001", "newpass1").get() instanceof MainActivity);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        ActivityController<Activity> screen = askCode(1, "13700000078");
        String code = server.verifyCode("13700000078");
        // Appending "1" to the issued code makes a code that differs from what the server sent, so
        // the submit must be refused.
        fillPasswordStep(screen.get(), "pass78", code + "1");
        assertEquals("手机验证码错误", latestToast());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.ll_register_input_box).getVisibility());
    }

    /** Runs the register screen in its mode (1 register, 2 forgotten password) to its last step. */
    private void setPassword(int mode, String mobile, String password) throws Exception {
        ActivityController<Activity> screen = askCode(mode, mobile);
        String code = server.verifyCode(mobile);
        // A null code means the server issued nothing for this number, and the later steps would
        // then fail with a less clear cause.
        assertNotNull(code);
        fillPasswordStep(screen.get(), password, code);
        assertTrue(waitFor(() -> screen.get().findViewById(R.id.ll_complete_box).getVisibility() == View.VISIBLE));
    }

    private ActivityController<Activity> askCode(int mode, String mobile) throws Exception {
        Intent intent = new Intent(application(), RegisterActivity.class);
        intent.putExtra(RegisterActivity.param_forget_password, mode);
        ActivityController<Activity> screen = start(intent);
        type(screen.get(), R.id.et_phone, mobile);
        click(screen.get(), R.id.btn_next);
        // The password step is only filled once its input box is visible, so typing never targets
        // the hidden second step.
        assertTrue(waitFor(() -> screen.get().findViewById(R.id.ll_register_input_box).getVisibility() == View.VISIBLE));
        return screen;
    }

    private void fillPasswordStep(Activity screen, String password, String code) throws Exception {
        type(screen, R.id.et_password, password);
        type(screen, R.id.et_confirm_password, password);
        type(screen, R.id.et_phone_verify_code, code);
        // The picture code is drawn on screen; the user reads it off the picture.
        type(screen, R.id.et_image_verify_code, (String) field(field(screen, "presenter"), "imageCode"));
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
        click(screen, R.id.btn_next);
    }

    /**
     * Reads a private field by reflection through getDeclaredField. It only finds fields declared
     * on the object's own runtime class, not inherited ones, and a wrong name throws
     * NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
