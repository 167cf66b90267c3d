/*
 * Pairs the post-details screen with its presenter. View2 covers UI setup and the network calls,
 * which the activity makes itself, and Presenter takes the user's actions and the raw response
 * bodies that come back from those calls.
 */
package thwy.cust.android.ui.PostDetails;

import java.util.List;

import thwy.cust.android.bean.Reviews.ReviewsBean;

public interface PostDetailsContract {

    interface View2 {

        void initTitleBar();

        void initListener();

        void initRecyclerView();

        void initRefresh();

        void showToast(String msg);

        void finishRefresh();

        void aoutRefresh();

        void submit(String userId, String content, String commentId);

        void submitSuccess();

        void initPostDetails(String userId, String infoId, int pageIndex, int pageSize);

        void getDetailsInfo(String id, String userId);

        void setList(List<ReviewsBean> reviewsBeen);

        void addList(List<ReviewsBean> reviewsBeen);

        void agreeSuccess();

        void deleteSuccess();

        void delete(String id, String userId, int position);

        void agree(String userId, int position, String commentID);

        void agreeInfo(String infoId, int agreeStatus, String userId);
    }

    interface Presenter {

        void start();

        void delayRefresh(int position);

        /**
         * The activity calls this with infoId after a refresh, a new comment and a deletion.
         */
        void loadFirstPage(String type);

        void submitComment(String replyTo, String content);

        void agreePost(int agreeStatus);

        void loadDetails(String token);

        void onSubmitSuccess(String body);

        void onSubmitFailure(String msg);

        void onReviewsLoaded(String msg);

        void loadNextPage();

        /**
         * Checked before each load-more. When it returns true, the activity only stops its
         * indicators and makes no request.
         */
        boolean isNoMoreData();

        void onDeleteSuccess(String token);

        void agreeReview(int position, String commentID);

        void onAgreeSuccess(String reviewsID);

        void deleteReview(String position, int infoId);
    }

}
