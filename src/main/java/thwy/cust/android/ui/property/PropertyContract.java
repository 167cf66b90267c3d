/*
 * Defines the view and presenter contracts of the notice list screen: the presenter drives view
 * setup and requests, and the view reports loaded data and request results back to it.
 */
package thwy.cust.android.ui.property;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Property.PropertyBean;
import thwy.cust.android.ui.Base.UiHost;

public interface PropertyContract {

    interface PropertyView extends UiHost {

        void initTitleBar();//初始化标题栏

        void initListener();

        void initRecycleView();

        void initRefreshView();

        void toMyWebViewActivity(String heading, String url);

        /**
         * page starts at 1. The presenter always passes 0 as type and an empty userID when no
         * user is loaded.
         */
        void getNotifyInfo(String communityID, int type, int page, int pageSize, String userID);

        void setList(List<PropertyBean> propertyBeanList);

        void addList(List<PropertyBean> propertyBeanList);

        void exit();

        /**
         * With isAll true, infoId may hold several comma-separated IDs and a full reload follows
         * success; with false, only the tapped item is updated locally.
         */
        void SetInfoRead(String userId, String infoId, boolean isAll);

    }

    interface PropertyPresenter {

        void handleIntent(Intent intent);

        void loadData();

        void refresh();

        void loadMore();

        void onListLoaded(String msg);

        void onItemClick(PropertyBean propertyBean);

        void onResume();

        void markAllRead();

        void markSingleRead();

    }

    /**
     * Empty marker type that PropertyModule implements.
     */
    interface PropertyContractMarker {

    }

}
