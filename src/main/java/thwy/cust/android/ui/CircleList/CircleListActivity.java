/*
 * Shows a paged list of market posts for the type id taken from the intent, reloading from page 1
 * on pull-down and appending the next page on pull-up. loadFirstPage and loadNextPage set
 * pageIndex and loadingMore, then loadList sends the request with the saved user and community.
 * The observer reads loadingMore to decide whether to replace or append the adapter rows, and it
 * steps pageIndex back when a next-page request fails. A tapped row reaches onMarketClickLister
 * through the adapter, which opens the post details with that row's fields as extras.
 */
package thwy.cust.android.ui.CircleList;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.community.adapter.CommunityAdapter;
import app.databinding2.ActivityCircleListBinding;
import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.PostDetails.PostDetailsActivity;

/**
 * Market posts of one category (from the community tab's category grid and the home tab's "more"
 * link). Extras: "title", "marketTypeId", "infoType" (4 = market). The list pages 10 at a time; a
 * row opens PostDetailsActivity like the community tab does.
 */
public class CircleListActivity extends BaseActivity implements CommunityAdapter.CommunityClickListener {
    /**
     * Number of rows asked for per request, sent as the page size of the list call.
     */
    private static final int PAGE_SIZE = 10;

    private ActivityCircleListBinding binding;
    private CommunityAdapter adapter;
    private UserModel userModel;
    private String marketTypeId;
    private int infoType;
    /**
     * 1-based number of the page last requested; loadFirstPage resets it to 1 and loadNextPage
     * increments it before sending.
     */
    private int pageIndex;
    /**
     * True while the pending request is a next-page load; the observer uses it to choose append
     * over replace and to decide whether a failure rolls pageIndex back.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_circle_list);
        userModel = new UserModel();
        Intent intent = getIntent();
        marketTypeId = intent.getStringExtra("marketTypeId");
        // Falls back to 4 when the extra is missing; it is only forwarded as "Type" to the details
        // screen.
        infoType = intent.getIntExtra("infoType", 4);

        Drawable back = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its own minimum size first.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        binding.tvBack.setCompoundDrawables(back, null, null, null);
        binding.tvBack.setOnClickListener(v -> finish());
        binding.tvTitle.setText(intent.getStringExtra("title"));

        adapter = new CommunityAdapter(this, this);
        adapter.setViewType(2);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setSunStyle(true);
        // Turns on the pull-up gesture that calls onRefreshLoadMore.
        binding.refreshLayout.setLoadMore(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadNextPage();
            }
        });
        // The first page is loaded on creation, just as a pull-down would.
        loadFirstPage();
    }

    private void loadFirstPage() {
        pageIndex = 1;
        loadingMore = false;
        loadList();
    }

    private void loadNextPage() {
        pageIndex++;
        loadingMore = true;
        loadList();
    }

    private void loadList() {
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        // With no saved user or community there is nothing to request; no observer runs, so both
        // refresh indicators are stopped here by hand.
        if (user == null || community == null) {
            showMsg("请先选择小区");
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishRefreshLoadMore();
            return;
        }
        // The request carries the user id, community id, type id, page size and current page.
        addRequest(new ServiceRequests().getSecondHandMarketList(user.getId(), community.getId(),
                marketTypeId, PAGE_SIZE, pageIndex, 0, 0), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    // data is the reply's post list as JSON text; a JSON null parses to null and
                    // becomes an empty list, so an empty first page clears the rows and an empty
                    // next page appends nothing.
                    List<NeighbourBean> list = new Gson().fromJson(data.toString(),
                            new TypeToken<List<NeighbourBean>>() {
                            }.getType());
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (loadingMore) {
                        adapter.addNeighbours(list);
                    } else {
                        adapter.setNeighbours(list);
                    }
                } else {
                    // Stepping back means the next pull-up asks for the same page again, e.g. page
                    // 3 fails, pageIndex returns to 2, and the next pull-up requests 3.
                    if (loadingMore) {
                        pageIndex--;
                    }
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWork, String msg) {
                if (loadingMore) {
                    pageIndex--;
                }
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped here, whichever gesture started the request, on
                // success and failure alike.
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Taps on notice rows do nothing on this screen.
     */
    @Override
    public void onClickLister(NotifyInfoBean notifyInfoBean) {
    }

    @Override
    public void onMarketClickLister(NeighbourBean bean) {
        // Every field the details screen shows is sent as an extra, with the screen's infoType as
        // "Type"; SINGLE_TOP keeps an existing top instance of the details screen from being
        // stacked again.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PostDetailsActivity.class);
        intent.putExtra("Type", infoType);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("infoId", bean.getID());
        intent.putExtra("userPic", bean.getUserPic());
        intent.putExtra("userName", bean.getUserName());
        intent.putExtra("userId", bean.getUserID());
        intent.putExtra("imgs", bean.getImages());
        intent.putExtra("price", bean.getPrice());
        intent.putExtra("quality", bean.getQuality());
        intent.putExtra("time", bean.getLastEditDate());
        startActivity(intent);
    }
}
