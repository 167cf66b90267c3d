/*
 * List of records still open for invoicing, with multi-select, an invoiceable amount and a next
 * button that leads to ReceiptActivity. onCreate binds the layout, creates a
 * ReceiptRecordPresenter with this activity as its view, and calls init. Pages come from
 * getPendingInvoiceList through refresh or load-more and flow back through onPageLoaded.
 * getCanAmount queries the amount for a set of receipt ids, and the result comes back through
 * updateAmount and setAmountText. onResume starts a refresh each time the screen comes back to the
 * foreground.
 */
package thwy.cust.android.ui.receipt;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import receipt.ReceiptRecordAdapter;

import app.databinding2.ReceiptRecordBinding;

import receipt.contract.ReceiptRecordContract;

import receipt.presenter.ReceiptRecordPresenter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Receipt.ReceiptRecordBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * @描述：开票记录界面
 */

public class ReceiptRecordActivity extends BaseActivity implements ReceiptRecordAdapter.RecordSelectionListener, ReceiptRecordContract.View2 {
    private ReceiptRecordBinding binding;
    /**
     * Created in initRecycleView, which must run before the select-all toggle, setList or addList
     * use it.
     */
    private ReceiptRecordAdapter adapter;
    private ReceiptRecordContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receipt_record);
        presenter = new ReceiptRecordPresenter(this);
        presenter.init();
    }

    @Override
    public void initRecycleView() {
        // The activity is passed as both the context and the record selection listener.
        adapter = new ReceiptRecordAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        binding.leftTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a toggle: when every row is already selected it clears them all,
                // otherwise it selects them all. The icon itself changes only through
                // setImViewResource.
                adapter.selectAll(!adapter.isAllSelected());
            }
        });

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter decides what is submitted; toReceiptActivity is the view hook for
                // moving on with an id and amount.
                presenter.submit();
            }
        });
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMore();
            }
        });

    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getReceiptHistory(String commId, String custId, int pageIndex, int pageSize, String invoiced, String roomId) {
        // Although the method shares its name with the history screen's, it calls
        // getPendingInvoiceList and parses ReceiptRecordBean rows.
        addRequest(ServiceRequests.getPendingInvoiceList(commId, custId, pageIndex, pageSize, invoiced, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(int code, String msg, Object data) {
                super.onSuccess(code, msg, data);
                if (code == 200) {
                    Type type = new TypeToken<List<ReceiptRecordBean>>() {
                    }.getType();
                    List<ReceiptRecordBean> list = new Gson().fromJson(data.toString(), type);
                    presenter.onPageLoaded(list);
                } else {
                    showMsg(msg);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {
                // Both animations are ended because this observer does not know whether a refresh
                // or a load-more started the request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<ReceiptRecordBean> list) {
        adapter.setRecords(list);
    }

    @Override
    public void addList(List<ReceiptRecordBean> list) {
        adapter.addRecords(list);
    }

    @Override
    public void toReceiptActivity(String receiptId, double amount) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ReceiptActivity.class);
        intent.putExtra(ReceiptActivity.ReceiptId, receiptId);
        // amount is stored as a double under ReceiptActivity.Amount and the id as a String under
        // ReceiptId, the types that screen has to read back.
        intent.putExtra(ReceiptActivity.Amount, amount);
        startActivity(intent);
    }

    @Override
    public void setImViewResource(int resId) {
        binding.imageView.setImageResource(resId);
    }

    @Override
    public void getCanAmount(String commId, String receId) {
        addRequest(ServiceRequests.getCanInvoiceAmount(commId, receId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if (result) {
                    presenter.updateAmount((Double) data);
                } else {
                    presenter.updateAmount(0.);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setAmountText(String amount) {
        binding.amountText.setText(amount);
    }

    @Override
    public void setBtNextColor(int color) {
        // color is a color resource id, resolved to an actual color value through ContextCompat; a
        // raw color int would be taken as an id.
        binding.nextButton.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setRecordList(List<ReceiptRecordBean> list) {
        // Hands the list back to the presenter unchanged.
        presenter.onRecordsLoaded(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this refresh loads the first page too. Coming back
        // from ReceiptActivity reloads the pending list the same way.
        binding.refreshLayout.autoRefresh();
    }
}
