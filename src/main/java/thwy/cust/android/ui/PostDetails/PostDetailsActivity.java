/*
 * Shows one second-hand market post with its comments. Title, seller, price, quality, time and
 * images come from the launching Intent; the description, original price, contact phone and like
 * state are fetched, and comments load in pages. As the presenter's View2, the activity issues
 * each request itself through addRequest and a BaseObserver, then hands the raw response bodies to
 * the presenter. Each observer shows progress on start and, on finish, hides it and stops both the
 * refresh and load-more indicators. The fields infoId, type, phone and agreeStatus are shared
 * across these callbacks.
 */
package thwy.cust.android.ui.PostDetails;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.PostDetailsBinding;
import app.image.ImageMarketAdapter;
import app.reviews.ReviewsAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.MarketDetails.MarketDetailsBean;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Accuse.AccuseActivity;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.FollowComment.FollowCommentActivity;
import thwy.cust.android.ui.utils.PictureViewActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.view.AndroidWorkaround;

public class PostDetailsActivity extends BaseActivity implements ImageMarketAdapter.ImageClickListener, ReviewsAdapter.ReviewListener, PostDetailsContract.View2 {
    private PostDetailsBinding binding;

    private PostDetailsContract.Presenter presenter;

    private ImageMarketAdapter imageAdapter;      //支持同时加载多个ImageView

    private int pageIndex;

    private int pageCount;

    /**
     * Total comment count from the last successful comment-page response, shown in the comment
     * label.
     */
    private int commentCount;

    private int reviewTotal;

    /**
     * Like state of the post, where 1 means liked and any other value means not liked. It is set
     * from the details response, toggled by zanText clicks and sent through the presenter.
     */
    private int agreeStatus;

    /**
     * Contact number from the details response. It stays null until details load, so the phone
     * click does nothing before then.
     */
    private String phone;

    private String title;

    /**
     * Post ID from the Intent, used for details, comment pages and new comments, and passed on to
     * the follow-up and report screens.
     */
    private String infoId;

    private ReviewsAdapter reviewsAdapter;      //信息评论列表View 的Adapter

    /**
     * Price from the Intent, 0 when the extra is absent; initRecyclerView shows 0 as fixed text
     * instead of an amount.
     */
    private int price;

    /**
     * Comma-separated image paths from the "imgs" extra, split in initRecyclerView.
     */
    private String pics;

    private String userName;

    private String userPic;

    private String quality;

    private String time;

    private String userId;

    /**
     * Type extra from the Intent, 0 by default; it is sent with comment requests and forwarded to
     * the follow-up and report screens.
     */
    private int type;

    /**
     * Icons prepared in setup with their bounds set to their minimum size. setCompoundDrawables
     * draws with the drawable's current bounds and shows nothing while they are empty. The heart
     * pair marks the post's like state on zanText.
     */
    private Drawable zanRedDrawable;

    private Drawable heartRedDrawable;

    private Drawable zanGrayDrawable;

