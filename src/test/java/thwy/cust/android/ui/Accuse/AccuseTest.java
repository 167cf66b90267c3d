/*
 * Reports a board post. reportForm goes from the post's details through the report type list to
 * the report form for one type. addPicture feeds one image into that form through the album
 * picker's result. The first test submits a reason and a picture and checks the report row stored
 * on the server. The second checks both validation toasts and that no report is stored.
 */
package thwy.cust.android.ui.Accuse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import community.BoardTestCase;
import thwy.cust.android.R;
import thwy.cust.android.ui.AccuseCommit.AccuseCommitActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccuseTest extends BoardTestCase {

    /** From the post's details to the report form of the report type. */
    private Activity reportForm(String typeName) throws Exception {
        Activity details = openPost("13800000001", "123456", "Oak bookshelf");
        // The details screen hides its report button; its click still opens the report screen.
        click(details, R.id.tv_accuse);
        Activity types = next(details).get();
        RecyclerView list = types.findViewById(R.id.rv_accuse);
        assertTrue(shows(types, typeName));
        // Taps the item container of the row that shows the given type name.
        clickInRow(list, typeName, R.id.item_container);
        Intent intent = shadowOf(types).getNextStartedActivity();
        assertEquals(AccuseCommitActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent).get();
    }

    private static void addPicture(Activity form, String path) {
        RecyclerView grid = form.findViewById(R.id.rv_images);
        // The grid is measured and laid out at 1080 by 400 so its cells exist as children. Its
        // last child is the cell whose image opens the picture popup.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        PopupWindow popup = shadowOf(application()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_album).performClick();
        Intent selector = shadowOf(form).getNextStartedActivity();
        // Answers the picker as it would on success: RESULT_OK with a select_result list holding
        // the one path. A short settle then lets the form add the image.
        shadowOf(form).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(path))));
        settle(50);
    }

    @Test
    public void reportAPostWithAPicture() throws Exception {
        Activity form = reportForm("False information");
        assertTrue(shows(form, "False information"));
        type(form, R.id.et_content, "The shelf is not oak.");
        addPicture(form, picture("shelf.jpg"));
        click(form, R.id.btn_submit);
        assertTrue(waitFor(form::isFinishing));
        assertEquals("提交成功!", latestToast());
        Map<String, Object> report = server.state().table("reports").get(0);
        // The stored row should name post 8001, info type 4, reporter 9002 and report type 2 for
        // the type picked in the form.
        assertEquals("8001", report.get("InfoID"));
        assertEquals("4", report.get("InfoType"));
        assertEquals("9002", report.get("ReportUser"));
        assertEquals("2", report.get("ReportType"));
        assertEquals("The shelf is not oak.", report.get("ReportReason"));
        // Images holds the address the picture was uploaded to on the loopback server, not the
        // local path.
        assertTrue(report.get("Images").toString().startsWith("http://127.0.0.1:18080/"));
    }

    @Test
    public void reasonAndAPictureAreRequired() throws Exception {
        Activity form = reportForm("Advertising");
        click(form, R.id.btn_submit);
        assertEquals("请填写举报理由", latestToast());
        type(form, R.id.et_content, "Spam.");
        click(form, R.id.btn_submit);
        // The reason is checked before the pictures, so the picture toast appears only once text
        // is typed.
        assertEquals("请至少选择一张图片", latestToast());
        // Waits so that any request sent in spite of the refusals would have reached the server
        // before the table is checked.
        settle(200);
        assertTrue(server.state().table("reports").isEmpty());
    }
}
