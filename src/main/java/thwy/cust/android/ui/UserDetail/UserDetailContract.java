/*
 * Pairs the presenter and view interfaces for the user detail screen. The presenter makes the
 * decisions and calls View2 to set values, open dialogs and pages, and send requests; View2 calls
 * back with results through applyUserInfo, showAvatar and refreshUserInfo. BaseModule has no
 * members and serves as a marker implemented by UserDetailModule.
 */
package thwy.cust.android.ui.UserDetail;

/**
 * 个人信息契约类
 */

public interface UserDetailContract {

    interface Presenter {

        void loadUserInfo();//加载用户信息

        void applyUserInfo(String userInfo);//应用获取到的用户信息

        void takePhoto(int requestCode);//调用相机

        void showAvatarSourceDialog();

        void cropAvatar(String picPath);//裁剪头像

        void selectPhoto(int requestCode);//从相册选择图片

        void refreshView();//刷新页面

        void showAvatar(String url);//显示头像

        /**
         * The int selects the field to edit; the activity passes 1 for the user name row and 3 for
         * the email row.
         */
        void openEditPage(int type);//调用编辑界面

        void requestSexDialog();//弹出性别编辑弹出框

        void changeName(String name);//提交用户名

        /**
         * The sex dialog passes 0 for its first row and 1 for its second.
         */
        void changeSex(int sex);//提交性别

        void refreshUserInfo();

        void openChangePassword();//启动修改密码界面

        void openDeleteAccount();//启动注销界面

    }

    interface BaseModule {
    }

    interface View2 {

        void initTitleBar();//初始化标题栏

        void initListener();//初始化监听事件

        void initDrawable();//初始化控件图片

        void initUserInfo(String mobile);//加载个人信息

        void setCivheadErro(int mipmap);

        void setCivhead(String str);

        void setTvUsernameText(String userName);

        void setTvSexText(String userSex);

        void setTvEmailText(String email);

        void setTvMobileText(String mobile);

        void showMsg(String msg);

        void showImageSelectMethodView();//弹出选择图片弹出框

        void toCameraView(int requestCode);//调用相机

        void toSelectView(int requestCode);//打开相册

        void upLoadFile(String communityId, String mobile, String photo);

        void showDialog(String type);//用户名弹出框

        /**
         * All four values go to the server in one request.
         */
        void setUserName(String mobile, String nickname, int sex, String email);

        void showDialogSex();//性别弹出框

        void toRegisterActivity();

        void toClipHeadActivity(String imageStr);//调用裁剪Activity

        void toCleanActivity();//调用注销Activity
    }

}
