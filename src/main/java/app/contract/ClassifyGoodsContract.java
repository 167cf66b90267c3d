/*
 * Declares a category goods screen. The view requests categories and paged goods by index and
 * size, and renders the title, tabs and lists. The presenter receives the Intent, the loaded
 * category and goods lists, tab choices and load-more requests.
 */
package app.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.ui.Base.UiHost;

public interface ClassifyGoodsContract {
    interface ClassifyGoodsView extends UiHost {
        void initActionBar();
        void getShopClassify();
        void getClassify(String bussId);
        void initTabLayout();
        void addTabLayout(String title);
        void getShopRecommendGoodsList( int pageIndex, int pageSize);
        void getRecommendGoodsList(String bussId,int pageIndex, int pageSize);
        void initRecycleView();
        void initReFresh();
        void setTvTitleText(String title);
        void setTabMode(int TabMode);
        void setList(List<GoodsBean> list);
        void getPlatformGoodsList(String typeid,int pageIndex, int pageSize);
        void getStoreGoodsList(String bussId,String typeId, int pageIndex, int pageSize);
        void addList(List<GoodsBean> list);
        void initListener();
    }
    /**
     * The presenter gets loaded data back through loadClassify and loadGoods rather than fetching
     * it itself.
     */
    interface ClassifyGoodsPresenter{
        void start();

        void handleIntent(Intent intent);

        void loadClassify(List<ClassifyBean> list);

        void selectTab(int tab);

        void loadMore();

        void loadGoods(List<GoodsBean> list);
    }
}
