/*
 * Manages the user's delivery address list. start sets up the list and listeners, loadAddresses
 * requests the user's addresses, and showAddresses hands them to the list. Deleting takes two
 * steps: askDeleteAddress shows the confirmation and deleteAddress sends the id. Setting a
 * default, returning a choice, adding and editing each pass the chosen bean or its id to the view,
 * and adding and editing share one form screen.
 */
package app.presenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.ShopAddressManagerView;

import thwy.cust.android.bean.ShopAddressBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/**
 * 商城收货地址管理界面
 */

public class ShopAddressListPresenter implements app.contract.ShopAddressListPresenter
{
    private ShopAddressManagerView view;
    private UserModel userModel;

    public ShopAddressListPresenter(ShopAddressManagerView view)
    {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void start()
    {
        view.initListener();
        view.initLvAddressManager();
    }

    @Override
    public void loadAddresses()
    {
        UserBean user = userModel.loadUserBean();
        // Nothing is requested when no user is logged in, so the list keeps its current content.
        if (user != null)
            view.getShopAddress(user.getId());
    }

    @Override
    public void showAddresses(List<ShopAddressBean> data)
    {
        // Null becomes an empty list, so the view always receives a list.
        if (data == null) data = new ArrayList<>();
        view.setShopAddress(data);
    }

    @Override
    public void askDeleteAddress(ShopAddressBean address)
    {
        if (address != null)
            view.confirmDelShopAddress(address);
    }

    @Override
    public void deleteAddress(ShopAddressBean address)
    {
        // Passes the id straight to delShopAddress without the confirmation step used by
        // askDeleteAddress; a null address throws here.
        view.delShopAddress(address.getId());
    }

    @Override
    public void setDefaultAddress(ShopAddressBean address)
    {
        if (address != null)
            view.setDefaultShopAddress(address.getId());
    }

    @Override
    public void confirmAddress(ShopAddressBean address)
    {
        // Hands the picked address back as the screen's result.
        if (address != null)
            view.setReturnResult(address);
    }

    /**
     * 新增一条收货地址信息
     */
    @Override
    public void addAddress() {
        // Null opens a blank add form, while editAddress passes a bean to fill it.
        view.toAddAddress(null);
    }

    @Override
    public void editAddress(ShopAddressBean bean) {
        view.toAddAddress(bean);
    }
}
