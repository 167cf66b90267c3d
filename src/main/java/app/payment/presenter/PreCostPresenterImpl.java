/*
 * Runs the prepayment screen, with a paged history tab, a cost-selection tab and a third panel.
 * The user, community and house are read once in the constructor and used by every request, so
 * start and the loaders expect a community and house to exist. History paging depends on pageIndex
 * and refreshing: refresh replaces the list from page 1, while load more fetches the next page and
 * appends it. Selected costs are joined into comma lists, which onPayClick sends along with the
 * parsed amount.
 */
package app.payment.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.payment.contract.PreCostContract;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PreCostBean;
import thwy.cust.android.bean.Payment.PreStoreBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class PreCostPresenterImpl implements PreCostContract.PreCostPresenter {

    private PreCostContract.PreCostView view;

    private UserModel userModel;
    private UserBean userBean;
    private CommunityBean community;
    private HousesBean houses;

    /**
     * Last history page shown so far; starts at 1.
     */
    private int pageIndex;
    /**
     * Fixed at 10 rows per request.
     */
    private int pageSize;
    /**
     * True while paging forward: set by onLoadMore and cleared by onRefresh. It decides both the
     * page requested and whether results append or replace.
     */
    private boolean refreshing;

    private String payValues;
    private String feesEndDates;
    private String costKeys;
    private String meterSigns;

    public PreCostPresenterImpl(PreCostContract.PreCostView view) {
        this.view = view;
        userModel = new UserModel();
        userBean = userModel.loadUserBean();
        community = userModel.loadCommunity();
        houses = userModel.loadHousesBean();

        pageIndex = 1;
        pageSize = 10;
        refreshing = false;
    }

    @Override
    public void start() {
        view.initTabLayout();
        view.initRecycleView();
        view.initListener();
        view.initFresh();

        // houses is used directly here, so start needs a bound house.
        view.setTvHouseText(houses.getCommName() + " " + houses.getRoomSign());
        loadPaidHistory();
    }

    @Override
    public void onTabSelected(int position) {
        // Only positions 0 to 2 change panels. Tab 0 also reloads page 1 of history each time it
        // is picked.
        switch (position) {
            case 0:
                view.setLlHistoryVisible(View.VISIBLE);
                view.setLlCostVisible(View.GONE);
                view.setLlCurrencyVisible(View.GONE);
                onRefresh();
                break;
            case 1:
                view.setLlHistoryVisible(View.GONE);
                view.setLlCostVisible(View.VISIBLE);
                view.setLlCurrencyVisible(View.GONE);
                break;
            case 2:
                view.setLlHistoryVisible(View.GONE);
                view.setLlCostVisible(View.GONE);
                view.setLlCurrencyVisible(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refreshing = false;
        loadPaidHistory();
    }

    @Override
    public void onLoadMore() {
        // pageIndex grows once the next page arrives and resets in onRefresh. This class checks no
        // upper bound.
        refreshing = true;
        loadPaidHistory();
    }

    private void loadPaidHistory() {
        // After a refresh pageIndex is 1, so load more asks for page 2. When that page arrives
        // pageIndex becomes 2, and the next load more asks for page 3.
        view.getPaidHistory(community.getId(), houses.getCustID(), houses.getRoomID(),
                refreshing ? pageIndex + 1 : pageIndex, pageSize);
    }

    @Override
    public void onStoresLoaded(List<PreStoreBean> list) {
        // An empty or null page still reaches the view as an empty list, so a refresh with no
        // results clears the list.
        if (CommonUtils.isListEmpty(list)) {
            list = new ArrayList<>();
        }
        if (refreshing) {
            // pageIndex advances only here, when a page arrives in load-more mode, even if that
            // page is empty.
            pageIndex++;
            view.addList(list);
        } else {
            view.setList(list);
        }
    }


    // 新增预存费项
    @Override
    public void loadPreCost() {
        view.setPreCost(community.getId(), houses.getCustID(), houses.getRoomID());
    }

    @Override
    public void onPreCostLoaded(List<PreCostBean> list) {
        if (CommonUtils.isListEmpty(list)){
            list = new ArrayList<>();
        }
        view.showPreCost(list);
    }

    @Override
    public void onCostSelected(List<PreCostBean> selectCosts) {

        if (selectCosts==null){
            selectCosts = new ArrayList<>();
        }

        // These are rebuilt on every change, so an empty selection clears all four and onPayClick
        // then refuses.
        payValues = "";
        feesEndDates = "";
        costKeys = "";
        meterSigns = "";

        if (selectCosts.size() > 0) {
            int size = selectCosts.size();
            // The four lists stay index-aligned, and a bean with no meter sign adds an empty slot.
            // For example, values 100 and 200 with meter signs blank and M1 give payValues
            // "100,200" and meterSigns ",M1".
            for (int i = 0; i < size; i++) {
                PreCostBean bean = selectCosts.get(i);
                if (bean != null) {
                    payValues = payValues + bean.getValue();
                    feesEndDates = feesEndDates + bean.getFeesEndDate();
                    costKeys = costKeys + bean.getKey();
                    meterSigns = meterSigns + (CommonUtils.isBlank(bean.getMeterSign()) ? "" : bean.getMeterSign());
                    // Commas are placed by position, with none after the last entry.
                    if (i != size - 1) {
                        payValues = payValues + ",";
                        feesEndDates = feesEndDates + ",";
                        costKeys = costKeys + ",";
                        meterSigns = meterSigns + ",";
                    }
                }
            }
            // Visibility depends on whether the joined meterSigns string, without separators, is blank.
            view.setCostAddedViewVisivle(CommonUtils.isBlank(meterSigns.replace(",", "")) ? View.GONE : View.VISIBLE, selectCosts.get(0));
        }
        // Shows the comma-joined keys, or empty text when nothing is selected.
        view.setTvCostNameText(costKeys);
    }

    @Override
    public void onPayClick(String amount) {
        // A blank payValues means no cost has been selected.
        if (CommonUtils.isBlank(payValues)) {
            view.showMsg("请选择预存费项");
            return;
        }
        if (CommonUtils.isBlank(amount)) {
            view.showMsg("请输入预存金额");
            return;
        }
        // amount must be numeric text. Text that Double.parseDouble cannot read is rejected with
        // the same message.
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            view.showMsg("请输入预存金额");
            return;
        }
        // The parsed amount is passed with no range check here, so zero or negative values also
        // reach toPay.
        view.toPay(payValues, feesEndDates, costKeys, value, meterSigns);
    }
}
