package app.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * @描述 商品列表
 */

public interface GoodsListContract {

    interface GoodsListView extends UiHost {

        /**
         * 设置Activity的TvTitle的内容
         * @param title 内容
         */
        void initActionBar(String title);

        /**
         * 设置Activity 的RecycleView
         */
        void initRecycleView();

        /**
         * 初始化刷新控件
         */
        void initReFresh();

        /**
         * 更新列表
         * @param list  数据源
         */
        void setList(List<GoodsBean> list);

        /**
         * 设置缺省页面可见性
         * @param visible   可见/不可见
         */
        void setNoContentViewVisible(int visible);

        /**
         * 获取商品列表 类型ID
         * @param typeId      类型ID
         * @param page        页码
         * @param limit       每页显示条数
         */
        void getGoodsListByTypeID(String typeId, int page, int limit);

        /**
         * 获取商城推荐商品
         * @param page    页码
         * @param limit   每页显示条数
         */
        void getShopRecommendGoodsList(int page, int limit);

        /**
         * 获取推荐商品
         * @param dataid  推荐分类ID
         * @param page    页码
         * @param limit   每页显示条数
         */
        void getRecommendGoodsList(String dataid, int page, int limit);

        /**
         * 获取商品专区
         * @param page      页码
         * @param limit     每页显示条数
         */
        void getSpecialGoodsList(int page, int limit);

        void getValueAddGoodsList(int page, int limit);

        /**
         * 获取商户商品
         * @param shopGoodsTypeId   商户商品类型ID
         * @param page              页码
         * @param limit             每页显示条数
         */
        void getShopGoodsListByTypeID(String shopGoodsTypeId, int page, int limit);

        /**
         * 初始化Listener
         */
        void initListener();

        /**
         * 离开该页面
         */
        void exit();

        void setIsCanLoadMore(boolean isCanLoadMore);

        void addList(List<GoodsBean> list);
    }
    interface GoodsListPresenter{

        void start();

        /**
         * 处理 intent
         * @param intent intent
         */
        void handleIntent(Intent intent);

        /**
         * 刷新后填充列表
         * @param list 数据源
         */
        void loadGoods(List<GoodsBean> list);

        /**
         * 加载更多
         */
        void loadMore();

    }
}
