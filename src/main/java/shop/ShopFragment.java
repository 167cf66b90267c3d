/*
 * Hosts the shop home page: it builds a banner and two grid lists, runs three network requests,
 * and opens the platform, business, special services, goods list and goods detail screens. The
 * presenter is created in onCreateView and started from onActivityCreated; its loadTopAds first
 * has this fragment wire the buttons, set up the banner and create the adapters, then starts the
 * requests. Each request's parsed result goes to a presenter show method, which replaces null and
 * calls back into showBanner, showKindsList or showGoodsList. Clicks from the adapters arrive
 * through onKindClick and oncLick and lead straight to navigation.
 */
package shop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.FragmentShangShopBinding;
import app.shop.adapter.GoodsAdapter;
import app.shop.adapter.TopKindsAdapter2;

import logging.ErrorLogger;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.bean.shop.TopAdBean;
import thwy.cust.android.bean.shop.TopKindsBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.business.BusinessActivity;
import thwy.cust.android.ui.business.GoodsListActivity;
import thwy.cust.android.ui.business.PlatformActivity;
import thwy.cust.android.ui.business.ShopWebViewActivity;
import thwy.cust.android.ui.business.SpecialServicesActivity;
import thwy.cust.android.utils.GlideImageLoader;

public class ShopFragment extends BaseFragment implements GoodsAdapter.GoodsClickListener, TopKindsAdapter2.KindClickListener, ShopContract.ShopView {
    private FragmentShangShopBinding binding;
    /**
     * Both adapters are created in openBusiness, and showKindsList and showGoodsList use them, so
     * openBusiness must run first; loadTopAds calls it before any request starts.
     */
    private TopKindsAdapter2 kindsAdapter;
    private GoodsAdapter goodsAdapter;
    private ShopContract.ShopPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shang_shop, container, false);
        // The presenter must exist before onActivityCreated calls it.
        presenter = new ShopPresenterImpl(this);
        return binding.getRoot();
    }

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.loadTopAds();
    }

    @Override
    public void loadData() {
        // The presenter decides what each button does: platform and business check for a stored
        // login, special services also needs a bound house, and recommend opens the recommended
        // goods list directly.
        binding.btnPlatform.setOnClickListener(v -> presenter.loadKinds());
        binding.btnBusiness.setOnClickListener(v -> presenter.loadGoods());
        binding.btnSpecialServices.setOnClickListener(v -> presenter.onPlatformClick());
        binding.btnRecommend.setOnClickListener(v -> presenter.onBusinessClick());
    }

    @Override
    public void openPlatform() {
        // The banner starts with three copies of a local placeholder image so it has content
        // before the ad request returns; showBanner later replaces them, and if that request fails
        // they stay.
        binding.banner.setBannerStyle(1);
        binding.banner.setImageLoader(new GlideImageLoader());
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.bannar);
        images.add(R.mipmap.bannar);
        images.add(R.mipmap.bannar);
        binding.banner.setImages(images);
        binding.banner.setBannerAnimation(Transformer.Default);
        binding.banner.isAutoPlay(true);
        binding.banner.setDelayTime(3000);
        binding.banner.setIndicatorGravity(6);
        // The presenter resolves the clicked index against its last ad list, so clicks made before
        // any ads arrive do nothing.
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                presenter.onAdClick(position);
            }
        });
        binding.banner.start();
    }

    @Override
    public void openBusiness() {
        // Kinds use a two-column grid and goods a three-column grid.
        kindsAdapter = new TopKindsAdapter2(getContext(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.rvKinds.setLayoutManager(layoutManager);
        binding.rvKinds.setHasFixedSize(true);
        binding.rvKinds.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off for both lists, and fixed size tells RecyclerView that
        // adapter changes do not resize the list views.
        binding.rvKinds.setNestedScrollingEnabled(false);
        binding.rvKinds.setAdapter(kindsAdapter);

        goodsAdapter = new GoodsAdapter(getContext(), this);
        binding.rvGoods.setLayoutManager(new GridLayoutManager(getContext(),3));
        binding.rvGoods.setHasFixedSize(true);
        binding.rvGoods.setNestedScrollingEnabled(false);
        binding.rvGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void openPlatformPage() {
        Intent intent=new Intent();
        intent.setClass(getActivity(),PlatformActivity.class);
        // SINGLE_TOP keeps a repeated tap from stacking a second copy when the target is already
        // on top of the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void openBusinessPage() {
        Intent intent=new Intent();
        intent.setClass(getActivity(),BusinessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void openAllGoods() {
        Intent intent1 = new Intent();
        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The special services screen (its message form needs the bound house checked before
        // this); its own "choose" opens the goods list with these same extras.
        intent1.setClass(getActivity(), SpecialServicesActivity.class);
        // Empty type ID and name with IS_SPECIAL_SERVICES true, under GoodsListActivity's key
        // constants.
        intent1.putExtra(GoodsListActivity.TYPE_ID, "");
        intent1.putExtra(GoodsListActivity.TYPE_NAME, "");
        intent1.putExtra(GoodsListActivity.IS_SPECIAL_SERVICES, true);
        startActivity(intent1);
    }

    @Override
    public void loadKindsData() {
        // Requests the top advertising goods list; a successful result is parsed with Gson and
        // passed to presenter.showAds, and an unsuccessful one passes null so the presenter falls
        // back to its default banner image. A failure only shows the error message and leaves the
        // placeholder banner in place.
        addRequest(ServiceRequests.getTopAdvertisingGoodsList(), new BaseObserver() {
            @Override
            protected void onSuccess(boolean wasSuccessful, String data) {
                if (wasSuccessful) {
                    List<TopAdBean> resultLists = new Gson().fromJson(data, new TypeToken<List<TopAdBean>>() {}.getType());
                    presenter.showAds(resultLists);
                } else {
                    presenter.showAds(null);
                }
            }
            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String errMsg) {
                showMsg(errMsg);
            }

            @Override
            protected void onStart() {
                // The progress indicator stays visible while the request runs and is hidden in
                // onFinish.
                setProgressVisible(true);
            }
            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showBanner(List<?> images) {
        binding.banner.update(images);
    }

    @Override
    public void loadGoodsData() {
        addRequest(ServiceRequests.getTopGoodsCategoryList(), new BaseObserver() {
            // This observer overrides the raw-response onSuccess and reads the envelope itself: a
            // boolean "Result" and a "data" string holding the JSON array of kinds.
            @Override
            protected void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    boolean result = obj.getBoolean("Result");
                    String data = obj.getString("data");
                    // When Result is false, showKinds(null) makes the presenter show an empty
                    // list.
                    if (result) {
                        List<TopKindsBean> topKindsList = new Gson().fromJson(data, new TypeToken<List<TopKindsBean>>() {
                        }.getType());
                        presenter.showKinds(topKindsList);
                    } else {
                        presenter.showKinds(null);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }
            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String errMsg) {
                showMsg(errMsg);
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
    public void showKindsList(List<TopKindsBean> topKindsList) {
        kindsAdapter.setKinds(topKindsList);
    }

    @Override
    public void loadGoodsPage(String typeId, int page, int pageSize) {
        // Requests the top recommended goods list; a successful result goes through
        // presenter.showGoods, which turns a null or empty parse into an empty list before
        // showGoodsList.
        addRequest(ServiceRequests.getTopRecommendGoodsList(), new BaseObserver() {
            @Override
            protected void onSuccess(boolean wasSuccessful, String data) {
                super.onSuccess(wasSuccessful, data);
                if (wasSuccessful) {
                    List<GoodsBean> dataBeen = new Gson().fromJson(data, new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    presenter.showGoods(dataBeen);
                } else {
                    // The data text is shown as the message when the result is
                    // unsuccessful.
                    showMsg(data);
                }
            }
            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String errMsg) {
                showMsg(errMsg);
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
    public void showGoodsList(List<GoodsBean> dataBeen) {
        goodsAdapter.setGoods(dataBeen);
    }

    @Override
    public void openGoodsDetail(String goodsID) {
        Intent intentProduct = new Intent();
        intentProduct.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentProduct.setClass(getActivity(), ShopWebViewActivity.class);
        // The detail screen receives the goods ID under the literal key "GoodsID", not a constant.
        intentProduct.putExtra("GoodsID", goodsID);
        startActivity(intentProduct);
    }

    @Override
    public void openGoodsList(String typeID, String typeName, boolean isRecommend) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), GoodsListActivity.class);
        intent.putExtra(GoodsListActivity.TYPE_ID, typeID);
        intent.putExtra(GoodsListActivity.TYPE_NAME, typeName);
        intent.putExtra(GoodsListActivity.IS_Recommend, isRecommend);
        // Every list opened through this method is marked as coming from the shop home page.
        intent.putExtra(GoodsListActivity.IS_SHOP_HOMEPAGE,true);
        startActivity(intent);
    }

    @Override
    public void onKindClick(TopKindsBean bean) {
        // Kind lists pass false for recommend; presenter.onBusinessClick is the path that passes
        // true with an empty type.
        openGoodsList(bean.getTypeID(), bean.getTypeName(), false);
    }

    @Override
    public void oncLick(GoodsBean dataBean) {
        // A tap on a goods tile opens its detail directly, with no login check.
        openGoodsDetail(dataBean.getGoodsID());
    }
}
