/*
 * Hosts the community screen's four tabs and its lists, and acts as the view for a presenter it
 * gets from a Dagger component once its activity exists. The presenter drives setup by calling
 * back initAdapters, bindEvents, initTabs and initRefresh. After that, tab selection,
 * pull-to-refresh and load-more go to the presenter, which asks this fragment to run the network
 * requests. Each request's observer parses the reply and hands it back to the presenter, which
 * decides whether to replace or append and then calls the show, replace or append methods here.
 * Item clicks also pass through the presenter before this fragment starts the matching activity.
 */
package community;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.MaterialRefreshListener;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.circle.CircleTypeAdapter;
import app.community.adapter.CommunityAdapter;
import app.databinding2.CommunityFragmentBinding;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.CircleList.CircleListActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.ui.PostDetails.PostDetailsActivity;
import thwy.cust.android.ui.Posting.PostingActivity;

/**
 * 小区
 */

public class CommunityFragment extends BaseFragment implements CommunityAdapter.CommunityClickListener,CircleTypeAdapter.CircleClickListener,CommunityContract.CommunityView{

    /**
     * Index of the selected tab, updated in onTabSelected, so that refresh, pull-up and a return
     * from posting reload the same tab; it starts at 0.
     */
    private int tabPosition = 0;

    private CommunityFragmentBinding binding;
    private CommunityComponent component;
    private CommunityContract.CommunityPresenter presenter;

    private BaseActivity activity;
    private CommunityAdapter adapter;
    private CircleTypeAdapter gridAdapter;
    private int identification;

