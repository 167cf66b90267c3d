/*
 * Builds the nearby-store shopping home, which has a five-column grid of categories, a
 * three-column grid of recommended goods and a vertical list of per-category goods sections.
 * onCreate sets the layout and passes the activity to HomePresenter as its view, then calls
 * start(). Each get* method fetches one list from the server and passes the parsed beans to the
 * matching presenter load* method. Each set* method fills the matching adapter. Taps on
 * categories, goods and "see more" links open GoodsListActivity or ShopWebViewActivity.
 * initRecycleView must run before any set* method, because it creates the adapters.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;

import java.util.List;

import app.shop.adapter.GoodsAdapter;
import app.shop.adapter.TopGoodsAdapter;
import app.shop.adapter.TopKindsAdapter;
import app.databinding2.ActivityBusinessBinding;
import app.contract.ShopHomeContract;
import logging.ErrorLogger;
import app.presenter.HomePresenter;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.bean.shop.TopGoodsBean;
import thwy.cust.android.bean.shop.TopKindsBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * @des 商圈
 */
public class BusinessActivity extends BaseActivity implements TopKindsAdapter.TopKindClickListener, GoodsAdapter.GoodsClickListener, TopGoodsAdapter.TopGoodsClickListener, ShopHomeContract.ShopHomeView {

