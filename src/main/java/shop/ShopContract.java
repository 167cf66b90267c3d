/*
 * Splits the shop home page into a presenter that holds the logic and a view that performs the
 * requests, binds the lists and opens screens. The presenter's load and click methods call back
 * into the view. The view's requests return their parsed results through the presenter's show
 * methods, which pass them on to the view's banner and list setters.
 */
package shop;

import java.util.List;

import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.bean.shop.TopAdBean;
import thwy.cust.android.bean.shop.TopKindsBean;
import thwy.cust.android.ui.Base.UiHost;

public interface ShopContract {
    interface ShopPresenter {
        /**
         * 初始化页面并加载数据
         */
        void loadTopAds();
        /**
         * 顶图回调
         */
        void showAds(List<TopAdBean> resultLists);

        /**
         * 点击跳转
         * @param position 点击位置
         */
        void onAdClick(int position);

        /**
         * In ShopPresenterImpl this checks for a stored community and user and then asks the view
         * to open the platform page; loadGoods does the same for the business page.
         */
        void loadKinds();
        /**
         * 返回分类列表
         */
        void showKinds(List<TopKindsBean> topKindsList);

        void loadGoods();

        /**
         * 返回商品列表
         */
        void showGoods(List<GoodsBean> dataBeen);

        /**
         * In ShopPresenterImpl this also requires a bound house before the view opens the special
         * services screen, while onBusinessClick opens the recommended goods list with no check.
         */
        void onPlatformClick();

        void onBusinessClick();
    }

    interface ShopView extends UiHost {
        /**
         * 设置点击事件
         */
        void loadData();

        /**
         * 展示顶图
         */
        void showBanner(List<?> images);

        /**
         * 展示详情
         */
        void openGoodsDetail(String goodsID);

        /**
         * 打开分类列表
         */
        void openGoodsList(String typeID, String typeName, boolean isRecommend);

        /**
         * 请求商品列表
         */
        void loadGoodsPage(String typeId, int page, int pageSize);

        /**
         * 初始化轮播图
         */
        void openPlatform();

        /**
         * 显示分类列表
         */
        void showKindsList(List<TopKindsBean> topKindsList);

        /**
         * 初始化分类和商品列表
         */
        void openBusiness();

        /**
         * 显示商品列表
         */
        void showGoodsList(List<GoodsBean> dataBeen);

        void openPlatformPage();

        void openBusinessPage();

        void openAllGoods();

        /**
         * 请求获取顶图信息
         */
        void loadKindsData();

        /**
         * 请求获取分类列表
         */
        void loadGoodsData();
    }
}
