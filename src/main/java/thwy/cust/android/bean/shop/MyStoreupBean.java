/*
 * Holds one saved item entry with ids, name, unit, three prices, an image, the BussName and a
 * receipt date, all kept as strings. Prices such as 132.0, 122.0 and 100.0 in the sample stay
 * text, so callers parse them before comparing. The toString method lists every field for
 * debugging.
 */
package thwy.cust.android.bean.shop;

public class MyStoreupBean {
    /**
     * Id :
     * ResourcesID :
     * ResourcesName :
     * ResourcesUnit :
     * ResourcesSalePrice : 132.0
     * ResourcesDisCountPrice : 122.0
     * GroupBuyPrice : 100.0
     * Img :
     * BussName : ac测试1
     * ReceiptDate :
     */
    private String Id;
    private String ResourcesID;
    private String ResourcesName;
    private String ResourcesUnit;
    /**
     * The sale, discount and group-buy prices are Strings here, unlike the doubles in
     * GoodShopBean. Copying between the two classes needs Double.parseDouble one way and
     * String.valueOf the other.
     */
    private String ResourcesSalePrice;
    private String ResourcesDisCountPrice;
    private String GroupBuyPrice;
    private String Img;
    private String BussName;
    /**
     * ReceiptDate is stored as text with no parsing.
     */
    private String ReceiptDate;

    /**
     * Joins every field into one line, each wrapped in single quotes. An unset field prints as
     * 'null' because string concatenation turns a null reference into the text null, e.g.
     * Id='null'.
     */
    @Override
    public String toString() {
        return "MyStoreupBean{" +
                "Id='" + Id + '\'' +
                ", ResourcesID='" + ResourcesID + '\'' +
                ", ResourcesName='" + ResourcesName + '\'' +
                ", ResourcesUnit='" + ResourcesUnit + '\'' +
                ", ResourcesSalePrice='" + ResourcesSalePrice + '\'' +
                ", ResourcesDisCountPrice='" + ResourcesDisCountPrice + '\'' +
                ", GroupBuyPrice='" + GroupBuyPrice + '\'' +
                ", Img='" + Img + '\'' +
                ", BussName='" + BussName + '\'' +
                ", ReceiptDate='" + ReceiptDate + '\'' +
                '}';
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getResourcesID() {
        return ResourcesID;
    }

    public void setResourcesID(String ResourcesID) {
        this.ResourcesID = ResourcesID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public void setResourcesName(String ResourcesName) {
        this.ResourcesName = ResourcesName;
    }

    public String getResourcesUnit() {
        return ResourcesUnit;
    }

    public void setResourcesUnit(String ResourcesUnit) {
        this.ResourcesUnit = ResourcesUnit;
    }

    /**
     * Returns the raw price text. Parsing an empty or null value with Double.parseDouble would
     * throw, so check the value before converting.
     */
    public String getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public void setResourcesSalePrice(String ResourcesSalePrice) {
        this.ResourcesSalePrice = ResourcesSalePrice;
    }

    public String getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public void setResourcesDisCountPrice(String ResourcesDisCountPrice) {
        this.ResourcesDisCountPrice = ResourcesDisCountPrice;
    }

    public String getGroupBuyPrice() {
        return GroupBuyPrice;
    }

    public void setGroupBuyPrice(String GroupBuyPrice) {
        this.GroupBuyPrice = GroupBuyPrice;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getBussName() {
        return BussName;
    }

    public void setBussName(String BussName) {
        this.BussName = BussName;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public void setReceiptDate(String ReceiptDate) {
        this.ReceiptDate = ReceiptDate;
    }
}
