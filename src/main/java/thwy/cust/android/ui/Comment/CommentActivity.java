/*
 * Shows a refreshable list of reviews and lets the user agree with a review, delete one or open
 * its replies. CommentPresenterImpl holds the list logic, while this activity makes the network
 * calls and updates the UI. Every request goes through addRequest with a BaseObserver whose
 * onStart and onFinish show and hide the progress indicator. A successful list response is handed
 * to the presenter as a raw JSON string, and the presenter answers through setList or addList.
 * Opening a review starts FollowCommentActivity with that review's fields passed as intent extras.
 */
package thwy.cust.android.ui.Comment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.List;

import app.reviews.ReviewsAdapter;

import app.databinding2.ActivityCommentBinding;

import comment.CommentListView;

import logging.ErrorLogger;

import presenter.CommentPresenter;

import presenterimpl.CommentPresenterImpl;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.service.response.BaseResponse;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.FollowComment.FollowCommentActivity;

/**
 * Serves as both the adapter's click listener and the presenter's view, so clicks and presenter
 * callbacks both arrive here.
 */
public class CommentActivity extends BaseActivity implements ReviewsAdapter.ReviewListener, CommentListView {
    public final static String InfoId = "InfoId";
    public final static String Type = "Type";
    private ActivityCommentBinding binding;
    private CommentPresenter presenter;
    private ReviewsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before the presenter is built and initialised, because the view
        // methods below dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        presenter = new CommentPresenterImpl(this);
        // The launching intent goes to the presenter unread; this activity reads no extras itself.
        presenter.init(getIntent());
    }

    @Override
    public void initListener() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        // Pull-down asks the presenter to reload and pull-up asks for the next page. Both
        // indicators are stopped in getCommentList's onFinish, whichever one started the request.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                presenter.loadMore();
            }
        });
    }

    @Override
    public void initRecycleView(int type) {
        // A new adapter is made on each call, so calling this again drops the rows already shown;
        // type is passed on unchanged as the adapter mode.
        adapter = new ReviewsAdapter(this, this);
        adapter.setMode(type);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getCommentList(String infoId, String userID, int type, int pageIndex, int pageSize) {
        ServiceRequests service=new ServiceRequests();
        // The service takes the user ID before the info ID and the page size before the page
        // index, the reverse of this method's parameter order. Each swapped pair shares a type, so
        // mixing them up would compile without error.
        addRequest(service.getCommentListTW(userID, infoId, type, pageSize, pageIndex),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(String response) {
                        try {
                            // The body's boolean Result picks the path: true hands the string
                            // field data to the presenter, and false shows data as the message. A
                            // non-JSON body or a missing field raises JSONException, which is only
                            // logged, so the user sees no message.
                            JSONObject res = new JSONObject(response);
                            if(res.getBoolean("Result")){
                                presenter.onListLoaded(res.getString("data"));
                            }else{
                                showMsg(res.getString("data"));
                            }
                        } catch (JSONException e) {
                            ErrorLogger.logError(e);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean netWork, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        // Both the refresh and load-more indicators stop on success or failure,
                        // because this one method serves both pull-down and pull-up.
                        setProgressVisible(false);
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishRefreshLoadMore();
                    }
                });
    }

    @Override
    public void setList(List<ReviewsBean> list) {
        adapter.setReviews(list);
    }

    @Override
    public void addList(List<ReviewsBean> list) {
        adapter.addReviews(list);
    }

    @Override
    public void agree(String userId, final int position, String ID) {
        ServiceRequests service=new ServiceRequests();
        // The list position travels with the agree request along with the comment ID.
        addRequest(service.agreeComment(ID,userId,position),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(String data) {
                        Gson gson = new Gson();
                        // The body is mapped onto BaseResponse with Gson. Its data is shown
                        // without checking isResult, and the list is not reloaded.
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);
                        showMsg(response.getData().toString());
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean netWork, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        // Agree and delete requests are not started by the refresh layout, so
                        // their onFinish only hides the progress indicator.
                        setProgressVisible(false);
                    }
                });
    }

    @Override
    public void delete(String commentId, String userId, int flag) {
        ServiceRequests service=new ServiceRequests();
        addRequest(service.deleteComment(commentId,userId,flag),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(String data) {
                        Gson gson = new Gson();
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);
                        // Only a successful delete reloads the list through the presenter; a
                        // failed one shows the server's data as the message.
                        if(response.isResult()){
                            presenter.loadData();
                        }else{
                            showMsg(response.getData().toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean netWork, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                });
    }


    @Override
    public void toFollowCommentActivity(ReviewsBean bean, String infoId, int type) {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task is reused
        // instead of a second one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(CommentActivity.this, FollowCommentActivity.class);
        // These keys are exactly the ones FollowCommentActivity.initData reads, so renaming a key
        // on one side needs the same change on the other. FollowCount seeds the reply count shown
        // in that screen's title.
        intent.putExtra("InfoID", infoId);
        intent.putExtra("Type", type);
        intent.putExtra("FollowCount", bean.getFollowCount());
        intent.putExtra("CommentID", bean.getID());
        intent.putExtra("userPic", bean.getUserPic());
        intent.putExtra("userName", bean.getUserName());
        intent.putExtra("time", bean.getPubDate());
        intent.putExtra("commentContent", bean.getContent());
        startActivity(intent);
    }

    @Override
    public void onLongClickLister(ReviewsBean touristInfoComment, View view) {

    }

    @Override
    public void onAgreeClick(ReviewsBean commentBean, int position) {
        // Only the review ID and the adapter position are forwarded.
        presenter.agreeComment(position,commentBean.getID());
    }

    @Override
    public void onDeleteClick(ReviewsBean comment) {
        // Only the ID is forwarded; the request itself is sent from the confirm button in
        // showDeleteDialog.
        presenter.confirmDelete(comment.getID());
    }

    @Override
    public void onFollowClick(ReviewsBean comment) {
        presenter.onFollowClick(comment);
    }

    @Override
    public void showDeleteDialog(final String commentId, int type) {
        // A type of 5 selects the first message wording and any other value selects the second;
        // the two dialogs are otherwise the same. Both confirm buttons pass commentId to
        // presenter.deleteComment, and cancel just dismisses. commentId is final because the
        // anonymous listeners capture it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (type == 5) {
            builder.setTitle("提示").setMessage("您确定要删除留言？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.deleteComment(commentId);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create().show();
        } else {
            builder.setTitle("提示").setMessage("您确定要删除评论？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.deleteComment(commentId);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create().show();
        }
    }
}
