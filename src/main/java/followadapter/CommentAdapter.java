package followadapter;

import android.content.Context;

import java.util.List;

import app.reviews.ReviewsAdapter;
import thwy.cust.android.bean.Reviews.ReviewsBean;

/**
 * Reply list of FollowCommentActivity. The rows are the review rows of ReviewsAdapter
 * (item_reviews) with the same listener callbacks.
 */
public class CommentAdapter extends ReviewsAdapter {

    public interface CommentListener extends ReviewsAdapter.ReviewListener {
    }

    public CommentAdapter(Context context, CommentListener listener) {
        super(context, listener);
    }

    public void setComments(List<ReviewsBean> comments) {
        setReviews(comments);
    }

    public void addComments(List<ReviewsBean> comments) {
        addReviews(comments);
    }
}
