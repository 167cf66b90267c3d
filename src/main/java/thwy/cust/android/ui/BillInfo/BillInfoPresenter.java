/*
 * Drives the bill detail and payment screen for one fee ID or several joined by commas, and leaves
 * all display work to the view. onIntentResult fills the bill fields from the launching Intent and
 * sets up the screen for the fee state. onCodeSelected records the chosen payment code in payWay,
 * and onAction turns that code into the matching view request, with fee data from buildPayJson or
 * postFees. The other callbacks take results back from the view, start the payment and later query
 * the order with order numbers saved in fields. onIntentResult must run before onAction, because
 * feesIds is split there.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;
import com.google.gson.reflect.TypeToken;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.AliPayInfoBean;
import thwy.cust.android.bean.Payment.AlipayResultBean;
import thwy.cust.android.bean.Payment.WxPayBean;
import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class BillInfoPresenter implements BillInfoContract.BillInfoListener {
    private BillInfoContract.BillInfoView view;
    private UserModel userModel;
    // 费用ID/多个费用ID拼接的字符串
    private String feesIds;
    /**
     * Transaction ID saved by onPayInfo. onClose and onShareIntent send it when querying the order
     * state, as an empty string if it is blank.
     */
    private String queryOrderNo;
    /**
     * Order number saved by onPairResult and read by onFinish to query the pay result.
     */
    private String payFruitOrderNo;
    // 账单金额
    private double amount;
    // 账期、账单描述
    private String billDate, costName;
    // 选中的支付方式
    private int payWay;
    // 费用状态，3 为已缴账单详情
    private int feesState;
    /**
     * Sent only in the union-pay Alipay and WeChat requests from onAction (codes 4 and 5). The
     * request sent from onShareIntent passes an empty string in its place.
     */
    private String meterSign;
    /**
     * Always shows two decimals, so 12.5 shows as "12.50" and 0 as "0.00".
     */
    private DecimalFormat amountFormat;

    /**
     * payWay starts at 0, meaning no method is chosen, so onAction only prompts the user until
     * onCodeSelected has run.
     */
    @Inject
    BillInfoPresenter(BillInfoContract.BillInfoView view, UserModel userModel) {
        amountFormat = new DecimalFormat("######0.00");
        this.view = view;
        payWay = 0;
        feesState = 1;
        meterSign = "";
        this.userModel = userModel;
    }

    @Override
    public void onIntentResult(Intent intent) {
        // Missing extras fall back to state 1 and an amount of 0. meterSign becomes null when its
        // extra is absent, replacing the empty default.
        feesState = intent.getIntExtra("isFeesState", 1);
        feesIds = intent.getStringExtra(BillInfoActivity.mFeesId);
        billDate = intent.getStringExtra("mFeesDate");
        costName = intent.getStringExtra("mCostName");
        amount = intent.getDoubleExtra("mAmount", 0);
        meterSign = intent.getStringExtra("mMeterSign");
        // Without a fee ID there is nothing to pay, so the screen shows a message and closes after
        // one second. It returns before any listener is set.
        if (CommonUtils.isBlank(feesIds)) {
            view.showMsg("");
            view.postDelayed(() -> view.exit(), 1000);
            return;
        }
        view.initListener();
        view.setTvBillSettlementDrawable(R.mipmap.bill_settlement);
        // States 1 and 2 show the pay box and fetch the community's payment options. State 3 shows
        // the settlement box and hides the pay box. Any other state skips both and only fills the
        // text fields below.
        switch (feesState) {
            case 1:
            case 2: {
                view.setTvTitleText("");
                view.setRlBillSettlementBoxVisible(View.GONE);
                view.setRlBillInfoBoxVisible(View.VISIBLE);
                view.setLlPayBoxVisible(View.VISIBLE);
                CommunityBean communityBean = userModel.loadCommunity();
                // Returning here also skips the amount, title and address below, so an unpaid bill
                // with no stored community keeps those fields unset.
                if (communityBean == null) {
                    view.showMsg("");
                    return;
                }
                view.getPayWays(communityBean.getId());
                break;
            }
            case 3: {
                view.setTvTitleText("已缴账单详情");
                view.setRlBillSettlementBoxVisible(View.VISIBLE);
                view.setRlBillInfoBoxVisible(View.VISIBLE);
                view.setLlPayBoxVisible(View.GONE);
                view.setTvBillAmountText(amountFormat.format(amount));
                break;
            }
        }
        // Runs for every state that gets this far, so state 3 sets the same amount twice.
        view.setTvBillAmountText(amountFormat.format(amount));
        view.setTvBillTitleText(billDate);
        // Wraps the cost name in parentheses, e.g. "Water" becomes "(Water)".
        view.setTvBillContentText("(" + costName + ")");
        HousesBean housesBean = userModel.loadHousesBean();
        // The address is set only when a house is stored, as the community name and room name
        // joined by a space.
        if (housesBean != null) {
            view.setTvHouseAddrText(housesBean.getCommName() + " " + housesBean.getRoomName());
        }
    }

    @Override
    public void onCodeSelected(int code) {
        // Stored before the switch, so a code outside 1 to 8 is kept but checks no radio button,
        // and onAction then falls to its default branch.
        payWay = code;
        // Each case sets all eight option drawables and checks exactly one, so the result never
        // depends on the previous selection.
        switch (code) {
            case 1:// 支付宝支付
                view.setTvPayAliPayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_checked);
                view.setTvPayWeChatPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvPayUnionPayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_unchecked);
                view.setTvAliPayAllCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllMiniPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayAliPayDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayWeChatDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                break;
            case 2:// 微信支付
                view.setTvPayAliPayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvPayWeChatPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_checked);
                view.setTvPayUnionPayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_unchecked);
                view.setTvAliPayAllCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllMiniPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayAliPayDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayWeChatDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                break;
            case 3:// 银联支付
                view.setTvPayAliPayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvPayWeChatPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvPayUnionPayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_checked);
                view.setTvAliPayAllCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllMiniPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayAliPayDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayWeChatDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                break;
            case 4:// 银联 - 支付宝支付
                view.setTvPayAliPayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvPayWeChatPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvPayUnionPayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_unchecked);
                view.setTvAliPayAllCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_checked);
                view.setTvWeChatAllPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllMiniPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayAliPayDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayWeChatDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                break;
            case 5:// 银联 - 微信支付
                view.setTvPayAliPayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvPayWeChatPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvPayUnionPayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_unchecked);
                view.setTvAliPayAllCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_checked);
                view.setTvWeChatAllMiniPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayAliPayDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayWeChatDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                break;
            case 6: // 通联 - 支付宝支付
                view.setTvPayAliPayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvPayWeChatPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvPayUnionPayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_unchecked);
                view.setTvAliPayAllCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllMiniPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayAliPayDrawables(R.mipmap.alipay, R.mipmap.radio_button_checked);
                view.setTvAllinPayWeChatDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                break;
            case 7: // 通联 - 微信支付
                view.setTvPayAliPayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvPayWeChatPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvPayUnionPayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_unchecked);
                view.setTvAliPayAllCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllMiniPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayAliPayDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayWeChatDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_checked);
                break;
            case 8: // 银联 - 微信小程序支付
                view.setTvPayAliPayCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvPayWeChatPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvPayUnionPayCompoundDrawables(R.mipmap.unionpay, R.mipmap.radio_button_unchecked);
                view.setTvAliPayAllCompoundDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                view.setTvWeChatAllMiniPayCompoundDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_checked);
                view.setTvAllinPayAliPayDrawables(R.mipmap.alipay, R.mipmap.radio_button_unchecked);
                view.setTvAllinPayWeChatDrawables(R.mipmap.wchatpay, R.mipmap.radio_button_unchecked);
                break;
        }
    }

    @Override
    public void onAction() {
        CommunityBean communityBean = userModel.loadCommunity();
        HousesBean housesBean = userModel.loadHousesBean();
        // Every branch below needs the community ID and the house data, so without either nothing
        // is sent.
        if (communityBean == null || housesBean == null) {
            view.showMsg("");
            return;
        }
        switch (payWay) {
            case 0:
                view.showMsg("请先选择支付方式");
                break;
            case 1:
                // State 2 uses the Prec variant, which adds the room ID and the amount. Other
                // states send only the community, the fee IDs and the customer ID.
                if (feesState == 2) {
                    view.AliPayPrec(communityBean.getId(), housesBean.getRoomID(), feesIds, housesBean.getCustID(), amount);
                } else {
                    view.AliPay(communityBean.getId(), feesIds, housesBean.getCustID());
                }
                break;
            case 2:
                if (feesState == 2) {
                    view.WeChatPayPrec(communityBean.getId(), housesBean.getRoomID(), feesIds, housesBean.getCustID(), amount);
                } else {
                    view.WeChatPay(communityBean.getId(), feesIds, housesBean.getCustID());
                }
                break;
            case 3:
                view.UnionPay(communityBean.getId(), feesIds, housesBean.getCustID());
                break;
            // Codes 4 and 5 make the same call and differ only in the pay type string. The empty
            // argument sits where onShareIntent passes the openId.
            case 4: // 银联 -支付宝支付
                view.AllPayAliPay(communityBean.getId(), housesBean.getCustID(), housesBean.getRoomID(),
                        "unionpay_alipay", buildPayJson(), "", meterSign);
                break;
            case 5: // 银联 - 微信支付
                view.AllPayAliPay(communityBean.getId(), housesBean.getCustID(), housesBean.getRoomID(),
                        "unionpay_wechatpay", buildPayJson(), "", meterSign);
                break;
            case 6: // 通联 - 支付宝支付
                // Code 6 builds the fee list with postFees and no openId. The code 6 branch of
                // onPairResult handles the answer.
                postFees(communityBean.getId(), "allinpay_alipay", "", housesBean.getRoomID(), housesBean.getCustID());
                break;
            case 7: // 通联 - 微信支付
            // Both codes first ask the view for the mini program. onShareIntent then branches on
            // payWay: code 8 sends a union-pay WeChat request, and other codes post allinpay
            // WeChat fees with the returned openId.
            case 8: // 银联 - 微信小程序支付
                view.getSmallRoutine();
                break;
            default:
                view.showMsg("");
                break;
        }
    }

    /**
     * Builds the allinpay request body by hand. Each fee ID becomes one {"FeesId": id} object, and
     * the list is wrapped as {"Type": 1, "Data": [...]}. Both callers pass the customer ID as
     * custBillId.
     */
    private void postFees(String communityId, String payType, String openId, String houseId, String custBillId) {
        String FeesInfo = "";
        try {
            // Each ID goes into a one-element JSONArray whose brackets are then stripped, leaving
            // one object text followed by a comma. For "a,b" the loop yields
            // {"FeesId":"a"},{"FeesId":"b"},.
            if (feesIds.contains(",")) {
                String[] fees = feesIds.split(",");
                for (String fee : fees) {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject json = new JSONObject();
                    json.put("FeesId", fee);
                    jsonArray.put(json);
                    String data = jsonArray.toString();
                    FeesInfo += data.substring(1, data.length() - 1) + ",";
                }
            } else {
                // A single ID keeps its array brackets, e.g. [{"FeesId":"a"}], which contains no
                // comma, so the step below leaves it as is.
                JSONArray jsonArray = new JSONArray();
                JSONObject json = new JSONObject();
                json.put("FeesId", feesIds);
                jsonArray.put(json);
                FeesInfo = jsonArray.toString();
            }
        } catch (JSONException e) {
            FeesInfo = "";
        }
        if (!CommonUtils.isBlank(FeesInfo)) {
            // Drops the trailing comma and adds brackets, turning the two-ID example into
            // [{"FeesId":"a"},{"FeesId":"b"}].
            if (FeesInfo.contains(",")) {
                FeesInfo = "[" + FeesInfo.substring(0, FeesInfo.length() - 1) + "]";
            }
        }
        // Type is a JSON number here, while buildPayJson writes it as a string.
        FeesInfo = "{\"Type\": 1, \"Data\":" + FeesInfo + "}";
        view.postOnPayHY(communityId,
                CommonUtils.isBlank(houseId) ? "" : houseId,
                CommonUtils.isBlank(custBillId) ? "" : custBillId,
                payType,
                FeesInfo,
                openId);
    }

    /**
     * Builds the union-pay fee body. State 2 sends Type "2" and one Data object holding the whole
     * feesIds string as CostID plus the amount. Any other state sends Type "1" and a Data array
     * with one FeesId object per ID, so "a,b" gives two objects. An exception is logged, and
     * whatever was already added is returned.
     */
    private String buildPayJson() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (feesState == 2) {
            try {
                jsonObject.putOpt("Type", "2");
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("CostID", feesIds);
                jsonObject1.put("", amount);
                jsonObject.putOpt("Data", jsonObject1);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else {
            String[] fees = feesIds.split(",");
            try {
                jsonObject.putOpt("Type", "1");
                for (String fee : fees) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("FeesId", fee);
                    jsonArray.put(jsonObject1);
                }
                jsonObject.putOpt("Data", jsonArray);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return jsonObject.toString().trim();
    }

    /**
     * Repeats the whole request with the current payWay and bill fields, so a method chosen before
     * the retry is the one used.
     */
    @Override
    public void onRetry() {
        onAction();
    }

    @Override
    public void onUrl(String result) {
        // The result must parse to a list with exactly one element. A null parse or any other
        // count ends in payFail.
        Gson gson = new Gson();
        List<AliPayInfoBean> aliPayInfoBeanList = gson.fromJson(result, new TypeToken<List<AliPayInfoBean>>() {
        }.getType());
        if (aliPayInfoBeanList != null && aliPayInfoBeanList.size() == 1) {
            AliPayInfoBean aliPayInfoBean = aliPayInfoBeanList.get(0);
            try {
                // A total fee that parses to zero, such as "0.00", counts as paid without opening
                // Alipay. A fee that fails to parse shows a message instead.
                if (Double.parseDouble(aliPayInfoBean.getTotal_fee()) == 0) {
                    view.paySuccess();
                } else {
                    view.startAliPay(aliPayInfoBean.toString());
                }
            } catch (Exception e) {
                view.showMsg("");
            }
        } else {
            view.payFail();
        }
    }

    @Override
    public void onMessage(String resultJson) {
        // Known status codes lead to the success, wait, cancel and error views. Any other code
        // falls through to payFail.
        AlipayResultBean alipayResultBean = new AlipayResultBean(resultJson);
        String resultStatus = alipayResultBean.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        switch (resultStatus) {
            case "9000":
                view.paySuccess();
                break;
            case "8000":
                view.payWait();
                break;
            case "6001":
                view.payCancel();
                break;
            case "6002":
                view.payErr();
                break;
            default:
                view.payFail();
                break;
        }
    }

    @Override
    public void onTitle(String result) {
        // As in onUrl, exactly one parsed element is needed before WeChat payment starts.
        Gson gson = new Gson();
        List<WxPayInfoBean> wxPayInfoBeanList = gson.fromJson(result, new TypeToken<List<WxPayInfoBean>>() {
        }.getType());
        if (wxPayInfoBeanList != null && wxPayInfoBeanList.size() == 1) {
            WxPayInfoBean wxPayInfoBean = wxPayInfoBeanList.get(0);
            view.startWeChatPay(wxPayInfoBean);
        } else {
            view.payFail();
        }
    }

    @Override
    public void onNavigate(String result) {
        // A non-blank result is passed unchanged to start union pay.
        if (!CommonUtils.isBlank(result)) {
            view.startUnionPay(result);
        } else {
            view.payFail();
        }
    }

    @Override
    public void onItemsLoaded(List<String> items) {
        // Each of the eight options is visible only if its key is in the list. An empty list
        // leaves all visibilities untouched.
        if (!CommonUtils.isListEmpty(items)) {
            view.setLLAliPayVisible(items.contains("alipay") ? View.VISIBLE : View.GONE);
            view.setLLWeChatPayVisible(items.contains("wechatpay") ? View.VISIBLE : View.GONE);
            view.setLLUnionPayVisible(items.contains("unionpay") ? View.VISIBLE : View.GONE);
            view.setLLAllAliPayVisible(items.contains("unionpay_alipay") ? View.VISIBLE : View.GONE);
            view.setLLAllWeChatPayVisible(items.contains("unionpay_wechatpay") ? View.VISIBLE : View.GONE);
            view.setLLAllWeChatMiNiPayVisible(items.contains("unionpay_wechatpay_mini") ? View.VISIBLE : View.GONE);
            view.setLLAllinPayAliPayVisible(items.contains("allinpay_alipay") ? View.VISIBLE : View.GONE);
            view.setLLAllinPayWeChatVisible(items.contains("allinpay_wechatpay") ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPayInfo(String trxID, String payInfo) {
        // Saved for every code, though only codes 4, 5 and 8 launch anything. onClose and
        // onShareIntent read it back.
        queryOrderNo = trxID;
        switch (payWay) {
            case 4: // 中间商：银联 -支付宝支付
                view.startAllAliPay(payInfo);
                break;
            case 5: // 中间商：银联 - 微信支付
                view.startAllWeChatPay(payInfo);
                break;
            case 8: // 中间商：银联 - 微信小程序
                view.getSmallRoutine(trxID, payInfo);
                break;
        }
    }

    @Override
    public void onClose() {
        // Only codes 4 and 5 query the order state on close. Other codes do nothing here.
        if (payWay == 4 || payWay == 5) {
            CommunityBean communityBean = userModel.loadCommunity();
            HousesBean housesBean = userModel.loadHousesBean();
            if (communityBean == null || housesBean == null) {
                view.showMsg("");
                return;
            }
            view.queryOrderState(communityBean.getId(), housesBean.getRoomID(), CommonUtils.isBlank(queryOrderNo) ? "" : queryOrderNo);
        }
    }

    @Override
    public void onPairResult(String orderSn, String pair) {
        // Saved before the switch, so onFinish can query this order whatever the code.
        payFruitOrderNo = orderSn;
        switch (payWay) {
            case 6: // 通联 - 支付宝支付
            {
                view.toUrlActivity(pair);
                break;
            }
            case 7: // 通联 - 微信支付
            {
                try {
                    // The pair text is parsed and re-serialised before being URL-encoded as UTF-8,
                    // so it must be a JSON object. A parse or encoding error is logged and nothing
                    // is launched.
                    JSONObject jsonObject = new JSONObject(pair);
                    String code_url = URLEncoder.encode(jsonObject.toString(), "utf-8");
                    view.getSmallRoutine(orderSn, code_url);
                    break;
                } catch (UnsupportedEncodingException e) {
                    ErrorLogger.log(e);
                    break;
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                    break;
                }
            }
        }
    }

    @Override
    public void onFinish() {
        CommunityBean communityBean = userModel.loadCommunity();
        if (communityBean != null) {
            // Uses the order number from the latest onPairResult, which is still null if that
            // method has not run.
            view.queryPayResult(communityBean.getId(), payFruitOrderNo);
        }
    }

    @Override
    public void onShareIntent(Intent intent) {
        CommunityBean communityBean = userModel.loadCommunity();
        HousesBean housesBean = userModel.loadHousesBean();
        WxPayBean wxPayBean = intent.getParcelableExtra("WxPayBean");
        // All three are needed before any branch can build a request.
        if (wxPayBean == null || communityBean == null || housesBean == null) {
            view.showMsg("");
            return;
        }
        // For code 8 with an openId, the union-pay WeChat request is sent with that openId and an
        // empty meter sign. Without an openId, the transaction saved by onPayInfo is queried
        // instead.
        if (payWay == 8) { // 中间商：银联 - 微信支付小程序
            if (!CommonUtils.isBlank(wxPayBean.getOpenid())) {
                view.AllPayAliPay(communityBean.getId(), housesBean.getCustID(), housesBean.getRoomID(),
                        "unionpay_wechatpay", buildPayJson(), wxPayBean.getOpenid(), "");
            } else {
                view.queryOrderState(communityBean.getId(), housesBean.getRoomID(), CommonUtils.isBlank(queryOrderNo) ? "" : queryOrderNo);
            }
        } else if (!CommonUtils.isBlank(wxPayBean.getOpenid())) {
            postFees(communityBean.getId(), "allinpay_wechatpay", wxPayBean.getOpenid(),
                    housesBean.getRoomID(), housesBean.getCustID());
        } else {
            view.queryPayResult(communityBean.getId(), wxPayBean.getOrdersn());
        }
    }
}
