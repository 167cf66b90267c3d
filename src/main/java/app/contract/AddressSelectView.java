package app.contract;

import android.content.Intent;

import thwy.cust.android.bean.ShopAddressBean;

/**
 * @描述 地址选择界面
 */

public interface AddressSelectView {

    /**
     * 打开收货地址管理
     */
    void openAddressManager();
    /**
     * 点击Tab之后的事件
     * @param index   选项卡号码
     * */

    void onTabSelected(int index);
    /**
     * 处理跳转页面的返回结果
     * @param requestCode   请求码
     * @param resultCode 结果码
     * @param data  返回的数据
     */
    void handleResult(int requestCode, int resultCode, Intent data);

    void selectLocation(String address, double radius, int level, int type);

    void handleIntent(Intent intent);

    void selectAddress(ShopAddressBean addressBean);
}
