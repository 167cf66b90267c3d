package app.contract;

import thwy.cust.android.ui.Base.UiHost;

/**
 * @描述 地址编辑界面
 */

public interface ShopAddressEditView extends UiHost {

    /**
     * 初始化ActionBar
     */
    void initActionBar();

    /**
     * 初始化监听器
     */
    void initListener();

    /**
     * 设置联系人姓名
     * @param name 名字
     */
    void setEtName(String name);

    /**
     * 设置联系人电话
     * @param phone 电话
     */
    void setEtPhone(String phone);

    /**
     * 设置备注信息
     * @param remark 备注
     */
    void setEdRemark(String remark);

    /**
     * 保存地址
     */
    void saveShopAddress(String userId, String username, String phone, String address);

    /**
     * 退出页面
     */
    void exit();
}
