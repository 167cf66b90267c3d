/*
 * Runs a two-tab service screen. start loads the user, community and house once, and later methods
 * read them. Loading, uploading and sending are left to the view, which reports back through
 * showServices, onHousesLoaded and submitWithImages. Sending has two stages: submitService checks
 * the form and stores mobile, title and content, and submitWithImages later sends those stored
 * fields with the uploaded image string. So submitWithImages needs a house to be set, which a
 * passing submitService guarantees.
 */
package app.presenter;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.contract.ServiceContract;
import storage.RequestCodes;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.MySpecialServicesBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

/**
 * Special services: tab 0 is the message form (room, mobile, title, content, up to 5 images),
 * tab 1 the user's own messages, 10 a page.
 */
public class ServicePresenterImpl implements ServiceContract.ServicePresenter {
    private static final int PAGE_SIZE = 10;
    private static final int MAX_IMAGES = 5;

    private ServiceContract.ServiceView view;
    private UserModel userModel;
    private UserBean user;
    private CommunityBean community;
    private HousesBean house;
    private List<String> imagePaths = new ArrayList<>();
    private int pageIndex = 1;
    private boolean isLoadMore;
    private String mobile;
    private String title;
    private String content;

    public ServicePresenterImpl(ServiceContract.ServiceView view) {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void start() {
        user = userModel.loadUserBean();
        community = userModel.loadCommunity();
        house = userModel.loadHousesBean();
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        // A missing user or community shows empty text, not null.
        view.setTvEdMobileText(user == null ? "" : user.getMobile());
        view.setTvServiceTelText(community == null ? "" : community.getServiceTel());
        // With no stored house, the room sign is left as the view has it until selectHouse sets
        // one.
        if (house != null) {
            view.setTvRoomSign(house.getRoomSign());
        }
        onTypeSelected(0);
    }

    @Override
    public void setTabLayout() {
        onTypeSelected(0);
    }

    @Override
    public void onTypeSelected(int tab) {
        // Only tab 0 shows the message form. Any other value shows the reply list, and each setter
        // picks the matching half of its pair.
        boolean leaveMsg = tab == 0;
        view.setTvLeaveMsgBackground(leaveMsg ? R.drawable.btn_aika_left_select : R.drawable.btn_aika_left_unselect);
        view.setTvLeaveMsgTextColor(leaveMsg ? R.color.white_ff : R.color.main_selected_color);
        view.setTvReplyBackground(leaveMsg ? R.drawable.btn_aika_right_unselect : R.drawable.btn_aika_right_select);
        view.setTvReplyTextColor(leaveMsg ? R.color.main_selected_color : R.color.white_ff);
        view.setLLLeaveMsgVisible(leaveMsg ? View.VISIBLE : View.GONE);
        view.setRvReplyVisible(leaveMsg ? View.GONE : View.VISIBLE);
        // Showing the list asks the view to refresh, so it reloads page 1 each time the tab is
        // chosen.
        if (!leaveMsg) {
            view.beginRefresh();
        }
    }

    @Override
    public void openCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void refresh() {
        isLoadMore = false;
        pageIndex = 1;
        view.getSpecialServicesList(pageIndex, PAGE_SIZE);
    }

    @Override
    public void loadMore() {
        isLoadMore = true;
        // pageIndex is not advanced here. showServices advances it when the page arrives. For
        // example, after refresh pageIndex is 1, loadMore asks for page 2, and the result makes
        // pageIndex 2, so the next loadMore asks for page 3.
        view.getSpecialServicesList(pageIndex + 1, PAGE_SIZE);
    }

    @Override
    public void resume() {
    }

    @Override
    public void showServices(List<MySpecialServicesBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // A null result counts as empty. A load-more result still increments pageIndex even when
        // it is empty.
        if (isLoadMore) {
            pageIndex++;
            view.addMySpecialServiceList(list);
        } else {
            view.setMySpecialServiceList(list);
        }
        // A short page ends paging. Seven items give false and ten give true.
        view.enableLoadMore(list.size() >= PAGE_SIZE);
    }

    @Override
    public void showServiceDetail(MySpecialServicesBean bean) {
        view.toMySpecialServicesDetailActivity(bean, user);
    }

    @Override
    public void openHouseList() {
        if (community == null || user == null) {
            view.showMsg("请先登录");
            return;
        }
        view.loadBoundRooms(community.getId(), user.getId(), user.getMobile());
    }

    @Override
    public void onHousesLoaded(String json) {
        // Gson turns the JSON array into houses. A null or empty list gives a message instead of
        // the picker.
        List<HousesBean> list = new Gson().fromJson(json, new TypeToken<List<HousesBean>>() {
        }.getType());
        if (CommonUtils.isListEmpty(list)) {
            view.showMsg("请先绑定房屋");
            return;
        }
        view.showHouseList(list);
    }

    @Override
    public void selectHouse(HousesBean bean) {
        if (bean == null) {
            return;
        }
        house = bean;
        view.setTvRoomSign(bean.getRoomSign());
    }

    @Override
    public void pickCamera() {
        view.showImageSelectMethodView();
    }

    @Override
    public void takePhoto() {
        view.toCameraView(RequestCodes.CODE_F001);
    }

    @Override
    public void chooseImage() {
        view.toSelectView(RequestCodes.CODE_F002);
    }

    @Override
    public void openAlbum(int requestCode) {
        view.toSelectView(requestCode);
    }

    @Override
    public void addImage(String path) {
        // Blank paths are ignored, and so is any path past the fifth. With five stored, the view
        // is not refreshed.
        if (CommonUtils.isBlank(path) || imagePaths.size() >= MAX_IMAGES) {
            return;
        }
        imagePaths.add(path);
        view.setImageList(imagePaths);
    }

    @Override
    public void showImages(List<String> list) {
        // Paths are appended only while fewer than five are stored. With three stored and four
        // offered, only the first two are kept. Unlike addImage, blank paths are not filtered
        // here.
        if (list != null) {
            for (String path : list) {
                if (imagePaths.size() >= MAX_IMAGES) {
                    break;
                }
                imagePaths.add(path);
            }
        }
        view.setImageList(imagePaths);
    }

    @Override
    public void removeImage(String path) {
        // List.remove drops only the first matching path.
        imagePaths.remove(path);
        view.setImageList(imagePaths);
    }

    @Override
    public void submitService(String mobile, String title, String content) {
        // Checks run in the order house, mobile, content, and only the first failure is shown.
        // title is not checked.
        if (house == null) {
            view.showMsg("请选择房屋");
            return;
        }
        if (CommonUtils.isBlank(mobile)) {
            view.showMsg("请输入联系电话");
            return;
        }
        if (CommonUtils.isBlank(content)) {
            view.showMsg("请输入内容");
            return;
        }
        // Stored before branching, because submitWithImages sends these stored fields and not
        // fresh input.
        this.mobile = mobile;
        this.title = title;
        this.content = content;
        if (imagePaths.isEmpty()) {
            view.showDialog();
        } else {
            // With no community, the upload gets an empty id.
            view.uploadImage(community == null ? "" : community.getId(), imagePaths);
        }
    }

    @Override
    public void submitWithImages(String images) {
        view.submitContent(house.getCustID(), house.getCustName(), house.getRoomID(), house.getRoomSign(),
                title, content, mobile, images);
    }

    @Override
    public void cancelUpload() {
        // A new list replaces the old one, so the view receives a fresh instance. Switching to tab
        // 1 then refreshes the reply list.
        imagePaths = new ArrayList<>();
        view.setImageList(imagePaths);
        view.setTvTitleText("");
        view.setTvContentText("");
        onTypeSelected(1);
    }

    @Override
    public void openGoodsList() {
        view.toGoodsListActivity("", "", true);
    }

    @Override
    public void callServiceTel() {
        // Dialing happens only when a non-blank service number is known.
        if (community != null && !CommonUtils.isBlank(community.getServiceTel())) {
            view.callPhone(community.getServiceTel());
        }
    }
}
