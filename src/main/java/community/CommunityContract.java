package community;

import java.util.List;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * Pairs the presenter, which owns paging, tab and read state, with the fragment, which runs the
 * requests and draws the lists.
 */
public interface CommunityContract {
    /**
     * Called from the fragment's lifecycle, tab, refresh and click callbacks; results of view
     * requests come back through the handle and forward methods.
     */
    interface CommunityPresenter {
        /**
         * 初始化界面
         * @param tab 当前tab位置
         */
        void selectTab(int tab);
        /**
         * Resets paging to page 1 and reloads the given tab; tab 2 loads market categories plus
         * neighbour posts, the other tabs load notify infos.
         */
        void loadTab(int tab);
        /**
         * 加载更多数据
         */
        void loadMore();
        /**
         * 处理物业信息数据
         * @param response 接口返回的json数据
         */
        void handleNotifyInfos(String response);
        /**
         * 处理附近数据
         * @param neighbours {@link NeighbourBean} 附近信息
         */
        void handleNeighbours(List<NeighbourBean> neighbours);
        /**
         * 转发附近数据
         * @param neighbours {@link NeighbourBean} 附近信息
         */
        void forwardNeighbours(List<NeighbourBean> neighbours);
        /**
         * 加载集团下的分类信息
         */
        void loadCorpInfo();
        /**
         * 设置物业信息分类
         * @param category 分类标识
         */
        void setCategory(int category);
        /**
         * 到达列表底部
         * @return true 已是最后一页 。 false 可加载更多
         */
        boolean isLastPage();
        /**
         * 信息条目点击事件
         * @param bean {@link NotifyInfoBean} 物业信息
         */
        void onNotifyInfoClick(NotifyInfoBean bean);
        /**
         * 附近条目点击事件
         * @param bean {@link NeighbourBean} 附近信息
         */
        void onNeighbourClick(NeighbourBean bean);
        /**
         * 市场条目点击事件
         * @param bean {@link NeighbourBean} 跳蚤市场
         */
        void onMarketClick(NeighbourBean bean);
        /**
         * 点击发布
         */
        void onPublishClick();
        /**
         * 标为已读
         */
        void markAsRead();
    }

    /**
     * Implemented by the fragment. The load methods only start requests; nothing is returned, and
     * parsed data reaches the presenter asynchronously.
     */
    interface CommunityView extends UiHost {
        /**
         * 加载物业信息
         * @param communityId 当前所选小区Id
         * @param categoryId 物业信息分类Id
         * @param pageNum 使用第几页
         * @param pageSize 页面大小
         * @param userId 当前登录用户Id
         */
        void loadNotifyInfos(String communityId,int categoryId,int pageNum,int pageSize, String userId);
        /**
         * 加载附近信息
         * @param userId 当前登录用户Id
         * @param communityId 当前所选小区Id
         * @param pageNum 使用第几页
         * @param pageSize 页面大小
         */
        void loadNeighbours(String userId,String communityId,int pageNum,int pageSize,int infoType,
                String filter);

        /**
         * 根据集团Id加载跳蚤市场信息
         * @param corpId 集团Id
         */
        void loadNeighboursByCorp(String corpId);
        /**
         * 标记信息为已读
         * @param userId 当前用户Id
         * @param infoId 信息Id
         * @param toChecked true：成功后重新加载第一个tab；false：成功后更新列表的已读状态
         */
        void toggleFollow(String userId,String infoId,boolean toChecked);
        /**
         * 显示信息列表
         * @param notifyInfos {@link NotifyInfoBean} 物业信息
         */
        void showNotifyInfos(List<NotifyInfoBean> notifyInfos);
        /**
         * 附加信息到列表
         * @param notifyInfos {@link NotifyInfoBean} 物业信息
         */
        void appendNotifyInfos(List<NotifyInfoBean> notifyInfos);
        /**
         * 显示附近信息列表
         * @param neighbours {@link NeighbourBean} 附近信息
         */
        void showNeighbours(List<NeighbourBean> neighbours);
        /**
         * 添加附近信息到列表
         * @param neighbours {@link NeighbourBean} 附近信息
         */
        void appendNeighbours(List<NeighbourBean> neighbours);
        /**
         * 跟换附近信息列表
         * @param neighbours {@link NeighbourBean} 附近信息
         */
        void replaceNeighbours(List<NeighbourBean> neighbours);
        /**
         * 点击条目打开网页
         * @param heading 网页标题
         * @param url 网页url
         */
        void openWebPage(String heading, String url);
        /**
         * 点击条目打开物业信息
         * @param bean {@link NotifyInfoBean}
         */
        void openNotifyInfo(NotifyInfoBean bean);
        /**
         * 打开帖子
         * @param bean {@link NeighbourBean}
         */
        void openPostDetails(NeighbourBean bean);
        /**
         * 打开市场
         * @param bean {@link NeighbourBean}
         */
        void openMarketList(NeighbourBean bean);
        /**
         * 打开发布界面
         */
        void openPosting();

        //region UI操作
        /**
         * 初始化tabs
         */
        void initTabs();
        /**
         * 初始化控件的adapter
         */
        void initAdapters();
        /**
         * 初始化刷新控件
         */
        void initRefresh();
        /**
         * 停止刷新
         */
        void stopRefresh();
        /**
         * 绑定事件
         */
        void bindEvents();
        /**
         * 设置列表可见性
         * @param visibility 参考{@link android.view.View#setVisibility(int)}
         */
        void setListVisibility(int visibility);
        //endregion
    }

    /**
     * Empty marker; CommunityModule implements it.
     */
    interface CommunityMarker {}
}
