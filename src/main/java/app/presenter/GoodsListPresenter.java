/*
 * Pages through a goods list whose source is chosen by Intent flags: special services,
 * value-added, recommended, or a type id, each with a shop-homepage variant where the code offers
 * one. loadGoods() picks the matching view request. The view hands the page back through
 * loadGoods(List), which either replaces the list or appends it and advances page.
 */
package app.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.contract.GoodsListContract;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.ui.business.GoodsListActivity;
import thwy.cust.android.utils.CommonUtils;

public class GoodsListPresenter implements GoodsListContract.GoodsListPresenter{
    private GoodsListContract.GoodsListView view;
    private String typeId,typeName;
    private boolean isSpecial;
    private boolean isValueAdd;
    private boolean isRecommend;
    private boolean isLoadingMore;
    private boolean isShopHomepage;
    private int page;
    private int pageSize;

    public GoodsListPresenter(GoodsListContract.GoodsListView view) {
        this.view = view;
        isSpecial = false;
        isValueAdd = false;
        isRecommend = false;
        isLoadingMore = false;
        page = 1;
        pageSize = 10;
    }

    @Override
    public void handleIntent(Intent intent) {
        isSpecial = intent.getBooleanExtra(GoodsListActivity.IS_SPECIAL_SERVICES,false);
        isValueAdd = intent.getBooleanExtra(GoodsListActivity.IS_VALUE_ADD,false);
        isRecommend = intent.getBooleanExtra(GoodsListActivity.IS_Recommend,false);
        isShopHomepage = intent.getBooleanExtra(GoodsListActivity.IS_SHOP_HOMEPAGE,false);
        typeId = intent.getStringExtra(GoodsListActivity.TYPE_ID);
        typeName = intent.getStringExtra(GoodsListActivity.TYPE_NAME);
        // A type id is required only when none of the three flags is set. Each set flag overrides
        // typeName, and when several are set the recommended check runs last and sets the title.
        if(!isRecommend&&!isSpecial&&!isValueAdd){
            if(CommonUtils.isBlank(typeId)){
                view.showMsg("参数错误");
                view.exit();
                return;
            }
        }else {
            if(isSpecial) typeName = "特约服务";
            if(isValueAdd) typeName = "增值服务";
            if(isRecommend) typeName = "推荐商品";
        }
        view.initActionBar(typeName);
        view.initRecycleView();
        view.initListener();
        view.initReFresh();
        loadGoods();
    }

    @Override
    public void start() {
        isLoadingMore = false;
        page = 1;
        loadGoods();
    }

    private void loadGoods(){
        // In load-more mode the request is for the page after the one last received, e.g. page 1
        // asks for 2; page itself only moves when that data arrives.
        int page = isLoadingMore ? this.page + 1 : this.page;
        // The flags are tested in a fixed order, so special outranks value-added, which outranks
        // recommended.
        if(isSpecial){
            view.getSpecialGoodsList(page,pageSize);
        }else if(isValueAdd){
            view.getValueAddGoodsList(page,pageSize);
        }else if(isRecommend){
            if(isShopHomepage)
                view.getShopRecommendGoodsList(page,pageSize);
            else
                view.getRecommendGoodsList("",page,pageSize);
        }else {
            if(isShopHomepage)
                view.getShopGoodsListByTypeID(typeId,page,pageSize);
            else
                view.getGoodsListByTypeID(typeId,page,pageSize);
        }
    }

    @Override
    public void loadMore() {
        isLoadingMore = true;
        loadGoods();
    }

    @Override
    public void loadGoods(List<GoodsBean> data) {
        if (CommonUtils.isListEmpty(data)) {
            data = new ArrayList<>();
        }
        // A full page (10 or more items) keeps load-more on; 7 items turns it off.
        view.setIsCanLoadMore(data.size() >= pageSize);
        // Once loadMore has run, isLoadingMore stays true until start(), so every later page is
        // appended.
        if(!isLoadingMore){
            view.setNoContentViewVisible(CommonUtils.isListEmpty(data)?View.VISIBLE:View.GONE);
            view.setList(data);
        }else {
            page++;
            view.addList(data);
        }
    }


}
