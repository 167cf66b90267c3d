/*
 * Passes calls between the view and the QR encoder: start runs the view's setup and URL fetch in
 * order, and createQrCode encodes a URL and hands the bitmap to the view.
 */
package thwy.cust.android.ui.About;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import qrcode.QrCodeEncoder;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;

public class AboutPresenter implements AboutContract.Presenter {

    private AboutContract.View2 view;

    @Inject
    AboutPresenter(AboutContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initListener();
        view.getAppUrl();
    }

    @Override
    public void createQrCode(String url) {
        // The launcher icon is decoded again on every call and passed to the encoder together with
        // the URL and the 800 by 800 size arguments.
        Bitmap qrCode = QrCodeEncoder.encode(url, 800,800,BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.ic_launcher));

        view.setQrCodeContent(qrCode);
    }


}