    /**
     * Created by setContentView in onCreate. Every view method below reads it, so none of them may
     * run before onCreate has set it.
     */
    private ActivityBusinessBinding binding;
    private ShopHomeContract.ShopHomePresenter presenter;
    /**
     * The three adapters stay null until initRecycleView runs, and setTopKindsList, setList and
     * setTopGoodsList use them without a null check.
     */
    private TopKindsAdapter topKindsAdapter;
    private GoodsAdapter goodsAdapter;
    private TopGoodsAdapter topGoodsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏颜色
        initStatusBar(true);
        //设置视图布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_business);
        // The presenter receives this activity as its view, so it is built only after binding
        // exists. Anything start() does to the view can then reach the layout.
        presenter = new HomePresenter(this);
        presenter.start();
    }

    @Override
    public void initActionBar() {
        binding.titleBar.tvTitle.setText(getResources().getString(R.string.nearby_store));
    }

    @Override
    public void initRecycleView() {

        //商品种类
        topKindsAdapter = new TopKindsAdapter(this, this);
        // Five columns, so a list of 12 categories fills two full rows and puts 2 on a third.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        binding.rvTopKinds.setLayoutManager(manager);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter contents
        // change. The other two lists get the same setup.
        binding.rvTopKinds.setHasFixedSize(true);
        binding.rvTopKinds.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, this list does not share scroll gestures with a
        // nested-scrolling parent.
        binding.rvTopKinds.setNestedScrollingEnabled(false);
        binding.rvTopKinds.setAdapter(topKindsAdapter);

        goodsAdapter = new GoodsAdapter(this, this);
        binding.rvGoods.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvGoods.setHasFixedSize(true);
        binding.rvGoods.setNestedScrollingEnabled(false);
        binding.rvGoods.setItemAnimator(new DefaultItemAnimator());
        binding.rvGoods.setAdapter(goodsAdapter);


        topGoodsAdapter = new TopGoodsAdapter(this, this);
        binding.rvTopGoods.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTopGoods.setHasFixedSize(true);
        binding.rvTopGoods.setNestedScrollingEnabled(false);
        binding.rvTopGoods.setItemAnimator(new DefaultItemAnimator());
        binding.rvTopGoods.setAdapter(topGoodsAdapter);
    }

    @Override
    public void initListener() {
        binding.titleBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //查看更多
        binding.tvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter decides which list opens; this listener only forwards the tap.
                presenter.openGoodsList();
            }
        });

    }

    @Override
    public void getTopCategoryList() {
        // Unlike the other two requests, this one overrides the raw onSuccess(String) and reads
        // the "Result" and "data" fields itself. A false Result passes null to loadTopKinds
        // instead of showing a message. "data" is read before Result is checked, so a response
        // without that key throws JSONException. That exception is only logged, so the presenter
        // is not called and the category grid keeps whatever it showed.
        addRequest(ServiceRequests.getAroundStoreAllCategory(), new BaseObserver() {

            @Override
            protected void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean result = object.getBoolean("Result");
                    String data = object.getString("data");
                    if (result) {
                        // The anonymous TypeToken subclass gives Gson the full List<TopKindsBean>
                        // type, which a plain List.class cannot. The elements therefore come back
                        // as beans rather than maps.
                        List<TopKindsBean> beenList = new Gson().fromJson(data, new TypeToken<List<TopKindsBean>>() {
                        }.getType());
                        presenter.loadTopKinds(beenList);
                    } else {
                        presenter.loadTopKinds(null);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                // Network and server failures appear only as a message. The presenter is not told,
                // so the lists keep their previous contents.
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // The progress indicator shows from the start of the request until onFinish hides
                // it.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTopKindsList(List<TopKindsBean> num) {
        topKindsAdapter.setKinds(num);
    }

    @Override
    public void getRecommendGoodsList(String typeId,int page, int pageSize) {
        addRequest(ServiceRequests.getAroundStoreTopRecommendGoodsList(page, pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    List<GoodsBean> beanList = new Gson().fromJson(data, new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    presenter.loadGoods(beanList);
                } else {
                    // When the result flag is false, the data string is shown to the user as the
                    // error text.
                    showMsg(data);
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
            }
        });
    }

    @Override
    public void setList(List<GoodsBean> num) {
        goodsAdapter.setGoods(num);
    }

    @Override
    public void getTopCategoryGoodsList() {

        addRequest(ServiceRequests.getAroundStoreTopCategoryGoods(), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    List<TopGoodsBean> beanList = new Gson().fromJson(data, new TypeToken<List<TopGoodsBean>>() {
                    }.getType());
                    // Each TopGoodsBean becomes one section in the vertical list. A tap on that
                    // section's own "see more" comes back through onSeeMoreCLick.
                    presenter.loadTopGoods(beanList);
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
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTopGoodsList(List<TopGoodsBean> num) {
        topGoodsAdapter.setTopGoods(num);
    }

    @Override
    public void click(TopKindsBean bean) {
        // Opens the goods list filtered by the tapped category, with the recommend flag false.
        toGoodsListActivity(bean.getTypeID(), bean.getTypeName(), false);
    }

    @Override
    public void oncLick(GoodsBean bean) {
        // A tap on a goods tile in the recommended grid, handled the same way as onGoodClick.
        toGoodsDetailActivity(bean);
    }

    @Override
    public void toGoodsListActivity(String typeId, String typeName, boolean recommend) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses a GoodsListActivity already at the top of the task instead of stacking
        // a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, GoodsListActivity.class);
        // The extras use GoodsListActivity's own key constants, so both screens read and write the
        // same names.
        intent.putExtra(GoodsListActivity.TYPE_ID, typeId);
        intent.putExtra(GoodsListActivity.TYPE_NAME, typeName);
        intent.putExtra(GoodsListActivity.IS_Recommend, recommend);
        startActivity(intent);
    }

    @Override
    public void setTvSeeMoreVisible(int visibility) {
        binding.tvSeeMore.setVisibility(visibility);
    }

    /**
     * A null bean is ignored. Otherwise the goods detail opens as a web page keyed by GoodsID,
     * with IsNearByStore set to true to mark it as launched from the nearby-store listing.
     */
    public void toGoodsDetailActivity(GoodsBean bean) {
        if (bean != null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, ShopWebViewActivity.class);
            intent.putExtra("GoodsID", bean.getGoodsID());
            intent.putExtra("IsNearByStore", true);
            startActivity(intent);
        }
    }

    @Override
    public void onSeeMoreCLick(TopGoodsBean bean) {
        // A section's "see more" opens the full category list, the same as a category tap.
        toGoodsListActivity(bean.getTypeID(), bean.getTypeName(), false);
    }

    @Override
    public void onGoodClick(GoodsBean bean) {
        // Goods tapped inside a top-goods section arrive here and go through the same null-checked
        // detail launch.
        toGoodsDetailActivity(bean);
    }

}
