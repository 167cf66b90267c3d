/*
 * Defines both sides of the house picker. View2 is what the presenter drives: setup, loading the
 * buildings, filling the lists and navigating. Presenter receives the intent and each load or
 * selection event. ModuleContract is an empty interface that the module implements.
 */
package thwy.cust.android.ui.SelectHouse;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.SelectHouse.BuildBean;
import thwy.cust.android.bean.SelectHouse.UnitBean;
import thwy.cust.android.ui.Base.UiHost;

public interface SelectHouseContract {

    interface View2 extends UiHost {

        void initTitleBar();

        void initListener();

        void initListView();

        void exit();

        void getHouseList(String communityid);

        void setReportBuildList(List<BuildBean> builds);

        void setUnitList(List<UnitBean> unitBeans);

        void setFloor(String[] floors);

        /**
         * Receives the four values the presenter has collected across the building, unit and floor
         * selections.
         */
        void toRoomSignSelect(String communityId, int buildSNum, String unitSNum, String floor);
    }

    interface ModuleContract {

    }

    interface Presenter {

        void init(Intent intent);

        void onBuildListLoaded(String data);

        void onBuildSelected(BuildBean build);

        void onUnitSelected(UnitBean unitBean);

        void onFloorSelected(String floor);
    }
}
