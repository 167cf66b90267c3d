/*
 * Holds a user profile: identity and contact strings, an int Sex, picture, email, birthday and
 * registration date as strings, QQ and WeChat numbers with their tokens, a nickname and a Pwd
 * string. Every member is a plain field with a getter and setter. Nothing is validated, formatted
 * or parsed, so dates stay in whatever text form they arrive in.
 */
package thwy.cust.android.bean.User;

public class UserDetailBean {

    /**
     * Id :
     * Name :
     * Mobile :
     * Sex : 1
     * UserPic :
     * Email :
     * Birthday :
     * QQ :
     * QQToken :
     * WeChatNum :
     * WeChatToken :
     * NickName :
     * Pwd :
     * RegDate :
     */

    private String Id;
    private String Name;
    private String Mobile;
    /**
     * Sex is an int, 1 in the sample above, and the meaning of each value is left to callers.
     */
    private int Sex;
    private String UserPic;
    private String Email;
    private String Birthday;
    private String QQ;
    /**
     * Token fields sit beside the account numbers they go with; setting a number does not clear or
     * change its token.
     */
    private String QQToken;
    private String WeChatNum;
    private String WeChatToken;
    private String NickName;
    private String Pwd;
    private String RegDate;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }


    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getQQToken() {
        return QQToken;
    }


    public void setQQToken(String QQToken) {
        this.QQToken = QQToken;
    }

    public String getWeChatNum() {
        return WeChatNum;
    }

    public void setWeChatNum(String WeChatNum) {
        this.WeChatNum = WeChatNum;
    }

    public String getWeChatToken() {
        return WeChatToken;
    }

    public void setWeChatToken(String WeChatToken) {
        this.WeChatToken = WeChatToken;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    /**
     * The Birthday and RegDate accessors come after the others but work the same way, storing and
     * returning the raw string.
     */
    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

}
