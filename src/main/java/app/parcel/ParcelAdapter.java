/*
 * Shows parcel records in a RecyclerView, one item_parcel row each, with courier company, waybill
 * number and arrival time. Signed rows also show the sign time. Rows whose custIsGet is 0 carry an
 * unsigned badge; tapping it reports the bean and its bound position to the ParcelClickListener.
 * Signed rows show a grey badge that ignores taps. setParcels replaces the list and addParcels
 * appends to it, and both redraw every row.
 */
package app.parcel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemParcelBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Parcel.ParcelBean;

/**
 * 物流列表适配器
 */

public class ParcelAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Initialized here, so getItemCount can call size before any setter runs.
     */
    private List<ParcelBean> list = new ArrayList<>();

    private ParcelClickListener listener;//点击签收的监听事件

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public ParcelAdapter(Context context, ParcelClickListener listener){
        this.context = context;
        this.listener = listener;
    }

    public void setParcels(List<ParcelBean> list) {
        // Takes the caller's list as given, so a later addParcels appends into that same list
        // object.
        this.list = list==null?new ArrayList<>():list;
        notifyDataSetChanged();
    }

    public void addParcels(List<ParcelBean> list) {
        // Only the parameter is reassigned, so null input appends nothing.
        list = list==null?new ArrayList<>():list;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemParcelBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_parcel, parent, false);
        BaseViewHolder holder = new BaseViewHolder(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    /**
     * position is final so the click listener can capture it; the value passed on is the one from
     * bind time.
     */
    public void bindHolder(BaseViewHolder holder,final int position) {
        ItemParcelBinding mBinding = (ItemParcelBinding) holder.getBinding();
        final ParcelBean parcelBean = list.get(position);

        if (parcelBean != null) {
            mBinding.tvBill.setText(parcelBean.getMailCompany());
            mBinding.tvExpress.setText("运单号: "+parcelBean.getEMSNumber());
            mBinding.tvReachTime.setText("抵达时间: "+parcelBean.getPmGetDate());
            // Any value other than 0 counts as signed; for example, 1 shows the sign-time line and
            // the signed badge.
            if(parcelBean.getCustIsGet()==0){
                mBinding.tvTime.setVisibility(View.GONE);
            }else {
                mBinding.tvTime.setVisibility(View.VISIBLE);
                mBinding.tvTime.setText("签收时间: "+parcelBean.getGetDate());
            }
            if(parcelBean.getCustIsGet()==0){
                mBinding.tvState.setText("未签收");
                mBinding.tvState.setTextColor(ContextCompat.getColor(context,R.color.white_ff));
                mBinding.tvState.setBackgroundResource(R.drawable.parcel_blue_bg);
            }else {
                mBinding.tvState.setText("已签收");
                mBinding.tvState.setTextColor(ContextCompat.getColor(context,R.color.black_4c));
                mBinding.tvState.setBackgroundResource(R.drawable.drawable_bill_info_house_bg);
            }

            mBinding.tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check runs again at tap time, so a signed parcel never reaches the
                    // callback even though every non-null row gets a listener.
                    if(parcelBean.getCustIsGet()==0){
                        listener.onClick(parcelBean,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public interface ParcelClickListener {
        void onClick(ParcelBean bean,int position);
    }
}
