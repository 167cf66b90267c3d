/*
 * Robolectric tests for the signed-in user's profile screen. Each test signs in as 13800000001 and
 * opens the detail screen from the main activity through profile(). It then drives the screen's
 * dialogs and started activities, and checks what was stored by reading the stub server's users
 * row through user(). Field edits go through edit(), which fills and confirms the shared text
 * dialog. The avatar tests write a real JPEG with photo() and feed it back as a gallery or camera
 * result before the crop screen opens, and the password test signs in again with the new password.
 */
package thwy.cust.android.ui.UserDetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stub.server.State;
import thwy.cust.android.R;
import thwy.cust.android.ui.Clip.ClipHeadActivity;
import thwy.cust.android.ui.House.AccountSteps;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Regist.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, click, typing, waiting and server helpers come from AccountSteps; every test starts
 * from profile(), so all of them work on the one seeded user.
 */
public class UserDetailTest extends AccountSteps {

    /**
     * Signs in, taps the profile row on the main screen and returns the opened UserDetailActivity
     * once it shows the seeded nickname, email and mobile; the wait is asserted, so a profile that
     * never loads fails here rather than later in the test body.
     */
    private Activity profile() throws Exception {
        Activity main = signIn("13800000001", "123456").get();
        click(main, R.id.user_detail_layout);
        Activity detail = open(main, UserDetailActivity.class);
        assertTrue(waitFor(() -> visibleTexts(detail).containsAll(
                java.util.Arrays.asList("Ming", "liming@example.com", "13800000001"))));
        return detail;
    }

    /**
     * Reads the stub server's users row whose Mobile is 13800000001, so assertions see what the
     * app last saved rather than what the screen shows.
     */
    private Map<String, Object> user() {
        return server.state().find("users", "Mobile", "13800000001");
    }

    @Test
    public void nicknameEmailAndSexAreSaved() throws Exception {
        Activity detail = profile();
        edit(detail, R.id.item_username, "Mingming");
        assertTrue(waitFor(() -> visibleTexts(detail).contains("Mingming")));
        // The nickname is checked on the server as well as on screen, so a label that changed
        // locally without a save would fail.
        assertEquals("Mingming", State.str(user(), "NickName"));

        edit(detail, R.id.item_email, "ming@example.org");
        // Email is checked only on the server, and it is waited for because the save completes
        // asynchronously.
        assertTrue(waitFor(() -> "ming@example.org".equals(State.str(user(), "Email"))));

        click(detail, R.id.item_sex);
        // The sex dialog's tv_man option is expected to store Sex as "0".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_man).performClick();
        assertTrue(waitFor(() -> "0".equals(State.str(user(), "Sex"))));
        // Rechecking the nickname after the sex save shows that saving one field leaves the others
        // as they were.
        assertEquals("Mingming", State.str(user(), "NickName"));
    }

    @Test
    public void malformedEmailIsRefused() throws Exception {
        Activity detail = profile();
        // The text has no at sign or domain, so the screen refuses it with a format toast and the
        // stored email must keep its seeded value.
        edit(detail, R.id.item_email, "not-an-address");
        assertTrue(waitFor(() -> "邮箱格式不正确".equals(latestToast())));
        assertEquals("liming@example.com", State.str(user(), "Email"));
    }

    @Test
    public void pickedPictureIsCroppedAndUploadedAsAvatar() throws Exception {
        Activity detail = profile();
        // The item_register row opens a chooser dialog; here tv_girl leads to the gallery picker,
        // while in takenPhotoGoesToTheCrop tv_man leads to the camera.
        click(detail, R.id.item_register);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_girl).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());

        File photo = photo(new File(application().getCacheDir(), "photo.jpg"));
        // The picker's result is faked as a one-element "select_result" list holding the written
        // file's path, the extra the selector activity returns.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The crop screen is started only after the result is handled, so the test waits until a
        // next activity is queued before opening it.
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Activity clip = open(detail, ClipHeadActivity.class);
        click(clip, R.id.tv_confirm);
        // returnTo hands the crop screen's result back to the detail screen, which then uploads
        // the picture; UserPic becomes non-empty only after that upload.
        returnTo(detail, clip);
        assertTrue(waitFor(() -> State.str(user(), "UserPic").length() > 0));
        assertTrue(waitFor(() -> "上传成功".equals(latestToast())));
    }

    @Test
    public void passwordIsChangedWithTheSentCode() throws Exception {
        Activity detail = profile();
        click(detail, R.id.item_clean);
        Activity change = open(detail, RegisterActivity.class);
        // The change-password screen is RegisterActivity started with this extra, whose value the
        // test pins to 3; the next check requires the phone field to arrive already filled with
        // the signed-in mobile.
        assertEquals(3, change.getIntent().getIntExtra(RegisterActivity.param_forget_password, 0));
        assertEquals("13800000001", ((EditText) change.findViewById(R.id.et_phone)).getText().toString());
        // The first tap on btn_next asks the stub server to send a code; settleRequests lets the
        // rest of that exchange finish before the form is filled.
        click(change, R.id.btn_next);
        assertTrue(waitFor(() -> server.verifyCode("13800000001") != null));
        settleRequests();
        type(change, R.id.et_password, "secret9");
        type(change, R.id.et_confirm_password, "secret9");
        type(change, R.id.et_phone_verify_code, server.verifyCode("13800000001"));
        // The image code has no view the test can read, so it pulls the private imageCode string
        // from the activity's presenter by reflection; renaming either field breaks this test.
        Field presenter = RegisterActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Object registerPresenter = presenter.get(change);
        Field imageCode = registerPresenter.getClass().getDeclaredField("imageCode");
        imageCode.setAccessible(true);
        type(change, R.id.et_image_verify_code, (String) imageCode.get(registerPresenter));
        ((CheckBox) change.findViewById(R.id.cb_agreement)).setChecked(true);
        // The second tap on btn_next submits the form, and the password must appear in the server
        // row exactly as typed.
        click(change, R.id.btn_next);
        assertTrue(waitFor(() -> "secret9".equals(State.str(user(), "Pwd"))));
        // Signing in again with the new password must reach MainActivity, which shows the change
        // worked end to end.
        assertTrue(signIn("13800000001", "secret9").get() instanceof MainActivity);
    }

    @Test
    public void takenPhotoGoesToTheCrop() throws Exception {
        Activity detail = profile();
        click(detail, R.id.item_register);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_man).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent carries the file Uri the app wants written; the test writes the
        // picture at that path itself, and the result intent is null, as a camera given
        // EXTRA_OUTPUT returns it.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(output.getPath()));
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        // Opening ClipHeadActivity succeeds only if the crop screen is what the detail screen
        // started.
        open(detail, ClipHeadActivity.class);
    }

    /** A picture as the camera or the gallery leaves it. */
    private static File photo(File file) throws Exception {
        // A 300 by 200 blue bitmap compressed as JPEG at quality 90 gives a small but decodable
        // file that both the gallery and camera paths can load.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // try-with-resources closes the stream before the file is returned, so the file is
        // complete when the app reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Opens the row's edit dialog, writes the text into its et_content field and confirms; the
     * short settle lets the confirm start its work, and callers still wait for the save itself.
     */
    private static void edit(Activity detail, int item, String text) {
        click(detail, item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.bt_confirm).performClick();
        settle(50);
    }
}
