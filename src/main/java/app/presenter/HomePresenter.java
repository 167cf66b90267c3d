/*
 * Fills a shop home screen. start sets up the view and fires three fetches: top categories, the
 * first three recommended goods, and category goods. Each load method turns a null result into an
 * empty list before passing it on; loadGoods and loadTopGoods do the same for an empty one.
 */
package app.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.contract.ShopHomeContract;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.bean.shop.TopGoodsBean;
import thwy.cust.android.bean.shop.TopKindsBean;
import thwy.cust.android.utils.CommonUtils;

public class HomePresenter implements ShopHomeContract.ShopHomePresenter{
    private ShopHomeContract.ShopHomeView view;

    public HomePresenter(ShopHomeContract.ShopHomeView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initListener();
        view.initRecycleView();
        view.getTopCategoryList();
        view.getRecommendGoodsList("",1,3);
        view.getTopCategoryGoodsList();
    }

    @Override
    public void loadTopKinds(List<TopKindsBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        view.setTopKindsList(data);
    }

    @Override
    public void loadGoods(List<GoodsBean> data) {
        if (CommonUtils.isListEmpty(data)) {
            data = new ArrayList<>();
        }
        // The see-more link shows only when all three requested items came back: 3 items shows it,
        // 2 hides it.
        view.setTvSeeMoreVisible(data.size() >=3?View.VISIBLE:View.GONE);
        view.setList(data);
    }

    @Override
    public void loadTopGoods(List<TopGoodsBean> data) {
        if (CommonUtils.isListEmpty(data)) {
            data = new ArrayList<>();
        }
        view.setTopGoodsList(data);
    }

    @Override
    public void openGoodsList() {
        view.toGoodsListActivity("","",true);
    }
}
