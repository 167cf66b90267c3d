/*
 * Contract for the prepayment screen, which has a paged history of past prepayments, a list of
 * costs to pick from, and a third LlCurrency panel. The presenter asks the view to fetch history
 * pages and cost items and gets the results back through onStoresLoaded and onPreCostLoaded. Once
 * costs are selected and an amount is typed, it passes comma-joined values, end dates, keys and
 * meter signs to toPay.
 */
package app.payment.contract;

import java.util.List;

import thwy.cust.android.bean.Payment.PreCostBean;
import thwy.cust.android.bean.Payment.PreStoreBean;
import thwy.cust.android.ui.Base.UiHost;

public interface PreCostContract {

    interface PreCostView extends UiHost {

        void initTabLayout();

        void initRecycleView();

        void initFresh();

        void getPaidHistory(String communityId, String custId, String roomId, int pageIndex, int pageSize);

        void setList(List<PreStoreBean> list);

        void addList(List<PreStoreBean> list);

        void initListener();

        void setTvHouseText(String text);

        void setLlHistoryVisible(int visible);

        void setLlCostVisible(int visible);

        void setLlCurrencyVisible(int visible);

        void setPreCost(String communityId, String custId, String roomId);

        void showPreCost(List<PreCostBean> list);

        void setCostAddedViewVisivle(int visible, PreCostBean preCostBean);

        void setTvCostNameText(String keys);

        void toPay(String payValues, String feesEndDates, String costKeys, double amount, String meterSigns);
    }

    interface PreCostPresenter {

        void start();

        void onTabSelected(int position);

        void onRefresh();

        void onLoadMore();

        void onStoresLoaded(List<PreStoreBean> list);

        void loadPreCost();

        void onPreCostLoaded(List<PreCostBean> list);

        void onCostSelected(List<PreCostBean> list);

        void onPayClick(String amount);
    }

}