    private Drawable heartGrayDrawable;
    /**
     * This layout manager refuses vertical scrolling, so the comment list never scrolls on its own
     * inside the page.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(this){
        @Override
        public boolean canScrollVertically() {
            return false; // 禁止列表的滑动
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_details);
        // Extras are read before setup starts the presenter, because initRecyclerView and the
        // request methods read these fields; missing int extras default to 0.
        Intent intent = getIntent();
        type = intent.getIntExtra("Type", 0);
        title = intent.getStringExtra("title");
        infoId = intent.getStringExtra("infoId");
        pics = intent.getStringExtra("imgs");
        userName = intent.getStringExtra("userName");
        userId = intent.getStringExtra("userId");
        userPic = intent.getStringExtra("userPic");
        price = intent.getIntExtra("price", 0);
        quality = intent.getStringExtra("quality");
        time = intent.getStringExtra("time");
        setup();
    }

    private void setup() {
        // Drawables are made ready before the presenter starts, so any view callback it triggers
        // finds them set.
        zanRedDrawable = getResources().getDrawable(R.mipmap.zan_red);
        zanRedDrawable.setBounds(0, 0, zanRedDrawable.getMinimumWidth(), zanRedDrawable.getMinimumHeight());

        zanGrayDrawable = getResources().getDrawable(R.mipmap.zan_gray);
        zanGrayDrawable.setBounds(0, 0, zanGrayDrawable.getMinimumWidth(), zanGrayDrawable.getMinimumHeight());

        heartRedDrawable = getResources().getDrawable(R.mipmap.heart_red);
        heartRedDrawable.setBounds(0, 0, heartRedDrawable.getMinimumWidth(), heartRedDrawable.getMinimumHeight());

        heartGrayDrawable = getResources().getDrawable(R.mipmap.heart_gray);
        heartGrayDrawable.setBounds(0, 0, heartGrayDrawable.getMinimumWidth(), heartGrayDrawable.getMinimumHeight());

        presenter = new PostDetailsPresenter(this);
        presenter.start();
        AndroidWorkaround.assistActivity(this);
    }


    @Override
    public void initTitleBar() {
        Drawable drawable= ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // The back arrow is sized to 20dp square converted to pixels; explicit bounds are required
        // for setCompoundDrawables.
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this,20), (int) DensityUtils.dp2px(this,20));
        binding.titleLeftText.setCompoundDrawables(drawable, null, null, null);
        binding.titleText.setText("跳蚤详情");
    }

    @Override
    public void initListener() {
        binding.titleLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.accuseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAccuse();
            }
        });
        binding.reviewMarketText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitComment(binding.etReviewMarket.getText().toString(), "");
            }
        });
        binding.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like state and icon flip locally before the request, so the heart changes at
                // once; agreePost then receives the new value, 0 becoming 1 or 1 becoming 0.
                if (agreeStatus == 0) {
                    agreeStatus = 1;
                    binding.zanText.setCompoundDrawables(heartRedDrawable, null, null, null);
                } else {
                    agreeStatus = 0;
                    binding.zanText.setCompoundDrawables(heartGrayDrawable, null, null, null);
                }
                presenter.agreePost(agreeStatus);
            }
        });

        binding.marketEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the edit hint swaps the bottom action bar for the comment editor;
                // onKeyDown reverses this on Back.
                binding.marketBottomLayout.setVisibility(View.GONE);
                binding.commentEditLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.markerPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // a blank phone returns early.
                if (CommonUtils.isBlank(phone)) return;
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // The screen starts with the report link hidden and the comment editor closed, so the
        // bottom bar is what shows.
        binding.accuseText.setVisibility(View.GONE);
        binding.marketBottomLayout.setVisibility(View.VISIBLE);
        binding.commentEditLayout.setVisibility(View.GONE);
        binding.marketTitleText.setText(title);
        binding.nicknameText.setText(userName);
        // A price of 0 shows fixed text in place of an amount, while 150 shows "￥150".
        binding.priceText.setText(price==0?"价格面议":"￥"+price);
        binding.qualityText.setText(quality + "");
        binding.timeText.setText(time);
        // Without a seller picture URL the default head image is loaded instead, so the avatar is
        // never left empty; both paths resize to 160 by 160 pixels.
        if (!CommonUtils.isBlank(userPic))
            Picasso.with(this)
                    .load(userPic)
                    .placeholder(R.mipmap.loading)
                    .resize(160, 160)
                    .error(R.mipmap.my_head)
                    .into(binding.headMarketImage);
        else
            Picasso.with(this)
                    .load(R.mipmap.my_head)
                    .resize(160, 160)
                    .into(binding.headMarketImage);
        imageAdapter = new ImageMarketAdapter(this, this);
        List<String> photoPaths = new ArrayList<>();
        // Splits pics on commas, so "a.jpg,b.jpg" gives two paths and "a.jpg" gives one.
        // String.split drops trailing empty parts, so "a.jpg," also gives one. A blank value still
        // yields a single empty path, so the grid always has one item.
        if (!CommonUtils.isBlank(pics)) {
            if (pics.contains(",")) {
                String[] sPhotos = pics.split(",");
                for (int i = 0; i < sPhotos.length; i++) {
                    photoPaths.add(sPhotos[i]);
                }
            } else {
                photoPaths.add(pics);
            }
        } else {
            photoPaths.add("");
        }
        // The adapter's maximum equals the number of paths, for example 2 for two images.
        int maxNum = photoPaths.size();
        imageAdapter.setMaxCount(maxNum);
        // A one-column grid stacks the images vertically, and nested scrolling is turned off so
        // the image list does not scroll separately from the page.
        GridLayoutManager manager =
                new GridLayoutManager(PostDetailsActivity.this, 1);
        binding.imageViews.setLayoutManager(manager);
        binding.imageViews.setHasFixedSize(true);
        binding.imageViews.setItemAnimator(new DefaultItemAnimator());
        binding.imageViews.setNestedScrollingEnabled(false);
        imageAdapter.setImages(photoPaths);
        binding.imageViews.setAdapter(imageAdapter);
        reviewsAdapter = new ReviewsAdapter(this, this);
        binding.reviewsView.setAdapter(reviewsAdapter);
        binding.reviewsView.setLayoutManager(layoutManager);
        binding.scrollView.smoothScrollTo(0, 20);
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setLoadMore(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh reloads both the post details and the first comment page.
                presenter.loadDetails(infoId);
                presenter.loadFirstPage(infoId);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // When the presenter reports no more pages, no request is made, so both indicators
                // are stopped here; otherwise they would keep spinning.
                if (!presenter.isNoMoreData()) {
                    presenter.loadNextPage();
                } else {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    /**
     * Besides stopping the refresh indicator, this hides the comment list; a later successful page
     * load in initPostDetails shows it again.
     */
    @Override
    public void finishRefresh() {
        binding.refreshLayout.finishRefresh();
        binding.reviewsView.setVisibility(View.GONE);
    }

