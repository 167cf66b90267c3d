/*
 * Declares the screen operations for a comment list: setting up the list, refresh and listeners,
 * replacing or appending reviews, and the calls that fetch comments, delete a reply and record
 * agreement for a given position.
 */
package comment;

import java.util.List;

import thwy.cust.android.bean.Reviews.ReviewsBean;

public interface CommentListView {
    void initRecycleView(int type);

    void initListener();

    void initRefresh();

    void setList(List<ReviewsBean> list);

    void addList(List<ReviewsBean> list);

    void showMsg(String msg);

    void exit();

    void toFollowCommentActivity(ReviewsBean bean, String replyId, int position);

    void getCommentList(String infoId, String type, int status, int pageSize, int pageNumber);

    void showDeleteDialog(String infoId, int position);

    void delete(String replyId, String userId, int position);

    void agree(String userId, int position, String infoId);
}
