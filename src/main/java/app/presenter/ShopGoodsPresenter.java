/*
 * Loads a paged goods list under a row of category tabs, for the whole mall when no store id is
 * passed or for one store otherwise. handleIntent sets up the views, then requests the categories
 * and the first page. loadClassify keeps the categories and adds a tab for each one. selectTab,
 * start and loadMore set the page state and call loadGoodsPage, which picks one of four view
 * requests by store and tab position. loadGoods then either replaces the list or appends to it and
 * advances pageIndex.
 */
package app.presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.contract.ClassifyGoodsContract;

import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.utils.CommonUtils;

/**
 * 商品列表
 */

public class ShopGoodsPresenter implements ClassifyGoodsContract.ClassifyGoodsPresenter
{
    private List<ClassifyBean> classifyList;

    private ClassifyGoodsContract.ClassifyGoodsView view;

    private boolean isLoadMore;//是否为加载更多
    /**
     * Last page received, starting at 1; it only moves forward when a load-more reply arrives.
     */
    private int pageIndex;//商品页码
    private int pageSize;//商品页长

    /**
     * 0 is the recommended tab; tab position n uses classifyList entry n - 1.
     */
    private int classifyPosition; // 记录当前选择的分类

    private String bussId; //商家id
    private String bussName; //商家名称

    public ShopGoodsPresenter(ClassifyGoodsContract.ClassifyGoodsView view)
    {
        this.view = view;
        isLoadMore = false;
        pageIndex = 1;
        pageSize = 10;
        classifyPosition = 0;
    }

    @Override
    public void handleIntent(Intent intent)
    {
        bussId = intent.getStringExtra("BussId");
        bussName = intent.getStringExtra("BussName");
        //初始话工具栏
        view.initActionBar();
        //初始话分类栏
        view.initTabLayout();
        //初始化商品列表
        view.initRecycleView();
        //初始化刷新组件
        view.initReFresh();
        //初始化监听事件
        view.initListener();
        //加载商品分类和商品
        loadClassifyAndGoods();
    }

    /**
     * 加载商品分类和商品
     */
    private void loadClassifyAndGoods()
    {

        if (CommonUtils.isBlank(bussId))//如果没有bussid,那么是商城商品列表
        {
            // 商城
            view.getShopClassify();
            // 获取商品列表
            loadGoodsPage();
        } else {
            // 商家信息
            String title = CommonUtils.isBlank(bussName) ? "店铺" : bussName;
            view.setTvTitleText(title);
            // 加载商家分类
            view.getClassify(bussId);
            // 获取商品列表
            loadGoodsPage();
        }
    }

    @Override
    public void selectTab(int position)
    {
        // Switching tabs restarts at page 1 and replaces the list.
        classifyPosition = position; // 记录
        isLoadMore = false;
        pageIndex = 1;
        loadGoodsPage();
    }

    @Override
    public void loadClassify(List<ClassifyBean> classify)
    {
        // Kept as given, even when null, because loadGoodsPage looks categories up by tab index.
        classifyList = classify;
        if (!CommonUtils.isListEmpty(classify))
        {
            // 分类较多时切换为可滚动模式
            if (classify.size() > 8) view.setTabMode(0);

            for (ClassifyBean type :
                    classify)
            {
                view.addTabLayout(type.getTypeName());
            }
        }
    }

    @Override
    public void start()
    {
        isLoadMore = false;
        pageIndex = 1;
        loadGoodsPage();
    }

    @Override
    public void loadMore()
    {
        isLoadMore = true;
        // Each call asks for the next page; loadGoods then advances pageIndex and appends instead
        // of replacing.
        loadGoodsPage();
    }

    /**
     * 加载商品列表 页加载
     */
    private void loadGoodsPage()
    {
        // A load-more asks for pageIndex + 1 without changing pageIndex: at page 2 it requests 3,
        // and pageIndex becomes 3 only in loadGoods.
        int page = isLoadMore ? pageIndex + 1 : pageIndex;
        if (!CommonUtils.isBlank(bussId))
        {
            // 不为空则是商家的商品
            if (classifyPosition == 0)
            {
                // 默认分类 获取店铺推荐商品
                view.getRecommendGoodsList(bussId, page, pageSize);
            } else {
                // 获取店铺下某个分类的商品
                try {
                    // Tab 3 reads classifyList.get(2); a null list or an index out of range ends
                    // in the catch and no request is sent.
                    String typeId = classifyList.get(classifyPosition - 1).getTypeID();
                    view.getStoreGoodsList(bussId, typeId, page, pageSize);
                } catch (Exception ex) {
                    // 分类数据不可用时忽略
                }
            }
        } else {
            // 获取商城中全部商品
            if (classifyPosition == 0) {
                // 获取商城推荐商品
                view.getShopRecommendGoodsList(page, pageSize);
            } else {
                // 获取商城某个分类下的商品
                try {
                    String typeId = classifyList.get(classifyPosition - 1).getTypeID();
                    view.getPlatformGoodsList(typeId, page, pageSize);
                } catch (Exception ex) {
                    // 分类数据不可用时忽略
                }
            }
        }
    }

    @Override
    public void loadGoods(List<GoodsBean> goods)
    {
        // Null becomes empty; on a load-more, an empty reply still advances pageIndex and appends
        // nothing.
        if (CommonUtils.isListEmpty(goods)) goods = new ArrayList<>();
        // isLoadMore keeps its value until the next start or selectTab, so its value when the
        // reply arrives decides whether to replace or append.
        if (!isLoadMore) view.setList(goods);
        else {
            pageIndex++;
            view.addList(goods);
        }
    }
}
