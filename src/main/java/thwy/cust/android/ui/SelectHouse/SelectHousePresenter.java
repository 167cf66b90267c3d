/*
 * Drives the building, unit and floor cascade. init checks the community id and starts the
 * building load. onBuildListLoaded parses the JSON, fills the building list and selects the first
 * building; that fills the units and selects the first unit, which in turn fills the floors. The
 * fields keep the latest building and unit, so a floor tap sends everything gathered so far to the
 * view.
 */
package thwy.cust.android.ui.SelectHouse;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;

import thwy.cust.android.bean.SelectHouse.BuildBean;
import thwy.cust.android.bean.SelectHouse.UnitBean;
import thwy.cust.android.utils.CommonUtils;

public class SelectHousePresenter implements SelectHouseContract.Presenter {

    private SelectHouseContract.View2 view;
    private String communityId;
    private int buildSNum;
    private String unitSNum;
    private String floor;

    @Inject
    public SelectHousePresenter(SelectHouseContract.View2 view) {
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        this.communityId = intent.getStringExtra(SelectHouseActivity.CommunityId);
        // A blank id shows a message and closes the screen before any view setup or request.
        if (CommonUtils.isBlank(communityId)) {
            view.showMsg("参数错误");
            view.exit();
            return;
        }

        view.initTitleBar();
        view.initListener();
        view.initListView();
        view.getHouseList(communityId);
    }

    @Override
    public void onBuildListLoaded(String data) {
        List<BuildBean> blockList = new Gson().fromJson(data, new TypeToken<List<BuildBean>>() {
        }.getType());

        if (blockList == null) {
            blockList = new ArrayList<BuildBean>();
        }

        view.setReportBuildList(blockList);
        // With two buildings, the first is selected automatically; with none, block is null,
        // onBuildSelected returns, and the unit and floor lists are left as they were.
        BuildBean block = blockList.size() > 0 ? blockList.get(0) : null;
        onBuildSelected(block);
    }

    @Override
    public void onBuildSelected(BuildBean block) {
        // 楼栋列表为空时没有默认选中项
        if (block == null) {
            return;
        }

        buildSNum = block.getBuildSNum();
        List<UnitBean> units = block.getUnit();
        if (units == null) {
            units = new ArrayList<UnitBean>();
        }

        view.setUnitList(units);
        UnitBean unit = units.size() > 0 ? units.get(0) : null;
        // A building with no units clears unitSNum and empties the floors so that the previous
        // building's floors do not stay on screen; onUnitSelected(null) then returns.
        if (unit == null) {
            unitSNum = null;
            view.setFloor(new String[]{});
        }
        onUnitSelected(unit);
    }

    @Override
    public void onUnitSelected(UnitBean unit) {
        if (unit == null) {
            return;
        }

        unitSNum = unit.getUnitSNum();
        String[] floors = unit.getFloors();
        if (floors == null) {
            floors = new String[]{};
        }

        view.setFloor(floors);
    }

    @Override
    public void onFloorSelected(String floor) {
        this.floor = floor;
        // buildSNum is the int default 0 if no building has been selected yet, and unitSNum is
        // null when the current building has no units.
        view.toRoomSignSelect(communityId, buildSNum, unitSNum, this.floor);
    }
}
