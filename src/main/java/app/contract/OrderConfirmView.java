package app.contract;

/**
 * @描述 订单确认界面
 */
public interface OrderConfirmView {

    void initListener();

    /**
     * 设置UserName
     * @param name   用户名
     */
    void setTvUserNameText(String name);

    /**
     * 设置UserPhone
     * @param phone   电话号码
     */
    void setTvPhoneText(String phone);

    /**
     * 设置ShopAddress
     * @param address   地址
     */
    void setTvShopAddressText(String address);

    /**
     * 设置是否显示快递到家
     * @param imselet  是否显示快递到家
     * @param visible  显隐
     */
    void setImselet(int imselet, int visible);

    /**
     * 获取默认的送货地址
     * @param userId    用户ID
     */
    void getDefaultShopAddress(String userId);

    /**
     * 设置ShopAddress管理的按钮
     * @param data  按钮上的信息
     */
    void setBtnAddressManagerText(String data);

    /**
     * 设置总计金额
     * @param total   总金额
     * @param freight 运费
     */
    void setTvAmout(double total, double freight);

    void initTv(double total, double freight, boolean b);

    /**
     * 退出页面
     */
    void exit();

    void toAddressManager();

    void toPay(String uid, double amount, String orderid, String cauid, String receipt, String buymsg, String linkman, String mobile, double cauamout, boolean isdefault, int type, boolean cauantion);

    void showMsg(String msg);
}
