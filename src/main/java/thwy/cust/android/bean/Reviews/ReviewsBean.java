/*
 * Holds one comment entry with its author and three counters through plain accessors, with no
 * logic of its own. Text fields read null and the int fields read 0 until set. Changing AgreeCount
 * does not change IsAgree, and the reverse also holds.
 */
package thwy.cust.android.bean.Reviews;

public class ReviewsBean {
    private String ID;//点赞评论id
    private String Content;//点赞评论内容
    private String PubDate;//点赞评论时间
    private String UserName;//点赞评论名字
    private String UserPic;//点赞评论头像
    private String UserID;//点赞评论用户id
    /**
     * Stored as an int, not a boolean; the class gives its values no meaning and only keeps what
     * it is given.
     */
    private int IsAgree;//点赞评论是否点赞
    private int AgreeCount;//点赞评论点赞数
    private int FollowCount;//点赞评论跟帖

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    /**
     * The accessors are spelled UserId while the field is UserID, so JavaBeans-style tools see
     * this property as userId.
     */
    public String getUserId() {
        return UserID;
    }

    public void setUserId(String userId) {
        this.UserID = userId;
    }

    public int getIsAgree() {
        return IsAgree;
    }

    public void setIsAgree(int isAgree) {
        IsAgree = isAgree;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        AgreeCount = agreeCount;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int followCount) {
        FollowCount = followCount;
    }
}
