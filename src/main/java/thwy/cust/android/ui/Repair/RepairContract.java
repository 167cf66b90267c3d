/*
 * Defines the MVP contract for the fault-report screen. The Presenter receives the launching
 * Intent, user actions and request results, while the View exposes widget updates, pickers and
 * network calls. Results come back to the Presenter as raw response strings or bean lists through
 * its on… methods, so form decisions stay out of the View. Submission has two View entry points,
 * reportSubmit and getIncidentAccept, which differ in whether place, region and the isTousu value
 * are sent.
 */
package thwy.cust.android.ui.Repair;

import android.content.Intent;
import android.support.annotation.ColorRes;

import java.util.List;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Repair.RegionalBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * 故障报修
 */
public interface RepairContract {

    /**
     * Marker interface with no members; RepairModule implements it.
     */
    interface ModuleBinding {
    }

    interface Presenter {

        /**
         * Receives the Intent the screen was started with.
         */
        void initFromIntent(Intent intent);


        // 描述内容改变
        void onSearchTextChanged(String query);


        // 点击增加图片
        void onAddImage();

        // 选择图片来自哪一个
        void onImageSourceSelected(int type);

        // 选择图片的方式
        void onSelectSource(int type);


        // 回调已经选择图片相关信息
        void onImagesSelected(List<String> selectImagePaths);

        // 图片上传成功
        void onImageUploaded(String responeString);

        // 房屋搜索结果
        void onHouseResult(String responeString);

        // 用户选择房屋
        void onHouseSelected(List<HousesBean> houses);

        // 用户选择区域
        void onRegionalSelected(List<RegionalBean> regions);

        // 区域加载结束
        void onRegionalLoaded(List<RegionalBean> regions);

        // 图片保存完成
        void onImageSaved(String bigPath);

        // 图片删除
        void onImageDeleted(String item);

        // 点击房屋搜索框
        void onHouseFieldClick();

        // 提交报修信息
        void submitRepair(String taskContent, String selectTime, String tvEtepairText, String tvMobileText);
    }


    // MVP中的view
    interface View extends UiHost {

        // 初始化顶部文本
        void initTitleBar(String title);

        // 初始化监听
        void initListener();

        // 设置描述字数的颜色
        void setTvContentCountTextColor(@ColorRes int textColor);

        // 设置描述字数
        void setTvContentCountText(String countText);

        // 初始化添加图片的容器
        void initImageRecyclerView();

        // 显示相机或者本地选择
        void showImageSelectMethodView();

        // 跳转到相机
        void toCameraView(int requestCode);

        // 跳转到本地图片选择
        void toSelectView(int requestCode);

        // 设置图片
        void setImageList(List<String> imagePaths);

        // 房屋搜索
        void loadBoundRooms(String communityId, String userId, String mobile);

        // 显示选择房屋的弹框
        void showDialog(List<HousesBean> houses);

        // 文件上传
        void uploadImage(String communityId, List<String> selectImagePaths);

        // 获取区域信息
        void getRegional();

        // 弹出区域选择框
        void toRegionalDialog(List<RegionalBean> regions);

        // 房屋
        void tvHouseText(String selectText);

        // 提交报修信息
        void reportSubmit(String communityId, String custId, String content,
                          String roomId, String phone, String incidentImgs, String reserveDate, String incidentMan);

        /**
         * Alternative submission that also carries the incident place, the region id and the
         * isTousu value.
         */
        void getIncidentAccept(String communityId, String incidentPlace, String custId,
                               String content, String roomId, String phone,
                               String incidentMan, String regionalId, String incidentImgs,
                               String reserveDate, String isTousu);

        /**
         * Writes text into the reservation-time field that is read back on submit.
         */
        void tvSelectTimeText(String s);

        /**
         * Sets the field whose text is passed as tvEtepairText on submit.
         */
        void setTvEtepairText(String s);

        /**
         * Sets the mobile field, whose text is submitted as tvMobileText.
         */
        void setTvMobileText(String s);
    }
}
