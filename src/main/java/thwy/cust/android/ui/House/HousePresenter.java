/*
 * Drives a house list screen. It reads the saved user, community and selected house from
 * userModel, asks the view to fetch the user's houses, and splits the reply into a current-house
 * group and an other-houses group for view.setList. start must run first, because its reloadHouses
 * loads the community that onHouseDelete needs. A click on an other house stores it in
 * selectedHouse. setAsMyHouse then asks the view for that house's community, and
 * handleCommunityList saves it, moves the house to the front and redraws.
 */
package thwy.cust.android.ui.House;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.bean.House.HouseBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class HousePresenter implements HouseContract.Presenter {
    private HouseContract.View2 view;
    private UserModel userModel;
    /**
     * Set only by onHouseClick for a house outside group 0, and read by setAsMyHouse and
     * handleCommunityList.
     */
    private HousesBean selectedHouse;
    /**
     * Last list built by handleHouseList. If it is still null, handleCommunityList starts from an
     * empty list.
     */
    private List<HousesBean> houses;
    /**
     * Community read by the last reloadHouses; handleCommunityList saves a new community to
     * userModel without touching this field.
     */
    private CommunityBean community;
    private int selectedPosition;

    @Inject
    public HousePresenter(HouseContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        reloadHouses();
    }

    @Override
    public void reloadHouses() {
        UserBean user = userModel.loadUserBean();
        community = userModel.loadCommunity();
        HousesBean housesBean = userModel.loadHousesBean();
        // With no saved user, nothing is fetched and no message is shown.
        if (user == null) {
            return;
        }
        if (community == null) {
            view.showMsg("请选择小区");
            return;
        }
        // Comparison is by CommID: a cached house from another community clears every cached house
        // before the new fetch.
        if ( housesBean!=null && !community.getCommID().equals(housesBean.getCommID()) ) {
            userModel.deleteAllHousesBean();
        }
        view.initHouse(community.getId(), user.getId(), user.getMobile());
    }

    @Override
    public void handleHouseList(String result) {
        // Gson returns null for an empty body, which is replaced by an empty list below.
        List<HousesBean> houseList = new Gson().fromJson(result,
                new TypeToken<List<HousesBean>>() {
                }.getType());

        if (houseList == null) {
            houseList = new ArrayList<>();
        }
        HousesBean selecetedHousebean = userModel.loadHousesBean();
        // The cached selection takes the place of its server copy, matched by RoomID, and goes
        // first: server [A, B, C] with cached B gives [B, A, C]. If no RoomID matches, the cached
        // house is still inserted, so [A, C] becomes [B, A, C].
        if (selecetedHousebean!=null){
            Log.e("房屋信息","緩存房屋信息"+selecetedHousebean.toString());
            //有缓存的选中房屋信息
            for (int i = 0; i < houseList.size(); i++) {
                Log.e("房屋信息","加載房屋信息"+houseList.get(i).toString());
                // 移除已有选中
                if (houseList.get(i).getRoomID().equals(selecetedHousebean.getRoomID())){
                    // Breaking right after the removal keeps the index loop valid; only the first
                    // match goes.
                    houseList.remove(i);
                    break;
                }
            }
            houseList.add(0,selecetedHousebean);
        }

        houses = houseList;
        showHouses(houses);
    }

    /**
     * Always builds two groups, current at index 0 and others at index 1, which groupPosition in
     * onHouseClick and onHouseDelete relies on. The current group takes the first house whose
     * CommID equals the saved community's and caches it. Example: [B(c1), A(c1), C(c2)] with
     * community c1 gives current [B] and others [A, C].
     */
    public void showHouses(List<HousesBean> houseList) {
        Log.e("查看房屋数量",""+houseList.size());
        CommunityBean selectedCommunity = userModel.loadCommunity();
        List<HouseBean> result = new ArrayList<>();
        HousesBean selectedhousesBean=null;
        HouseBean curHouse = new HouseBean();
        curHouse.setCoping("当前房屋");
        List<HousesBean> curLists = new ArrayList<>();
        // With no saved community, the current group stays empty and every house goes to the other
        // group.
        if (selectedCommunity != null) {
            for (int i = 0; i < houseList.size(); i++) {
                if (houseList.get(i).getCommID().equals(selectedCommunity.getCommID())) {
                    curLists.add(houseList.get(i));
                    selectedhousesBean=houseList.get(i);
                    userModel.saveHousesBean(houseList.get(i));
                    break;
                }
            }
        }

        curHouse.setList(curLists);
        result.add(curHouse);

        HouseBean otherHouse = new HouseBean();
        otherHouse.setCoping("其他房屋");
        List<HousesBean> otherLists = new ArrayList<>();
        for (int i = 0; i < houseList.size(); i++) {
            // Exclusion is by RoomID, so any entry sharing the current house's RoomID is left out
            // too.
            if (selectedhousesBean!=null&&selectedhousesBean.getRoomID().equals(houseList.get(i).getRoomID())){
                continue;
            }
            otherLists.add(houseList.get(i));
        }
        otherHouse.setList(otherLists);
        result.add(otherHouse);

        Log.e("其他房屋数量",""+otherLists.size());
        view.setList(result);
    }

    @Override
    public void onHouseClick(HousesBean housesBean, int groupPosition, int childPosition) {
        if (housesBean == null) {
            return;
        }

        if (groupPosition == 0) {
            //当前房屋
            if (!"1".equals(housesBean.getIsCust())){
                view.showMsg("你不是此房屋业主");
                return;
            }
            view.toHouseUserUserActivity();
        } else {
            selectedHouse = housesBean;
            selectedPosition = childPosition;
            //其他房屋
            view.showDialog();
        }
    }

    @Override
    public void onHouseDelete(HousesBean housesBean, int groupPosition, int childPosition) {
        if (housesBean == null) {
            return;
        }

        // The current-house group can never be unbound; other houses also need the community set
        // by reloadHouses.
        if (groupPosition == 0) {
            view.showMsg("当前房屋不可解绑");
        } else {
            if (community == null) {
                view.showMsg("请选择小区");
                return;
            }
            view.delete(housesBean.getRelationID(),community.getId());
        }
    }

    @Override
    public void setAsMyHouse() {
        // Needs an earlier onHouseClick on a house outside group 0, which sets selectedHouse.
        view.getHouseCommunity(selectedHouse.getCommunityID());
    }

    @Override
    public void onAddHouse() {
        view.toselectHouse();
    }



    @Override
    public void handleCommunityList(String result) {
        CommunityBean communityBean = new Gson().fromJson(result, new TypeToken<CommunityBean>() {
        }.getType());
        if (communityBean == null) {
            view.showMsg("数据异常");
            return;
        }
        // Saved before showHouses, which reads the community back from userModel, so the current
        // group is rebuilt for the new community.
        userModel.saveCommunityBean(communityBean);
        if (houses==null){
            houses=new ArrayList<>();
        }
        // The chosen house is removed from where it sits in the list and moved to the front. For
        // example, with [cur, A, B], a click on B gives [B, cur, A].
        if (houses.remove(selectedHouse)){
            Log.d("数据",""+selectedPosition);
            houses.add(0,selectedHouse);
            showHouses(houses);
        }else {
            showHouses(houses);
        }
        // Runs after showHouses, so it overwrites the house showHouses cached with the clicked
        // one.
        userModel.saveHousesBean(selectedHouse);
    }

    @Override
    public void handleDeleteResult(String msg) {
        view.showMsg(msg);
        reloadHouses();
    }


}
