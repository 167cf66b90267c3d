/*
 * Fills in and checks the shop delivery address form. handleIntent sets up the action bar and
 * listeners, then prefills the fields when an existing ShopAddressBean was passed. saveAddress
 * checks the three inputs in order and sends them with the user id.
 */
package app.presenter;

import android.content.Intent;

import app.contract.ShopAddressEditView;
import app.contract.ShopNavigationView;

import thwy.cust.android.bean.ShopAddressBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

/**
 * 添加商城收货地址界面
 */

public class ShopAddressEditPresenter implements ShopNavigationView
{
    private ShopAddressEditView view;
    private UserModel userModel;
    private ShopAddressBean shopAddress;

    public ShopAddressEditPresenter(ShopAddressEditView view)
    {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void handleIntent(Intent intent)
    {
        view.initActionBar();
        view.initListener();
        shopAddress = (ShopAddressBean) intent.getSerializableExtra("ShopAddressBean");
        fillAddressFields();
    }

    // 回填已有的收货地址信息
    private void fillAddressFields() {
        if (shopAddress != null) {
            // The address is stored as comma-separated text: "A,B,C" puts A in the name field and
            // B in the remark field and drops the rest; with no comma, the whole text goes into
            // both.
            String[] parts = shopAddress.getAddress().split(",");
            if (parts.length >= 2) {
                view.setEtName(parts[0]);
                view.setEdRemark(parts[1]);
            } else {
                view.setEtName(shopAddress.getAddress());
                view.setEdRemark(shopAddress.getAddress());
            }
            view.setEtPhone(shopAddress.getMobile());
        }
    }

    @Override
    public void saveAddress(String name, String phone, String address)
    {
        // The first blank field stops the save with its own message; fields are checked as name,
        // then phone, then address.
        if (CommonUtils.isBlank(name))
        {
            view.showMsg("收件人不能为空");
            return;
        }
        if (CommonUtils.isBlank(phone))
        {
            view.showMsg("联系电话不能为空");
            return;
        }
        if (CommonUtils.isBlank(address))
        {
            view.showMsg("请填写地址");
            return;
        }
        UserBean user = userModel.loadUserBean();
        // Without a logged-in user, nothing is saved and no message is shown.
        if (user != null)
            view.saveShopAddress(user.getId(), name, phone, address);
    }
}
