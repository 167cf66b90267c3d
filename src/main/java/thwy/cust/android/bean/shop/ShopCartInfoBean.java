/*
 * Models one cart line as plain data: item identity and pricing, the owning BussId and BussName, a
 * list of PropertyDetailBean specs and an isSelect flag. Getters return fields as stored and
 * setters overwrite them, with no validation or derived values, so any total or selection logic
 * must live in the callers. Field declarations are mixed in among the accessors, so the full state
 * is every field spread through the class, not just the block at the top.
 */
package thwy.cust.android.bean.shop;

import java.util.List;

/**
 * 购物车商品实体
 */
public class ShopCartInfoBean {

    private int CorpId;
    /**
     * Held as an int, whereas ShopOrderItemBean keeps IsSupportCoupon as a String, so copying
     * between them needs a conversion such as String.valueOf.
     */
    private int IsSupportCoupon;
    private double MaximumCouponMoney;

    public int getCorpId() {
        return CorpId;
    }

    public void setCorpId(int corpId) {
        CorpId = corpId;
    }

    public int getIsSupportCoupon() {
        return IsSupportCoupon;
    }

    public void setIsSupportCoupon(int isSupportCoupon) {
        IsSupportCoupon = isSupportCoupon;
    }

    public double getMaximumCouponMoney() {
        return MaximumCouponMoney;
    }

    public void setMaximumCouponMoney(double maximumCouponMoney) {
        MaximumCouponMoney = maximumCouponMoney;
    }

    private String Id;
    private String BussName;
    /**
     * Number is an int while ResourcesCount below is a String, so comparing them means parsing
     * first. For example, Integer.parseInt("5") gives 5, but that call throws
     * NumberFormatException on null or non-numeric text.
     */
    private int Number;
    private String ResourcesName;
    private double ResourcesSalePrice;
    private String Img;
    private String ResourcesCount;
    private String BussId;
    private String ResourcesID;
    private String BussNature;//商家属性

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public void setResourcesDisCountPrice(double resourcesDisCountPrice) {
        ResourcesDisCountPrice = resourcesDisCountPrice;
    }

    /**
     * Declared after its accessors; the getter above still reads this field, because instance
     * methods can use fields declared anywhere in the class.
     */
    private double ResourcesDisCountPrice;
    private double GroupBuyPrice;//团购价格

    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<PropertyDetailBean> Property;

    /**
     * 是否选中
     */
    private boolean isSelect = false;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public void setResourcesName(String ResourcesName) {
        this.ResourcesName = ResourcesName;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public void setResourcesSalePrice(double ResourcesSalePrice) {
        this.ResourcesSalePrice = ResourcesSalePrice;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getResourcesCount() {
        return ResourcesCount;
    }

    public void setResourcesCount(String ResourcesCount) {
        this.ResourcesCount = ResourcesCount;
    }


    public String getBussId() {
        return BussId;
    }

    public void setBussId(String BussId) {
        this.BussId = BussId;
    }





    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getResourcesID() {
        return ResourcesID;
    }

    public void setResourcesID(String resourcesID) {
        ResourcesID = resourcesID;
    }

    public String getBussName() {
        return BussName;
    }

    public void setBussName(String bussName) {
        BussName = bussName;
    }



    public double getGroupBuyPrice() {
        return GroupBuyPrice;
    }

    public void setGroupBuyPrice(double groupBuyPrice) {
        GroupBuyPrice = groupBuyPrice;
    }

    public List<PropertyDetailBean> getProperty() {
        return Property;
    }

    public void setProperty(List<PropertyDetailBean> property) {
        Property = property;
    }

    public String getBussNature() {
        return BussNature;
    }

    public void setBussNature(String bussNature) {
        BussNature = bussNature;
    }
}
