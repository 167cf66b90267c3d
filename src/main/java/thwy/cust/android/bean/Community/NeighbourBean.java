/*
 * Plain data holder for one neighbourhood post or market listing: private fields with public
 * getters and setters, with no logic, validation or copying. Strings stay null, the counts and
 * Price stay 0, and the three boolean flags stay false until a setter runs. Some flags have two
 * accessor names that read or write the same field, so a change made through one spelling is seen
 * through the other.
 */
package thwy.cust.android.bean.Community;

public class NeighbourBean {

    private String ID;
    private String Title;
    private String Images;
    private int ReadCount;
    private int CommentCount;
    private int AgreeCount;
    private int DisagreeCount;
    private String PubDate;
    private String UserID;
    private String UserName;
    private String UserPic;
    private String CircleName;
    private String CircleImage;
    private String Quality;
    /**
     * OriginalPrice is a String while Price is an int, so comparing or subtracting them means
     * parsing OriginalPrice first, and Integer.parseInt throws on null or non-numeric text.
     */
    private String OriginalPrice;
    private String MarketName;
    private String MarketImage;
    private String SellerName;
    private String CommName;
    /**
     * Price is an int, so it holds whole numbers only and cannot store a fractional amount.
     */
    private int Price;
    private String Content;
    private int SortIndex;
    /**
     * IsAgree is an int, not a boolean, and this class gives its values no meaning; it reads 0
     * until setIsAgree is called.
     */
    private int IsAgree;
    private String TypeID;
    private String CommunityID;
    private String LastEditDate;
    /**
     * IsSoldOut is read by both getIsSoldOut and isSoldOut and written by both setIsSoldOut and
     * setSoldOut, and all four touch this one field.
     */
    private boolean IsSoldOut;
    /**
     * Unshelve and PropertyAuth each have a get- reader and an is- reader but only one setter.
     */
    private boolean Unshelve;
    private boolean PropertyAuth;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    public void setAgreeCount(int AgreeCount) {
        this.AgreeCount = AgreeCount;
    }

    public int getDisagreeCount() {
        return DisagreeCount;
    }

    public void setDisagreeCount(int DisagreeCount) {
        this.DisagreeCount = DisagreeCount;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String PubDate) {
        this.PubDate = PubDate;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public String getCircleName() {
        return CircleName;
    }

    public void setCircleName(String CircleName) {
        this.CircleName = CircleName;
    }

    public String getCommName() {
        return CommName;
    }

    /**
     * This setter and several below take a lower-case parameter and assign without this. That
     * works only because the parameter name differs from the capitalised field name.
     */
    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getQuality() {
        return Quality;
    }

    public void setQuality(String quality) {
        Quality = quality;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        OriginalPrice = originalPrice;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    /**
     * Returns the same stored flag as isPropertyAuth further down.
     */
    public boolean getPropertyAuth() {
        return PropertyAuth;
    }

    public void setPropertyAuth(boolean propertyAuth) {
        PropertyAuth = propertyAuth;
    }

    public boolean getUnshelve() {
        return Unshelve;
    }

    public void setUnshelve(boolean unshelve) {
        Unshelve = unshelve;
    }

    public boolean getIsSoldOut() {
        return IsSoldOut;
    }

    public void setIsSoldOut(boolean isSoldOut) {
        IsSoldOut = isSoldOut;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public void setLastEditDate(String lastEditDate) {
        LastEditDate = lastEditDate;
    }

    public String getCircleImage() {
        return CircleImage;
    }

    public void setCircleImage(String CircleImage) {
        this.CircleImage = CircleImage;
    }

    public int getSortIndex() {
        return SortIndex;
    }

    public void setSortIndex(int SortIndex) {
        this.SortIndex = SortIndex;
    }

    public int getIsAgree() {
        return IsAgree;
    }

    public void setIsAgree(int IsAgree) {
        this.IsAgree = IsAgree;
    }

    public String getMarketName() {
        return MarketName;
    }

    public void setMarketName(String marketName) {
        MarketName = marketName;
    }

    public String getMarketImage() {
        return MarketImage;
    }

    public void setMarketImage(String marketImage) {
        MarketImage = marketImage;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }

    /**
     * Same field as getPropertyAuth, so callers using either the get- or the is- naming see the
     * same flag.
     */
    public boolean isPropertyAuth() {
        return PropertyAuth;
    }

    public boolean isUnshelve() {
        return Unshelve;
    }

    /**
     * Reads IsSoldOut, the same field that getIsSoldOut returns.
     */
    public boolean isSoldOut() {
        return IsSoldOut;
    }

    /**
     * Writes the same field as setIsSoldOut, so whichever of the two is called last wins.
     */
    public void setSoldOut(boolean soldOut) {
        IsSoldOut = soldOut;
    }

    /**
     * Content is independent of Title, and nothing here ties their nullness or length together.
     */
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }
}
