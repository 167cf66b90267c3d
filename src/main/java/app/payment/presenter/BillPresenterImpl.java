/*
 * Turns the bill-history response into year groups for an expandable list. The user, community and
 * house are read once in the constructor, and start checks them before asking the view to load
 * history. The view feeds the raw JSON back to onBillsLoaded, which groups, totals and sorts the
 * bills before handing the groups to setBillGroups. A tapped bill goes straight to openBillInfo.
 */
package app.payment.presenter;

import android.util.Log;

import com.google.gson.Gson;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.payment.contract.BillContract;
import com.google.gson.reflect.TypeToken;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentBillGroupBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class BillPresenterImpl implements BillContract.BillPresenter {
    private BillContract.BillView view;

    private UserModel userModel;
    private UserBean userBean;
    private CommunityBean community;
    private HousesBean houses;

    public BillPresenterImpl(BillContract.BillView view) {
        this.view = view;
        userModel = new UserModel();
        userBean = userModel.loadUserBean();
        community = userModel.loadCommunity();
        houses = userModel.loadHousesBean();
    }

    @Override
    public void start() {
        this.view.setupView();
        queryBills();
    }

    private void queryBills() {
        // All three records must exist. Otherwise the page shows a bind-a-house message and
        // closes, and no request is sent.
        if (userBean == null || community == null || houses == null) {
            view.showMsg("请先绑定房屋");
            view.closePage();
            return;
        }
        view.loadPaymentHistory(community.getId(), houses.getRoomID());
    }

    @Override
    public void onBillsLoaded(String responseString) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<PaymentBillBean>>() {
        }.getType();
        List<PaymentBillBean> data = gson.fromJson(responseString, type);
        // Gson returns null for a JSON null. The empty list that replaces it yields no groups, so
        // the view receives an empty list.
        if (data == null) {
            data = new ArrayList<PaymentBillBean>();
        }
        List<PaymentBillGroupBean> groups = new ArrayList<PaymentBillGroupBean>();
        // The set keeps each year once, however many bills share it. HashSet order is arbitrary,
        // which is why the groups are sorted at the end.
        Set<String> paymentDates = new HashSet<String>();
        for (PaymentBillBean pbb : data) {
            String feesDueDate = pbb.getFeesDueDate();
            // The year is the text before the first slash, or before the first dash when there is
            // no slash: both 2023/05/01 and 2023-05-01 give 2023. Every bill is expected to carry
            // a due date here.
            if (feesDueDate.contains("/"))
                paymentDates.add(feesDueDate.split("/")[0]);// 先取年份遍历一次
            else
                paymentDates.add(feesDueDate.split("-")[0]);
        }
        for (String date : paymentDates) {
            Log.e("查看赛选出的年", date + "");
            PaymentBillGroupBean group = new PaymentBillGroupBean();
            group.setTitle(date);
            List<PaymentBillBean> paymentBillBeanS = new ArrayList<PaymentBillBean>();
            float DebtsAmount = 0;
            float DueAmount = 0;
            boolean isCharge = true;
            // Every bill is scanned once per year, so the work grows as years times bills.
            for (PaymentBillBean pbb : data) {
                Log.e("查看赛选出的年size", date + "" + data.size());
                String feesDueDate = pbb.getFeesDueDate();
                String feesDueDate1 = "";
                if (feesDueDate.contains("/"))
                    feesDueDate1 = feesDueDate.split("/")[0];// 取年份进行提取
                else
                    feesDueDate1 = feesDueDate.split("-")[0];// 取年份进行提取
                if (date.equals(feesDueDate1)) {
                    // isCharge starts true and becomes false once any bill in the year has
                    // IsCharge other than 1. The group stores 1 only when all its bills are 1; for
                    // example, flags 1, 0, 1 give 0.
                    isCharge = pbb.getIsCharge() == 1 ? isCharge : false;
                    DebtsAmount += pbb.getDebtsAmount();
                    DueAmount += pbb.getDueAmount();
                    paymentBillBeanS.add(pbb);
                }
            }
            group.setIsCharge(isCharge?1:0);
            group.setDebtsAmountSum(DebtsAmount);
            group.setDueAmountSum(DueAmount);
            Log.e("查看金额", DebtsAmount + ":::" + DueAmount);
            // Bills within a year are ordered by comparing their due-date text with a
            // Chinese-locale Collator, not by parsed dates.
            if (paymentBillBeanS.size() > 1) {
                Collections.sort(paymentBillBeanS, (o1, o2) -> {
                    return Collator.getInstance(Locale.CHINA).compare(o1.getFeesDueDate(), o2.getFeesDueDate());// 依照文字顺序排列
                });
            }
            group.setList(paymentBillBeanS);
            groups.add(group);
        }
        // Group titles are year strings of equal length, so this text comparison puts them in
        // ascending year order.
        if (groups.size() > 1) {
            Collections.sort(groups, (o1, o2) -> {
                return Collator.getInstance(Locale.CHINA).compare(o1.getTitle(), o2.getTitle());// 依照文字顺序排列
            });
        }
        view.setBillGroups(groups);
    }

    @Override
    public void onBillClick(PaymentBillBean bill) {
        // A null bill from the adapter is ignored.
        if (bill == null) {
            return;
        }
        view.openBillInfo(bill.getFeesID(), bill.getFeesDueDate(), bill.getCostName(), bill.getDueAmount());
    }
}
