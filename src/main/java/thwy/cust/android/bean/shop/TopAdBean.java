/*
 * Holds three Strings, GoodsID, GoodsName and GoodsImg, read and set through plain accessors with
 * no checks, so any of them may be null.
 */
package thwy.cust.android.bean.shop;

public class TopAdBean {

    private String GoodsID;
    private String GoodsName;
    private String GoodsImg;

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

    public String getGoodsImg() {
        return GoodsImg;
    }

    public void setGoodsImg(String GoodsImg) {
        this.GoodsImg = GoodsImg;
    }
}
