/*
 * Screen for entering or editing a shop delivery address, built as a data-bound form with name,
 * phone and address fields. The presenter is created from the launch intent and fills the form
 * back through the setters. When the save button is pressed, the trimmed text goes to the
 * presenter. The presenter then calls saveShopAddress, which posts the address request. A
 * successful reply shows a confirmation and closes the screen, while any other outcome keeps it
 * open and shows the server's message.
 */
package thwy.cust.android.ui.business;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import app.databinding2.ShopAddressAddBinding;
import app.contract.ShopAddressEditView;
import app.contract.ShopNavigationView;
import app.presenter.ShopAddressEditPresenter;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;

public class ShopAddressAddActivity
    extends BaseActivity
    implements ShopAddressEditView
{
    private ShopAddressAddBinding binding;

    private ShopNavigationView   presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initStatusBar(true);

        // The binding is assigned before the presenter exists because every view callback below
        // dereferences it, and handleIntent already receives this view.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_address_add);

        presenter = new ShopAddressEditPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar()
    {
        binding.titleBar.tvTitle.setText(getString(R.string.shop_address_manager));
    }

    @Override
    public void initListener()
    {
        binding.titleBar.btnBack.setOnClickListener(v -> finish());
        // Each field is trimmed before it is passed on, so input made only of spaces reaches the
        // presenter as an empty string.
        binding.saveButton.setOnClickListener(v ->
            presenter.saveAddress(binding.nameInput.getText().toString().trim(),
                binding.phoneInput.getText().toString().trim(),
                binding.addressInput.getText().toString().trim()));
    }

    @Override
    public void setEtName(String name)
    {
        binding.nameInput.setText(name);
    }

    @Override
    public void setEtPhone(String mobile)
    {
        binding.phoneInput.setText(mobile);
    }

    @Override
    public void setEdRemark(String remark)
    {
        // The remark value goes into the address field, which is the same field whose text is sent
        // as the address on save.
        binding.addressInput.setText(remark);
    }

    @Override
    public void saveShopAddress(String userId, String userName, String mobile, String address)
    {
        // Progress is shown from onStart to onFinish. A reply with a false flag, or a request
        // failure, only shows the message, so the user can correct the form and save again.
        addRequest(ServiceRequests.setUserAddress(userId, userName, mobile, address), new BaseObserver()
        {
            @Override
            protected void onSuccess(boolean isSuccess, String strMsg)
            {
                super.onSuccess(isSuccess, strMsg);

                if (isSuccess)
                {
                    showMsg("保存成功");
                    exit();
                }
                else
                {
                    showMsg(strMsg);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String strMsg)
            {
                showMsg(strMsg);
            }

            @Override
            protected void onStart()
            {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish()
            {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void exit()
    {
        finish();
    }
}
