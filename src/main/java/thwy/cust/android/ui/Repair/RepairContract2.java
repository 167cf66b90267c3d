/*
 * Pairs the repair screen's view and presenter interfaces: RepairPresenter implements
 * RepairPresenterApi and talks back only through RepairViewApi, whose showMsg comes from UiHost.
 * start fills the form. selectHouse makes the view load rooms; the resulting JSON returns through
 * showHouseList to showDialog, and the user's choice comes back through onHouseSelected. submit
 * either asks the view to upload images or calls reportIncident directly; reportIncident takes the
 * images as one string, empty when there are none, and ends in reportSubmit.
 */
package thwy.cust.android.ui.Repair;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * 定义业务接口，方法将在 view 层和 presenter 都得到实现.
 */

public interface RepairContract2 {
    /**
     * 提供给Presenter使用的View方法
     * view是一个功能实现的类
     */
    interface RepairViewApi extends UiHost {
        //初始化ImageRecyclerView
        void initImageRecyclerView();
        //初始化标题栏
        void initTitleBar();
        //初始化监听器
        void initListener();
        //启动相机
        void toCameraView(int requestCode);
        //选择照片
        void toSelectView(int requestCode);
        //选择图片方式
        void showImageSelectMethodView();
        //填充图片信息
        void setImageList(List<String> images);
        //报事内容字数
        void setTvContentCountText(String text);
        //字数颜色统计
        void setTvContentCountTextColor(@ColorRes int id);
        //上传图片
        void uploadImage(String communityId, List<String> files);
        //提交报事
        void reportSubmit(String communityID, String custID, String inContent, String roomID, String inMobile, String images, String reserveDate, String inContacts);
        //显示报事人名字
        void setTvEtepairText(String name);
        //显示用户电话号码
        void setTvMobileText(String mobile);
        //房屋信息
        void loadBoundRooms(String communityId, String userId, String mobile);
        //选择的房屋的房间号
        void tvHouseText(String text);
        //报事房屋的图标
        void initTvSelectHouseDrawable(@DrawableRes int id);
        //选取的时间
        void tvSelectTimeText(String text);
        //上门时间的图标
        void initTvSelectTimeDrawable(@DrawableRes int drawableRes);
        //显示房屋列表
        void showDialog(List<HousesBean> houses);


    }

    /**
     * Empty marker interface that RepairModule2 implements.
     */
    interface RepairDependencies {
    }

    /**
     * View层调用的Presenter方法
     */
    interface RepairPresenterApi {
        //初始化
        void start();
        //输入，字数统计
        void updateContentCount(String content);
        //选择图片方式
        void showImageSelector();
        //相机
        void openCamera(int requestCode);
        //相册
        void openAlbum(int requestCode);
        //添加图片
        void addImage(String imagePath);
        //多张图片
        void addImages(List<String> imagePaths);
        //删除
        void removeImage(String imagePath);
        //选择报事房屋
        void selectHouse();
        //界面展示Dialog
        void showHouseList(String result);
        //点击房间的信息出现在界面上
        void onHouseSelected(HousesBean houses);
        //提交
        void submit(String content, String house, String repairTime, String contactName, String contactPhone);
        //图片上传后提交报事
        void reportIncident(String images);
    }

}
