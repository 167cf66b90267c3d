/*
 * Shows the user's saved goods and lets them remove an entry or open its goods page.
 * StoreupPresenter starts the flow and calls back into this view to set up the title bar, list and
 * refresh layout, and to request pages through initgetStoreup. Parsed pages return to the
 * presenter, which fills the adapter through setList or addlist. Tapping a row records its index
 * in position and asks the presenter to delete it. deleteStoreup then removes that row from the
 * adapter once the server confirms.
 */
package thwy.cust.android.ui.business;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AbsListView;

import adapter.StoreupAdapter;

import app.contract.StoreupPresenter;
import app.contract.StoreupView;
import app.databinding2.ActivityStoreupBinding;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.MyStoreupBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.LoadingDialog;

/**
 * 我的收藏
 */
public class MyStoreUpActivity extends BaseActivity implements StoreupView {
    private ActivityStoreupBinding binding;
    private StoreupAdapter adapter;
    private StoreupPresenter presenter;
    /**
     * Index last passed to onItemClick. deleteStoreup removes the adapter row at this index once the
     * server reports success.
     */
    private int position;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_storeup);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the concrete StoreupPresenter from app.presenter, which implements the contract
        // interface of the same name.
        presenter=new app.presenter.StoreupPresenter(this);
        presenter.start();
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables relies on preset bounds, which is why the icon is given a 20dp
        // square first.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20.0F), (int) DensityUtils.dpToPx(this, 20.0F));
        binding.backButton.setCompoundDrawables(drawable,null,null,null);
    }

    @Override
    public void initRecycleview() {
        adapter=new StoreupAdapter(this);
        binding.storeupList.setAdapter(adapter);
        binding.storeupList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // This fires once scrolling stops with the final row visible, e.g. last
                    // visible position 9 of 10 items. Only then, and only when checkHasMore is true, is
                    // editing enabled.
                    if (view.getLastVisiblePosition() == (view
                            .getCount() - 1)) {
                        if (presenter.checkHasMore()) {
                            presenter.enableEdit();
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        adapter.setActionListener(new StoreupAdapter.StoreupActionListener() {
            @Override
            public void onItemClick(MyStoreupBean bean, int position) {
                if (bean == null) return;
                // Kept in a field because the delete request answers asynchronously. If another
                // row is tapped before the reply, the later index is the one removed.
                MyStoreUpActivity.this.position = position;
                presenter.deleteStoreup(bean.getId());
            }

            @Override
            public void onImageClick(MyStoreupBean bean, int position) {
                if (bean != null){
                    // Opening the goods is keyed by the resources ID, while item clicks use getId.
                    presenter.openGoods(bean.getResourcesID());
                }
            }
        });
    }

    @Override
    public void initFrish() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                // Pull-to-refresh only calls disableEdit on the presenter. Loading is left to the
                // presenter.
                presenter.disableEdit();
            }
        });
    }



    @Override
    public void initgetStoreup(String userId, int page) {
        // The dialog is shown before the request and dismissed in onFinish, whether the request
        // succeeds or fails.
        LoadingDialog.getInstance(MyStoreUpActivity.this).show("加载中...");
        addRequest(ServiceRequests.getResourcesCollection(userId, page), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object msg) {
                if (success){
                    Gson gson = new Gson();
                    List<MyStoreupBean> data = gson.fromJson(msg.toString(), new TypeToken<List<MyStoreupBean>>() {
                    }.getType());
                    // When success is false, nothing is passed on and the adapter keeps its rows.
                    presenter.showStoreups(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
                // Passing null tells the presenter the page failed. The cast selects the List
                // overload.
                presenter.showStoreups((List<MyStoreupBean>) null);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                LoadingDialog.getInstance((Context) null).dismiss();
                // Both animations are stopped because either gesture may have started the load.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<MyStoreupBean> list) {
        // setList replaces the adapter contents, while addlist appends a following page.
        adapter.setStoreups(list);
    }

    @Override
    public void addlist(List<MyStoreupBean> list) {
        adapter.addStoreups(list);
    }

    @Override
    public void openGoodsPage(String goodsId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this , ShopWebViewActivity.class);
        // The value comes from openGoods, which onImageClick calls with the resources ID rather
        // than the collection entry ID.
        intent.putExtra("GoodsID" , goodsId);
        startActivity(intent);
    }

    @Override
    public void deleteStoreup(String id) {
        LoadingDialog.getInstance(MyStoreUpActivity.this).show("加载中...");
        addRequest(ServiceRequests.delResourcesCollection(id), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object msg) {
                if (success) {
                    // If the server replies with the text "收藏成功", the toast shows "删除成功" instead.
                    // Any other reply text is shown as is.
                    if (msg.toString().equals("收藏成功")) {
                        showMsg("删除成功");
                    } else {
                        showMsg(msg.toString());
                    }
                    // The row is removed from the adapter at the stored index, with no reload from
                    // the server.
                    adapter.removeStoreup(position);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errorMsg) {
                // On failure, only the error is shown and the row stays in the list.
                showMsg(errorMsg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                LoadingDialog.getInstance((Context) null).dismiss();
            }
        });
    }

}
