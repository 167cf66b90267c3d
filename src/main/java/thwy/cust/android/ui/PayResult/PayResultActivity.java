/*
 * Shows the outcome of a payment. onCreate binds the layout, builds the component and passes the
 * launching Intent to the presenter. The presenter then calls the setters here to fill in the
 * title bar, back listener, phone, hint, result view, time, tip and result text. setContentView
 * has to run before the presenter does, because every callback writes through binding.
 */
package thwy.cust.android.ui.PayResult;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.databinding2.ActivityPayresultBinding;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;

public class PayResultActivity extends BaseActivity implements PayResultContract.View2 {
    private PayResultContract.Presenter presenter;
    private ActivityPayresultBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payresult);

        // The activity passes itself as the view to PayResultModule, so the presenter's callbacks
        // land on this instance.
        PayResultComponent component = DaggerPayResultComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .payResultModule(new PayResultModule(this))
                .build();
        component.inject(this);
        presenter = component.getPresenter();
        // handleIntent drives all view setup, including initTitleBar and initListener, so onCreate
        // makes no separate init calls.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws nothing without bounds, so they are set here: 20dp is
        // converted to pixels on both axes, which gives a square icon.
        drawable.setBounds(0, 0, (int) DensityUtils.dipToPx(this, 20), (int) DensityUtils.dipToPx(this, 20));
        binding.titleBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setTvTelText(String data) {
        binding.telText.setText(data);
    }

    @Override
    public void setTvHintDataText(String data) {
        // When CommonUtils.isBlank reports the hint blank, for example when the intent had no
        // "data" extra, an empty string is shown instead.
        binding.hintDataText.setText(CommonUtils.isBlank(data) ? "" : data);
    }

    @Override
    public void showResultView(int type) {
        // The result view gets the same raw type code that the presenter read from the intent.
        binding.resultView.setResultType(type);
    }

    @Override
    public void showResultTime(String data) {
        binding.timeText.setText(data);
    }

    @Override
    public void setTvTipsText(int type) {
        // Codes 1 to 6 each pick their own tip string. Any other code, including the 0 used when
        // the "type" extra is missing, leaves the tip empty.
        String tip = "";
        switch (type) {
            case 1: // 已支付
                tip = getString(R.string.pay_success_tips);
                break;
            case 2: // 支付待确认
                tip = getString(R.string.pay_wait_tips);
                break;
            case 3: // 支付失败
                tip = getString(R.string.pay_fail_tips);
                break;
            case 4: // 锁定
                tip = getString(R.string.pay_lock_tips);
                break;
            case 5: // 支付错误
                tip = getString(R.string.pay_err_tips);
                break;
            case 6: // 支付取消
                tip = getString(R.string.pay_cancel_tips);
                break;
        }
        binding.tipsText.setText(tip);
    }

    @Override
    public void setTvResultTextColor(boolean isSuccess) {
        // true selects blue and false selects red. The presenter passes true only for type 1.
        if (isSuccess) {
            binding.resultText.setTextColor(ContextCompat.getColor(this, R.color.material_blue));
        } else {
            binding.resultText.setTextColor(ContextCompat.getColor(this, R.color.material_red));
        }
    }

    @Override
    public void setTvResultText(String data) {
        binding.resultText.setText(data);
    }
}
