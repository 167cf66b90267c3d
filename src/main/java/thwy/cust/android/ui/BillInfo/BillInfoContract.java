/*
 * Defines the bill-detail screen's contract: the view it drives, an empty marker that the module
 * implements, and a listener of screen events. The view shows or hides pay-method rows and sets
 * their icons. It also fills in the bill text and exposes calls that start or query payments for
 * each channel. It has one hook for each payment outcome.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.Intent;
import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * Title: BillInfoContract
 * <p>
 * Description: 账单详情 Contract
 */
public interface BillInfoContract {

    /**
     * Every visibility setter takes an int visibility value and shows or hides the one row or box
     * that its name points to.
     */
    interface BillInfoView extends UiHost {

        void setLlPayBoxVisible(int visible);
        void setLLWeChatPayVisible(int visible);
        void setLLAllAliPayVisible(int visible);
        void setLLAllWeChatPayVisible(int visible);
        void setLLAllWeChatMiNiPayVisible(int visible);
        void setLLUnionPayVisible(int visible);
        void setLLAliPayVisible(int visible);
        void setLLAllinPayAliPayVisible(int visible);
        void setLLAllinPayWeChatVisible(int visible);
        void setRlBillSettlementBoxVisible(int visible);
        void setRlBillInfoBoxVisible(int visible);

        /**
         * Attaches the screen's listeners.
         */
        void initListener();

        /**
         * Loads the pay methods offered for the given community.
         */
        void getPayWays(String communityId);
        /**
         * Asks for the outcome of an order by its number within a community. Unlike
         * queryOrderState, it needs no room.
         */
        void queryPayResult(String communityId, String orderNo);
        void exit();
        /**
         * Starts WeChat payment from a prepared info bean, whereas startAllWeChatPay takes a plain
         * string.
         */
        void startWeChatPay(WxPayInfoBean wxPayInfoBean);
        /**
         * One hook for each payment outcome, each with no arguments.
         */
        void paySuccess();
        void payFail();
        void payCancel();
        void payWait();
        void payErr();

        /**
         * The amount arrives already as a string, so the caller does any number formatting.
         */
        void setTvTitleText(String text);
        void setTvHouseAddrText(String text);
        void setTvBillTitleText(String text);
        void setTvBillContentText(String text);
        void setTvBillAmountText(String text);

        /**
         * Each of these setters places one left and one right drawable resource id on one
         * pay-method label.
         */
        void setTvPayWeChatPayCompoundDrawables(@DrawableRes int leftId, @DrawableRes int rightId);
        void setTvWeChatAllPayCompoundDrawables(@DrawableRes int leftId, @DrawableRes int rightId);
        void setTvWeChatAllMiniPayCompoundDrawables(@DrawableRes int leftId, @DrawableRes int rightId);
        void setTvPayUnionPayCompoundDrawables(@DrawableRes int leftId, @DrawableRes int rightId);
        void setTvPayAliPayCompoundDrawables(@DrawableRes int leftId, @DrawableRes int rightId);
        void setTvAliPayAllCompoundDrawables(@DrawableRes int leftId, @DrawableRes int rightId);
        void setTvPayScoreCompoundDrawables(@DrawableRes int leftId, @DrawableRes int rightId);
        void setTvAllinPayWeChatDrawables(@DrawableRes int leftId, @DrawableRes int rightId);
        void setTvAllinPayAliPayDrawables(@DrawableRes int leftId, @DrawableRes int rightId);
        /**
         * Takes the point text as a list of lines, not one string.
         */
        void setTvScoreDescription(List<String> pointTxtList);

        /**
         * Unlike the pair setters above, the settlement view takes a single drawable id.
         */
        void setTvBillSettlementDrawable(@DrawableRes int id);

        /**
         * Starts an AliPay payment through the "All" channel.
         */
        void AllPayAliPay(final String communityId, final String custId, final String roomId, final String payChannel, final String payData, final String openId, final String eMeterSign);
        /**
         * Takes the selected bill ids as one string together with the customer. The Prec variants
         * below instead take one cost id and an amount.
         */
        void AliPay(final String communityId, final String ids, final String custId);
        void UnionPay(final String communityId, final String ids, final String custId);
        void WeChatPay(final String communityId, final String ids, final String custId);
        /** The pre-store orders (isFeesState 2) of the cost, room and customer, for the amount. */
        void AliPayPrec(String communityId, String roomId, String costId, String custId, double amount);
        void WeChatPayPrec(String communityId, String roomId, String costId, String custId, double amount);
        /**
         * Asks for the state of a payment by order id, for the given community and room.
         */
        void queryOrderState(final String communityId, final String roomId, final String orderId);
        /**
         * Takes the same arguments as AllPayAliPay, without eMeterSign.
         */
        void postOnPayHY(String communityId,String roomId,String custId,String payChannel,String payData,String openId);
        /**
         * Two overloads; the second takes a pay number and the data sent with it.
         */
        void getSmallRoutine();
        void getSmallRoutine(String payNo,String toData);

        /**
         * Each start method hands its payload, as a single string, to the matching payment path.
         * toUrlActivity instead opens the given return URL.
         */
        void startAliPay(String aliPayInfo);
        void startUnionPay(String unionTnInfo);
        void startAllWeChatPay(String payinfo);
        void startAllAliPay(String payinfo);
        void toUrlActivity(String returnUrl);
    }

    /**
     * Empty marker interface, implemented by BillInfoModule.
     */
    interface PresenterBinding {}

    /**
     * Callbacks for screen events, from plain messages and retries through pay info and URLs to
     * selections and navigation targets.
     */
    interface BillInfoListener {

        void onMessage(String message);

        void onRetry();

        void onAction();

        void onIntentResult(Intent intent);

        void onShareIntent(Intent intent);

        void onTitle(String title);

        void onFinish();

        void onClose();

        /**
         * Passes pay info as a URL together with the method to use.
         */
        void onPayInfo(String url, String method);

        void onUrl(String url);

        void onItemsLoaded(List<String> items);

        void onCodeSelected(int id);

        /**
         * Reports one result as a key and value pair.
         */
        void onPairResult(String key, String value);

        void onNavigate(String target);
    }
}
