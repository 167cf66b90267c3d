/*
 * Contract between the reply screen and its presenter. The view interface lists the UI setup steps
 * and requests the presenter can trigger, and the presenter interface lists the user actions and
 * response callbacks the view forwards. FollowCommentActivity implements the view side and
 * FollowCommentPresenterImpl the presenter side.
 */
package thwy.cust.android.ui.FollowComment;

import java.util.List;

import thwy.cust.android.bean.Reviews.ReviewsBean;

public interface FollowCommentContract {
    interface FollowCommentView{
        void initTitleBar();
        void initListener();
        void initRecyclerView();
        void initRefresh();
        void aoutRefresh();
        void submit(String userID,String content,String CommentID);
        /**
         * The first argument is a page number starting at 1, not an item offset.
         */
        void initPostDetails(int page,int pageSize);
        void setList(List<ReviewsBean> list);
        void addList(List<ReviewsBean> list);
        void agree(String userID,int position,String commentID);
        void delete(String commentID,String userID,int type);
        void showToast(String msg);
        void submitSuccess();
        void deleteSuccess();
        void agreeSuccess();
        void getDetailsInfo(String commentID,String userID);
    }

    interface FollowCommentPresenter{
        void init();
        void refreshData();
        void submitReply(String content ,String commentID);
        void loadDetails(String commentID);
        void loadMore();
        void onDeleteSuccess(String data);
        void onSubmitSuccess(String data);
        void onReplyClick(String commentID);
        void onAgreeSuccess(String data);
        void onCommentsLoaded(String data);
        void deleteComment(String commentID,int type);
        void agreeComment(int position,String commentID);
        void stopRefreshDelayed(int totalSize);
        /**
         * True once a loaded page held fewer items than the page size.
         */
        boolean isLastPage();
    }
}
