/*
 * Runs the repair (报事) form for RepairContract2.RepairViewApi. start sets up the view and prefills
 * phone, reporter name, visit time and house from UserModel. Image paths are kept in two lists as
 * the view reports adds and deletes. House selection goes from selectHouse to the view, comes back
 * as JSON to showHouseList, then ends in onHouseSelected. submit stores and validates the fields
 * and the community, then either has the view upload images or calls reportIncident, which sends
 * reportSubmit.
 */
package thwy.cust.android.ui.Repair;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;

/**
 * 报事逻辑
 */
public class RepairPresenter implements RepairContract2.RepairPresenterApi {
    private RepairContract2.RepairViewApi view;
    private UserModel userModel;
    private HousesBean house;
    private CommunityBean community;
    /**
     * Paths to upload; submit copies this list before handing it to uploadImage.
     */
    private List<String> selectedImages = new ArrayList<>();
    /**
     * Paths shown in the grid, created on the first added image; add and remove keep it matching
     * selectedImages.
     */
    private List<String> displayImages;
    private String contactPhone;
    private String repairContent;
    private String repairTime;
    private String contactName;
    private String extraText;
    private String placeholder = "";
    @Inject
    public RepairPresenter(RepairContract2.RepairViewApi view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initImageRecyclerView();
        view.initListener();
        view.initTvSelectHouseDrawable(R.mipmap.repair_drop_down_arrow);
        view.initTvSelectTimeDrawable(R.mipmap.repair_drop_down_arrow);
        // Prefills the visit time as now plus 30 minutes (1800000 ms), formatted to the second;
        // submit only checks that the time is not blank.
        view.tvSelectTimeText(DateUtils.formatTime(System.currentTimeMillis() + 1800000L, "yyyy-MM-dd HH:mm:ss"));        UserBean bean = userModel.loadUserBean();
        house = userModel.loadHousesBean();
        //报事电话
        if (bean != null) {
            view.setTvMobileText(bean.getMobile());
        }
        //房屋
        if (house != null) {
            //报事人
            if (Integer.valueOf(house.getIsHousehold()) > 0) {
                view.setTvEtepairText(house.getMemberName());
            } else if (Integer.valueOf(house.getIsTenant()) > 0) {
                view.setTvEtepairText(house.getTenantName());
            } else if (Integer.valueOf(house.getIsCust()) > 0) {
                view.setTvEtepairText(house.getCustName());
            }
            // Reuses the selection path so the saved house fills the house field as a user choice
            // would.
            onHouseSelected(house);
        }
    }

    @Override
    public void updateContentCount(String content) {
        // Null content counts as 0. Over 500 the counter turns red, e.g. 520 characters shows
        // 520/500 in red; the text is not cut.
        int length = content == null ? 0 : content.length();

        if (length > 500) {
            view.setTvContentCountTextColor(R.color.red_e42e32);
        } else {
            view.setTvContentCountTextColor(R.color.gray_9b);
        }        view.setTvContentCountText(String.valueOf(length) + "/500");
    }

    @Override
    public void showImageSelector() {
        view.showImageSelectMethodView();
    }

    @Override
    public void openCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void openAlbum(int requestCode) {
        view.toSelectView(requestCode);
    }

    @Override
    public void addImage(String imagePath) {
        // Created lazily, so removeImage does nothing before the first add.
        if (displayImages == null) {
            displayImages = new ArrayList<>();
        }
        Log.e("新增的图片", imagePath);
        this.selectedImages.add(imagePath);
        displayImages.add(imagePath);
        view.setImageList(displayImages);
    }

    @Override
    public void addImages(List<String> imagePaths) {
        for (String imagePath : imagePaths) {
            addImage(imagePath);
        }
    }

    @Override
    public void removeImage(String imagePath) {
        if (displayImages == null) {
            return;
        }
        // Removes only the first equal path from each list.
        displayImages.remove(imagePath);
        selectedImages.remove(imagePath);
        view.setImageList(displayImages);
    }

    @Override
    public void selectHouse() {
        UserBean userBean = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        // Login is checked before community, so only one message shows even if both are missing.
        if (userBean == null) {
            view.showMsg("登录失效请重新登录");
            return;
        }
        if (community == null) {
            view.showMsg("请选择小区");
            return;
        }
            view.loadBoundRooms(community.getId(), userBean.getId(), userBean.getMobile());
        }
    @Override
    public void showHouseList(String result) {
        // Gson gives null for empty input; that becomes an empty list so the dialog still opens.
        List<HousesBean> houses = new Gson().fromJson(result, new TypeToken<List<HousesBean>>() {
        }.getType());
        if (houses == null) {
            houses = new ArrayList<>();
        }
        view.showDialog(houses);
    }

    @Override
    public void onHouseSelected(HousesBean house) {//显示报事人信息
        // A null choice keeps the previous house.
        if (house == null) {
            return;
        }        this.house = house;
        view.tvHouseText(house.getCommName() + " " + house.getRoomSign());
        // If the community name is not 公共区域 and CustID is "1", the community name is shown as the
        // reporter.
        if (!"公共区域".equals(house.getCommName()) && "1".equals(house.getCustID())) {
            view.setTvEtepairText(house.getCommName());
        }
    }

    @Override
    public void submit(String content, String house, String repairTime, String contactName, String contactPhone) {//提交报事参数
        // Fields are stored before validation and the checks stop at the first blank one. The
        // house argument is only tested for blank text and is not matched against the house field.
        repairContent = content;
        this.repairTime = repairTime;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        if (CommonUtils.isBlank(content)) {
            view.showMsg("请输入报事内容");
            return;
        }
        if (CommonUtils.isBlank(house)) {
            view.showMsg("请选择房屋");
            return;
        }
        if (CommonUtils.isBlank(repairTime)) {
            view.showMsg("请选择上门时间");
            return;
        }
        if (CommonUtils.isBlank(contactName)) {
            view.showMsg("请输入联系人");
            return;
        }
        if (CommonUtils.isBlank(contactPhone)) {
            view.showMsg("请输入联系电话");
            return;
        }        community = userModel.loadCommunity();
        // The community loaded just above is kept in the field for reportIncident, and the image
        // list is copied so the view gets a snapshot.
        List<String> images = new ArrayList<>(selectedImages);
        if (community != null) {
            if (images != null && images.size() > 0) {
                view.uploadImage(community.getId(), images);
            } else {
                // With no images the report is sent at once with an empty image string.
                reportIncident("");
            }
        } else
            view.showMsg("小区不能为空!");
    }

    @Override
    public void reportIncident(String images) {
        UserBean userBean = userModel.loadUserBean();
        HousesBean house = userModel.loadHousesBean();
        // Needs the community stored by submit and a chosen house: a missing community returns
        // silently, while a missing house shows a message.
        if (community == null) return;
        if(this.house == null){
            view.showMsg("请选择房屋");
            return;
        }
        if (userBean != null && house != null) {
            // CustID comes from the house saved in UserModel and RoomID from the house field set
            // by selection; a blank RoomID is sent as "0". Nothing is sent if login or the saved
            // house is missing.
            view.reportSubmit(community.getId(), house.getCustID(), repairContent, CommonUtils.isBlank
                    (this.house.getRoomID()) ? "0" : this.house.getRoomID(), contactPhone, images, repairTime,
                    contactName);
        }
    }
}
