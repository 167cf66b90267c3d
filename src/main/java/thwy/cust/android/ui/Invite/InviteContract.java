package thwy.cust.android.ui.Invite;

import android.content.Intent;
import android.graphics.Bitmap;

import thwy.cust.android.ui.Base.UiHost;

/**
 * MVP contract between InviteActivity and InvitePresenter.
 */
public interface InviteContract {
    /**
     * handleIntent is called once when the screen is created. The other methods respond to view
     * actions or to request results.
     */
    interface Presenter {

        /**
         * 处理前来的变量
         */
        void handleIntent(Intent intent);

        /**
         * 保存结果
         * @param isSuccess 是否成功
         */
        void onSaveResult(boolean isSuccess);

        /**
         * 分享到微信
         */
        void shareToWeChat(Bitmap bitmap);

        /**
         * 删除访客二维码
         */
        void deleteVisitor();

        /**
         * 显示二维码
         */
        void showQrCode(String content);
    }

    /**
     * Methods the presenter drives on the screen. showMsg, which the presenter also calls, comes
     * through UiHost.
     */
    interface View2 extends UiHost {

        /**
         * 初始化标题栏
         */
        void initTitBar();

        /**
         * 初始化监听器
         */
        void initListener();

        /**
         * 退出
         */
        void exit();

        /**
         * 微信分享
         * @param bitmap 位图
         */
        void weChatShare(Bitmap bitmap);

        /**
         * 设置访客日期
         * @param text 日期内容
         */
        void setTvVisitorDateText(String text);

        /**
         * 设置邀请部分是否可见
         * @param visibility 可见性
         */
        void setLlInviteVisible(int visibility);

        /**
         * 设置访客部分是否可见
         * @param visibility 可见性
         */
        void setLlVisitorVisible(int visibility);

        /**
         * 设置请者姓名
         * @param text 姓名
         */
        void setTvInviteNameText(String text);

        /**
         * 设置请者身份
         * @param text 身份
         */
        void setTvInviteStateText(String text);

        /**
         * 设置邀请 小区
         * @param text 小区
         */
        void setTvInviteVillage(String text);

        /**
         * 设置邀请 底部内容
         * @param text 底部内容
         */
        void setTvInviteBottom(String text);

        /**
         * 设置设置是否可见
         * @param visibility 可见性
         */
        void setTvSettingVisible(int visibility);

        /**
         * 设置访客名字
         * @param text 设置访客名字
         */
        void setTvVisitorNameText(String text);

        /**
         * Sets the visitor-mode bottom text. setTvInviteBottom is the owner-mode counterpart.
         */
        void setTvVisitorBottom(String text);

        /**
         * 设置二维码内容
         * @param bitmap 图片
         */
        void setQrCodeContent(Bitmap bitmap);

        /**
         * 删除访客
         * @param cid 小区ID
         * @param vid 访客Id
         */
        void setVisitorDelete(String cid, String vid);

        /**
         * 获取App下载URL
         */
        void getAppUrl();
    }

    /**
     * Marker interface implemented by the module.
     */
    interface Injectable {
    }
}
