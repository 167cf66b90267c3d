/*
 * Checks the user's own posts screen, reached from the user tab's my-posts row, against the board
 * test server: deleting a post removes it and its comment on the server and leaves the list empty.
 * When the local login is gone, a delete is refused with a toast and the post stays on the server.
 */
package thwy.cust.android.ui.MyPost;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import com.cjj.MaterialRefreshLayout;

import community.BoardTestCase;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPostTest extends BoardTestCase {

    @Test
    public void myPostsFromTheUserTabListAndDelete() throws Exception {
        // Signs in as the board user who owns one listed post.
        ActivityController<Activity> main = signIn("13800000009", "abc123");
        click(main.get(), R.id.tv_user);
        click(main.get(), R.id.my_post_layout);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MyPostActivity.class.getName(), intent.getComponent().getClassName());
        Activity myPosts = start(intent).get();
        // The screen is checked for the post's title before the list is read.
        assertTrue(shows(myPosts, "Oak bookshelf"));
        RecyclerView list = myPosts.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());

        clickInRow(list, "Oak bookshelf", R.id.bt_delete);
        // The server drops the post with the comment under it.
        assertTrue(waitFor(() -> row("marketPosts", "ID", "8001") == null));
        assertNull(row("comments", "ID", "8501"));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0));
        // With no posts left, the empty layout shows.
        assertEquals(View.VISIBLE, myPosts.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void deletingAfterTheLoginLapsedAsksToSignInAgainAndKeepsThePost() throws Exception {
        ActivityController<Activity> main = signIn("13800000009", "abc123");
        click(main.get(), R.id.tv_user);
        click(main.get(), R.id.my_post_layout);
        Activity myPosts = start(shadowOf(main.get()).getNextStartedActivity()).get();
        RecyclerView list = myPosts.findViewById(R.id.recycler_view);
        assertTrue(listed(list, "Oak bookshelf"));

        // Only the local user is deleted; the server session is untouched.
        new UserModel().deleteAllUser();
        ((MaterialRefreshLayout) myPosts.findViewById(R.id.refresh_layout)).autoRefresh();
        settle(50);
        clickInRow(list, "Oak bookshelf", R.id.bt_delete);
        // The delete is refused locally, so the post stays on the server.
        assertEquals("登录失效请重新登录", latestToast());
        assertNotNull(row("marketPosts", "ID", "8001"));
    }
}
