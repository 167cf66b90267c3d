/*
 * Shows a paged three-column grid of goods whose source depends on the launch extras. onCreate
 * builds the layout and gives the intent to GoodsListPresenter. Each of the six get* loaders
 * fetches one kind of goods list, parses it into GoodsBean objects and hands it to
 * presenter.loadGoods. setList replaces the adapter contents and addList appends to them.
 * Pull-to-refresh calls presenter.start() and pulling up calls loadMore(); every loader stops both
 * refresh animations in onFinish.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import java.util.List;

import app.shop.adapter.GoodsAdapter;
import app.contract.GoodsListContract;
import app.databinding2.ActivityGoodsListBinding;
import app.presenter.GoodsListPresenter;
import com.google.gson.reflect.TypeToken;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;

/**
 * @des 商品列表
 */
public class GoodsListActivity extends BaseActivity implements GoodsAdapter.GoodsClickListener, GoodsListContract.GoodsListView {

    /**
     * Keys for the launch extras. BusinessActivity fills TYPE_ID, TYPE_NAME and IS_Recommend with
     * these constants, so a changed value changes that screen's launches too.
     */
    public static String IS_Recommend = "IS_Recommend";
    public static String TYPE_ID = "TYPE_ID";
    public static String TYPE_NAME = "TYPE_NAME";
    public static String IS_SHOP_HOMEPAGE = "IS_SHOP_HOMEPAGE";
    public static String IS_SPECIAL_SERVICES = "IS_SPECIAL_SERVICES";
    public static String IS_VALUE_ADD = "IS_VALUE_ADD";
    private ActivityGoodsListBinding binding;
    private GoodsListContract.GoodsListPresenter presenter;
    private GoodsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //修改状态栏颜色
        initStatusBar(true);
        //设置布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_list);

        // binding is set first, so any view method the presenter reaches while handling the intent
        // finds the layout ready.
        presenter = new GoodsListPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar(String typeName) {

        // A blank or missing category name falls back to the generic title 商品列表.
        binding.titleBar.tvTitle.setText(CommonUtils.isBlank(typeName) ? "商品列表" : typeName);
    }

    @Override
    public void initRecycleView() {
        // Three columns, so a page of 10 goods fills three rows and leaves one tile on a fourth.
        adapter = new GoodsAdapter(this, this);
        binding.rvGoods.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvGoods.setHasFixedSize(true);
        binding.rvGoods.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        binding.titleBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initReFresh() {

        // Sun style picks the look of the refresh header. The listener below passes the two pull
        // gestures to the presenter.
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pulling down reloads from the start through the presenter.
                presenter.start();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Pulling up asks the presenter for the next page. setIsCanLoadMore controls
                // whether this gesture is enabled.
                presenter.loadMore();
            }
        });
    }

    @Override
    public void getSpecialGoodsList(int page, int pageSize) {
        // Loads the special-services goods. onStart is empty, so the refresh layout's own
        // animation is the only loading cue. onFinish ends both the refresh and the load-more
        // animation, whichever gesture started the request.
        addRequest(ServiceRequests.getServiceGoodsList(page, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    List<GoodsBean> beanList = new Gson().fromJson(data, new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    presenter.loadGoods(beanList);
                } else {
                    // A false result shows the data string as the error text and leaves the grid
                    // unchanged.
                    showMsg(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }

        });

    }


    @Override
    public void getValueAddGoodsList(int page, int pageSize) {
        // Same flow as getSpecialGoodsList, but for value-added service goods.
        addRequest(ServiceRequests.getValueAddedServiceGoods(page, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    List<GoodsBean> beanList = new Gson().fromJson(data, new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    presenter.loadGoods(beanList);
                } else {
                    showMsg(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }

        });

    }

    @Override
    public void getShopRecommendGoodsList(int page, int pageSize) {

        // Same flow for the shop's recommended goods, paged by page and pageSize.
        addRequest(ServiceRequests.getRecommendGoodsList(page, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    List<GoodsBean> beanList = new Gson().fromJson(data, new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    presenter.loadGoods(beanList);
                } else {
                    showMsg(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }

        });

    }

    @Override
    public void getRecommendGoodsList(String typeId, int page, int pageSize) {
        // Same flow for the nearby-store recommended goods; the request is built from page and
        // pageSize.
        addRequest(ServiceRequests.getAroundStoreRecommendGoodsMore(page, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    List<GoodsBean> beanList = new Gson().fromJson(data, new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    presenter.loadGoods(beanList);
                } else {
                    showMsg(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }

        });
    }

    @Override
    public void getShopGoodsListByTypeID(String type, int page, int pageSize) {
        // Loads one shop category by type id through getCategoryGoodsList. getGoodsListByTypeID,
        // below, queries the nearby-store category endpoint instead.
        addRequest(ServiceRequests.getCategoryGoodsList(type, page, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    List<GoodsBean> beanList = new Gson().fromJson(data, new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    presenter.loadGoods(beanList);

                } else {
                    showMsg(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }

        });
    }


    @Override
    public void getGoodsListByTypeID(String type, int page, int pageSize) {
        // Nearby-store counterpart of getShopGoodsListByTypeID, with the same parsing and the same
        // refresh-ending onFinish.
        addRequest(ServiceRequests.getAroundStoreCategoryGoodsMore(type, page, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    List<GoodsBean> beanList = new Gson().fromJson(data, new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    presenter.loadGoods(beanList);

                } else {
                    showMsg(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }

        });
    }

    @Override
    public void setIsCanLoadMore(boolean b) {
        // Turns the pull-up gesture on or off; while it is off, pulling up does not load another
        // page.
        binding.refreshLayout.setLoadMore(b);
    }

    @Override
    public void setNoContentViewVisible(int visible) {

    }

    @Override
    public void setList(List<GoodsBean> list) {
        // Replaces the whole contents of the grid.
        adapter.setGoods(list);
    }

    @Override
    public void addList(List<GoodsBean> list) {

        // Adds the given goods after the current contents instead of replacing them.
        adapter.appendGoods(list);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void oncLick(GoodsBean bean) {
        // Opens the goods detail web page with GoodsID only. Unlike the nearby-store screen, this
        // launch sets no IsNearByStore extra.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopWebViewActivity.class);
        intent.putExtra("GoodsID", bean.getGoodsID());
        startActivity(intent);
    }
}
