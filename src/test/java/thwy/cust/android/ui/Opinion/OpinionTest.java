/*
 * Drives the opinion screen reached from the home screen's user tab through openOpinion. One test
 * picks a real JPEG through the album result and checks the proposal the stub server stores for
 * the signed-in user's id. The other checks the two refusals made on the screen.
 */
package thwy.cust.android.ui.Opinion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import stub.server.State;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Repair.ServiceTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opinion (user tab): a text with a picture, uploaded, then submitted for the current room. */
public class OpinionTest extends ServiceTestCase {

    @Test
    public void anOpinionWithAPictureReachesTheServer() throws Exception {
        Activity opinion = openOpinion();
        // A real 8 by 8 JPEG is written to the cache directory so that the path handed back by the
        // picker points at a file the screen can read and upload.
        File file = new File(application().getCacheDir(), "gate.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent pick = addImageFrom(opinion, R.id.rv_image, R.id.btn_album).intent;
        // The picker's launch is answered by hand with a select_result list, which is the extra
        // the screen reads the chosen paths from.
        shadowOf(opinion).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file.getPath()))));
        assertTrue(waitFor(() -> list(opinion, R.id.rv_image).getAdapter().getItemCount() == 2));
        type(opinion, R.id.et_content, "More lights by the gate");
        click(opinion, R.id.btn_submit);
        assertTrue(waitFor(opinion::isFinishing));
        assertEquals("提交成功", latestToast());
        Map<String, Object> sent = server.state().find("proposals", "UserId", "9001");
        assertEquals("More lights by the gate", State.str(sent, "RecommendedContent"));
        assertEquals("100101", State.str(sent, "RoomID"));
        // The images field holds an upload path, so the picture went up before the proposal was
        // submitted.
        assertTrue(State.str(sent, "SuggestionsImages").contains("/UploadFiles/"));
    }

    @Test
    public void anEmptyOpinionOrOneWithoutAHouseIsRefused() throws Exception {
        Activity opinion = openOpinion();
        click(opinion, R.id.btn_submit);
        assertEquals("请输入你的建议", latestToast());
        // Deleting the saved houses leaves the typed text in place, so the second refusal can only
        // come from the missing current house.
        new UserModel().deleteAllHousesBean();
        type(opinion, R.id.et_content, "More lights by the gate");
        click(opinion, R.id.btn_submit);
        assertEquals("请选择房屋", latestToast());
        assertTrue(server.state().findAll("proposals", "UserId", "9001").isEmpty());
    }

    private Activity openOpinion() throws Exception {
        Activity main = home().get();
        click(main, R.id.tv_user);
        Activity opinion = open(main, R.id.opinion_layout).get();
        assertEquals(OpinionActivity.class, opinion.getClass());
        return opinion;
    }
}
