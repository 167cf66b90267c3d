/*
 * Totals the arrears fees a user ticks and hands them to the payment page. queryBills reads the
 * current community, house and user and asks the view to load fees, and onFeesLoaded passes the
 * returned list back to the view. Each selection change rebuilds feeIds, dueDates, costNames,
 * totalAmount and lateFeeTotal from scratch in onFeesSelected, and onPayClick forwards those
 * fields. Payment therefore reflects whatever onFeesSelected last computed.
 */
package app.payment.presenter;

import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

import app.payment.contract.FeesContract;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PaymentFeesNewBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class FeesPresenterImpl implements FeesContract.FeesPresenter {

    private FeesContract.FeesView view;

    private String custId;

    private String roomId;

    private List<PaymentFeesNewBean.FeesBean> fees;

    /**
     * Sum of the selected details' debts, plus late fees where the fee's LateFeeControl is 1.
     */
    private double totalAmount;

    /**
     * After onFeesSelected this holds a last~first range of the selected due dates.
     */
    private String dueDates;

    /**
     * Comma-joined ids of the selected fee details. Blank means nothing is selected, and
     * onPayClick then refuses to pay.
     */
    private String feeIds;
    private String costNames;

    private double lateFeeTotal;

    private UserModel userModel;

    public FeesPresenterImpl(FeesContract.FeesView view) {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void start() {
        this.view.setupRecyclerView();
        this.view.bindListeners();
        this.view.clearFees();
    }

    @Override
    public void queryBills() {
        CommunityBean community = userModel.loadCommunity();
        UserBean user = userModel.loadUserBean();
        HousesBean houses = userModel.loadHousesBean();

        // Without a community nothing is loaded. A missing house skips loading without any
        // message.
        if (community == null) {
            view.showMsg("请先选择小区!");
            return;
        }

        if (houses != null) {
            this.custId = houses.getCustID();
            this.roomId = houses.getRoomID();
            // A blank or "0" customer id falls back to the house's IsHousehold value, which is
            // then sent as the customer id.
            if (CommonUtils.isBlank(custId) || custId.equals("0")){
                this.custId = houses.getIsHousehold();
            }

            // A missing user sends an empty user id.
            view.loadFees(community.getId(), custId, roomId, user == null ? "" : user.getId());
        }
    }

    @Override
    public void onFeesLoaded(PaymentFeesNewBean data) {
        if (data != null) {
            // setArrearsVisible gets GONE when arrears exist and VISIBLE when the list is empty or
            // data is null, so the view it controls shows only when there is nothing to pay.
            view.setArrearsVisible(data.getArrearsFees().size() > 0 ? View.GONE : View.VISIBLE);
            view.setArrearsList(data.getArrearsFees());
        } else {
            view.setArrearsVisible(View.VISIBLE);
        }
    }

    @Override
    public void onFeesSelected(List<PaymentFeesNewBean.FeesBean> fees) {

        this.fees = fees;
        // All derived fields are reset first, so a null or empty selection leaves feeIds blank and
        // onPayClick refuses. In that case the on-screen total and late-fee texts are not updated.
        totalAmount = 0;
        feeIds = "";
        lateFeeTotal=0;
        dueDates = "";
        costNames = "";
        if (!CommonUtils.isListEmpty(fees)) {
            for (PaymentFeesNewBean.FeesBean fee : fees) {
                boolean ok = false;
                for (PaymentFeesNewBean.FeesBean.FeesDetailBean detail : fee.getFees()) {
                    // A detail counts if its whole fee group is ticked or the detail itself is.
                    // For example, a ticked group with details of 30 and 20 adds 50.
                    if (fee.isSelect() || detail.isSelect()) {
                        ok = true;
                        totalAmount += detail.getDebtsAmount();
                        feeIds += detail.getFeesID() + ",";
                        dueDates += detail.getFeesDueDate() + ",";
                        // Late fees are summed only where LateFeeControl is 1, and they are
                        // added to totalAmount.
                        if (1 == fee.getLateFeeControl()) {
                            lateFeeTotal += detail.getLateFeeAmount();
                            totalAmount += detail.getLateFeeAmount();
                        }
                    }
                }
                // Each fee's cost name is added once, however many of its details were counted.
                if (ok) {
                    costNames += fee.getCostName() + ",";
                }
            }
            // Two fixed decimals with at least one integer digit: 12.5 prints as "12.50" and 0 as
            // "0.00".
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            // Only the trailing comma is removed, so "11,12," becomes "11,12".
            if (feeIds.contains(",")) {
                feeIds = feeIds.substring(0, feeIds.length() - 1);
            }
            if (costNames.contains(",")) {
                costNames = costNames.substring(0, costNames.length() - 1);
            }
            // dueDates becomes last~first in collection order, and split drops the trailing empty
            // entry. For example, "2023-01,2023-02,2023-03," gives "2023-03~2023-01", and a single
            // "2023-01," gives "2023-01~2023-01".
            if (dueDates.contains(",")) {
                String[] dueDateArray = dueDates.split(",");
                dueDates = dueDateArray[dueDateArray.length - 1] + "~" + dueDateArray[0];
            }
            view.setTotalText(decimalFormat.format(totalAmount) + "元");

            view.setLateFeeVisible(lateFeeTotal > 0 ?View.VISIBLE:View.GONE); // 根据收费项是否包括滞纳金判断是否显示滞纳金
            // The late-fee text is filled only when some counted detail carried a late fee.
            if (lateFeeTotal > 0) {
                view.setLateFeeText("违约金：" + decimalFormat.format(lateFeeTotal) + "元");
            }
        }

    }

    @Override
    public void onPayClick() {
        // A blank feeIds means nothing has been selected since the last reset.
        if (CommonUtils.isBlank(feeIds)) {
            view.showMsg("请选择费项");
            return;
        }
        view.openBillInfo(feeIds, dueDates, costNames, totalAmount);
    }
}
