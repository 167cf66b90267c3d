/*
 * Runs the complaint (报事) form through RepairContract.View. initFromIntent reads the report type,
 * sets up the view and prefills phone, reporter name and house from UserModel. As the view reports
 * events, the presenter tracks image paths, the house or public-area region choice and the content
 * counter. submitRepair stores and validates the fields, then either asks the view to upload
 * images or calls onImageUploaded at once. onImageUploaded picks one of two submit calls based on
 * the VERSION_TYPE string resource, and the report type decides whether the house field offers
 * bound rooms or a region picker.
 */
package thwy.cust.android.ui.Repair;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Repair.RegionalBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;

public class ComplaintPresenter implements RepairContract.Presenter {
    private RepairContract.View view;
    private UserModel userModel;
    private HousesBean house;
    private CommunityBean community;
    /**
     * Paths to upload; submitRepair copies this list before handing it to uploadImage, so the view
     * never gets the live list.
     */
    private List<String> selectedImages = new ArrayList<>();
    /**
     * Paths shown in the image grid; created on the first added image and kept matching
     * selectedImages by the add and delete handlers.
     */
    private List<String> displayImages;
    /**
     * Earliest accepted repairTime in epoch millis, fixed at construction, so the half-hour rule
     * counts from when the presenter was built, not from submit time.
     */
    private long minTime;
    private String repairType, content, repairTime, contactName, contactPhone;
    private RegionalBean regional;
    @Inject
    public ComplaintPresenter(RepairContract.View view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
        // Formatting now plus 30 minutes to a seconds-resolution string and parsing it back drops
        // the milliseconds. For example, a presenter built at 10:00:00.750 gets minTime
        // 10:30:00.000, so a chosen time of 10:30:00 passes and 10:29:59 is rejected.
        minTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis() + 1000 * 60 * 30, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void initFromIntent(Intent intent) {
        // The mType extra must be present, because the title uses repairType and later handlers
        // call contains on it.
        repairType = intent.getStringExtra("mType");
        view.initTitleBar(repairType);
        view.initImageRecyclerView();
        view.initListener();
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Prefills the visit time as now plus 30 minutes; because this runs after the constructor
        // set minTime, the default normally passes the half-hour check.
        view.tvSelectTimeText(DateUtils.formatTime(System.currentTimeMillis() + 1800000L, "yyyy-MM-dd HH:mm:ss"));
        UserBean bean = userModel.loadUserBean();
        house = userModel.loadHousesBean();
        //报事电话
        if (bean != null) {
            view.setTvMobileText(bean.getMobile());
        }
        //房屋
        if (house != null) {
            //报事人
            if (Integer.parseInt(house.getIsHousehold()) > 0) {
                view.setTvEtepairText(house.getMemberName());
            } else if (Integer.parseInt(house.getIsTenant()) > 0) {
                view.setTvEtepairText(house.getTenantName());
            } else if (Integer.parseInt(house.getIsCust()) > 0) {
                view.setTvEtepairText(house.getCustName());
            }
            // Wraps the saved house in a one-item list so it fills the house field through the
            // same path as a user choice.
            List<HousesBean> list = new ArrayList<>();
            list.add(house);
            onHouseSelected(list);
        }
    }

    @Override
    public void onSearchTextChanged(String content) {
        // Null counts as 0 characters. Above 500 the counter turns red, e.g. 501 characters shows
        // 501/500 in red while 500 stays gray; the text itself is not cut.
        int length = content == null ? 0 : content.length();
        if (length > 500) {
            view.setTvContentCountTextColor(R.color.red_e42e32);
        } else {
            view.setTvContentCountTextColor(R.color.gray_9b);
        }
        view.setTvContentCountText(length + "/500");
    }

    @Override
    public void onAddImage() {
        view.showImageSelectMethodView();
    }

    @Override
    public void onImageSourceSelected(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void onSelectSource(int requestCode) {
        view.toSelectView(requestCode);
    }

    @Override
    public void onImageSaved(String imagePath) {
        // Created on first use, so onImageDeleted returns early until an image has been added.
        if (displayImages == null) {
            displayImages = new ArrayList<>();
        }
        Log.e("新增的图片", imagePath);
        this.selectedImages.add(imagePath);
        displayImages.add(imagePath);
        view.setImageList(displayImages);
    }

    @Override
    public void onImagesSelected(List<String> imagePaths) {
        for (String imagePath : imagePaths) {
            onImageSaved(imagePath);
        }
    }

    @Override
    public void onImageDeleted(String imagePath) {
        if (displayImages == null) {
            return;
        }
        // List.remove drops only the first equal path, so a path added twice needs two deletions.
        displayImages.remove(imagePath);
        selectedImages.remove(imagePath);
        view.setImageList(displayImages);
    }

    @Override
    public void onHouseFieldClick() {
        UserBean userBean = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        // Login is checked before the community, so a missing login hides a missing community.
        if (userBean == null) {
            view.showMsg("登录失效请重新登录");
            return;
        }
        if (community == null) {
            view.showMsg("请选择小区");
            return;
        }
        // Public-area (公区) report types ask the view for regions; other types load the rooms bound
        // to this user in the current community.
        if (repairType.contains("公区")) {
            view.getRegional();
        } else {
            view.loadBoundRooms(community.getId(), userBean.getId(), userBean.getMobile());
        }
    }

    @Override
    public void onHouseResult(String result) {
        // Gson returns null for empty input; that null is replaced with an empty list so the
        // dialog still opens.
        List<HousesBean> houses = new Gson().fromJson(result, new TypeToken<List<HousesBean>>() {
        }.getType());
        if (houses == null) {
            houses = new ArrayList<>();
        }
        // Unless VERSION_TYPE contains zhangtai, a fixed public-area entry is put first, so the
        // dialog list in that build is never empty.
        if (!App.getApplication().getString(R.string.VERSION_TYPE).contains("zhangtai")) {
            houses.add(0, new HousesBean("", "", "", "公区报事"));
        }
        view.showDialog(houses);
    }

    @Override
    public void onHouseSelected(List<HousesBean> houses) {
        // A null or empty list leaves the current house unchanged.
        if (CommonUtils.isListEmpty(houses) || houses.size() == 0) {
            return;
        }
        house = houses.get(0);
        // For public-area types the house is still stored for onImageUploaded, but the field text
        // is left to onRegionalSelected.
        if (repairType.contains("公区")) {
            return;
        }
        view.tvHouseText(house.getCommName() + " " + house.getRoomSign());
        // When the community name is not 公共区域 and CustID is "1", the community name is shown as
        // the reporter.
        if (!"公共区域".equals(house.getCommName()) && "1".equals(house.getCustID())) {
            view.setTvEtepairText(house.getCommName());
        }
    }

    @Override
    public void onRegionalLoaded(List<RegionalBean> regionals) {
        // An empty result opens no picker and shows no message.
        if (CommonUtils.isListEmpty(regionals)) {
            return;
        }
        view.toRegionalDialog(regionals);
    }

    @Override
    public void onRegionalSelected(List<RegionalBean> regions) {
        if (CommonUtils.isListEmpty(regions) || regions.size() == 0) {
            return;
        }
        // Only the first region is kept; onImageUploaded sends its id in the zhangtai build.
        regional = regions.get(0);
        view.tvHouseText(regional.getRegionalPlace());
    }

    @Override
    public void submitRepair(String content, String repairTime, String contactName, String contactPhone) {
        this.content = content;
        this.repairTime = repairTime;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        // Fields are stored before validation, and the checks stop at the first failure with a
        // single message.
        if (CommonUtils.isBlank(repairTime)) {
            view.showMsg("请选择上门时间");
            return;
        }
        // repairTime is parsed with the same pattern and must be at least minTime.
        if (DateUtils.parseTime(repairTime, "yyyy-MM-dd HH:mm:ss") < minTime) {
            view.showMsg("要求处理时间为半小时之后");
            return;
        }
        if (CommonUtils.isBlank(content)) {
            view.showMsg("请输入报事内容");
            return;
        }
        if (CommonUtils.isBlank(contactName)) {
            view.showMsg("请输入联系人");
            return;
        }
        if (CommonUtils.isBlank(contactPhone)) {
            view.showMsg("请输入联系电话");
            return;
        }
        // The community is reloaded and kept in the field because onImageUploaded reads it rather
        // than loading its own.
        community = userModel.loadCommunity();
        List<String> images = new ArrayList<>(selectedImages);
        if (community != null) {
            if (images != null && images.size() > 0) {
                view.uploadImage(community.getId(), images);
            } else {
                // With no images the report goes out at once with an empty image string.
                onImageUploaded("");
            }
        } else {
            view.showMsg("小区不能为空!");
        }
    }

    @Override
    public void onImageUploaded(String images) {
        UserBean userBean = userModel.loadUserBean();
        // CustID comes from the house saved in UserModel, while RoomID comes from the house field,
        // which a user choice may have changed; a blank RoomID is sent as "0".
        HousesBean house = userModel.loadHousesBean();
        // Returns silently when submitRepair has not stored a community; nothing is sent without
        // both a login and a saved house.
        if (community == null) return;
        if (userBean != null && house != null) {
            //roomID为空时，置为0
            if (!App.getApplication().getString(R.string.VERSION_TYPE).contains("zhangtai")) {
                view.reportSubmit(community.getId(), house.getCustID(), content, CommonUtils.isBlank(this.house.getRoomID()) ? "0" : this.house.getRoomID(), contactPhone, images, repairTime, contactName);
            } else {
                // In the zhangtai build a public-area report needs a chosen region; this check
                // runs after any image upload.
                if (repairType.contains("公区") && regional == null) {
                    view.showMsg("请选择报事区域");
                    return;
                }
                // The type is sent as 户内 only when repairType contains it, otherwise as 公区; a
                // missing region becomes an empty id string.
                view.getIncidentAccept(community.getId(), repairType.contains("户内")
                        ? "户内" : "公区", house.getCustID(), content, CommonUtils.isBlank(this.house.getRoomID()) ? "0" : this.house.getRoomID(), contactPhone, contactName, regional == null ? "" : String.valueOf(regional.getRegionalID()), images, repairTime, "");
            }
        }
    }
}
