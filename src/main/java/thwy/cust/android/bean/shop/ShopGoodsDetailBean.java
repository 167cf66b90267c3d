/*
 * Describes one product as plain data: identifiers and codes, unit and count text, sale, discount
 * and group-buy prices, and release and payment flags. It also holds an AllowBuy int, the seller's
 * BussId, BussName, BussMobileTel and BussNature, and a list of PropertyBean options. Each
 * accessor only reads or replaces its field; nothing validates, parses or derives a value. Many
 * yes/no and date values are Strings, so their meaning and format come entirely from whatever
 * fills the object.
 */
package thwy.cust.android.bean.shop;

import java.util.List;

import thwy.cust.android.bean.Property.PropertyBean;

/**
 * 商品详细信息的实体
 */
public class ShopGoodsDetailBean {

    private String BussId;
    private String ResourcesTypeID;
    private String ResourcesID;
    private String ResourcesName;
    private String ResourcesSimple;
    private String ResourcesIndex;
    private String ResourcesBarCode;
    private String ResourcesCode;
    private String ResourcesUnit;
    /**
     * ResourcesCount is text, not a number, so a stock check must parse it and handle null or
     * blank input, which Integer.parseInt rejects with NumberFormatException.
     */
    private String ResourcesCount;
    private String ResourcesPriceUnit;
    /**
     * Sale, discount and group-buy prices are doubles that default to 0.0, and nothing here picks
     * which one applies. Binary rounding makes 0.1 + 0.2 come out as 0.30000000000000004, so money
     * shown to users needs rounded formatting.
     */
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;
    /**
     * IsRelease, ScheduleType, IsStopRelease, IsGroupBuy and IsBp are Strings, so tests on them
     * are string comparisons, and a null value must be guarded before calling equals on it.
     */
    private String IsRelease;
    private String ScheduleType;
    private String IsStopRelease;
    private String IsGroupBuy;
    private double GroupBuyPrice;
    /**
     * Group-buy start and end, like CreateDate, stay as unparsed text. Comparing two of them needs
     * parsing with a matching date format, since string order equals time order only for
     * fixed-width layouts that put the largest unit first.
     */
    private String GroupBuyStartDate;
    private String GroupBuyEndDate;
    private String PaymentType;
    private String CreateDate;
    private String IsBp;
    private String Img;
    /**
     * A primitive int, so when never set it reads as 0 rather than null.
     */
    private int AllowBuy;
    private String BussMobileTel;
    private String BussNature;
    private String BussName;

    /**
     * The element type is PropertyBean from another package, not the PropertyDetailBean used by
     * ShopCartInfoBean, so moving a chosen option into a cart line needs an explicit
     * field-by-field conversion.
     */
    private List<PropertyBean> Property;


    public String getResourcesID() {
        return ResourcesID;
    }

    public void setResourcesID(String resourcesID) {
        ResourcesID = resourcesID;
    }

    public String getBussId() {
        return BussId;
    }

    public void setBussId(String BussId) {
        this.BussId = BussId;
    }

    public String getResourcesTypeID() {
        return ResourcesTypeID;
    }

    public void setResourcesTypeID(String ResourcesTypeID) {
        this.ResourcesTypeID = ResourcesTypeID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public void setResourcesName(String ResourcesName) {
        this.ResourcesName = ResourcesName;
    }

    public String getResourcesSimple() {
        return ResourcesSimple;
    }

    public void setResourcesSimple(String ResourcesSimple) {
        this.ResourcesSimple = ResourcesSimple;
    }

    public String getResourcesIndex() {
        return ResourcesIndex;
    }

    public void setResourcesIndex(String ResourcesIndex) {
        this.ResourcesIndex = ResourcesIndex;
    }

    public String getResourcesBarCode() {
        return ResourcesBarCode;
    }

    public void setResourcesBarCode(String ResourcesBarCode) {
        this.ResourcesBarCode = ResourcesBarCode;
    }

    public String getResourcesCode() {
        return ResourcesCode;
    }

    public void setResourcesCode(String ResourcesCode) {
        this.ResourcesCode = ResourcesCode;
    }

    public String getResourcesUnit() {
        return ResourcesUnit;
    }

    public void setResourcesUnit(String ResourcesUnit) {
        this.ResourcesUnit = ResourcesUnit;
    }

    public String getResourcesCount() {
        return ResourcesCount;
    }

    public void setResourcesCount(String ResourcesCount) {
        this.ResourcesCount = ResourcesCount;
    }

    public String getResourcesPriceUnit() {
        return ResourcesPriceUnit;
    }

    public void setResourcesPriceUnit(String ResourcesPriceUnit) {
        this.ResourcesPriceUnit = ResourcesPriceUnit;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public void setResourcesSalePrice(double ResourcesSalePrice) {
        this.ResourcesSalePrice = ResourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public void setResourcesDisCountPrice(double ResourcesDisCountPrice) {
        this.ResourcesDisCountPrice = ResourcesDisCountPrice;
    }

    public String getIsRelease() {
        return IsRelease;
    }

    public void setIsRelease(String IsRelease) {
        this.IsRelease = IsRelease;
    }

    public String getScheduleType() {
        return ScheduleType;
    }

    public void setScheduleType(String ScheduleType) {
        this.ScheduleType = ScheduleType;
    }

    public String getIsStopRelease() {
        return IsStopRelease;
    }

    public void setIsStopRelease(String IsStopRelease) {
        this.IsStopRelease = IsStopRelease;
    }

    public String getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(String IsGroupBuy) {
        this.IsGroupBuy = IsGroupBuy;
    }

    public double getGroupBuyPrice() {
        return GroupBuyPrice;
    }

    public void setGroupBuyPrice(double GroupBuyPrice) {
        this.GroupBuyPrice = GroupBuyPrice;
    }

    public String getGroupBuyStartDate() {
        return GroupBuyStartDate;
    }

    public void setGroupBuyStartDate(String GroupBuyStartDate) {
        this.GroupBuyStartDate = GroupBuyStartDate;
    }

    public String getGroupBuyEndDate() {
        return GroupBuyEndDate;
    }

    public void setGroupBuyEndDate(String GroupBuyEndDate) {
        this.GroupBuyEndDate = GroupBuyEndDate;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String PaymentType) {
        this.PaymentType = PaymentType;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getIsBp() {
        return IsBp;
    }

    public void setIsBp(String IsBp) {
        this.IsBp = IsBp;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }



    public String getBussMobileTel() {
        return BussMobileTel;
    }

    public void setBussMobileTel(String BussMobileTel) {
        this.BussMobileTel = BussMobileTel;
    }

    public String getBussNature() {
        return BussNature;
    }

    public void setBussNature(String BussNature) {
        this.BussNature = BussNature;
    }

    public String getBussName() {
        return BussName;
    }

    public void setBussName(String BussName) {
        this.BussName = BussName;
    }

    public List<PropertyBean> getProperty() {
        return Property;
    }

    /**
     * Stores the given list by reference, so changes made through getProperty or through the
     * caller's own reference affect this object.
     */
    public void setProperty(List<PropertyBean> Property) {
        this.Property = Property;
    }

    public int getAllowBuy() {
        return AllowBuy;
    }

    public void setAllowBuy(int AllowBuy) {
        this.AllowBuy = AllowBuy;
    }

}
