/*
 * Turns the Intent that opened the pay-result screen into view updates. handleIntent is the only
 * entry point. It sets up the title bar and listener and shows the community phone when a
 * community is stored. It then reads the "type" and "data" extras and pushes them to the view,
 * together with the current time.
 */
package thwy.cust.android.ui.PayResult;

import android.content.Intent;

import javax.inject.Inject;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.DateUtils;

public class PayResultPresenter implements PayResultContract.Presenter {
    private PayResultContract.View2 view;
    private UserModel userModel;

    /**
     * Type code last read by handleIntent; it is 0 when the extra is absent.
     */
    private int type;
    private String data;

    @Inject
    public PayResultPresenter(PayResultContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void handleIntent(Intent intent) {
        view.initTitleBar();
        view.initListener();

        // When no community is stored, the phone text is not set, so the layout's own text stays.
        CommunityBean community = userModel.loadCommunity();
        if (community != null) {
            view.setTvTelText(community.getTel());
        }

        // getIntExtra falls back to 0, and getStringExtra gives null when "data" is missing; the
        // view shows that null as an empty hint.
        type = intent.getIntExtra("type", 0);
        data = intent.getStringExtra("data");
        view.setTvHintDataText(data);
        view.showResultView(type);
        // The timestamp is the moment this screen handles the intent, not a time carried by the
        // intent.
        view.showResultTime(DateUtils.format("yyyy-MM-dd HH:mm:ss"));
        view.setTvTipsText(type);
        // Only type 1 gets the success colour. Types 2 to 6 get the failure colour, each with its
        // own text. Any other type sets neither, so the layout's defaults remain.
        switch (type) {
            case 1: // 已支付
                view.setTvResultTextColor(true);
                view.setTvResultText("支付成功");
                break;
            case 2: // 支付待确认
                view.setTvResultTextColor(false);
                view.setTvResultText("支付待确认");
                break;
            case 3: // 支付失败
                view.setTvResultTextColor(false);
                view.setTvResultText("支付失败");
                break;
            case 4: // 锁定
                view.setTvResultTextColor(false);
                view.setTvResultText("账单锁定");
                break;
            case 5: // 支付错误
                view.setTvResultTextColor(false);
                view.setTvResultText("支付错误");
                break;
            case 6: // 支付取消
                view.setTvResultTextColor(false);
                view.setTvResultText("支付取消");
                break;
        }
    }
}
