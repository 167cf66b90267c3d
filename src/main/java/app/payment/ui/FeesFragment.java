/*
 * Shows the arrears fees the user can select and pay. The presenter is created in onCreateView and
 * started in onActivityCreated to prepare the list and pay button. On every onResume the selection
 * is reset and fees are queried again, and loadFees sends the request and passes the parsed result
 * back. The adapter reports selection changes through onFeesChanged, the presenter totals them,
 * and the pay button opens BillInfoActivity with the result.
 */
package app.payment.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.List;

import app.databinding2.FragmentPaymentNewBinding;
import app.payment.PaymentFeesAdapter2;
import app.payment.contract.FeesContract;
import app.payment.presenter.FeesPresenterImpl;

import com.google.gson.reflect.TypeToken;

import logging.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PaymentFeesNewBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.BillInfo.BillInfoActivity;

public class FeesFragment extends BaseFragment implements PaymentFeesAdapter2.OnFeesChangeListener, FeesContract.FeesView {
    private FragmentPaymentNewBinding binding;

    private FeesContract.FeesPresenter presenter;

    private PaymentFeesAdapter2 adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_new, container, false);
        presenter = new FeesPresenterImpl(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.start();
    }

    @Override
    public void setupRecyclerView() {
        // The fragment itself is the adapter's selection listener.
        adapter = new PaymentFeesAdapter2(getActivity(), this);

        // canScrollVertically returning false means the list never scrolls vertically on its own.
        binding.feesList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size.
        binding.feesList.setHasFixedSize(true);
        binding.feesList.setAdapter(adapter);
        binding.feesList.setFocusable(false);
    }

    @Override
    public void bindListeners() {
        // Pay goes through the presenter, which refuses when nothing is selected.
        binding.payButton.setOnClickListener(v -> presenter.onPayClick());
    }

    @Override
    public void setTotalText(String string) {
        binding.totalText.setText(string);
    }

    @Override
    public void setArrearsVisible(int visible) {
    }

    @Override
    public void setLateFeeVisible(int visible) {
    }

    @Override
    public void setLateFeeText(String string) {
    }

    @Override
    public void loadFees(String communityId, String custId, String roomId, String userId) {
        addRequest2(ServiceRequests.getArrearsFees(communityId, custId, roomId, userId), new BaseObserver() {
            @Override
            protected void onSuccess(String resp) {
                try {
                    // The response must hold a boolean Result and a data field. A missing key or
                    // bad JSON throws JSONException, which is only logged, so the user sees no
                    // message.
                    JSONObject jsonObject = new JSONObject(resp);
                    boolean Result = jsonObject.getBoolean("Result");
                    String data = jsonObject.getString("data");
                    if (Result) {
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<PaymentFeesNewBean>() {
                        }.getType();
                        // Gson parses the data text into the fees bean. A JSON null gives null,
                        // which onFeesLoaded handles.
                        PaymentFeesNewBean fees = gson.fromJson(data, type);
                        presenter.onFeesLoaded(fees);
                    } else {
                        // When Result is false, the data text is shown as the message.
                        showMsg(data);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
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
    public void setArrearsList(List<PaymentFeesNewBean.FeesBean> fees) {
        // The adapter gets the whole arrears list, and selection changes come back through
        // onFeesChanged.
        adapter.setFees(fees);
    }

    @Override
    public void clearFees() {
    }

    @Override
    public void openBillInfo(String feeIds, String dueDates, String costNames, double amount) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), BillInfoActivity.class);
        // Sends isFeesState 1 with the comma-joined ids, the due-date range, the cost names and a
        // total that includes counted late fees.
        intent.putExtra("isFeesState", 1);
        intent.putExtra("mFeesId", feeIds);
        intent.putExtra("mFeesDate", dueDates);
        intent.putExtra("mCostName", costNames);
        intent.putExtra("mAmount", amount);
        startActivity(intent);
    }

    @Override
    public void onFeesChanged(List<PaymentFeesNewBean.FeesBean> selectFees) {
        // Each adapter change triggers a full recompute of totals and texts.
        presenter.onFeesSelected(selectFees);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting first blanks the stored feeIds and total, so pay is refused until the adapter
        // reports a new selection.
        presenter.onFeesSelected(null);
        presenter.queryBills();
    }

    /**
     * Any broadcast this receiver gets reloads the fees, without resetting the selection.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.queryBills();
        }
    }
}
