/*
 * Lists presenter steps for shipping addresses: load and show, add, edit, ask before deleting then
 * delete, confirm a choice and set the default.
 */
package app.contract;

import java.util.List;

import thwy.cust.android.bean.ShopAddressBean;

/**
 * @描述 收货地址管理
 */

public interface ShopAddressListPresenter {
    void start();
    void showAddresses(List<ShopAddressBean> addressList);
    void loadAddresses();
    void addAddress();
    void editAddress(ShopAddressBean selectedAddress);
    void askDeleteAddress(ShopAddressBean addressToDelete);
    void confirmAddress(ShopAddressBean address);
    void deleteAddress(ShopAddressBean address);
    void setDefaultAddress(ShopAddressBean shopAddressBean);
}
