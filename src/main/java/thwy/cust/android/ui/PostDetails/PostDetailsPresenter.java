/*
 * Presents a post's details and its paged review list, and forwards comment, delete and like
 * actions to the view once a logged-in user is confirmed. Each user action reloads the stored user
 * first and stops with a toast if there is none. loadFirstPage must run before loadNextPage or
 * agreePost, because it stores the postId both of them reuse. Review pages come back through
 * onReviewsLoaded, which uses the shared page and loadingMore fields to decide whether to replace
 * or append the list, and sets the noMoreData flag that isNoMoreData reports.
 */
package thwy.cust.android.ui.PostDetails;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.ErrorLogger;
import com.google.gson.reflect.TypeToken;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class PostDetailsPresenter implements PostDetailsContract.Presenter {
    private PostDetailsContract.View2 view;
    /**
     * Number of reviews asked for per request; onReviewsLoaded also compares against it to detect
     * the last page.
     */
    private int pageSize;
    /**
     * Last page that has been loaded and shown, starting at 1; it advances only after a next page
     * has arrived.
     */
    private int page;
    private UserBean currentUser;
    private String comment;
    private boolean loadingMore;
    private UserModel userModel;
    private boolean noMoreData;
    private String postId;

    public PostDetailsPresenter(PostDetailsContract.View2 view) {
        this.view = view;
        pageSize = 10;
        loadingMore = false;
        noMoreData = false;
        userModel = new UserModel();
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        view.initRefresh();
        view.aoutRefresh();
    }

    @Override
    public void loadFirstPage(String postId) {
        // Resets paging so that onReviewsLoaded replaces the list instead of appending to it.
        page = 1;
        loadingMore = false;
        this.postId = postId;
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录已失效，请重新登录");

            // Ends the refresh indicator here, because with no user no request is made and no
            // result would end it.
            view.finishRefresh();
            return;
        }
        view.initPostDetails(currentUser.getId(), postId, page, pageSize);
    }

    @Override
    public void loadDetails(String id) {
        // The user is reloaded on every action rather than cached, so a logout since the last call
        // is caught.
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录已失效，请重新登录");
            return;
        }
        view.getDetailsInfo(id, currentUser.getId());
    }

    @Override
    public void deleteReview(String reviewId, int position) {
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录已失效，请重新登录");
            return;
        }
        view.delete(reviewId, currentUser.getId(), position);
    }

    @Override
    public void agreeReview(int position, String reviewId) {
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录已失效，请重新登录");
            return;
        }
        view.agree(currentUser.getId(), position, reviewId);
    }

    @Override
    public void loadNextPage() {
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录已失效，请重新登录");
            return;
        }
        // Setting loadingMore makes onReviewsLoaded append the next page to the list already shown
        // and only then advance page.
        loadingMore = true;
        // Asks for page + 1 without changing page; if this request never returns, page keeps its
        // old value and the same page is requested again next time.
        view.initPostDetails(currentUser.getId(), postId, page + 1, pageSize);
    }

    @Override
    public void onReviewsLoaded(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ReviewsBean>>() {
        }.getType();
        List<ReviewsBean> list = gson.fromJson(json, type);
        // A null parse result, for example from an empty json string, is treated as an empty page.
        if (list == null) {
            list = new ArrayList<>();
        }
        // A short page means the end: with pageSize 10, a page of 10 leaves more possible, while a
        // page of 7 or 0 sets noMoreData.
        if (list.size() < pageSize) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }

        if (!loadingMore) {
            view.setList(list);
        } else {
            // loadingMore stays true after this, so every later result is appended until
            // loadFirstPage resets it.
            page++;
            view.addList(list);
        }
    }

    @Override
    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public void delayRefresh(int delayMillis) {
        // Waits on a new thread so the caller is not blocked, then starts the automatic refresh;
        // an interrupt logs the exception and skips the refresh.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delayMillis);
                    view.aoutRefresh();
                } catch (InterruptedException e) {
                    ErrorLogger.log(e);
                }
            }
        }.start();
    }

    @Override
    public void submitComment(String comment, String id) {
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("账号未登录!");
            return;
        }
        // The blank check runs only after the login check, so a logged-out user sees the login
        // message first.
        if (CommonUtils.isBlank(comment)) {
            view.showToast("请填写评论");
            return;
        }
        this.comment = comment;
        view.submit(currentUser.getId(), this.comment, id);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        view.submitSuccess();
    }

    @Override
    public void onSubmitFailure(String msg) {

    }

    @Override
    public void onDeleteSuccess(String msg) {
        view.deleteSuccess();
    }

    @Override
    public void onAgreeSuccess(String msg) {
        view.agreeSuccess();
    }

    @Override
    public void agreePost(int itemId) {
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录过期,请重新登录");
            return;
        }
        // Uses the postId stored by loadFirstPage, which is null if that has not run yet.
        view.agreeInfo(postId, itemId, currentUser.getId());
    }
}
