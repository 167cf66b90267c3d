/*
 * Drives the invite screen through the View2 interface. handleIntent runs first and fixes the
 * mode. With no CallerBean it fills in the owner or tenant invitation and asks the view for the
 * app URL, which comes back through showQrCode. With a CallerBean it fills in the visitor pass and
 * encodes the caller's id directly. deleteVisitor later reads the caller field set here and also
 * needs a community loaded from UserModel.
 */
package thwy.cust.android.ui.Invite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import qrcode.QRCodeUtils;

public class InvitePresenter implements InviteContract.Presenter {

    private InviteContract.View2 view;
    private CallerBean caller;
    private UserModel userModel;

    @Inject
    InvitePresenter(InviteContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing state extra defaults to 0, which displays as a tenant; only 1 shows owner or
        // family member.
        caller = intent.getParcelableExtra(InviteActivity.param_caller_bean);
        String name = intent.getStringExtra(InviteActivity.param_name);
        int state = intent.getIntExtra(InviteActivity.param_state, 0);
        String village = intent.getStringExtra(InviteActivity.param_village);
        view.initTitBar();
        view.initListener();

        // 业主
        if (caller == null) {
            // Owner mode requires a name; a blank or missing name shows an error and closes the
            // screen before any content is set or the URL is requested.
            if (CommonUtils.isBlank(name)) {
                view.showMsg("数据异常");
                view.exit();
                return;
            }
            view.setLlInviteVisible(View.VISIBLE);
            view.setLlVisitorVisible(View.GONE);
            view.setTvSettingVisible(View.GONE);
            view.setTvInviteNameText(name);
            view.setTvInviteStateText(state == 1 ? "业主.家属" : "租户");
            view.setTvInviteVillage(village);
            view.setTvInviteBottom("扫描二维码，注册" + App.getInstance().getString(R.string.app_name));
            view.getAppUrl();
        }
        // 访客
        else {
            view.setLlInviteVisible(View.GONE);
            view.setLlVisitorVisible(View.VISIBLE);
            view.setTvSettingVisible(View.VISIBLE);
            view.setTvVisitorNameText(caller.getVisitorName() + " " + (caller.getVisitorSex() == 1 ? "先生" : "女士"));
            // Reformats the end date from the yyyy-MM-dd HH:mm:ss pattern to a year, month and day
            // form with hours and minutes, dropping the seconds.
            view.setTvVisitorDateText(DateUtils.formatDate(caller.getEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
            view.setTvInviteVillage(village);
            view.setTvVisitorBottom("请在门岗出示二维码，即可进入");
            String url = caller.getId();
            // The visitor QR image is 800 by 800 pixels and encodes the record id, with the
            // launcher icon bitmap passed as the fourth argument; showQrCode uses the same size
            // and icon for owner mode.
            Bitmap bitmap = QRCodeUtils.createQRCode(url, 800, 800, BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.ic_launcher));
            view.setQrCodeContent(bitmap);
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess) {
        if (isSuccess) {
            view.showMsg("保存成功");
        } else {
            view.showMsg("保存失败");
        }
    }

    @Override
    public void shareToWeChat(Bitmap bitmap) {
        view.weChatShare(bitmap);
    }

    @Override
    public void deleteVisitor() {
        CommunityBean communityBean = userModel.loadCommunity();
        // Without a saved community no request is made and only a prompt is shown.
        if (communityBean == null) {
            view.showMsg("请选择小区");
            return;
        }
        // caller is non-null here, because the setting entry that leads to this call is made
        // visible only in visitor mode.
        view.setVisitorDelete(communityBean.getId(), caller.getId());
    }

    @Override
    public void showQrCode(String content) {
        Bitmap bitmap = QRCodeUtils.createQRCode(content, 800, 800, BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.ic_launcher));
        view.setQrCodeContent(bitmap);
    }


}
