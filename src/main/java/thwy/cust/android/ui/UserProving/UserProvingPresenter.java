/*
 * Presenter for resident verification. handleIntent reads the community, room sign and room id,
 * then sets up the screen and requests the field configuration. parseConfig stores which of name,
 * mobile, code and papers are required and shows or hides them. requestVCode checks the phone
 * before the view sends a code, and a successful send starts a countdown that ticks once a second.
 * submitVerify checks only the required fields, then asks the view to bind the room with the
 * stored user's id.
 */
package thwy.cust.android.ui.UserProving;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

/**
 * 住户认证Presenter
 */

public class UserProvingPresenter implements UserProvingContract.Presenter {
    private UserProvingContract.View2 view;
    private UserModel userModel;
    /**
     * These flags all default to false, so nothing is required until parseConfig succeeds.
     */
    private boolean checkName;
    private boolean checkMobile;
    private boolean checkVCode;
    private boolean checkPapers;
    private String communityId;
    private String roomSign;
    private String roomId;
    /**
     * Seconds left on the code timer. The tick runnable and submitVerify both read it, and it
     * resets to 60 when it reaches zero.
     */
    private int countdown = 60;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the countdown ticks
     * run on that thread.
     */
    private Handler handler;

    @Inject
    public UserProvingPresenter(UserProvingContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
        handler = new Handler();
    }

    @Override
    public void handleIntent(Intent intent) {
        communityId = intent.getStringExtra(UserProvingActivity.CommunityId);
        roomSign = intent.getStringExtra(UserProvingActivity.RoomSign);
        roomId = intent.getStringExtra(UserProvingActivity.RoomID);
        // If all three extras are blank, a message is shown and setup stops, leaving no listeners
        // or config request.
        if (CommonUtils.isBlank(communityId) && CommonUtils.isBlank(roomSign) && CommonUtils.isBlank(roomId) && userModel != null) {
            view.showMsg("");
            return;
        }
        view.initTitleBar();
        view.initListener();
        // String concatenation turns a missing room sign into the text null.
        view.tvHousesText("" + roomSign);
        String tel = AppPreferences.getInstance().getTel();
        CommunityBean related = userModel.loadCommunity();
        if (!CommonUtils.isBlank(tel)) {
            Log.e("查看社区服务电话", tel);
            // The community name is used when it is present and non-blank, otherwise an empty
            // string, followed by the service phone.
            view.setTvMobileText("若业主电话已变更，请拨打“" + (related == null || CommonUtils.isBlank(related.getCommName()) ? "" : related.getCommName()) + "" + tel);
        }
        // The reply comes back through parseConfig.
        view.getAppBindingRoomControl();
    }

    @Override
    public void parseConfig(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optBoolean yields false for a missing or non-boolean key, so an absent setting makes
            // that field optional.
            checkName = object.optBoolean("CheckCustName");
            checkMobile = object.optBoolean("CheckCustMobile");
            checkVCode = object.optBoolean("CheckCustMobileVerifyCode");
            checkPapers = object.optBoolean("CheckCustPapersInfo");
            view.setViewVisible(checkName, checkMobile, checkVCode, checkPapers);
        } catch (JSONException e) {
            // On a parse error the flags keep their earlier values and the widget visibility is
            // not changed.
            logging.ErrorLogger.log(e);
        }
    }

    @Override
    public void requestVCode(String phone) {
        if (CommonUtils.isBlank(phone)) {
            view.showMsg("请填写手机号码");
            return;
        }
        // Only the length is checked. For example, a 10-character input is rejected and any 11
        // characters pass.
        if (phone.length() != 11) {
            view.showMsg("请填写正确的手机号");
            return;
        }
        view.getVCode(phone);
    }

    @Override
    public void startCountdown(String msg) {
        view.setBtVCodeEnable(false);
        view.showMsg("验证码已发送，有效期1分钟");
        // The first tick fires 1s after the send and reposts itself each second. After 60 ticks
        // the count hits 0, the button is re-enabled and the count is reset to 60.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdown--;
                if (countdown <= 0) {
                    view.setBtVCodeEnable(true);
                    view.setTvVCodeText("");
                    countdown = 60;
                } else {
                    view.setTvVCodeText(countdown + "");
                    handler.postDelayed(this, 1000L);
                }
            }
        }, 1000L);
    }

    @Override
    public void submitVerify(String name, String phone, String vCode, String papers) {
        // Checks run in order name, mobile, code, papers. The first failure shows its message and
        // stops submission.
        if (checkName && CommonUtils.isBlank(name)) {
            view.showMsg("请填写业主姓名");
            return;
        }
        if (checkMobile && CommonUtils.isBlank(phone)) {
            view.showMsg("请填写业主手机号码");
            return;
        }
        if (checkVCode) {
            if (CommonUtils.isBlank(vCode)) {
                view.showMsg("");
                return;
            } else if (countdown <= 0) {
                view.showMsg("");
                return;
            }
        }
        if (checkPapers && CommonUtils.isBlank(papers)) {
            view.showMsg("");
            return;
        }
        UserBean bean = userModel.loadUserBean();
        // With no stored user, submission stops silently.
        if (bean == null) return;
        // Hidden fields are still passed, as whatever text they hold.
        view.verifyRoomInfo(communityId, roomId, name, phone, papers, vCode, bean.getId());
    }

    @Override
    public void finishWithMessage(String msg) {
        // The message is shown before exit finishes the screen.
        view.showMsg(msg);
        view.exit();
    }
}
