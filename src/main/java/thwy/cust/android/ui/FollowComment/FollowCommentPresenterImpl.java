/*
 * Holds the paging state and login checks for the reply screen and turns view events into view
 * requests. refreshData and loadMore both call initPostDetails but ask for different pages and set
 * loadingMore differently. onCommentsLoaded later reads loadingMore to choose between replacing
 * and appending rows. Every action that needs a user reloads it from UserModel and stops with a
 * toast if none is stored.
 */
package thwy.cust.android.ui.FollowComment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import logging.ErrorLogger;

import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class FollowCommentPresenterImpl implements FollowCommentContract.FollowCommentPresenter {
    /**
     * 0 until the first refreshData sets it to 1; after that it is raised only when a load-more
     * page arrives.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Set by loadMore and cleared only by refreshData, so it stays true across successive
     * load-more pages.
     */
    private boolean loadingMore;
    /**
     * Set whenever a page comes back shorter than pageSize and cleared by a full page.
     */
    private boolean noMoreData;
    private String replyContent;
    private FollowCommentContract.FollowCommentView view;
    private UserModel userModel;
    private UserBean currentUser;

    public FollowCommentPresenterImpl(FollowCommentContract.FollowCommentView view) {
        this.view = view;
        pageSize = 10;
        loadingMore = false;
        noMoreData = false;
        userModel = new UserModel();
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        view.initRefresh();
        view.aoutRefresh();
    }

    @Override
    public void refreshData() {
        pageIndex = 1;
        loadingMore = false;
        view.initPostDetails(pageIndex, pageSize);

    }

    @Override
    public void loadDetails(String commentID) {
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录已失效，请重新登录");
            return;
        }
        view.getDetailsInfo(commentID,currentUser.getId());
    }

    @Override
    public void deleteComment(String commentID,int type) {
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录已失效，请重新登录");
            return;
        }
        view.delete(commentID,currentUser.getId(),type);
    }

    @Override
    public void agreeComment(int position,String commentID) {
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录已失效，请重新登录");
            return;
        }
        this.view.agree(currentUser.getId(),position,commentID);
    }

    @Override
    public void loadMore() {
        // The index advances once the next page arrives, so a failed request is asked for again.
        loadingMore = true;
        view.initPostDetails(pageIndex + 1, pageSize);
    }

    @Override
    public void onCommentsLoaded(String data) {
        List<ReviewsBean> list = new Gson().fromJson(data, new TypeToken<List<ReviewsBean>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        // With pageSize 10, a page of 7 items marks the last page. A page of exactly 10 leaves it
        // open, so the next pull-up sends another request, and an empty reply then marks it.
        if (list.size() < pageSize) noMoreData = true;
        else noMoreData = false;
        // A refresh replaces the rows. A load-more reply appends them and advances pageIndex, for
        // example from 1 to 2.
        if (!loadingMore) view.setList(list);
        else {
            pageIndex++;
            view.addList(list);
        }
    }

    @Override
    public boolean isLastPage() {
        return noMoreData;
    }

    @Override
    public void stopRefreshDelayed(final int totalSize) {
        // Waits 500 ms on a new thread, then asks the view to refresh again.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    view.aoutRefresh();
                } catch (InterruptedException e) {
                    ErrorLogger.logError(e);
                }
            }
        }.start();
    }

    @Override
    public void submitReply(String content, String commentID) {
        currentUser = userModel.loadUserBean();
        if (currentUser == null) {
            view.showToast("登录过期,请重新登录");
            return;
        }
        // Login is checked before content, so a logged-out user sees the login message even when
        // the input is empty.
        if (CommonUtils.isBlank(content)) {
            view.showToast("请填写回复内容");
            return;
        }
        replyContent = content;
        view.submit(currentUser.getId(),replyContent,commentID);

    }

    @Override
    public void onSubmitSuccess(String data) {
        // The response text is not used; the view adjusts its own count and reloads.
        view.submitSuccess();
    }

    @Override
    public void onDeleteSuccess(String data) {
        view.deleteSuccess();
    }

    @Override
    public void onReplyClick(String commentID) {

    }

    @Override
    public void onAgreeSuccess(String data) {
        view.agreeSuccess();
    }
}
