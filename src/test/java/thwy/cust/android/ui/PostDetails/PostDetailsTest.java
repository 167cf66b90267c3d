/*
 * Covers the market post details screen on BoardTestCase's seeded board: post 8001 and its seeded
 * comments, opened through openPost or from the community tab. After each action the tests check
 * what the screen shows against rows in the stub server's comments, likes and marketPosts tables.
 * They also check the refusals for a removed post and for a blank comment.
 */
package thwy.cust.android.ui.PostDetails;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;


import community.BoardTestCase;
import thwy.cust.android.R;
import thwy.cust.android.ui.utils.PictureViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostDetailsTest extends BoardTestCase {

    /**
     * Set as the post's image, then expected back unchanged as the path handed to the picture
     * viewer.
     */
    static final String IMAGE = "http://127.0.0.1:18080/UploadFiles/shelf.jpg";

    @Test
    public void postDetailsCommentsLikesCallAndPicture() throws Exception {
        // The image is added to the seeded post before the post is opened, so the details load it.
        row("marketPosts", "ID", "8001").put("Images", IMAGE);
        Activity details = openPost("13800000001", "123456", "Oak bookshelf");
        assertTrue(shows(details, "Five shelves, 180 cm high."));
        assertTrue(visibleTexts(details).contains("￥120"));
        assertTrue(listed(details.findViewById(R.id.rv_reviews), "Is it still for sale?"));
        // The comment counter label starts at one comment for this post.
        assertEquals("留言·1", ((TextView) details.findViewById(R.id.tv_review)).getText().toString());

        // The edit button opens the comment input before typing, and the send button posts the
        // comment.
        click(details, R.id.tv_text_marketEdit);
        type(details, R.id.et_review_market, "Can you deliver it?");
        click(details, R.id.tv_review_market);
        assertTrue(waitFor(() -> "留言·2".equals(((TextView) details.findViewById(R.id.tv_review)).getText().toString())));
        assertTrue(listed(details.findViewById(R.id.rv_reviews), "Can you deliver it?"));
        assertNotNull(row("comments", "Content", "Can you deliver it?"));

        click(details, R.id.tv_text_zan);
        // Likes are read back from the server by the signed-in user's id: first for the post, then
        // for the seeded comment, liked through its row's agree layout.
        assertTrue(waitFor(() -> likes("marketPosts", "8001").contains("9001")));
        RecyclerView reviews = details.findViewById(R.id.rv_reviews);
        clickInRow(reviews, "Is it still for sale?", R.id.layout_agree);
        assertTrue(waitFor(() -> likes("comments", "8501").contains("9001")));

        clickInRow(reviews, "Can you deliver it?", R.id.tv_delete);
        // Deleting asks for a confirmation, and the comment must then leave both the server and
        // the list.
        confirm();
        assertTrue(waitFor(() -> row("comments", "Content", "Can you deliver it?") == null));
        assertTrue(waitFor(() -> row(reviews, "Can you deliver it?") == null));

        click(details, R.id.tv_marker_phone);
        // The seller's phone button starts a dial intent rather than placing a call.
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000009", call.getDataString());

        RecyclerView images = details.findViewById(R.id.imgViews);
        images.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent picture = shadowOf(details).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(IMAGE, picture.getStringExtra("Path"));
        // The viewer started with that intent stays open.
        assertFalse(start(picture).get().isFinishing());
    }

    @Test
    public void commentsArePagedAndOnlyOwnOnesCanBeDeleted() throws Exception {
        // Eleven comments by another user, a minute apart, make twelve with the seeded one, which
        // is more than the first page shows.
        for (int i = 1; i <= 11; i++) {
            server.state().table("comments").add(stub.server.Reply.obj("ID", "77" + i,
                    "InfoID", "8001", "Type", 4L, "ParentID", "", "UserID", "9002",
                    "Content", "Question " + i, "PubDate", String.format("2026-12-03 10:%02d:00", i)));
        }
        Activity details = openPost("13800000001", "123456", "Oak bookshelf");
        assertTrue(listed(details.findViewById(R.id.rv_reviews), "Question 11"));
        assertEquals("留言·12", ((TextView) details.findViewById(R.id.tv_review)).getText().toString());
        // The seeded comment stays off the first page until the list is pulled up.
        assertFalse(visibleTexts(details).contains("Is it still for sale?"));
        pullUp(details, R.id.refresh);
        assertTrue(listed(details.findViewById(R.id.rv_reviews), "Is it still for sale?"));
        RecyclerView reviews = details.findViewById(R.id.rv_reviews);
        // Only the signed-in user's own comment offers delete; the other user's comments do not.
        assertEquals(View.VISIBLE, row(reviews, "Is it still for sale?").findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, row(reviews, "Question 3").findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void aPostRemovedMeanwhileShowsTheServersRefusal() throws Exception {
        org.robolectric.android.controller.ActivityController<Activity> main = communityTab("13800000001", "123456", 2);
        assertTrue(shows(main.get(), "Oak bookshelf"));
        // The post is removed from the server after the list has shown it, so the request for its
        // details is refused.
        server.state().table("marketPosts").remove(row("marketPosts", "ID", "8001"));
        clickInRow(main.get().findViewById(R.id.rv_view), "Oak bookshelf", R.id.neighbour_layout);
        Activity details = next(main.get()).get();
        assertTrue(waitFor(() -> "信息不存在".equals(latestToast())));
        click(details, R.id.tv_text_marketEdit);
        type(details, R.id.et_review_market, "Hello?");
        // Clearing the toasts makes the next wait see a new refusal from the comment attempt, not
        // the earlier one.
        org.robolectric.shadows.ShadowToast.reset();
        click(details, R.id.tv_review_market);
        assertTrue(waitFor(() -> "信息不存在".equals(latestToast())));
        assertNull(row("comments", "Content", "Hello?"));
    }

    @Test
    public void blankCommentIsRefusedByTheScreen() throws Exception {
        Activity details = openPost("13800000001", "123456", "Oak bookshelf");
        click(details, R.id.tv_text_marketEdit);
        click(details, R.id.tv_review_market);
        assertEquals("请填写评论", latestToast());
        // The comment table still holds only its two seeded rows.
        assertEquals(2, server.state().table("comments").size());
        assertNull(row("comments", "Content", ""));
    }
}
