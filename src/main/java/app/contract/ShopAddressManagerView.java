/*
 * Declares the address manager screen: fetch addresses for a user, show them, open add or edit,
 * set a default by pkids, delete after confirmation and return a chosen address.
 */
package app.contract;

import java.util.List;

import thwy.cust.android.bean.ShopAddressBean;

public interface ShopAddressManagerView {
    void getShopAddress(String userid);
    void toAddAddress(ShopAddressBean shopAddressBean);
    void initListener();
    void setDefaultShopAddress(String pkids);
    void initLvAddressManager();
    void setShopAddress(List<ShopAddressBean> list);
    void setReturnResult(ShopAddressBean shopAddressBean);
    void delShopAddress(String param);
    void confirmDelShopAddress(ShopAddressBean shopAddressBean);
}
