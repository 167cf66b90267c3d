/*
 * Contract between the verification presenter and its screen. The presenter validates input and
 * holds state, and the View2 side performs requests and widget updates.
 */
package thwy.cust.android.ui.UserProving;

import android.content.Intent;

import thwy.cust.android.ui.Base.UiHost;

public interface UserProvingContract {
    /**
     * Empty marker interface, implemented by UserProvingModule.
     */
    interface UserProvingBase {
    }

    interface Presenter {
        /** 处理界面跳转信息 */
        void handleIntent(Intent intent);

        /** 解析联网获取的各输入控件的是否显示 */
        void parseConfig(String json);

        /** 获取验证码 */
        void requestVCode(String phone);

        /** 开始倒计时 */
        void startCountdown(String msg);

        /** 提交住户认证信息进行验证 */
        void submitVerify(String name, String phone, String vCode, String papers);

        /** 结束当前界面，返回结果 */
        void finishWithMessage(String msg);
    }

    /**
     * The showMsg calls that the presenter makes on this view are inherited through UiHost.
     */
    interface View2 extends UiHost {
        /** 初始化标题栏 */
        void initTitleBar();

        /** 初始化按钮监听事件 */
        void initListener();

        /** 设置控件是否显示 */
        void setViewVisible(boolean name, boolean phone, boolean vCode, boolean papers);

        /** 获取验证码事件 */
        void getVCode(String phone);

        /** 设置验证码按钮是否可用 */
        void setBtVCodeEnable(boolean e);

        /** 设置验证码按钮显示文字 */
        void setTvVCodeText(String p);

        /** 设置提示购房信息文字显示 */
        void tvHousesText(String s);

        /** 获取认证所需的字段信息 */
        void getAppBindingRoomControl();

        /** 提交认证信息 */
        void verifyRoomInfo(String communityId, String roomId, String name, String phone, String papers, String vCode, String uid);

        /** 设置电话提示文字 */
        void setTvMobileText(String t);

        /** 退出页面 */
        void exit();
    }
}