    /**
     * Layout manager for the main list with vertical scrolling turned off, so the list itself
     * never scrolls vertically.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };


    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusBar3(true);
        activity = (BaseActivity) getActivity();
        // The builder needs both the app component and a module holding this fragment as the view;
        // build() throws IllegalStateException if either is missing.
        component = DaggerCommunityComponent.builder()
                .setBaseModule(((BaseActivity) getActivity()).getAppComponent())
                .setCommunityModule(new CommunityModule(this))
                .build();
        presenter = component.getPresenter();
        // Starts setup: the presenter calls back into the init methods below, which use binding;
        // that works because onCreateView runs before onActivityCreated.
        presenter.selectTab(tabPosition);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindEvents() {
        // Registered before initTabs runs, so when TabLayout selects the first tab added,
        // onTabSelected fires for position 0 and triggers the first load.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Only position 2, the flea-market tab, shows the post button, the category grid
                // and its divider, and fetches the group's market categories.
                if (tab.getPosition() == 2){
                    binding.postText.setVisibility(View.VISIBLE);
                    binding.gridCircleType.setVisibility(View.VISIBLE);
                    binding.lineGridBottom.setVisibility(View.VISIBLE);
                    presenter.loadCorpInfo();
                } else {
                    binding.postText.setVisibility(View.GONE);
                    binding.gridCircleType.setVisibility(View.GONE);
                    binding.lineGridBottom.setVisibility(View.GONE);
                }
                // The position is stored and the adapter switched to the new tab's view type
                // before loadTab, so the adapter is already in that mode when the reply arrives,
                // and later refreshes reuse tabPosition.
                tabPosition = tab.getPosition();
                adapter.setViewType(tab.getPosition());
                presenter.loadTab(tabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Publishing goes through the presenter, which refuses with a message when no user is
        // logged in.
        binding.postText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPublishClick();
            }
        });
    }

    /**
     * The order fixes the indexes the presenter tests: 0 property notices, 1 cultural activities,
     * 2 flea market, 3 service guide; for every tab but 2 the index is sent as the notice category
     * id.
     */
    @Override
    public void initTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("物业公告"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("文化活动"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("跳蚤市场"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("服务指南"));
    }

    /**
     * Must run before initTabs, because the first tab selection calls adapter.setViewType.
     */
    @Override
    public void initAdapters() {
        adapter = new CommunityAdapter(activity,this);
        binding.rvView.setLayoutManager(layoutManager);
        binding.rvView.setAdapter(adapter);

        // The category grid lays out four columns and is filled by showNeighbours.
        gridAdapter = new CircleTypeAdapter(getContext(), this);
        binding.gridCircleType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.gridCircleType.setHasFixedSize(true);
        binding.gridCircleType.setAdapter(gridAdapter);
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setLoadMore(true);
        // Pull-down reloads page 1 of the current tab; pull-up asks for the next page unless the
        // presenter reports the last page is loaded, in which case both indicators are closed so
        // the spinner does not stay open.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadTab(tabPosition);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (!presenter.isLastPage()) {
                    presenter.loadMore();
                } else {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishRefreshLoadMore();
    }

    /**
     * Only the category grid's visibility changes here; the main list is left as it is.
     */
    @Override
    public void setListVisibility(int visibility) {
        binding.gridCircleType.setVisibility(visibility);
    }

    /**
     * Fills the category grid, not the main list, with the market categories that
     * forwardNeighbours passes on.
     */
    @Override
    public void showNeighbours(List<NeighbourBean> neighbours) {
        gridAdapter.setType(4);
        gridAdapter.setNeighbours(neighbours);
    }

    @Override
    public void loadNeighboursByCorp(String corpId) {
        // Fetches the market categories for a group id; a successful reply's data is parsed as a
        // JSON array of NeighbourBean and given to forwardNeighbours, otherwise the data is shown
        // as a message.
        addRequest2(new ServiceRequests().getSecondHandMarketType(corpId),new BaseObserver(){
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    List<NeighbourBean> neighbours = new Gson().fromJson(data.toString(),new TypeToken<List<NeighbourBean>>(){}.getType());
                    presenter.forwardNeighbours(neighbours);
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            // Hides progress and closes both the refresh and load-more indicators, the same
            // cleanup each list request below does.
            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void loadNeighbours(String userId, String communityId, int pageNum, int pageSize,
                               int infoType, String filter) {
        // Requests the market posts for the community; the parsed list goes to handleNeighbours,
        // which replaces or appends depending on whether a load-more is pending.
        addRequest2(new ServiceRequests().getSecondHandMarketList(userId,communityId,"",pageSize,
                pageNum,0,0), new BaseObserver(){
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    List<NeighbourBean> neighbours = new Gson().fromJson(data.toString(),new TypeToken<List<NeighbourBean>>(){}.getType());
                    presenter.handleNeighbours(neighbours);
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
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
    public void loadNotifyInfos(String communityId,int categoryId,int pageNum,int pageSize, final
    String
            userId) {
        // Requests one page of notices for a category; the raw reply text is handed to the
        // presenter, which does the parsing.
        addRequest2(new ServiceRequests().getCommunityNotifications(communityId,categoryId,pageNum,pageSize, userId),
                new BaseObserver(){
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                // Only a successful reply reaches the presenter; an unsuccessful one shows no
                // message and leaves the list unchanged.
                if (success) {
                    presenter.handleNotifyInfos(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isInternet, String msg) {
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
     * A null or empty list swaps the list out for the no-content layout; the adapter is still
     * given the list either way.
     */
    @Override
    public void showNotifyInfos(List<NotifyInfoBean> notifyInfos) {
        if (notifyInfos == null || notifyInfos.size() == 0 ) {
            binding.noContentLayout.setVisibility(View.VISIBLE);
            binding.rvView.setVisibility(View.GONE);

        } else {
            binding.noContentLayout.setVisibility(View.GONE);
            binding.rvView.setVisibility(View.VISIBLE);
        }

        adapter.setNotifyInfos(notifyInfos);
    }

    /**
     * Appends without touching the no-content layout, so the visibility stays as the last full
     * load left it.
     */
    @Override
    public void appendNotifyInfos(List<NotifyInfoBean> notifyInfos) {
        adapter.addNotifyInfos(notifyInfos);
    }

    @Override
    public void appendNeighbours(List<NeighbourBean> neighbours) {
        adapter.addNeighbours(neighbours);
    }

    /**
     * Same empty-state switch as showNotifyInfos, but for market posts in the main list.
     */
    @Override
    public void replaceNeighbours(List<NeighbourBean> neighbours) {
        if (neighbours == null || neighbours.size() == 0 ) {
            binding.noContentLayout.setVisibility(View.VISIBLE);
            binding.rvView.setVisibility(View.GONE);
        } else {
            binding.noContentLayout.setVisibility(View.GONE);
            binding.rvView.setVisibility(View.VISIBLE);
        }

        adapter.setNeighbours(neighbours);
    }

    /**
     * Opens the web view activity with title and address as extras; SINGLE_TOP means an instance
     * already at the top of the task is reused instead of stacked.
     */
    @Override
    public void openWebPage(String heading, String mUrl) {
        Log.d("连接Url", mUrl);

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(activity, MyWebViewActivity.class);

        intent.putExtra("heading",heading);
        intent.putExtra("url",mUrl);
        startActivity(intent);
    }

    /**
     * Packs the notice's fields into extras under fixed keys, which a receiving screen must read
     * by the same names.
     */
    @Override
    public void openNotifyInfo(NotifyInfoBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("identification",identification);
        intent.putExtra("title", bean.getActivitiesTheme());
        intent.putExtra("content", bean.getActivitiesContent());
        intent.putExtra("time",bean.getIssueDate());
        intent.putExtra("infoId",bean.getActivitiesID());
        intent.putExtra("userPic",bean.getUserPic());
        intent.putExtra("evaCount",bean.getEvaCount());
        intent.putExtra("userName",bean.getUserName());
        intent.putExtra("imgs",bean.getActivitiesImages());
        startActivity(intent);
    }

    @Override
    public void openPostDetails(NeighbourBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(activity,PostDetailsActivity.class);
        // Type 4 is the same value the presenter and openMarketList use as the flea-market tab's
        // info type.
        intent.putExtra("Type", 4);

        intent.putExtra("title", bean.getTitle());
        intent.putExtra("infoId",bean.getID());
        intent.putExtra("userPic",bean.getUserPic());
        intent.putExtra("userName",bean.getUserName());
        intent.putExtra("userId",bean.getUserID());
        intent.putExtra("imgs",bean.getImages());
        intent.putExtra("price",bean.getPrice());
        intent.putExtra("quality", bean.getQuality());
        intent.putExtra("time", bean.getLastEditDate());
        startActivity(intent);
    }

    /**
     * Opens the posts of one market category, passing its name, its id as marketTypeId and
     * infoType 4.
     */
    @Override
    public void openMarketList(NeighbourBean bean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CircleListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title",bean.getMarketName());
        intent.putExtra("marketTypeId",bean.getID());
        intent.putExtra("infoType",4);
        startActivity(intent);
    }

    /**
     * Request code 0 is what onActivityResult checks to reload the current tab after posting.
     */
    @Override
    public void openPosting() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from", "fragment");
        intent.setClass(activity, PostingActivity.class);
        startActivityForResult(intent,0);
    }

    /**
     * Marks an info as read on the server; with toChecked true a success reloads tab 0 from page
     * 1, with false it only raises the local read flag through markAsRead. Unlike the list
     * requests, its onFinish leaves the refresh indicators alone.
     */
    @Override
    public void toggleFollow(String userId,String infoId, final boolean toChecked) {
        addRequest2(ServiceRequests.getInstance().setInfoRead(userId,infoId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        super.onSuccess(success, data);
                        if (success) {
                            if (toChecked){
                                presenter.loadTab(0);
                            } else {
                                presenter.markAsRead();
                            }
                        } else {
                            showMsg(data.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isInternet, String msg) {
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

    /**
     * Adapter callbacks are routed by what they call: onClickLister opens a notice,
     * onMarketClickLister opens a post's details, and the grid's onItemClick opens a market
     * category's list.
     */
    @Override
    public void onClickLister(NotifyInfoBean bean) {
        presenter.onNotifyInfoClick(bean);
    }

    @Override
    public void onMarketClickLister(NeighbourBean bean) {
        presenter.onNeighbourClick(bean);
    }

    @Override
    public void onItemClick(NeighbourBean bean) {
        presenter.onMarketClick(bean);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Any result for request code 0, whatever its result code, reloads the current tab so a post
     * made on the posting screen can show up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0){
            presenter.loadTab(tabPosition);
        }
    }


}