    @Override
    public void aoutRefresh() {
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Posts a comment on this post with the current type and the given comment ID. On success the
     * presenter gets the response body and a success message is shown; otherwise the body text is
     * shown as the message.
     */
    @Override
    public void submit(String userId, String content, String commentId) {
        addRequest(new ServiceRequests().addComment(userId, content, infoId, type, commentId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object body) {
                super.onSuccess(success, body);
                if (success) {
                    presenter.onSubmitSuccess(body.toString());
                    showMsg("操作成功");
                } else {
                    showMsg(body.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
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

    /**
     * Fetches one page of comments. On success it shows the list, stores the count that came with
     * the response and puts it in the label, for example "留言·12", and passes the body to
     * onReviewsLoaded.
     */
    @Override
    public void initPostDetails(String userId, String infoId, int pageIndex, int pageSize) {
        // The third argument is the field this.type, not a parameter; the page index goes last.
        addRequest(new ServiceRequests().getCommentListTW(userId, infoId, this.type, pageSize, pageIndex), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object body, int count) {
                super.onSuccess(success, body, count);
                if (success) {
                    binding.reviewsView.setVisibility(View.VISIBLE);
                    commentCount = count;
                    presenter.onReviewsLoaded(body.toString());
                    binding.reviewText.setText("留言·" + commentCount);
                } else {
                    showMsg(body.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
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

    /**
     * Loads the post details and fills in the fields the Intent does not carry.
     */
    @Override
    public void getDetailsInfo(String id, String userId) {
        addRequest(new ServiceRequests().getSecondHandMarketDetail(id,userId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object body) {
                super.onSuccess(success, body);
                if (success) {
                    Gson gson = new Gson();
                    MarketDetailsBean marketDetailsBean = gson.fromJson(body.toString(), new TypeToken<MarketDetailsBean>() {
                    }.getType());
                    binding.contentText.setText(marketDetailsBean.getContent());
                    binding.originalPriceText.setText("￥" + marketDetailsBean.getOriginalPrice());
                    // The original price is struck through. ANTI_ALIAS is included because
                    // setPaintFlags replaces the whole flag set.
                    binding.originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                    // Stored for the phone click handler in initListener.
                    phone = marketDetailsBean.getLinkPhone();
                    // The server's like state replaces the local one; only 1 shows the red heart,
                    // and any other value shows the gray one.
                    agreeStatus = marketDetailsBean.getIsAgree();
                    if (agreeStatus == 1)
                        binding.zanText.setCompoundDrawables(heartRedDrawable, null, null, null);
                    else
                        binding.zanText.setCompoundDrawables(heartGrayDrawable, null, null, null);
                } else {
                    showMsg(body.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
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

    /**
     * Replaces the comment list. A null or empty list shows the empty text instead of the list,
     * and the value, null included, is still handed to the adapter.
     */
    @Override
    public void setList(List<ReviewsBean> reviewsBeen) {
        if (reviewsBeen != null && reviewsBeen.size() != 0) {
            binding.emptyText.setVisibility(View.GONE);
            binding.reviewsView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.reviewsView.setVisibility(View.GONE);
        }
        reviewsAdapter.setReviews(reviewsBeen);
    }

    /**
     * Appends comments to the adapter without touching the empty-state views.
     */
    @Override
    public void addList(List<ReviewsBean> reviewsBeen) {
        reviewsAdapter.addReviews(reviewsBeen);
    }


    /**
     * Removes a comment on the server; on success the presenter gets the body and a confirmation
     * message is shown.
     */
    @Override
    public void delete(String id, String userId, int position) {
        addRequest(new ServiceRequests().removeComment(id, userId, position), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object body) {
                super.onSuccess(success, body);
                if (success) {
                    presenter.onDeleteSuccess(body.toString());
                    showMsg("删除成功");
                } else {
                    showMsg(body.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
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

    /**
     * Likes a comment. On success only the presenter is told, and agreeSuccess in this class does
     * nothing more.
     */
    @Override
    public void agree(String userId, int position, String id) {
        addRequest(new ServiceRequests().agreeCommentById(userId, id, position), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object body) {
                super.onSuccess(success, body);
                if (success) {
                    presenter.onAgreeSuccess(body.toString());
                } else {
                    showMsg(body.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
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

    /**
     * Sends the post's like state. Success is silent because the click handler already switched
     * the icon; a failure only shows the message, leaving agreeStatus and the icon as the click
     * set them.
     */
    @Override
    public void agreeInfo(String infoId, int agreeStatus, String userId) {
        addRequest(new ServiceRequests().agreeInfo(userId, infoId, agreeStatus), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success)
                    return;
                else
                    showMsg(data.toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String error) {
                showMsg(error);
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

    /**
     * Clears the editor and hides the keyboard, then reloads the first comment page so the new
     * comment is listed.
     */
    @Override
    public void submitSuccess() {
        binding.etReviewMarket.setText("");
        DensityUtils.hideKeyboard(this);
        presenter.loadFirstPage(infoId);
    }

    /**
     * Reloads the first comment page so the list reflects the deletion.
     */
    @Override
    public void deleteSuccess() {
        presenter.loadFirstPage(infoId);
    }

    @Override
    public void agreeSuccess() {

    }

    @Override
    public void onAddImageClick() {
    }

    @Override
    public void onImageDelClick(String path) {

    }


    @Override
    public void onLongClickLister(ReviewsBean bean, View view) {

    }

    /**
     * Passes the adapter position and the comment ID to the presenter.
     */
    @Override
    public void onAgreeClick(ReviewsBean bean, int position) {
        presenter.agreeReview(position, bean.getID());
    }

    /**
     * Deletion goes through a confirmation dialog first.
     */
    @Override
    public void onDeleteClick(ReviewsBean bean) {
        showDeleteDialog(bean.getID());
    }

    /**
     * Opens the follow-up comment screen with the post ID, the type and the tapped comment's data.
     * SINGLE_TOP reuses that screen if it is already on top.
     */
    @Override
    public void onFollowClick(ReviewsBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, FollowCommentActivity.class);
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

    /**
     * Opens the report screen with the post ID, the userId extra and the type.
     */
    private void openAccuse() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, AccuseActivity.class);
        intent.putExtra("InfoID", infoId);
        intent.putExtra("userId", userId);
        intent.putExtra("Type", type);
        startActivity(intent);
    }

    /**
     * Confirming calls deleteReview with the comment ID and 0; cancelling only dismisses the
     * dialog.
     */
    private void showDeleteDialog(final String ID) {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确认删除此评论？")
                .setPositiveButton("确定"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                presenter.deleteReview(ID, 0);
                            }
                        }).setNegativeButton("取消"
                , new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    /**
     * Opens the picture viewer for the tapped image path.
     */
    @Override
    public void onImageClick(String path) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureViewActivity.class);
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    /**
     * Back while the comment editor is open hides the keyboard, closes the editor and restores the
     * bottom bar. It returns true to consume the key, so the activity stays open; any other key or
     * state gets default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        if ((binding.commentEditLayout.getVisibility() == View.VISIBLE) && (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            DensityUtils.hideKeyboard(this);
            binding.commentEditLayout.setVisibility(View.GONE);
            binding.marketBottomLayout.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
