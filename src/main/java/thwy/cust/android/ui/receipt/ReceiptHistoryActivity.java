/*
 * Paged list of past invoice requests, with pull-to-refresh and load-more. onCreate binds the
 * layout, creates an InvoiceHistoryPresenter with this activity as its view, and calls init.
 * Refresh and load-more gestures go to the presenter, which requests a page through
 * getReceiptHistory. A 200 response is parsed and returned through onReceiptsLoaded, and setList
 * and addList push rows into the adapter. A row tap goes through the presenter to
 * toReceiptDetailActivity, and the title's right text opens ReceiptRecordActivity.
 */
package thwy.cust.android.ui.receipt;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import receipt.ReceiptHistoryAdapter;

import app.databinding2.ReceiptHistoryBinding;

import receipt.contract.InvoiceHistoryContract;

import receipt.presenter.InvoiceHistoryPresenter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * @描述：开票历史记录
 */

public class ReceiptHistoryActivity extends BaseActivity implements ReceiptHistoryAdapter.ReceiptClickListener, InvoiceHistoryContract.View2 {
    private ReceiptHistoryBinding binding;
    /**
     * Created in initRecycleView, not in onCreate, so initRecycleView must run before setList or
     * addList touch the adapter.
     */
    private ReceiptHistoryAdapter adapter;
    private InvoiceHistoryContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receipt_history);

        presenter = new InvoiceHistoryPresenter(this);
        presenter.init();
    }

    @Override
    public void initRecycleView() {
        // The activity serves as both the context and the row click listener; taps come back
        // through onClick at the bottom.
        adapter = new ReceiptHistoryAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        binding.leftTitleText.setOnClickListener(view -> finish());
        binding.rightText.setOnClickListener(view -> presenter.openReceiptRecord());
    }

    @Override
    public void initFresh() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Both gestures only notify the presenter. The page number and whether rows are
                // replaced or appended are decided there.
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void onFresh() {
        // Starts a refresh from code instead of a pull gesture, so the listener set in initFresh
        // should already be in place.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void toReceiptRecordActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReceiptRecordActivity.class);
        startActivity(intent);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getReceiptHistory(String commId, String custId, int pageIndex, int pageSize, String invoiced, String roomId) {
        // pageIndex, pageSize, invoiced and roomId pass through to the request untouched; this
        // method keeps no paging state of its own.
        addRequest(ServiceRequests.getEInvoiceBillingHistory(commId, custId, pageIndex, pageSize, invoiced, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(int code, String msg, Object data) {
                super.onSuccess(code, msg, data);
                if (code == 200) {
                    // Each page is parsed as a list of ReceiptHistoryBean and handed to the
                    // presenter whole.
                    Type type = new TypeToken<List<ReceiptHistoryBean>>() {
                    }.getType();
                    List<ReceiptHistoryBean> list = new Gson().fromJson(data.toString(), type);
                    presenter.onReceiptsLoaded(list);
                } else {
                    showMsg(msg);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            // Nothing is shown here: the refresh layout's own animation is the only progress
            // feedback on this screen.
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                // One observer serves refresh and load-more alike and cannot tell which gesture
                // started the request, so both animations are ended.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<ReceiptHistoryBean> list) {
        adapter.setHistoryList(list);
    }

    @Override
    public void addList(List<ReceiptHistoryBean> list) {
        adapter.addHistoryList(list);
    }

    @Override
    public void toReceiptDetailActivity(ReceiptHistoryBean item) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReceiptDetailActivity.class);
        // The invoice id goes under ReceiptDetailActivity's own key constant, so sender and
        // receiver cannot drift apart.
        intent.putExtra(ReceiptDetailActivity.mInvoiceID, item.getInvoiceID());
        startActivity(intent);
    }

    @Override
    public void onClick(ReceiptHistoryBean item) {
        presenter.onReceiptClicked(item);
    }
}
