package app.contract;

import java.util.List;

import thwy.cust.android.bean.ShopAddressBean;

/**
 * @描述 收货地址管理
 */

public interface ShopAddressListPresenter {
    void start();
    void showAddresses(List<ShopAddressBean> addressList);
    void loadMore();
    void refresh();
    void selectAddress(ShopAddressBean selectedAddress);
    void deleteAddress(ShopAddressBean addressToDelete);
    void confirmAddress(ShopAddressBean address);
    void editAddress(ShopAddressBean address);
    void setDefaultAddress(ShopAddressBean shopAddressBean);
}
