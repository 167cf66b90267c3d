/*
 * Shows the user's own second-hand market posts in a pull-to-refresh list and lets them edit or
 * delete entries. onCreate builds the presenter through the component, and the presenter then
 * drives setup. The presenter decides which page to load, while this activity issues the network
 * requests and hands the raw response text back to it; the presenter turns that text into setList
 * or addList calls. Deletes go the same way: the adapter reports the tapped item, the presenter
 * checks the user and calls delete(infoId, userId), and a successful delete makes the presenter
 * reload page one.
 */
package thwy.cust.android.ui.MyPost;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import javax.inject.Inject;

import app.databinding2.ActivityMyPostBinding;

import app.post.PostAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Posting.PostingActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.view.RecycleViewDivider;
import thwy.cust.android.view.SwipeItemLayout;

public class MyPostActivity extends BaseActivity implements PostAdapter.PostActionListener, MyPostContract.View2 {
    private MyPostContract.Presenter presenter;
    private ActivityMyPostBinding binding;
    private PostAdapter adapter;

    @Inject
    protected ServiceRequests apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_post);
        // The component wires this activity in as the presenter's view through the my-post module,
        // and presenter() builds a new presenter instance.
        presenter =
                DaggerMyPostComponent.builder()
                        .appComponent(getAppComponent())
                        .activityModule(new ActivityModule(this))
                        .myPostModule(new MyPostModule(this))
                        .build()
                        .presenter();
        // initView calls initTitleBar, initListener, initRecyclerView and initRefresh in that
        // order and then aoutRefresh, so the refresh listener is in place before the first refresh
        // is started.
        presenter.initView();
    }

    @Override
    public void initTitleBar() {
        Drawable back_black = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        back_black.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F),
                (int) DensityUtils.dp2px(this, 20.0F));//必须设置图片大小，否则不显示
        binding.tvBack.setCompoundDrawables(back_black, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPostActivity.this.finish();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        adapter = new PostAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Adds swipe handling for rows, plus a divider built with 30 and the white_ee colour
        // between items.
        binding.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        binding.recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                30, getResources().getColor(R.color.white_ee)));
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        // With load-more enabled, a pull-up reaches onRefreshLoadMore alongside the pull-down
        // onRefresh.
        binding.refreshLayout.setLoadMore(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //加载第一页数据
                presenter.loadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // hasMoreData returns whether the last page was reached, so the next page is
                // requested only while that flag is false. Once the last page has arrived, both
                // indicators are stopped here, because no request will reach onFinish to stop
                // them.
                if (!presenter.hasMoreData()) {
                    presenter.loadNextPage();
                } else {
                    binding.refreshLayout.finishRefresh();    //没有更多数据则不开启刷新
                    binding.refreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void aoutRefresh() {
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initMyPost(String userId, int pageIndex, int pageSize) {
        // The request takes the page size before the page index, the reverse of this method's
        // parameter order.
        addRequest(new ServiceRequests().getMyPubSecondHandMarketList(userId, pageSize, pageIndex),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isSuccess, Object content) {
                        super.onSuccess(isSuccess, content);
                        if (isSuccess) {
                            // On success the raw content is passed on as text. The presenter
                            // parses it and decides whether to replace or extend the list.
                            presenter.onDataLoaded(content.toString());
                        } else {
                            MyPostActivity.this.showMsg(content.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetWorkError,
                                             String errorMsg) {
                        MyPostActivity.this.showMsg(errorMsg);
                    }

                    @Override
                    protected void onStart() {
                        MyPostActivity.this.setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        // Both refresh indicators are stopped whether the request succeeded or
                        // failed, ending the spinner for pull-down and pull-up alike.
                        MyPostActivity.this.setProgressVisible(false);
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishRefreshLoadMore();
                    }
                });
    }

    @Override
    public void setList(List<NeighbourBean> list) {
        // A null or empty list shows the empty placeholder and hides the list. The adapter is
        // still given the same list, null included.
        if (list == null || list.size() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.setPosts(list);
    }

    @Override
    public void addList(List<NeighbourBean> list) {
        // Appended pages never change the empty-state visibility, so an empty later page leaves
        // the current list showing.
        adapter.addPosts(list);
    }

    @Override
    public void delete(String infoId, String userId) {
        // Unlike loading, this request's finish only hides the progress bar. The reload that
        // onDeleteSuccess starts stops the refresh layout through its own request.
        addRequest(new ServiceRequests().deleteSecondHandMarketInfo(infoId, userId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isSuccess, Object content) {
                        super.onSuccess(isSuccess, content);
                        if (isSuccess) {
                            presenter.onDeleteSuccess(content.toString());
                        } else {
                            MyPostActivity.this.showMsg(content.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetWorkError,
                                             String errorMsg) {
                        MyPostActivity.this.showMsg(errorMsg);
                    }

                    @Override
                    protected void onStart() {
                        MyPostActivity.this.setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        MyPostActivity.this.setProgressVisible(false);
                    }
                });
    }

    @Override
    public void delete(NeighbourBean bean) {
        // Called from the adapter for a row's delete action. The presenter checks the login before
        // calling back into delete(infoId, userId).
        presenter.deletePost(bean);
    }

    @Override
    public void edit(NeighbourBean bean) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses a PostingActivity already at the top of the stack instead of stacking
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The extra keys are plain strings, so renaming one needs the same change wherever these
        // extras are read.
        intent.putExtra("from", "mypost");
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("infoId", bean.getID());
        intent.putExtra("imgs", bean.getImages());
        intent.putExtra("communityId", bean.getCommunityID());
        intent.putExtra("marketTypeId", bean.getTypeID());
        intent.putExtra("marketName", bean.getMarketName());
        intent.putExtra("quality", bean.getQuality());
        intent.putExtra("price", bean.getPrice());
        intent.setClass(this, PostingActivity.class);
        startActivity(intent);
    }
}
