/*
 * Holds a goods summary with ids, full and short names, an image, a group-buy flag, three prices,
 * hot and recommend flags and a sold count. All fields are Strings except SoldCount, which is a
 * long. The prices stay text, so any sum or comparison needs parsing first.
 */
package thwy.cust.android.bean.shop;

public class GoodsBean {


    /**
     * BussID :
     * GoodsID :
     * GoodsName :
     * GoodsSimpleName:
     * GoodsImg :
     * IsGroupBuy :
     * SalePrice :
     * DiscountPrice :
     * ActualPrice:
     * IsHot:
     * IsRecommend:
     * SoldCount: 2
     */
    private String BussID;
    private String GoodsID;
    private String GoodsName;
    private String GoodsSimpleName;
    private String GoodsImg;
    /**
     * IsGroupBuy is a String flag, so it is compared as text.
     */
    private String IsGroupBuy;
    private String SalePrice;
    private String DiscountPrice;
    /**
     * SalePrice, DiscountPrice and ActualPrice are stored separately; nothing here derives
     * ActualPrice from the other two.
     */
    private String ActualPrice;

    /**
     * The accessors for IsHot and IsRecommend sit above their field declarations. Java allows
     * fields to be declared after the methods that use them, so the order has no effect.
     */
    public String getIsHot() {
        return IsHot;
    }

    public void setIsHot(String isHot) {
        IsHot = isHot;
    }

    public String getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        IsRecommend = isRecommend;
    }

    private String IsHot;
    private String IsRecommend;

    /**
     * SoldCount is a long, 2 in the sample, and reads as 0 when never set.
     */
    private long SoldCount;

    public String getBussID() {
        return BussID;
    }

    public void setBussID(String BussID) {
        this.BussID = BussID;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsSimpleName() {
        return GoodsSimpleName;
    }

    public void setGoodsSimpleName(String goodsSimpleName) {
        GoodsSimpleName = goodsSimpleName;
    }

    public String getGoodsImg() {
        return GoodsImg;
    }

    public void setGoodsImg(String GoodsImg) {
        this.GoodsImg = GoodsImg;
    }

    public String getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(String IsGroupBuy) {
        this.IsGroupBuy = IsGroupBuy;
    }


    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        DiscountPrice = discountPrice;
    }

    public String getActualPrice() {
        return ActualPrice;
    }

    public void setActualPrice(String actualPrice) {
        ActualPrice = actualPrice;
    }

    public long getSoldCount() {
        return SoldCount;
    }

    public void setSoldCount(long soldCount) {
        SoldCount = soldCount;
    }
}
