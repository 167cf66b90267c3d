/*
 * Goods list for the online shop, acting as the view half of a category-goods presenter. The
 * presenter is created in onCreate and reads the intent, and it drives the rest: it calls the init
 * methods, adds one tab per category, and asks for either a store's goods (with a business id) or
 * the platform store's goods. Each request callback parses the JSON and hands the list back to the
 * presenter, which replaces or extends the adapter through setList and addList. Tab changes,
 * pull-to-refresh and load-more all go back into the presenter, and each goods request ends both
 * refresh indicators.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.shop.adapter.PlatformAdapter;

import app.databinding2.ActivityPlatformBinding;

import app.contract.ClassifyGoodsContract;

import app.presenter.ShopGoodsPresenter;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;

public class PlatformActivity extends BaseActivity implements PlatformAdapter.PlatformListener, ClassifyGoodsContract.ClassifyGoodsView {

    private ActivityPlatformBinding binding;//DataBinding
    private ClassifyGoodsContract.ClassifyGoodsPresenter presenter;//功能模块表示层
    /**
     * Null until initRecycleView runs, so setList and addList need that call first.
     */
    private PlatformAdapter goodsAdapter;//商品adapter

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is set before the presenter exists, so any view method the presenter calls
        // from handleIntent already has views to write to.
        super.onCreate(savedInstanceState);
        // 修改状态条
        initStatusBar(true);
        // 实例化DataBinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_platform);
        // 实例化Presenter
        presenter = new ShopGoodsPresenter(this);
        // 初始化界面
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        // Default title; setTvTitleText can replace it later.
        binding.titleBar.tvTitle.setText(getResources().getString(R.string.online_shop_name));
    }

    @Override
    public void initTabLayout() {
        //推荐
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("推荐"));

        // 初始化TabLayout监听
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the position reaches the presenter: with two category tabs added, tapping
                // the second one passes 2, and 0 always means the recommended list.
                presenter.selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initRecycleView() {
        // The adapter gets this activity both as context and as the listener for item taps.
        goodsAdapter = new PlatformAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Changes to the items do not change the RecyclerView's own size, so it can skip a full
        // layout pass on each update.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void initReFresh() {
        binding.refreshLayout.setSunStyle(true);
        // Pull-down reloads from the start through presenter.start, and pull-up asks for the next
        // page through presenter.loadMore.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // 下拉刷新请求数据
                presenter.start();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // 加载更多请求数据
                presenter.loadMore();
            }
        });
    }

    @Override
    public void initListener() {
        //返回按钮
        binding.titleBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void setTvTitleText(String titleText) {
        binding.titleBar.tvTitle.setText(titleText);
    }

    @Override
    public void getClassify(String bussId) {
        // Categories of one store; the parsed list goes to presenter.loadClassify, which can then
        // add tabs. A failure is dropped silently and no progress view is shown.
        addRequest(ServiceRequests.getStoreGoodsCategory(bussId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isRequestSuccess, String data) {
                        super.onSuccess(isRequestSuccess, data);
                        if (isRequestSuccess) {
                            Gson gson = new Gson();
                            TypeToken<List<ClassifyBean>> typeToken =
                                    new TypeToken<List<ClassifyBean>>() {
                                    };
                            List<ClassifyBean> classifies = gson.fromJson(data, typeToken.getType());
                            presenter.loadClassify(classifies);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetwork, String message) {
                    }

                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    @Override
    public void getShopClassify() {
        // Categories of the platform-wide store, with the same parsing and silent failure as
        // getClassify.
        addRequest(ServiceRequests.getPropertyStoreAllCategory(),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isRequestSuccess, String data) {
                        super.onSuccess(isRequestSuccess, data);
                        if (isRequestSuccess) {
                            Gson gson = new Gson();
                            TypeToken<List<ClassifyBean>> typeToken =
                                    new TypeToken<List<ClassifyBean>>() {
                                    };
                            List<ClassifyBean> classifies = gson.fromJson(data, typeToken.getType());
                            presenter.loadClassify(classifies);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetwork, String message) {
                    }

                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    @Override
    public void addTabLayout(String tabName) {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabName));
    }

    @Override
    public void getRecommendGoodsList(String bussId, int pageNo, int pageSize) {
        // Recommended goods of one store, one page of pageSize items at page pageNo.
        addRequest(ServiceRequests.getStoreRecommendGoodsList(bussId, pageNo, pageSize),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isRequestSuccess, String data) {
                        super.onSuccess(isRequestSuccess, data);
                        if (isRequestSuccess) {
                            Gson gson = new Gson();
                            TypeToken<List<GoodsBean>> typeToken =
                                    new TypeToken<List<GoodsBean>>() {
                                    };
                            List<GoodsBean> bean = gson.fromJson(data, typeToken.getType());
                            presenter.loadGoods(bean);
                        } else {
                            showMsg(data);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetwork, String message) {
                        showMsg(message);
                    }

                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onFinish() {
                        // Both indicators are ended because the same request serves refresh and
                        // load-more, and this callback cannot tell which one started it.
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishRefreshLoadMore();
                    }
                });
    }

    @Override
    public void getShopRecommendGoodsList(int pageNo, int pageSize) {
        // Recommended goods of the platform-wide store, with no business id.
        addRequest(ServiceRequests.getPropertyStoreRecommendGoodsList(pageNo, pageSize),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isRequestSuccess, String data) {
                        super.onSuccess(isRequestSuccess, data);
                        if (isRequestSuccess) {
                            Gson gson = new Gson();
                            TypeToken<List<GoodsBean>> typeToken =
                                    new TypeToken<List<GoodsBean>>() {
                                    };
                            List<GoodsBean> bean = gson.fromJson(data, typeToken.getType());
                            presenter.loadGoods(bean);
                        } else {
                            showMsg(data);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetwork, String message) {
                        showMsg(message);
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
    public void getStoreGoodsList(String bussId, String typeId, int pageIndex, int pageSize) {
        // Goods of one category in one store; the result reaches the presenter through loadGoods,
        // like every other goods list here.
        addRequest(ServiceRequests.getStoreCategoryGoodsList(bussId, typeId, pageIndex, pageSize),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isRequestSuccess, String data) {
                        super.onSuccess(isRequestSuccess, data);
                        if (isRequestSuccess) {
                            Gson gson = new Gson();
                            TypeToken<List<GoodsBean>> typeToken =
                                    new TypeToken<List<GoodsBean>>() {
                                    };
                            List<GoodsBean> bean = gson.fromJson(data, typeToken.getType());
                            presenter.loadGoods(bean);
                        } else {
                            showMsg(data);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetwork, String message) {
                        showMsg(message);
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
    public void getPlatformGoodsList(String typeId, int pageIndex, int pageSize) {
        // Goods of one category in the platform-wide store, paged by pageIndex and pageSize.
        addRequest(ServiceRequests.getPropertyStoreCategoryGoodsList(typeId, pageIndex, pageSize),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isRequestSuccess, String data) {
                        super.onSuccess(isRequestSuccess, data);
                        if (isRequestSuccess) {
                            Gson gson = new Gson();
                            TypeToken<List<GoodsBean>> typeToken =
                                    new TypeToken<List<GoodsBean>>() {
                                    };
                            List<GoodsBean> bean = gson.fromJson(data, typeToken.getType());
                            presenter.loadGoods(bean);
                        } else {
                            showMsg(data);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable error, boolean isNetwork, String message) {
                        showMsg(message);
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
    public void setList(List<GoodsBean> goods) {
        // Replaces the whole list, as after a refresh or a tab change.
        goodsAdapter.setGoods(goods);
    }

    @Override
    public void addList(List<GoodsBean> goods) {
        // Adds a page to the end of the current list, as after load-more.
        goodsAdapter.appendGoods(goods);
    }

    @Override
    public void setTabMode(int tabMode) {
        // tabMode is passed straight to TabLayout, so it must be one of TabLayout's mode
        // constants, fixed or scrollable.
        binding.tabLayout.setTabMode(tabMode);
    }

    @Override
    public void onShopCardClick(GoodsBean goodsBean) {
    }


    @Override
    public void oncLick(GoodsBean goodsBean) {
        //商品信息界面
        Intent intent = new Intent();
        // The goods page receives only the GoodsID extra; SINGLE_TOP reuses that page if it is
        // already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopWebViewActivity.class);
        intent.putExtra("GoodsID", goodsBean.getGoodsID());
        startActivity(intent);
    }
}
