/*
 * Shows one comment with its paged replies and lets the user post a reply or delete one. The
 * comment's text, author, picture, time and reply count come from the launching intent. initData
 * copies those extras into fields and only then builds FollowCommentPresenterImpl. That
 * presenter's init calls initTitleBar, initListener, initRecyclerView and initRefresh in that
 * order, then aoutRefresh, so the fields must already be filled. Each request goes through
 * addRequest with a BaseObserver, and successful data goes to the presenter, which calls back
 * setList, addList, submitSuccess or deleteSuccess. followCount is kept here, adjusted locally
 * after a post or delete, and redrawn when the next load succeeds.
 */
package thwy.cust.android.ui.FollowComment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.databinding2.ActivityFollowCommentBinding;

import followadapter.CommentAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.view.AndroidWorkaround;

public class FollowCommentActivity extends BaseActivity implements CommentAdapter.CommentListener,
        FollowCommentContract.FollowCommentView {
    private ActivityFollowCommentBinding binding;
    private FollowCommentContract.FollowCommentPresenter presenter;
    /**
     * Starts from the FollowCount extra, is raised by submitSuccess and lowered by deleteSuccess,
     * and feeds both the title and the reply-count label.
     */
    private int followCount;
    private int commentType;
    private String infoId;
    /**
     * Sent with the reply-list request and as the target of every new reply.
     */
    private String commentId;
    private String userName;
    private String userPic;
    private String commentContent;
    private String publishTime;
    private CommentAdapter commentAdapter;
    // Vertical scrolling is left to the enclosing scroll view
    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follow_comment);
        initData();
    }

    private void initData(){
        Intent intent = getIntent();
        // A missing numeric extra defaults to 0 and a missing string extra to null.
        commentType = intent.getIntExtra("Type", 0);
        followCount = intent.getIntExtra("FollowCount", 0);
        infoId = intent.getStringExtra("InfoID");
        commentId = intent.getStringExtra("CommentID");
        userName = intent.getStringExtra("userName");
        userPic = intent.getStringExtra("userPic");
        commentContent = intent.getStringExtra("commentContent");
        publishTime = intent.getStringExtra("time");
        // The presenter is created only after every field is read, because its init immediately
        // calls initTitleBar and initRecyclerView, which read followCount and the header fields.
        presenter=new FollowCommentPresenterImpl(this);
        presenter.init();
        AndroidWorkaround.assistActivity(this);
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to 20 dp
        // square first; a drawable with empty bounds draws nothing.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20.0F), (int) DensityUtils.dpToPx(this, 20.0F));
        binding.back.setCompoundDrawables(drawable,null,null,null);
        // For example, a FollowCount extra of 3 gives the title "3条回复".
        binding.titleText.setText(followCount +"条回复");
    }

    @Override
    public void initListener() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The input is read at click time. The presenter checks login and blank text before
               // any request is made.
               presenter.submitReply(binding.replyInput.getText().toString(),commentId);
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // A non-blank picture URL loads with a placeholder and falls back to the default head
        // image on error. Otherwise the default head image itself is loaded, resized to 160 by
        // 160.
        if (!CommonUtils.isBlank(userPic)) {
            Picasso.with(this)
                    .load(userPic)
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.my_head)
                    .into(binding.avatar);
        } else {
            Picasso.with(this)
                    .load(R.mipmap.my_head)
                    .resize(160, 160)
                    .into(binding.avatar);
        }
        binding.contentText.setText(commentContent);
        binding.userNameText.setText(userName);
        binding.timeText.setText(publishTime);
        // The adapter starts empty; rows arrive through setList once the first page loads.
        commentAdapter = new CommentAdapter(this, this);
        binding.recyclerView.setAdapter(commentAdapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.scrollView.smoothScrollTo(0, 20);
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        // Pull-up loading is switched on here so that onRefreshLoadMore can fire.
        binding.refreshLayout.setLoadMore(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refreshData();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // On the last page no request is sent, so both indicators must be stopped here.
                // Otherwise the request's onFinish stops them.
                if (!presenter.isLastPage()) {
                    presenter.loadMore();
                } else {
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void aoutRefresh() {
        // Starts a refresh from code. Nothing in init calls initPostDetails directly, so the first
        // page depends on this refresh reaching onRefresh and refreshData.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void submit(String userId,String content,String commentId) {
        ServiceRequests service=new ServiceRequests();
        addRequest(service.addCommentReply(userId, content, commentId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isSuc, Object data) {
                        // This onSuccess overload receives the result flag and data separately,
                        // and super.onSuccess runs first.
                        super.onSuccess(isSuc, data);
                        if (isSuc) {
                            // The presenter's success path leads to submitSuccess, which clears
                            // the input, hides the keyboard, raises followCount and reloads page
                            // one. The server's data is shown as a toast in both branches.
                            presenter.onSubmitSuccess(data.toString());
                            showMsg(data.toString());
                        } else {
                            showMsg(data.toString());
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
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishRefreshLoadMore();
                    }
                });
    }

    @Override
    public void initPostDetails(int startIndex, int pageSize) {
        ServiceRequests service=new ServiceRequests();
        // startIndex is a page number: the presenter passes 1 on refresh and pageIndex + 1 on load
        // more. The service takes the page size before it.
        addRequest(service.getCommentFollowList(commentId, pageSize, startIndex),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isSuc, Object data) {
                        super.onSuccess(isSuc, data);
                        if (isSuc) {
                            // Both count labels are rewritten from the local followCount on every
                            // successful load, so a post or delete shows its new total once the
                            // reload succeeds. For example, a count of 3 becomes "回复·4" and "4条回复"
                            // after one reply is posted.
                            binding.replyCountText.setText("回复·" + followCount);
                            binding.titleText.setText(followCount +"条回复");
                            // The presenter parses the raw string and chooses between replacing
                            // and appending rows.
                            presenter.onCommentsLoaded(data.toString());
                        } else {
                            showMsg(data.toString());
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
                        // Both indicators stop here on success or failure, whether pull-down,
                        // pull-up or a post-action reload started the request.
                        setProgressVisible(false);
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishRefreshLoadMore();
                    }
                });

    }

    @Override
    public void setList(List<ReviewsBean> list) {
        // A null or empty page shows the empty view instead of the list. The list is still handed
        // to the adapter so that old rows are replaced.
        if (list == null || list.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        commentAdapter.setComments(list);
    }

    @Override
    public void addList(List<ReviewsBean> list) {
        // Appended pages leave the empty-view state as setList last set it.
        commentAdapter.addComments(list);
    }

    @Override
    public void onDeleteClick(ReviewsBean bean) {
        // A tap only opens the confirmation dialog; the delete request is sent from its confirm
        // button.
        confirmDelete(bean.getID());
    }

    @Override
    public void delete(String commentID, String userID, int type) {
        ServiceRequests service=new ServiceRequests();
        // The presenter supplies the current user's ID, and type arrives as the 1 passed in
        // confirmDelete.
        addRequest(service.removeComment(commentID, userID, type),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isSuc, Object data) {
                        super.onSuccess(isSuc, data);
                        if (isSuc) {
                            // The presenter's success path leads to deleteSuccess, which lowers
                            // followCount and reloads. A fixed success text is shown instead of
                            // the server's data.
                            presenter.onDeleteSuccess(data.toString());
                            showMsg("删除成功");
                        } else {
                            showMsg(data.toString());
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
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishRefreshLoadMore();
                    }
                });
    }

    @Override
    public void submitSuccess() {
        // The input is cleared and the keyboard hidden first. The count is raised before the
        // reload so that the labels set when the reload succeeds show the new total.
        binding.replyInput.setText("");
        DensityUtils.hideKeyboard(this);
        followCount++;
        presenter.refreshData();
    }

    @Override
    public void deleteSuccess() {
        // The count is lowered before the reload for the same reason; the returned list, not this
        // number, decides which rows appear.
        followCount--;
        presenter.refreshData();
    }

    private void confirmDelete(final String commentID) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认删除此评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every reply removed from this screen is deleted with a type of 1.
                        presenter.deleteComment(commentID,1);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    @Override
    public void agree(String userId, int position, String commentId) {

    }

    @Override
    public void onFollowClick(ReviewsBean bean) {

    }

    @Override
    public void onLongClickLister(ReviewsBean bean, View view) {

    }

    @Override
    public void agreeSuccess() {

    }

    @Override
    public void onAgreeClick(ReviewsBean bean, int position) {

    }

    @Override
    public void getDetailsInfo(String commentID, String userID) {

    }
}
