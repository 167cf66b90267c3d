/*
 * Contract between the About presenter and its view: the presenter's start drives the view's setup
 * calls and URL fetch, the view hands the URL back to createQrCode, and the presenter returns the
 * bitmap through setQrCodeContent.
 */
package thwy.cust.android.ui.About;

import android.graphics.Bitmap;

import thwy.cust.android.ui.Base.UiHost;

public interface AboutContract {

    interface ModuleBase {

    }

    interface Presenter {

        void start();

        void createQrCode(String url);
    }

    interface View2 extends UiHost {

        /**
         * 初始化titleBar Ui
         */
        void initTitleBar();

        /**
         * 初始化点击事件
         */
        void initListener();

        /**
         * 获取App 下载的Url
         */
        void getAppUrl();

        /**
         * 设置二维码内容
         * @param qrCode 二维码bitMap
         */
        void setQrCodeContent(Bitmap qrCode);
    }
}
