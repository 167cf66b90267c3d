/*
 * Drives a paged comment list. init sets up the view and asks for page 1, the view fetches a page
 * through getCommentList and hands the JSON back to onListLoaded, and onListLoaded either replaces
 * or extends the shown list. pageIndex and loadingMore link each request to its answer, so
 * onListLoaded must follow the loadData or loadMore call it belongs to. Like, delete and reply
 * actions read the stored user and pass the work to the view.
 */
package presenterimpl;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import comment.CommentListView;
import presenter.CommentPresenter;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/**
 * Reads the item id ("InfoId") and type ("Type") from the intent, loads the comments 10 a page and
 * passes like, delete and reply actions to the view.
 */
public class CommentPresenterImpl implements CommentPresenter {
    private static final int PAGE_SIZE = 10;

    private CommentListView view;
    private UserModel userModel;
    private String infoId;
    private int type;
    /**
     * The last page shown. It grows only when a load-more answer arrives, so a load-more that
     * never answers leaves it unchanged and the next loadMore asks for the same page again.
     */
    private int pageIndex;
    /**
     * Tells onListLoaded whether the answer is appended (true) or replaces the list (false).
     */
    private boolean loadingMore;

    public CommentPresenterImpl(CommentListView view) {
        this.view = view;
        this.userModel = new UserModel();
    }

    @Override
    public void init(Intent intent) {
        infoId = intent.getStringExtra("InfoId");
        type = intent.getIntExtra("Type", 0);
        view.initListener();
        view.initRecycleView(type);
        view.initRefresh();
        loadData();
    }

    @Override
    public void loadData() {
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("登录已失效，请重新登录");
            view.exit();
            return;
        }
        // A refresh restarts at page 1 and clears loadingMore, so its answer replaces whatever was
        // shown.
        pageIndex = 1;
        loadingMore = false;
        view.getCommentList(infoId, user.getId(), type, pageIndex, PAGE_SIZE);
    }

    @Override
    public void loadMore() {
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("登录已失效，请重新登录");
            view.exit();
            return;
        }
        loadingMore = true;
        // For example, once pages 1 and 2 are shown pageIndex is 2, so this asks for page 3.
        view.getCommentList(infoId, user.getId(), type, pageIndex + 1, PAGE_SIZE);
    }

    @Override
    public void onListLoaded(String data) {
        // Gson gives null for null or empty data, so such an answer is handled as an empty page.
        List<ReviewsBean> list = new Gson().fromJson(data, new TypeToken<List<ReviewsBean>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        // The page counter moves only here, after the next page has really arrived.
        if (loadingMore) {
            pageIndex++;
            view.addList(list);
        } else {
            view.setList(list);
        }
    }

    @Override
    public void agreeComment(int state, String commentId) {
        // Unlike loadData and loadMore, a missing user here only shows the message and leaves the
        // screen open.
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("登录已失效，请重新登录");
            return;
        }
        view.agree(user.getId(), state, commentId);
    }

    @Override
    public void confirmDelete(String commentId) {
        view.showDeleteDialog(commentId, type);
    }

    @Override
    public void deleteComment(String commentId) {
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("登录已失效，请重新登录");
            return;
        }
        view.delete(commentId, user.getId(), 0);
    }

    @Override
    public void onFollowClick(ReviewsBean bean) {
        view.toFollowCommentActivity(bean, infoId, type);
    }
}
