/*
 * Maps one market listing record, whose keys the field comment lists, onto mutable fields with
 * paired accessors and no logic.
 */
package thwy.cust.android.bean.MarketDetails;

/**
 * 市场详情实体类
 */
public class MarketDetailsBean {

    /**
     * "ID": "0",      //id
     * "CommunityID": "0",  //小区ID
     * "CommName": "0",     //小区名称
     * "MarketName": "0",    //市场名称
     * "OriginalPrice": 0,   //挂牌价格
     * "LinkPhone": "0",     //联系电话
     * "Content": "0",       //内容
     * "PubDate": "0",       //发布时间
     * "IsAgree": 0,         //是否已经同意
     */
    private String ID;
    /**
     * CommunityID, like ID above, is text even though the listed samples look numeric, so it
     * compares as a string, where "10" and "010" differ.
     */
    private String CommunityID;
    private String CommName;
    private String MarketName;
    /**
     * OriginalPrice is an int, so it holds whole values only and defaults to 0 when absent.
     */
    private int OriginalPrice;
    private String LinkPhone;
    private String Content;
    private String PubDate;
    /**
     * IsAgree is an int rather than a boolean; nothing here limits it to particular values, and an
     * unset instance reads 0.
     */
    private int IsAgree;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getMarketName() {
        return MarketName;
    }

    public void setMarketName(String marketName) {
        MarketName = marketName;
    }

    public int getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        OriginalPrice = originalPrice;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        LinkPhone = linkPhone;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String pubDate) {
        PubDate = pubDate;
    }

    public int getIsAgree() {
        return IsAgree;
    }

    public void setIsAgree(int isAgree) {
        IsAgree = isAgree;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    /**
     * The parameter is spelled communityId but writes the CommunityID field.
     */
    public void setCommunityID(String communityId) {
        CommunityID = communityId;
    }
}
