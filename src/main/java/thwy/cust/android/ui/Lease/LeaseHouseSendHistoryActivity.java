/*
 * Lists the listings the current user has published, page by page, with pull-to-refresh and
 * load-more. A SendHistoryPresenterImpl drives it: a refresh calls presenter.loadHistory and a
 * pull from the bottom calls presenter.loadMore, and getSendHistory is the hook that fetches one
 * page by user id, page index and page size. Each result, or null on failure, goes to
 * presenter.onHistoryLoaded; setHistoryList, addHistoryList and enableLoadMore are the hooks for
 * replacing or extending the list and for toggling further paging.
 */
package thwy.cust.android.ui.Lease;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.city.HouseHistoryAdapter;

import app.databinding2.LeaseHouseSendHistoryBinding;

import lease.contract.SendHistoryView;

import lease.contract.SendHistoryPresenter;

import lease.presenter.SendHistoryPresenterImpl;

import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

public class LeaseHouseSendHistoryActivity extends BaseActivity implements SendHistoryView {
    private LeaseHouseSendHistoryBinding binding;
    private SendHistoryPresenter presenter;
    private HouseHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(false);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_lease_house_send_history);
        // The presenter is created only after binding is set, since its callbacks such as
        // initTitleBar and initListView write through it.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new SendHistoryPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initTitleBar() {
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        drawableLeft.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20), (int) DensityUtils.dp2px(this, 20));
        binding.titleLeftText.setCompoundDrawables(drawableLeft, null, null, null);
        binding.titleLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListView() {
        historyAdapter = new HouseHistoryAdapter(this);
        binding.historyList.setAdapter(historyAdapter);
    }

    @Override
    public void initMaterialRefresh() {
        // Every refresh, whether pulled by the user or started by beginRefresh, arrives at
        // refreshListener.
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    /**
     * presenter is read only inside the callbacks, after onCreate has assigned it, even though
     * this field is set before onCreate runs.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            presenter.loadHistory();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // The parent method runs first, then the presenter asks for the next page.
            super.onRefreshLoadMore(materialRefreshLayout);
            presenter.loadMore();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }

    };

    @Override
    public void beginRefresh() {
        // Starts a refresh through the layout itself, so the refresh animation shows and the same
        // listener receives it.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void getSendHistory(String userId, int pageIndex, int pageSize) {
        addRequest(new ServiceRequests()
                .getRentalHistoryList(userId, pageIndex, pageSize), new BaseObserver() {

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // null tells the presenter that this page failed, so it can react without a list.
                presenter.onHistoryLoaded(null);
                showMsg(msg);
            }

            // No progress view is shown; the refresh layout's own indicator covers the wait.
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(boolean isSuccess, Object obj) {
                super.onSuccess(isSuccess, obj);
                if (!isSuccess) {
                    // obj is then the server's message, not a list.
                    presenter.onHistoryLoaded(null);
                    showMsg(obj.toString());
                    return;
                }
                // The reply is parsed as a JSON array of LeaseHouseInfoBean; the TypeToken keeps
                // the element type so Gson builds beans, not maps.
                List<LeaseHouseInfoBean> list = new Gson().fromJson(obj.toString(),
                        new TypeToken<List<LeaseHouseInfoBean>>() {
                        }.getType());
                presenter.onHistoryLoaded(list);
            }

            @Override
            protected void onFinish() {
                // finishRefresh() and finishRefreshLoadMore() run on every finish, after success and failure alike.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void enableLoadMore(boolean isLoadMore) {
        // Turns load-more on or off, which the presenter decides from what came back.
        binding.refreshLayout.setLoadMore(isLoadMore);
    }

    @Override
    public void addHistoryList(List<LeaseHouseInfoBean> list) {
        // Appends a page to the list, as opposed to setHistoryList, which replaces the whole list
        // after a refresh.
        historyAdapter.addList(list);
    }

    @Override
    public void setHistoryList(List<LeaseHouseInfoBean> list) {
        historyAdapter.setList(list);
    }
}
