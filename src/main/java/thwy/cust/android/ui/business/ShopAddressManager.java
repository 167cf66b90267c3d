/*
 * Lists the user's saved shop addresses and lets them add, edit, delete or set a default address,
 * or pick one to return to the caller. Row actions from AddressAdapter and clicks on the '+' title
 * button are forwarded to the presenter, which works through this view's methods to open the add
 * screen, ask for delete confirmation or run requests. Loading goes through addRequest with a
 * BaseObserver, and its JSON reply is parsed into ShopAddressBean items. Delete and set-default
 * post through the xutils http client with the two callback fields, and each callback reloads the
 * list on success. onResume also asks the presenter to reload, so coming back from the add/edit
 * screen shows current data.
 */
package thwy.cust.android.ui.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import adapter.AddressAdapter;
import app.databinding2.ShopAddressManagerBinding;
import app.contract.ShopAddressListPresenter;
import app.contract.ShopAddressManagerView;

import org.xutils.x;

import thwy.cust.android.R;
import thwy.cust.android.bean.ShopAddressBean;
import thwy.cust.android.service.ServiceApi2;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseCommback;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.LoadingDialog;
import thwy.cust.android.utils.ToastUtils;

public class ShopAddressManager
    extends BaseActivity
    implements AddressAdapter.AddressActionListener, ShopAddressManagerView
{
    private ShopAddressManagerBinding    binding;

    private ShopAddressListPresenter presenter;

    private AddressAdapter               adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initStatusBar(true);

        binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_address_manager);

        this.presenter = new app.presenter.ShopAddressListPresenter(this);

        binding.titlebar.tvTitle.setText(getString(R.string.shop_address_manager));
        // The right-hand title text serves as a '+' button enlarged to 28sp, and clicking it asks
        // the presenter to add an address.
        binding.titlebar.tvRight.setText("+");
        binding.titlebar.tvRight.setTextSize(28F);

        presenter.start();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // 更新数据
        presenter.loadAddresses();
    }

    @Override
    public void initListener()
    {
        binding.titlebar.btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShopAddressManager.this.finish();
            }
        });
        binding.titlebar.tvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 添加地址
                presenter.addAddress();
            }

        });
    }

    @Override
    public void initLvAddressManager()
    {
        // The adapter is created only here, and setShopAddress dereferences it, so this must run
        // before any address list arrives.
        adapter = new AddressAdapter(this);
        adapter.setActionListener(this);
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void toAddAddress(ShopAddressBean bean)
    {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the add screen if it is already on top instead of stacking a second
        // copy, and the bean travels under the key 'ShopAddressBean'.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopAddressAddActivity.class);
        intent.putExtra("ShopAddressBean", bean);
        startActivity(intent);
    }

    @Override
    public void getShopAddress(String userId)
    {
        addRequest(ServiceRequests.getUserAddress(userId), new BaseObserver()
        {
            @SuppressWarnings("serial")
            @Override
            protected void onSuccess(boolean isSuccess, Object data, int pageCount)
            {
                super.onSuccess(isSuccess, data, pageCount);

                if (isSuccess)
                {
                    Gson gson = new Gson();
                    // The reply's data is JSON array text. The anonymous TypeToken subclass keeps
                    // the generic element type, which a plain Class object could not carry, so
                    // Gson builds real ShopAddressBean items.
                    List<ShopAddressBean> addresses = gson.fromJson(data.toString(),
                        new TypeToken<List<ShopAddressBean>>()
                        {}.getType());

                    // 刷新界面
                    presenter.showAddresses(addresses);
                }
                else
                {
                    // On an unsuccessful response, data holds the message text that is shown to the
                    // user.
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(java.lang.Throwable e, boolean isNetWorkError, String strMsg)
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
    public void setShopAddress(List<ShopAddressBean> addresses)
    {
        // A null or empty list shows containerLayout, and any other list hides it. The adapter
        // receives the list as given either way, null included.
        if (addresses == null || addresses.size() == 0)
        {
            binding.containerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.containerLayout.setVisibility(View.GONE);
        }

        adapter.setAddresses(addresses);
    }

    @Override
    public void confirmDelShopAddress(final ShopAddressBean bean)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除?");
        // The usual button roles are swapped: the negative slot holds the confirm label and runs
        // the delete, and the positive slot only dismisses the dialog.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // 删除
                presenter.deleteAddress(bean);

                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void delShopAddress(String addressId)
    {
        // The loading dialog shown here is dismissed in doFinish of deleteCallback, and
        // setDefaultShopAddress pairs with setDefaultCallback the same way.
        LoadingDialog.getInstance(this).show(getString(R.string.loading));

        x.http().post(ServiceApi2.getInstance().deleteUserAddress(addressId), deleteCallback);
    }

    @Override
    public void setDefaultShopAddress(String addressId)
    {
        LoadingDialog.getInstance(this).show(getString(R.string.loading));

        x.http().post(ServiceApi2.getInstance().updateUserAddressIsDefault(addressId), setDefaultCallback);
    }

    @Override
    public void setReturnResult(ShopAddressBean bean)
    {
        // 返回
        Intent intent = new Intent();
        // RESULT_OK with the chosen bean under 'ShopAddressBean' hands the pick back to the
        // activity that started this one for a result.
        intent.putExtra("ShopAddressBean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 删除地址的回调
     */
    BaseCommback<String> deleteCallback = new BaseCommback<String>()
    {
        // On success the list is reloaded rather than the row being removed locally, so the screen
        // shows the server's state after the change.
        @Override
        protected void doSuccess(String json)
        {
            super.doSuccess(json);

            // 刷新界面
            presenter.loadAddresses();
        }

        @Override
        protected void doFailure(String err)
        {
            super.doFailure(err);

            // Errors here appear as a toast through ToastUtils, while the observer-based load
            // request uses showMsg.
            ToastUtils.show(ShopAddressManager.this, err);
        }

        @Override
        protected void doFinish()
        {
            super.doFinish();

            LoadingDialog.getInstance(null).dismiss();
        }
    };

    /**
     * 设置默认地址的回调
     */
    BaseCommback<String> setDefaultCallback = new BaseCommback<String>()
    {
        // Handles set-default replies the same way deleteCallback handles deletes: reload on
        // success, toast on failure, and close the loading dialog in doFinish.
        @Override
        protected void doSuccess(String json)
        {
            super.doSuccess(json);

            // 刷新界面
            presenter.loadAddresses();
        }

        @Override
        protected void doFailure(String err)
        {
            super.doFailure(err);

            ToastUtils.show(ShopAddressManager.this, err);
        }

        @Override
        protected void doFinish()
        {
            super.doFinish();

            LoadingDialog.getInstance(null).dismiss();
        }
    };

    @Override
    public void onEditClick(View v, ShopAddressBean bean)
    {
        // None of the row actions act directly. Each one is forwarded to the presenter together
        // with the row's bean.
        presenter.editAddress(bean);
    }

    @Override
    public void onDelClick(View v, ShopAddressBean bean)
    {
        presenter.askDeleteAddress(bean);
    }

    @Override
    public void onItemClick(View v, ShopAddressBean bean)
    {
        presenter.confirmAddress(bean);
    }

    @Override
    public void onSetDefaultClick(View v, ShopAddressBean bean)
    {
        presenter.setDefaultAddress(bean);
    }
}
