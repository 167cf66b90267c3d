/*
 * Exercises the comment screen of special service SS1 (Type 5) while signed in as the user with ID
 * 9001. The main test seeds two comments, likes one, deletes the user's own and follows the other.
 * After each action it checks both the stub server's comments table and the list on screen,
 * polling because every action goes through an asynchronous request. The second test opens the
 * screen with no sign-in and expects the expired-login toast and an immediate finish.
 */
package thwy.cust.android.ui.Comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import community.BoardTestCase;
import stub.server.Reply;
import thwy.cust.android.R;
import thwy.cust.android.ui.FollowComment.FollowCommentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentTest extends BoardTestCase {

    /** Comments of special service SS1 (the seeded one of user 9001) (Type 5): one of user 9002, one of user 9001. */
    private void seedComments() {
        server.state().table("comments").add(Reply.obj("ID", "9501", "InfoID", "SS1", "Type", 5L,
                "ParentID", "", "UserID", "9002", "Content", "Very helpful, thanks.", "PubDate", "2026-12-05 10:00:00"));
        server.state().table("comments").add(Reply.obj("ID", "9502", "InfoID", "SS1", "Type", 5L,
                "ParentID", "", "UserID", "9001", "Content", "When do you open?", "PubDate", "2026-12-06 10:00:00"));
    }

    private Activity openComments() throws Exception {
        // This account is user 9001, the ID the like check looks for and the author of the comment
        // that gets deleted.
        signIn("13800000001", "123456");
        // As the special services screen opens it for one of its services.
        Intent intent = new Intent(application(), CommentActivity.class).putExtra("InfoId", "SS1").putExtra("Type", 5);
        return start(intent).get();
    }

    @Test
    public void commentsOfAServiceAreListedLikedDeletedAndRepliedTo() throws Exception {
        seedComments();
        Activity comments = openComments();
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        assertTrue(listed(list, "Very helpful, thanks."));
        assertTrue(listed(list, "When do you open?"));

        clickInRow(list, "Very helpful, thanks.", R.id.layout_agree);
        // A like is stored as the liker's ID in the comment's likes, and the screen confirms it
        // with the success toast.
        assertTrue(waitFor(() -> likes("comments", "9501").contains("9001")));
        assertEquals("点赞成功", latestToast());

        clickInRow(list, "When do you open?", R.id.tv_delete);
        // Deleting asks for confirmation first, then the row goes from the server table and
        // afterwards from the list.
        confirm();
        assertTrue(waitFor(() -> row("comments", "ID", "9502") == null));
        assertTrue(waitFor(() -> row(list, "When do you open?") == null));

        clickInRow(list, "Very helpful, thanks.", R.id.layout_follow);
        Intent follow = shadowOf(comments).getNextStartedActivity();
        assertEquals(FollowCommentActivity.class.getName(), follow.getComponent().getClassName());
        // Following a comment starts the reply screen with that comment's ID under the CommentID
        // extra.
        assertEquals("9501", follow.getStringExtra("CommentID"));
    }

    @Test
    public void withoutLoginTheScreenClosesAtOnce() throws Exception {
        // No signIn call here, so the screen starts with no session.
        Intent intent = new Intent(application(), CommentActivity.class).putExtra("InfoId", "SS1").putExtra("Type", 5);
        Activity comments = start(intent).get();
        assertEquals("登录已失效，请重新登录", latestToast());
        assertTrue(comments.isFinishing());
    }
}
