/*
 * Describes one line of an order as serializable plain data: identity, name, image, quantity, line
 * amount, coupon limits and offsets, group-buy fields, and original versus current price.
 * Accessors only read or overwrite fields. Nothing here computes DetailAmount from Quantity and
 * the prices, so each value stays exactly as it was set.
 */
package thwy.cust.android.bean.shop;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the derived
 * one, and items serialized earlier then fail to deserialize. ShopOrderBean's Details list depends
 * on this type being serializable.
 */
public class ShopOrderItemBean implements Serializable {

    private String ResourcesID;

    public String getResourcesID() {
        return ResourcesID;
    }

    public void setResourcesID(String resourcesID) {
        ResourcesID = resourcesID;
    }

    private String ResourcesName;
    /**
     * Quantity is an int and DetailAmount a double. With Quantity 3 and a price of 19.9, 3 * 19.9
     * evaluates to 59.699999999999996, so any comparison between such products and stored amounts
     * should allow for rounding.
     */
    private int Quantity;
    private double DetailAmount;
    private String Img;
    private String RpdCode;
    private double MaximumCouponMoney;
    /**
     * A String here but an int in ShopCartInfoBean, so values copied across must be converted, and
     * equals checks must guard against null.
     */
    private String IsSupportCoupon;
    /**
     * This class names it GroupPrice, while ShopGoodsDetailBean and ShopCartInfoBean use
     * GroupBuyPrice, so copying code must map the names by hand.
     */
    private double GroupPrice;
    private String IsGroupBuy;

    private double ResourcesSalePrice;//商品的原价
    private double ResourcesDisCountPrice;//商品的现价
    private double OffsetMoney;//抵用券抵用的金额
    private String RpdMemo;
    /**
     * A separate double from OffsetMoney with no relation between them defined here; both default
     * to 0.0.
     */
    private double OffsetMoney2;

    public double getOffsetMoney2() {
        return OffsetMoney2;
    }

    public void setOffsetMoney2(double offsetMoney2) {
        OffsetMoney2 = offsetMoney2;
    }

    public String getRpdMemo() {
        return RpdMemo;
    }

    public void setRpdMemo(String rpdMemo) {
        RpdMemo = rpdMemo;
    }

    public double getOffsetMoney() {
        return OffsetMoney;
    }

    public void setOffsetMoney(double offsetMoney) {
        OffsetMoney = offsetMoney;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public void setResourcesSalePrice(double resourcesSalePrice) {
        ResourcesSalePrice = resourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public void setResourcesDisCountPrice(double resourcesDisCountPrice) {
        ResourcesDisCountPrice = resourcesDisCountPrice;
    }

    public String getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(String isGroupBuy) {
        IsGroupBuy = isGroupBuy;
    }

    public double getGroupPrice() {
        return GroupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        GroupPrice = groupPrice;
    }

    public String getIsSupportCoupon() {
        return IsSupportCoupon;
    }

    public void setIsSupportCoupon(String isSupportCoupon) {
        IsSupportCoupon = isSupportCoupon;
    }

    public double getMaximumCouponMoney() {
        return MaximumCouponMoney;
    }

    public void setMaximumCouponMoney(double maximumCouponMoney) {
        MaximumCouponMoney = maximumCouponMoney;
    }

    public String getRpdCode() {
        return RpdCode;
    }

    public void setRpdCode(String rpdCode) {
        RpdCode = rpdCode;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public double getDetailAmount() {
        return DetailAmount;
    }

    public void setDetailAmount(double DetailAmount) {
        this.DetailAmount = DetailAmount;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public void setResourcesName(String ResourcesName) {
        this.ResourcesName = ResourcesName;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }
}
