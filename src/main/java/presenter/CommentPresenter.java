package presenter;

import android.content.Intent;

import thwy.cust.android.bean.Reviews.ReviewsBean;

/**
 * Presenter of CommentActivity: the comments of one item, paged, with like, delete and reply.
 */
public interface CommentPresenter {
    void init(Intent intent);

    void loadData();

    void loadMore();

    void onListLoaded(String data);

    void agreeComment(int state, String commentId);

    void confirmDelete(String commentId);

    void deleteComment(String commentId);

    void onFollowClick(ReviewsBean bean);
}
