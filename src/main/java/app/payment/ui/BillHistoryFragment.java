/*
 * Shows bill history as an expandable list grouped by year. onCreateView creates the presenter and
 * onActivityCreated starts it. The presenter builds the adapter in setupView and then has
 * loadPaymentHistory send the request. A successful response goes back to the presenter, which
 * returns groups through setBillGroups, and tapping a bill row opens BillInfoActivity with that
 * bill's fields.
 */
package app.payment.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.databinding2.PaymentHistoryFragmentBinding;
import app.payment.PaymentBillExpandableAdapter;
import app.payment.contract.BillContract;
import app.payment.presenter.BillPresenterImpl;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentBillGroupBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.BillInfo.BillInfoActivity;

public class BillHistoryFragment extends BaseFragment implements BillContract.BillView {

    private PaymentHistoryFragmentBinding binding;

    private BillContract.BillPresenter presenter;

    private PaymentBillExpandableAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_history, container, false);
        presenter = new BillPresenterImpl(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // start runs after onCreateView, so the binding exists. It calls setupView before
        // querying, so the adapter exists by the time groups arrive.
        presenter.start();
    }

    @Override
    @SuppressLint("NewApi")
    public void setupView() {
        adapter = new PaymentBillExpandableAdapter(getActivity());
        binding.paymentList.setNestedScrollingEnabled(true);
        binding.paymentList.setAdapter(adapter);
        // Returning false lets the list expand and collapse groups as usual.
        binding.paymentList.setOnGroupClickListener((parent, v, groupPosition, id) -> false);
        binding.paymentList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            PaymentBillBean bill = adapter.getBill(groupPosition, childPosition);
            presenter.onBillClick(bill);
            // Returning true marks the child click as handled.
            return true;
        });
    }

    @Override
    public void closePage() {
        // Called when no house is bound. It finishes the whole host activity, not just this
        // fragment.
        getActivity().finish();
    }

    @Override
    public void loadPaymentHistory(String communityId, String roomId) {
        addRequest2(new ServiceRequests().getFeesHistoryList(communityId, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                // A false result means the service reported an error, and its data is shown as the
                // message.
                if (result) {
                    presenter.onBillsLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // The progress indicator is shown at onStart and hidden at onFinish, so it covers
                // the request.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setBillGroups(List<PaymentBillGroupBean> groups) {
        adapter.setGroups(groups);
    }

    @Override
    public void openBillInfo(String feesID, String feesDueDate, String costName, double dueAmount) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the detail activity if it is already on top of the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), BillInfoActivity.class);
        // History rows pass 3 as isFeesState, while the fees page passes 1.
        intent.putExtra("isFeesState", 3);
        intent.putExtra("mFeesId", feesID);
        intent.putExtra("mFeesDate", feesDueDate);
        intent.putExtra("mCostName", costName);
        intent.putExtra("mAmount", dueAmount);
        startActivity(intent);
    }

}
