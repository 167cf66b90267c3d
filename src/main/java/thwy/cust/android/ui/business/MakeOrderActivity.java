/*
 * Runs the shop order confirmation screen: AddressPayPresenter reads the launch intent and drives
 * this view, and the view forwards taps back to it. The default address is fetched here and passed
 * to the presenter, and the address manager result comes back through onActivityResult. initTv and
 * setTvAmout keep the payable amount in the amount field, and setImselet keeps the chosen pay mode
 * in payType. The pay button sends both to presenter.selectLocation, and toPay then hands the
 * order to PayActivity and closes this screen.
 */
package thwy.cust.android.ui.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import app.contract.AddressSelectView;
import app.contract.OrderConfirmView;
import app.databinding2.ShopMakeOrderBinding;
import app.presenter.AddressPayPresenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

import thwy.cust.android.R;
import thwy.cust.android.bean.ShopAddressBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;

/**
 * 生成订单
 */
public class MakeOrderActivity extends BaseActivity implements OrderConfirmView {
    private ShopMakeOrderBinding binding;
    private AddressSelectView presenter;
    /**
     * Payable total shown on the pay button, rounded to two decimals when the discount is applied.
     * It is passed unchanged to selectLocation.
     */
    private double amount;
    /**
     * Pay mode passed to the presenter. The value 1 means setTvAmout subtracts the discount, and
     * any other value charges the full amount.
     */
    private int payType=1;
    /**
     * Static, so it outlives this instance and can be read from elsewhere. It is written only by
     * initTv from its isActivate argument.
     */
    public static boolean isCoupon;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_make_order);
        presenter = new AddressPayPresenter(this);
        binding.titlebar.tvTitle.setText(getString(R.string.shop_confirm_order));
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initListener() {
        binding.titlebar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.addressInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAddressManager();
            }
        });

        binding.addressManagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAddressManager();
            }
        });

        //切换选中状态，由 presenter 处理
        binding.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current mode rather than a new one. The presenter decides the next
                // mode and reports it back through setImselet.
                presenter.onTabSelected(payType);
            }
        });

        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coupon layout visibility stands in for whether a coupon applies (VISIBLE or
                // GONE, as set by initTv).
                presenter.selectLocation(binding.remarkEdit.getText().toString(),amount,binding.couponLayout.getVisibility(),payType);
            }
        });
    }

    @Override
    public void toAddressManager() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopAddressManager.class);
        // Request code 7 comes back through onActivityResult, which forwards it to
        // presenter.handleResult to pick up the chosen address.
        startActivityForResult(intent , 7);
    }

    @Override
    public void setTvUserNameText(String text) {
        binding.usernameText.setText(text);
    }

    @Override
    public void setTvPhoneText(String text) {
        binding.phoneText.setText(text);
    }

    @Override
    public void setTvShopAddressText(String text) {
        binding.addressText.setText(text);
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public void toPay(String goods, double amount, String subject, String Id, String remark, String receiver, String address, String phone, double quota, boolean isBussNature, int PKey, boolean isConventionalCharge) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PayActivity.class);
        intent.putExtra("IsShop", true);
        intent.putExtra("Goods", goods);
        intent.putExtra("Amount", amount);
        intent.putExtra("BussId",Id);
        intent.putExtra("Subject", subject);
        intent.putExtra("Remark", remark);
        intent.putExtra("UserName", receiver);
        intent.putExtra("Address", address);
        intent.putExtra("Mobile", phone);
        // Quota is sent as a String, and the two booleans go under other keys: isBussNature as
        // IsVisible and isConventionalCharge as IsBussNature.
        intent.putExtra("Balance",String.valueOf(quota));
        intent.putExtra("IsVisible",isBussNature);
        intent.putExtra("CorpId" , PKey);
        intent.putExtra("IsBussNature",isConventionalCharge);
        startActivity(intent);
        // Finishing after the launch drops this screen from the back stack, so leaving PayActivity
        // does not return to a stale confirmation.
        finish();
    }

    @Override
    public void getDefaultShopAddress(String userId){
        addRequest(ServiceRequests.getUserAddressIsDefault(userId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object msg, int pageCount) {
                super.onSuccess(success, msg, pageCount);
                if (success) {
                    Gson gson = new Gson();
                    // The response is read as a JSON array of ShopAddressBean. Only the first
                    // element is used as the default.
                    List<ShopAddressBean> defaultAddress = gson.fromJson(msg.toString(), new TypeToken<List<ShopAddressBean>>() {
                    }.getType());
                    if (!CommonUtils.isListEmpty(defaultAddress)) {
                        presenter.selectAddress(defaultAddress.get(0));
                    } else {
                        // Passing null on an empty list lets the presenter show the no-address
                        // state.
                        presenter.selectAddress(null);
                    }
                } else {
                    showMsg(msg.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setBtnAddressManagerText(String text) {
        binding.addressManagerButton.setText(text);
    }

    @Override
    public void setImselet(int id, int payType) {
        this.payType = payType;
        binding.selectImage.setImageDrawable(ContextCompat.getDrawable(this, id));
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void initTv(double amount, double discountAmount, boolean isActivate) {
        // When there is an active coupon, payType is reset to 1 so that later setTvAmout calls
        // keep subtracting the discount.
        isCoupon=isActivate;
        if (!isActivate){
            binding.couponLayout.setVisibility(View.GONE);
        }else {
            this.payType = 1;
            binding.couponLayout.setVisibility(View.VISIBLE);
        }
        String text = "优惠券可抵扣 ￥" + discountAmount;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Index 6 is the space after the six-character prefix. The highlight therefore covers the
        // currency sign and the discount figure.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.selectWarn)), 6, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.couponText.setText(builder);
        // Locale.US forces a dot decimal separator so Double.valueOf can parse the result. For
        // example, 100 minus 5.5 gives "94.50" and then 94.5, and the button shows ￥94.5.
        this.amount = Double.valueOf(String.format(Locale.US, "%.2f",amount-discountAmount));
        binding.payButton.setText("确认订单 ￥" + this.amount);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void setTvAmout(double amount, double discountAmount) {
        Log.e("查看whether",payType+"");
        if (payType==1){
            this.amount = Double.valueOf(String.format(Locale.US, "%.2f",amount-discountAmount));
        }else {
            this.amount=amount;
        }
        binding.payButton.setText("确认订单 ￥" + this.amount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleResult(requestCode ,resultCode ,data);
    }
}
