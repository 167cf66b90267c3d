/*
 * Holds one notice or banner entry as text fields with paired accessors; setters store values
 * unchanged and nothing is parsed or checked.
 */
package thwy.cust.android.bean.Main;

/**
 * 广告信息
 */
public class BannerInfoBean {

    /**
     * No constructor is declared, so the default one leaves every field null until a setter runs.
     */
    private String CommName;
    private String CommunityId;
    private String Id; // id
    /**
     * IsDelete is a String, not a boolean, so callers must compare its text rather than test it as
     * true or false.
     */
    private String IsDelete;
    private String NoticeType;
    private String Content;  // 内容
    private String Title;
    /**
     * IssueDate is kept exactly as given; comparing dates needs the caller to parse it.
     */
    private String IssueDate;
    /**
     * Both URLs are stored without any URL validation, so null, empty or malformed values reach
     * whatever loads them.
     */
    private String ImageURL;   //广告图片URL
    private String ContentURL; // 广告详情 URL
    private String UserId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(String noticeType) {
        NoticeType = noticeType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getCommunityId() {
        return CommunityId;
    }

    public void setCommunityId(String communityId) {
        CommunityId = communityId;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getContentURL() {
        return ContentURL;
    }

    public void setContentURL(String contentURL) {
        ContentURL = contentURL;
    }
}
