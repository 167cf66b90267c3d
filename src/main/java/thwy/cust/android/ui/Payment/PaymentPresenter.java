/*
 * Drives the payment screen. On start it sets up the view, reads the stored user, community and
 * house, and then either closes the screen or asks the view to load the fee total for that house.
 * The view later hands the raw fee response to onFeesLoaded, which parses it with Gson and shows
 * the debt amount. The three loaded beans are shared state that onExit reads, so start must run
 * before it.
 */
package thwy.cust.android.ui.Payment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;

import javax.inject.Inject;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PayAmountBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class PaymentPresenter implements PaymentContract.Presenter {

    private PaymentContract.View2 view;

    private UserModel userModel;

    private UserBean userBean;
    private CommunityBean communityBean;
    private HousesBean housesBean;

    @Inject
    PaymentPresenter(PaymentContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void start() {

        view.initTitleBar();
        view.initTabLayout();
        view.initListener();
        userBean = userModel.loadUserBean();
        communityBean = userModel.loadCommunity();
        housesBean = userModel.loadHousesBean();
        onExit();
    }


    @Override
    public void onExit() {
        // Any missing bean means no house is bound, so the screen shows a message and exits
        // instead of requesting fees.
        if (userBean == null || communityBean == null || housesBean == null) {
            view.showMsg("请先绑定房屋");
            view.exit();
        } else {
            if (!CommonUtils.isBlank(communityBean.getCommName()) && !CommonUtils.isBlank(housesBean.getRoomSign()))
                view.setTvHousetext(housesBean.getCommName()+" "+housesBean.getRoomSign());
            // The fee lookup uses the customer and room IDs from the house and the ID from the
            // community; the result comes back through onFeesLoaded.
            view.feesTotal(housesBean.getCustID(),communityBean.getId(),housesBean.getRoomID());
        }
    }

    @Override
    public void onPayClick() {
        view.toPreStoreActivity();
    }

    @Override
    public void onFeesLoaded(String body) {
        Gson gson = new Gson();
        PayAmountBean payAmountBean = gson.fromJson(body, new TypeToken<PayAmountBean>(){}.getType());
        if (payAmountBean != null){
            // The pattern forces two decimals and at least one integer digit: 12.5 becomes "12.50"
            // and 0 becomes "0.00".
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            double money = payAmountBean.getDebtsAmount();
            view.setTvAmountText(String.valueOf(decimalFormat.format(money)));
        } else {
            view.showMsg("数据错误");
        }
    }
}
