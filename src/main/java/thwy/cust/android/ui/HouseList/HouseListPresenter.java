/*
 * Reads the floor parameters from the intent, then sets up the view and asks it to load room
 * signs. It turns the JSON reply into the adapter's list, and on a click it passes the stored
 * community id with the bean.
 */
package thwy.cust.android.ui.HouseList;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.bean.SelectHouse.RoomSignBean;
import thwy.cust.android.utils.CommonUtils;

public class HouseListPresenter implements HouseListContract.Presenter {
    private HouseListContract.View2 view;
    private String unitSum;
    private String floorSum;
    private int buildSum;
    private String communityId;

    @Inject
    public HouseListPresenter(HouseListContract.View2 view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        communityId = intent.getStringExtra("CommUnityId");
        // A missing BuildSum reads as 0.
        buildSum = intent.getIntExtra("BuildSum", 0);
        unitSum = intent.getStringExtra("UnitSum");
        floorSum = intent.getStringExtra("FloorSum");
        // Stops only when all four values are missing. Example: only BuildSum=3 still proceeds,
        // with communityId null.
        if (CommonUtils.isBlank(communityId) && buildSum == 0 && CommonUtils.isBlank(unitSum)
                && CommonUtils.isBlank(floorSum)) {
            view.showMsg("参数错误");
            return;
        }
        view.initTitleBar();
        view.initListener();
        view.initListView();
        view.getRoomSign(communityId,buildSum,unitSum,floorSum);
    }

    @Override
    public void onRoomSignsResponse(String result) {
        List<RoomSignBean> list= new Gson().fromJson(result,new TypeToken<List<RoomSignBean>>(){
        }.getType());

        // Gson gives null for an empty body; an empty list clears the adapter instead.
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setRoomSignList(list);
    }

    @Override
    public void onRoomSignClick(RoomSignBean roomSignBean) {
        if (roomSignBean == null) {
            return;
        }
        view.toUserProvingActivity(communityId,roomSignBean);
    }
}
