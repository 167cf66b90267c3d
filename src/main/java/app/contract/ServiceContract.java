/*
 * Declares a special-services screen and its presenter. The view shows paged services, bound
 * houses, tab styling, images and contact text. It navigates to goods, detail, camera or album,
 * uploads images and submits feedback. The presenter turns user actions and loaded data into those
 * view calls.
 */
package app.contract;

import java.util.List;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.shop.MySpecialServicesBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.ui.Base.UiHost;

public interface ServiceContract {

    interface ServiceView extends UiHost {
        void initRecyclerView();

        void setMySpecialServiceList(List<MySpecialServicesBean> list);

        void setTvRoomSign(String str);

        void showHouseList(List<HousesBean> bean);

        void setTvEdMobileText(String str);

        void setTvServiceTelText(String str);

        void setTvContentText(String str);

        void showImageSelectMethodView();

        void callPhone(String mPhone);

        void getSpecialServicesList(int pageIndex, int limit);

        void addMySpecialServiceList(List<MySpecialServicesBean> list);

        void setImageList(List<String> list);

        /**
         * The reply and leave-message tabs are styled by paired background and colour setters, and
         * their panels by visibility setters.
         */
        void setTvReplyBackground(int resId);
        void setTvReplyTextColor(int color);
        void setTvLeaveMsgBackground(int resId);
        void setTvLeaveMsgTextColor(int color);
        void setLLLeaveMsgVisible(int visible);
        void setRvReplyVisible(int visible);

        void setTvTitleText(String str);
        void toGoodsListActivity(String id, String title, boolean isType);
        void toMySpecialServicesDetailActivity(MySpecialServicesBean bean, UserBean user);
        /**
         * Each takes a request code, as Android matches activity results by request code.
         */
        void toCameraView(int requestCode);
        void toSelectView(int requestCode);
        void loadBoundRooms(String communityId, String userId, String mobile);
        void enableLoadMore(boolean enableLoadMore);
        void beginRefresh();
        /**
         * imgList is one string, matching the presenter's submitWithImages(String images).
         */
        void submitContent(String custId, String custName, String roomId, String roomSign, String title, String feedbackCon, String phone, String imgList);
        void showDialog();
        void uploadImage(String communityId, List<String> listImagePath);

        void initTitleBar();

        void initListener();
    }

    /**
     * The presenter receives loaded services, and houses as raw JSON text through onHousesLoaded.
     * It handles images added or removed by path and camera or album picks keyed by request code.
     */
    interface ServicePresenter {
        void start();

        void setTabLayout();

        void showServiceDetail(MySpecialServicesBean bean);

        void showImages(List<String> list);

        void openHouseList();

        void selectHouse(HousesBean bean);

        void showServices(List<MySpecialServicesBean> list);

        void onHousesLoaded(String json);

        void loadMore();

        void openAlbum(int requestCode);

        void removeImage(String path);

        void chooseImage();

        void submitService(String name, String tag, String serviceName);

        void openCamera(int requestCode);

        void onTypeSelected(int tab);

        void addImage(String path);

        void submitWithImages(String images);

        void takePhoto();

        void openGoodsList();

        void cancelUpload();

        void callServiceTel();

        void refresh();

        void resume();

        void pickCamera();
    }
}
