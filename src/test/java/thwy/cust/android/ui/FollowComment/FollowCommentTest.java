/*
 * Tests the replies screen of a comment on the seeded bookshelf post, reached from the post's
 * details by tapping follow on the comment. The first test reads the existing reply and the
 * one-reply title. It then posts a reply, checks it is stored under parent 8501 by user 9001 with
 * the counter at two, deletes it and sees the title back at one. The second test submits an empty
 * reply and checks the screen's prompt and that no row reaches the comments table.
 */
package thwy.cust.android.ui.FollowComment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Map;

import community.BoardTestCase;
import thwy.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FollowCommentTest extends BoardTestCase {

    @Test
    public void repliesOfACommentListedAddedAndDeleted() throws Exception {
        Activity details = openPost("13800000001", "123456", "Oak bookshelf");
        assertTrue(listed(details.findViewById(R.id.rv_reviews), "Is it still for sale?"));
        clickInRow(details.findViewById(R.id.rv_reviews), "Is it still for sale?", R.id.layout_follow);
        // The follow tap only records the intent; next starts the screen it asked for.
        Activity replies = next(details).get();
        assertTrue(listed(replies.findViewById(R.id.recycler_view), "Yes, come and see it."));
        assertEquals("1条回复", ((TextView) replies.findViewById(R.id.title_text)).getText().toString());

        type(replies, R.id.reply_input, "Saturday then.");
        click(replies, R.id.submit_button);
        RecyclerView list = replies.findViewById(R.id.recycler_view);
        assertTrue(listed(list, "Saturday then."));
        Map<String, Object> reply = row("comments", "Content", "Saturday then.");
        assertEquals("8501", reply.get("ParentID"));
        assertEquals("9001", reply.get("UserID"));
        // The counter counts the seeded reply plus the new one, giving two.
        assertEquals("回复·2", ((TextView) replies.findViewById(R.id.reply_count_text)).getText().toString());

        clickInRow(list, "Saturday then.", R.id.tv_delete);
        confirm();
        assertTrue(waitFor(() -> row("comments", "Content", "Saturday then.") == null));
        assertTrue(waitFor(() -> row(list, "Saturday then.") == null));
        // Once the reply is deleted the title count falls back to one.
        assertEquals("1条回复", ((TextView) replies.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void blankReplyIsRefusedByTheScreen() throws Exception {
        Activity details = openPost("13800000001", "123456", "Oak bookshelf");
        assertTrue(listed(details.findViewById(R.id.rv_reviews), "Is it still for sale?"));
        clickInRow(details.findViewById(R.id.rv_reviews), "Is it still for sale?", R.id.layout_follow);
        Activity replies = next(details).get();
        assertTrue(listed(replies.findViewById(R.id.recycler_view), "Yes, come and see it."));
        click(replies, R.id.submit_button);
        assertEquals("请填写回复内容", latestToast());
        // The blank reply is refused before any request, so the comments table keeps its two
        // starting rows.
        assertEquals(2, server.state().table("comments").size());
    }
}
