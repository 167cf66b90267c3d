/*
 * Defines the roles of the house screen. View2 extends UiHost and covers setup, the three network
 * requests, the confirmation dialog and navigation to other screens. Presenter receives row clicks
 * and deletes, raw response text for each request, the dialog choice and the add action.
 * ModuleContract declares nothing and is implemented by HouseModule.
 */
package thwy.cust.android.ui.House;

import java.util.List;

import thwy.cust.android.bean.House.HouseBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.ui.Base.UiHost;

public interface HouseContract {
    interface View2 extends UiHost {

        void initTitleBar();

        void initListener();

        void initRecyclerView();

        /**
         * Asks for the rooms bound to this user; the reply comes back through
         * Presenter.handleHouseList.
         */
        void initHouse(String communityId,String userId,String mobile);

        void setList(List<HouseBean> list);

        void showDialog();

        void toselectHouse();

        /**
         * The reply comes back through Presenter.handleCommunityList.
         */
        void getHouseCommunity(String communityId);

        /**
         * communityId is the value HouseActivity sends to unbindRoom as communityId.
         */
        void delete(String relationId,String communityId);

        void toHouseUserUserActivity();
    }

    interface ModuleContract {

    }

    interface Presenter {
        void start();

        /**
         * bean, i and position are passed through unchanged from the list adapter's callback.
         */
        void onHouseClick(HousesBean bean,int i,int position);

        void handleHouseList(String response);

        /**
         * HouseActivity calls this after the selection screen returns RESULT_OK.
         */
        void reloadHouses();

        void onHouseDelete(HousesBean bean,int i,int position);

        void handleCommunityList(String content);

        void setAsMyHouse();

        /**
         * Receives the body of a successful unbind reply.
         */
        void handleDeleteResult(String message);

        void onAddHouse();

    }
}
