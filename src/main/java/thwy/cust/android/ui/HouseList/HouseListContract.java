/*
 * Pairs the view and presenter of the room-sign screen: the presenter drives the screen through
 * View2, and the activity reports intent, replies and clicks back through Presenter.
 */
package thwy.cust.android.ui.HouseList;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.SelectHouse.RoomSignBean;
import thwy.cust.android.ui.Base.UiHost;

public interface HouseListContract {
    interface Model {

    }

    interface View2 extends UiHost {
        void initTitleBar();

        void initListener();

        void initListView();

        /**
         * Starts the request whose successful JSON the activity passes to onRoomSignsResponse.
         */
        void getRoomSign(String communityId, int buildSum, String unitSum, String floorSum);

        void setRoomSignList(List<RoomSignBean> roomSignList);

        void toUserProvingActivity(String communityId, RoomSignBean roomSignBean);

        void setTvPresenterText(String s);
    }

    interface Presenter {
        /**
         * Entry point: the activity calls it right after getting the presenter, and it triggers
         * every View2 setup call.
         */
        void handleIntent(Intent intent);

        void onRoomSignsResponse(String result);

        void onRoomSignClick(RoomSignBean roomSignBean);
    }
}
