/*
 * Manages a paged, selectable list of fee records from which an invoice is started. Paging works
 * like the invoice history list: refresh resets pageNo to 1, loadMore requests pageNo + 1, and
 * onPageLoaded replaces or appends, advancing pageNo only for appended pages. onRecordsLoaded
 * recomputes the selection from the list the view passes in: it sums the due amounts of clicked
 * records, builds a JSON array of their RFID and FType, and sets the select-all checkbox. submit
 * sends that JSON and total onward, so it uses whatever onRecordsLoaded computed last.
 */
package receipt.presenter;

import java.util.ArrayList;
import java.util.List;

import receipt.contract.ReceiptRecordContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Receipt.ReceiptRecordBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class ReceiptRecordPresenter implements ReceiptRecordContract.Presenter{

    private ReceiptRecordContract.View2 view;
    private UserModel userModel;
    private UserBean userBean;
    private CommunityBean community;
    /**
     * Serialized selection array; both "" and "[]" mean nothing is selected, and submit rejects
     * either.
     */
    private String selectedJson = "";
    private double amount;
    private List<ReceiptRecordBean> records;
    private int pageNo;
    private int pageSize;
    private boolean loadMore;

    public ReceiptRecordPresenter(ReceiptRecordContract.View2 view){
        this.view = view;
        userModel = new UserModel();
        pageSize = 10;
        amount = 0;
    }

    @Override
    public void init() {
        view.initRecycleView();
        view.initListener();
        view.initRefresh();
    }

    @Override
    public void refresh() {
        loadMore = false;
        pageNo = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        loadMore = true;
        loadData();
    }

    @Override
    public void loadData() {
        userBean = userModel.loadUserBean();
        community = userModel.loadCommunity();
        if (userBean == null){
            view.showMsg("登录失效请从新登录");
            view.exit();
            return;
        }
        if (community == null){
            view.showMsg("请选择小区");
            view.exit();
            return;
        }
        HousesBean bean = userModel.loadHousesBean();
        if (bean != null){
            // "0" fills the same filter slot that the invoice history list leaves empty.
            view.getReceiptHistory(community.getCommID(),bean.getCustID(),loadMore ? pageNo + 1 : pageNo,pageSize,"0",bean.getRoomID());
        }
    }

    @Override
    public void onRecordsLoaded(List<ReceiptRecordBean> list) {
        // Starts true, so an empty list counts as fully selected and shows the checked box.
        boolean full = true;
        double tempAmount = 0;
        // Cleared first, so an earlier selection never survives a recomputation.
        selectedJson = "";
        if (list == null){
            list = new ArrayList<>();
        }
        records = list;
        JSONArray newRFArray = new JSONArray();
        for (ReceiptRecordBean record : list) {
            /* 查询是否全选 */
            if(record != null && !record.isClick())
            {
                if (full){
                    full = false;
                }
            }
            if (record != null && record.isClick()) {
                // Only JSONException is caught below, so a due amount that cannot be parsed fails
                // here. For example, clicked records of "30.5" and "20" give a total of 50.5.
                tempAmount += Double.valueOf(record.getDueAmount());
                try {
                    JSONObject newRF = new JSONObject();
                    newRF.put("RFID", record.getRFID());
                    newRF.put("FType",record.getFType());
                    newRFArray.put(newRF);
                }catch (JSONException e){
                    ErrorLogger.log(e);
                }
            }
        }
        selectedJson = newRFArray.toString();
        if (full){
            view.setImViewResource(R.mipmap.checkbox_true);
        }else {
            view.setImViewResource(R.mipmap.checkbox_false);
        }
        updateAmount(tempAmount);
    }

    @Override
    public void onPageLoaded(List<ReceiptRecordBean> list) {
        if (CommonUtils.isListEmpty(list)){
            list = new ArrayList<>();
        }
        if (!loadMore){
            // A fresh first page resets the select-all icon to unchecked before the rows are
            // shown.
            view.setImViewResource(R.mipmap.checkbox_false);
            view.setList(list);
        }else {
            pageNo++;
            view.addList(list);
        }
    }

    @Override
    public void submit() {
        if (CommonUtils.isBlank(selectedJson) || selectedJson.equals("[]")){
            view.showMsg("请选择费项");
            return;
        }
        view.toReceiptActivity(selectedJson,amount);
    }

    @Override
    public void updateAmount(double amount) {
        this.amount = amount;
        // The double is appended as is, so 50.5 shows as 50.5 and 100 as 100.0.
        view.setAmountText("可开票金额："+amount+"元");
        // The next button takes the red colour only for a positive total; zero keeps it grey.
        view.setBtNextColor(amount > 0 ? R.color.red_f42e32 : R.color.white_d5);
    }
}
