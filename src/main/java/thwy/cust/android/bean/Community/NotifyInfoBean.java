/*
 * Data holder for one notification entry that can carry general notice fields, activity fields and
 * market fields side by side. Nothing here decides which group is filled, so the unused groups
 * stay null. The class has only fields with getters and setters and no logic. SortIndex and
 * EvaCount read 0, and IsRead reads 0L, until they are set.
 */
package thwy.cust.android.bean.Community;

public class NotifyInfoBean {

    /**
     * InfoID and ID are two separate identifiers, and setting one leaves the other unchanged.
     */
    private String InfoID;
    private String Heading;
    private String IssueDate;
    private String ImageUrl;
    private String LinkPhone;

    private String ActivitiesID;                 //活动id
    private String ActivitiesTypeName;           //活动类型名称
    private String ActivitiesContent;            //活动内容
    private String ActivitiesTheme;              //活动主题
    /**
     * Held as a single String, and this class does no splitting of it.
     */
    private String ActivitiesImages;             //活动图片
    private String UserName;
    private String UserPic;

    private String MarketName;                   //集市名称
    private String MarketImage;                  //集市图片
    /**
     * Kept apart from InfoID and ActivitiesID, and each of these is changed only through its own
     * setter.
     */
    private String ID;
    private int SortIndex;
    /**
     * EvaCount is a plain int with no bounds check, so negative values are stored as given.
     */
    private int EvaCount;
    /**
     * Stored as a long rather than a boolean, so callers must compare it as a number. An entry
     * that never had setIsRead called reads as 0.
     */
    private long IsRead;                         //是否已读

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String InfoID) {
        this.InfoID = InfoID;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String Heading) {
        this.Heading = Heading;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String IssueDate) {
        this.IssueDate = IssueDate;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public void setLinkPhone(String LinkPhone) {
        this.LinkPhone = LinkPhone;
    }

    public String getActivitiesID() {
        return ActivitiesID;
    }

    public void setActivitiesID(String activitiesID) {
        ActivitiesID = activitiesID;
    }

    public String getActivitiesTypeName() {
        return ActivitiesTypeName;
    }

    public void setActivitiesTypeName(String activitiesTypeName) {
        ActivitiesTypeName = activitiesTypeName;
    }

    public String getActivitiesContent() {
        return ActivitiesContent;
    }

    public void setActivitiesContent(String activitiesContent) {
        ActivitiesContent = activitiesContent;
    }

    public String getActivitiesTheme() {
        return ActivitiesTheme;
    }

    public void setActivitiesTheme(String activitiesTheme) {
        ActivitiesTheme = activitiesTheme;
    }

    public String getActivitiesImages() {
        return ActivitiesImages;
    }

    public void setActivitiesImages(String activitiesImages) {
        ActivitiesImages = activitiesImages;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String userPic) {
        UserPic = userPic;
    }

    public int getEvaCount() {
        return EvaCount;
    }

    public void setEvaCount(int evaCount) {
        EvaCount = evaCount;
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

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getSortIndex() {
        return SortIndex;
    }

    public void setSortIndex(int sortIndex) {
        SortIndex = sortIndex;
    }

    /**
     * Returns the raw number, with no conversion to a read or unread flag here.
     */
    public long getIsRead() {
        return IsRead;
    }

    public void setIsRead(long isRead) {
        IsRead = isRead;
    }
}
