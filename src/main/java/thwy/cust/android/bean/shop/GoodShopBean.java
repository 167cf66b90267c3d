/*
 * Holds one item record with ids, names, codes, counts, prices, release, group-buy, recommend and
 * push settings, coupon limits and payment options. Only ResourcesSalePrice and
 * ResourcesDisCountPrice are doubles. Every other field is a String, including numeric-looking
 * ones such as ResourcesCount, GroupBuyPrice, MaximumCouponMoney and Quantity, so callers must
 * parse them before doing arithmetic. Each field has a matching getter and setter that store and
 * return the value unchanged, with no validation or links between fields.
 */
package thwy.cust.android.bean.shop;

public class GoodShopBean {
    /**
     * ResourcesID :
     * BussId : 0
     * ResourcesTypeID :
     * ResourcesName :
     * ResourcesSimple :
     * ResourcesIndex : 0
     * ResourcesBarCode :
     * ResourcesCode :
     * ResourcesUnit :
     * ResourcesCount : 4
     * ResourcesPriceUnit :
     * ResourcesSalePrice : 90.0
     * ResourcesDisCountPrice : 88.0
     * IsRelease : 1
     * ScheduleType : 0
     * IsStopRelease : 0
     * Remark :
     * ReleaseAdContent :
     * IsGroupBuy : 1
     * GroupBuyPrice : 88.6
     * GroupBuyStartDate :
     * GroupBuyEndDate :
     * PaymentType : 0
     * CreateDate :
     * IsBp : 1
     * BpSetDate :
     * IsRecommend : 0
     * RecommendSetDate :
     * IsPush : 0
     * PushContent :
     * Img :
     * IsDelete : 0
     * IsSupportCoupon : 0
     * MaximumCouponMoney : 0.00
     * PaymentMethod : 11,12
     * Quantity : -1
     */

    private String ResourcesID;
    private String BussId;
    private String ResourcesTypeID;
    private String ResourcesName;
    private String ResourcesSimple;
    /**
     * ResourcesIndex is a String although the sample shows 0. Compare it as text or parse it
     * first, since "10" sorts before "9" as a string.
     */
    private String ResourcesIndex;
    private String ResourcesBarCode;
    private String ResourcesCode;
    private String ResourcesUnit;
    /**
     * ResourcesCount is text such as "4". Integer.parseInt throws NumberFormatException on an
     * empty or null value, so callers need to guard before converting.
     */
    private String ResourcesCount;
    private String ResourcesPriceUnit;
    /**
     * The sale and discount prices are the only double fields; in the sample they are 90.0 and
     * 88.0, so the discounted amount is 2.0 below the sale price. Doubles can show rounding: 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;
    /**
     * IsRelease, IsStopRelease and the other Is-prefixed flags are strings, "1" or "0" in the
     * sample. Compare them with equals rather than ==, because == tests reference identity for
     * strings.
     */
    private String IsRelease;
    private String ScheduleType;
    private String IsStopRelease;
    private String Remark;
    private String ReleaseAdContent;
    private String IsGroupBuy;
    /**
     * GroupBuyPrice is text, 88.6 in the sample, while the other two prices are doubles. Convert
     * it, for example with Double.parseDouble, before comparing it with them.
     */
    private String GroupBuyPrice;
    private String GroupBuyStartDate;
    private String GroupBuyEndDate;
    /**
     * PaymentType holds a single code, 0 in the sample, and is kept separate from PaymentMethod
     * below; the two are never reconciled here.
     */
    private String PaymentType;
    /**
     * CreateDate, BpSetDate, RecommendSetDate and the group-buy dates are plain strings with no
     * parsing or ordering checks, so an end date earlier than its start date is accepted.
     */
    private String CreateDate;
    private String IsBp;
    private String BpSetDate;
    private String IsRecommend;
    private String RecommendSetDate;
    private String IsPush;
    private String PushContent;
    /**
     * Img is stored as given; nothing here resolves or checks it.
     */
    private String Img;
    private String IsDelete;
    /**
     * IsSupportCoupon and MaximumCouponMoney are stored independently, and a cap such as "0.00" is
     * kept as text regardless of the flag.
     */
    private String IsSupportCoupon;
    private String MaximumCouponMoney;
    /**
     * PaymentMethod may list several codes separated by commas, as in "11,12". Splitting on ","
     * gives ["11", "12"], and this class does no splitting itself.
     */
    private String PaymentMethod;
    /**
     * Quantity is text and may be negative, -1 in the sample, so a parsed value below zero has to
     * be handled by callers rather than read as a count.
     */
    private String Quantity;

    public String getResourcesID() {
        return ResourcesID;
    }

    public void setResourcesID(String ResourcesID) {
        this.ResourcesID = ResourcesID;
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

    /**
     * Returns the stored double; an unset price reads as 0.0, the Java default for a double field.
     */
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getReleaseAdContent() {
        return ReleaseAdContent;
    }

    public void setReleaseAdContent(String ReleaseAdContent) {
        this.ReleaseAdContent = ReleaseAdContent;
    }

    public String getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(String IsGroupBuy) {
        this.IsGroupBuy = IsGroupBuy;
    }

    public String getGroupBuyPrice() {
        return GroupBuyPrice;
    }

    public void setGroupBuyPrice(String GroupBuyPrice) {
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

    public String getBpSetDate() {
        return BpSetDate;
    }

    public void setBpSetDate(String BpSetDate) {
        this.BpSetDate = BpSetDate;
    }

    public String getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(String IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public String getRecommendSetDate() {
        return RecommendSetDate;
    }

    public void setRecommendSetDate(String RecommendSetDate) {
        this.RecommendSetDate = RecommendSetDate;
    }

    public String getIsPush() {
        return IsPush;
    }

    public void setIsPush(String IsPush) {
        this.IsPush = IsPush;
    }

    public String getPushContent() {
        return PushContent;
    }

    public void setPushContent(String PushContent) {
        this.PushContent = PushContent;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getIsSupportCoupon() {
        return IsSupportCoupon;
    }

    public void setIsSupportCoupon(String IsSupportCoupon) {
        this.IsSupportCoupon = IsSupportCoupon;
    }

    public String getMaximumCouponMoney() {
        return MaximumCouponMoney;
    }

    public void setMaximumCouponMoney(String MaximumCouponMoney) {
        this.MaximumCouponMoney = MaximumCouponMoney;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String PaymentMethod) {
        this.PaymentMethod = PaymentMethod;
    }

    /**
     * Returns the raw Quantity text, which is null if never set because String fields default to
     * null.
     */
    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }
}
