/*
 * Declares the shop home screen. The view sets up the action bar and lists, fetches top
 * categories, top goods and recommended goods, shows each list, and opens the goods list. The
 * presenter takes each loaded list back.
 */
package app.contract;

import java.util.List;

import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.bean.shop.TopGoodsBean;
import thwy.cust.android.bean.shop.TopKindsBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * @描述 商城主界面
 */
public interface ShopHomeContract {

    interface ShopHomeView extends UiHost {

        /**
         * 初始化ActionBar
         */
        void initActionBar();

        /**
         * 初始化RecycleView
         */
        void initRecycleView();

        /**
         * TopKinds RecycleView 填充数据
         * @param list    数据源
         */
        void setTopKindsList(List<TopKindsBean> list);

        /**
         * TopGoods RecycleView 填充数据
         * @param list    数据源
         */
        void setTopGoodsList(List<TopGoodsBean> list);

        /**
         * 显示或隐藏 TvSeeMore ( 查看更多 )
         * @param visible   显示或隐藏
         */
        void setTvSeeMoreVisible(int visible);

        void setList(List<GoodsBean> list);

        void getTopCategoryList();

        void getTopCategoryGoodsList();

        /**
         * Keyed by a title plus page index and size, not by an id.
         */
        void getRecommendGoodsList(String title, int pageIndex, int pageSize);

        void initListener();

        void toGoodsListActivity(String id, String title, boolean isType);
    }

    /**
     * Each loaded list arrives through its own method, and openGoodsList serves the see-more link.
     */
    interface ShopHomePresenter {
        void start();

        /**
         * 更新TopKindsList
         * @param list    数据源
         */
        void loadTopKinds(List<TopKindsBean> list);

        /**
         * 查看更多
         */
        void openGoodsList();

        /**
         * @param list     数据源
         */
        void loadGoods(List<GoodsBean> list);

        void loadTopGoods(List<TopGoodsBean> list);
    }
}
