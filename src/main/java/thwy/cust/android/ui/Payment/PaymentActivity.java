/*
 * Hosts the bill payment screen: an unpaid-bills tab and a history tab, a house line, a total
 * amount and an optional pay button. onCreate binds the layout, builds the component and calls
 * presenter.start(), and from then on the presenter drives setup by calling the view methods here.
 * feesTotal sends the statistics request through addRequest. It passes a successful result's text
 * back to presenter.onFeesLoaded and shows any other result as a message. The pay button forwards
 * to presenter.onPayClick, and toPreStoreActivity opens PreStoreActivity.
 */
package thwy.cust.android.ui.Payment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding2.ActivityPaymentBinding;

import app.payment.ui.BillHistoryFragment;
import app.payment.ui.FeesFragment;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.TabPagerAdapter;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

public class PaymentActivity extends BaseActivity implements PaymentContract.View2 {
    private PaymentContract.Presenter presenter;
    private ActivityPaymentBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);

        PaymentComponent component = DaggerPaymentComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .paymentModule(new PaymentModule(this))
                .build();
        // The presenter is kept in a field because the button and the request callbacks call back
        // into it.
        presenter = component.getPresenter();
        presenter.start();
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        assert drawable != null;
        // setCompoundDrawables needs explicit bounds, so the icon is given a 20dp square converted
        // to pixels.
        drawable.setBounds(0, 0, (int) DensityUtils.dipToPx(this, 20), (int) DensityUtils.dipToPx(this, 20));
        binding.titleBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initTabLayout() {
        List<TabPagerAdapter.TabItem> list = new ArrayList<>();
        FeesFragment feesFragment = new FeesFragment();
        BillHistoryFragment historyFragment = new BillHistoryFragment();
        list.add(new TabPagerAdapter.TabItem("未缴账单", feesFragment));
        list.add(new TabPagerAdapter.TabItem("历史账单", historyFragment));
        // The adapter instance is not stored; it is given the ViewPager and the two-item list. The
        // icon lines below look up tabs 0 and 1, so their order must match the list order.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        new TabPagerAdapter(getSupportFragmentManager(), binding.viewPager, list);
        // requireNonNull throws right away if no tab exists at that index when this line runs.
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setIcon(R.drawable.drawable_payment_unpaid_bill);
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setIcon(R.drawable.drawable_payment_history_bill);
    }

    @Override
    public void initListener() {
        // The pay button keeps the visibility set in its layout unless the VERSION_TYPE string
        // starts with "zhongji", in which case it is made visible.
        String versionType = getString(R.string.VERSION_TYPE);
        if (versionType.startsWith("zhongji")) {
            binding.payButton.setVisibility(View.VISIBLE);
        }

        binding.titleBack.setOnClickListener(view -> {
            finish();
        });

        binding.payButton.setOnClickListener(view ->
                presenter.onPayClick());
    }

    @Override
    public void feesTotal(String custId, String communityId, String roomId) {
        // onStart shows the progress indicator and onFinish hides it. In onSuccess, a true
        // isSuccess passes data's text to the presenter, and a false one shows that text as a
        // message.
        addRequest(new ServiceRequests().getFeesStatistics(custId, communityId, roomId), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess) {
                    presenter.onFeesLoaded(data.toString());
                } else {
                    showMsg(data.toString());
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
    public void setTvAmountText(String data) {
        binding.amountText.setText(data);
    }

    @Override
    public void setTvHousetext(String data) {
        binding.houseText.setText(data);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void toPreStoreActivity() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_SINGLE_TOP reuses a PreStoreActivity that is already at the top of the
        // stack instead of starting another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getApplication(), PreStoreActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press closes the screen directly and consumes the event. Other keys, and the
        // back key's up event, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
