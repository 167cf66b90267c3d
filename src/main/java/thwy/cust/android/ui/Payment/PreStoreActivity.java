/*
 * Lets the user browse past prepayments and start a new one. The activity hands itself to
 * PreCostPresenterImpl and calls start(), after which the presenter calls back the init methods
 * and switches layouts with visibility constants. Requests are sent from here. getPaidHistory and
 * setPreCost go through addRequest, turn a successful JSON message into bean lists with Gson, and
 * pass them to the presenter, which sends results back through setList, addList or showPreCost.
 * Taps, tab changes and refresh gestures are all forwarded to the presenter, and toPay finally
 * opens BillInfoActivity with the chosen cost item and amount.
 */
package thwy.cust.android.ui.Payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.databinding2.PreStoreBinding;

import app.payment.PreStoreAdapter;
import app.payment.contract.PreCostContract;
import dialog.OptionsDialogBuilder;
import app.payment.presenter.PreCostPresenterImpl;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PreCostBean;
import thwy.cust.android.bean.Payment.PreStoreBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.BillInfo.BillInfoActivity;

public class PreStoreActivity extends BaseActivity implements PreCostContract.PreCostView {
    private PreStoreBinding binding;
    private PreCostContract.PreCostPresenter presenter;
    private PreStoreAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();

        // binding must exist before presenter.start(), because the init callbacks it triggers
        // write to views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pre_store);

        presenter = new PreCostPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void initTabLayout() {
        // The presenter sees only positions: 0 is the first tab added and 1 the second, so
        // swapping these lines changes what each position means to it.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("预存历史"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("费用预存"));

        // The listener is attached after both tabs exist, so the automatic selection of the first
        // tab never reaches onTabSelected; the presenter has to set up the initial layouts itself.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initRecycleView() {
        // The adapter is created before anything else uses it; setList and addList below assume it
        // exists, so initRecycleView must run first.
        adapter = new PreStoreAdapter(this);
        binding.recordsView.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells RecyclerView that item changes do not alter the list's own size,
        // so it can skip resizing itself.
        binding.recordsView.setHasFixedSize(true);
        binding.recordsView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        binding.titleLeftText.setOnClickListener(view -> {
            finish();
        });

        binding.costNameText.setOnClickListener(view -> {
            presenter.loadPreCost();
        });

        binding.preStoreText.setOnClickListener(view -> {
            // The amount goes to the presenter as trimmed text; parsing and checking it are left
            // to the presenter.
            String amount = binding.amountEdit.getText().toString().trim();
            presenter.onPayClick(amount);
        });
    }

    @Override
    public void initFresh() {
        binding.refreshLayout.setSunStyle(true);
        // Pull-to-refresh and load-more are only forwarded; their indicators are stopped in
        // getPaidHistory's onFinish.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.onRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                presenter.onLoadMore();
            }
        });
    }

    @Override
    public void setTvHouseText(String data) {
        binding.houseText.setText(data);
    }

    @Override
    public void setLlHistoryVisible(int visible) {
        // visible is a View visibility constant chosen by the presenter; the two setters below
        // work the same way for their layouts.
        binding.historyLayout.setVisibility(visible);
    }

    @Override
    public void setLlCostVisible(int visible) {
        binding.costLayout.setVisibility(visible);
    }

    @Override
    public void setLlCurrencyVisible(int visible) {
        binding.currencyLayout.setVisibility(visible);
    }

    @Override
    public void getPaidHistory(String communityId, String custId, String roomId, int pageIndex, int pageSize) {
        // onStart shows the progress indicator. onFinish hides it and ends both the refresh and
        // load-more animations.
        addRequest(ServiceRequests.getPrecPaidHistory(communityId, custId, roomId, pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(boolean isSuccess, String msg) {
                super.onSuccess(isSuccess, msg);
                if (isSuccess) {
                    // Gson maps the JSON array in msg to a PreStoreBean list. The anonymous
                    // TypeToken subclass keeps the element type, which a plain List.class would
                    // lose.
                    List<PreStoreBean> storeBeans = new Gson().fromJson(msg,
                            new TypeToken<List<PreStoreBean>>() {
                            }.getType());
                    presenter.onStoresLoaded(storeBeans);
                } else {
                    // When isSuccess is false, msg holds the server's message rather than data, so
                    // it is shown as is.
                    showMsg(msg);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<PreStoreBean> storeBeans) {
        adapter.setItems(storeBeans);
    }

    @Override
    public void addList(List<PreStoreBean> storeBeans) {
        adapter.addItems(storeBeans);
    }

    @Override
    public void setPreCost(String communityId, String custId, String roomId) {
        // Same request pattern as the history load, but the parsed cost items go to
        // onPreCostLoaded, and onFinish leaves the refresh animations alone.
        addRequest(ServiceRequests.getPrecCost(communityId, custId, roomId), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(boolean isSuccess, String msg) {
                super.onSuccess(isSuccess, msg);
                if (isSuccess) {
                    List<PreCostBean> list = new Gson().fromJson(
                            msg, new TypeToken<List<PreCostBean>>() {
                            }.getType());
                    presenter.onPreCostLoaded(list);
                } else {
                    showMsg(msg);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showPreCost(List<PreCostBean> list) {
        // Builds a selection dialog over the loaded cost items, with setCancelable(false); the
        // chosen beans go straight to presenter.onCostSelected.
        OptionsDialogBuilder dialogBuilder = OptionsDialogBuilder.newInstance(this);
        dialogBuilder.setItems(list)
                .setKey("key")
                .setCancelable(false)
                .setOnSelectListener(costBeans ->
                        presenter.onCostSelected(costBeans))
                .build()
                .show();
    }

    @Override
    public void setTvCostNameText(String data) {
        binding.costNameText.setText(data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setCostAddedViewVisivle(int visible, PreCostBean bean) {
        binding.viewAddedLayout.setVisibility(visible);
        if (bean != null) {
            binding.balanceText.setText(bean.getBalance() + "");
            binding.yesterdayEndNumText.setText(bean.getLastConsumption());
            binding.lastAmountText.setText(bean.getLastPrecAmount() + "");
            binding.lastDateText.setText(bean.getLastPrecDate());
        }
    }

    @Override
    public void toPay(String communityId, String precCostId, String precCostName
            , double amount, String costClass) {
        // BillInfoActivity receives isFeesState 2, costClass under mMeterSign, communityId under
        // mFeesId, precCostId under mFeesDate, the cost name under mCostName and the amount as a
        // double under mAmount.
        Intent intent = new Intent();
        // With SINGLE_TOP, a BillInfoActivity already on top of the stack is reused instead of
        // being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, BillInfoActivity.class);
        intent.putExtra("isFeesState", 2);
        intent.putExtra("mMeterSign", costClass);
        intent.putExtra("mFeesId", communityId);
        intent.putExtra("mFeesDate", precCostId);
        intent.putExtra("mCostName", precCostName);
        intent.putExtra("mAmount", amount);
        startActivity(intent);
    }
}
