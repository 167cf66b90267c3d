package thwy.cust.android.model.User;

import com.google.gson.Gson;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

import thwy.cust.android.bean.Select.CommunityBean;

@Entity
public class UserBean {
    @Id
    private long dbid;

    private String Id;
    private String Name;
    private String Mobile;

    private String Email;
    private String QQ;
    private String QQToken;
    private String WeChatToken;
    private String WeChatNum;
    private String NickName;
    private String UserPic;

    private int Sex;

    @Convert(converter = CatConverter.class, columnType = String.class)
    private CommunityBean Community;

    @Generated(hash = 1189334017)
    public UserBean(long dbid, String Id, String Name, String Mobile,
                    String Email, String QQ, String QQToken, String WeChatToken,
                    String WeChatNum, String NickName, String UserPic, int Sex,
                    CommunityBean Community) {
        this.dbid = dbid;
        this.Id = Id;
        this.Name = Name;
        this.Mobile = Mobile;
        this.Email = Email;
        this.QQ = QQ;
        this.QQToken = QQToken;
        this.WeChatToken = WeChatToken;
        this.WeChatNum = WeChatNum;
        this.NickName = NickName;
        this.UserPic = UserPic;
        this.Sex = Sex;
        this.Community = Community;
    }

    @Generated(hash = 2110371875)
    public UserBean() {
    }

    public long getDbid() {
        return this.dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMobile() {
        return this.Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getQQ() {
        return this.QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getQQToken() {
        return this.QQToken;
    }

    public void setQQToken(String QQToken) {
        this.QQToken = QQToken;
    }

    public String getWeChatToken() {
        return this.WeChatToken;
    }

    public void setWeChatToken(String WeChatToken) {
        this.WeChatToken = WeChatToken;
    }

    public String getWeChatNum() {
        return this.WeChatNum;
    }

    public void setWeChatNum(String WeChatNum) {
        this.WeChatNum = WeChatNum;
    }

    public String getNickName() {
        return this.NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserPic() {
        return this.UserPic;
    }

    public void setUserPic(String UserPic) {
        this.UserPic = UserPic;
    }

    public int getSex() {
        return this.Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public CommunityBean getCommunity() {
        return this.Community;
    }

    public void setCommunity(CommunityBean Community) {
        this.Community = Community;
    }

    public static class CatConverter implements PropertyConverter<CommunityBean, String> {

        @Override
        public CommunityBean convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, CommunityBean.class);
        }

        @Override
        public String convertToDatabaseValue(CommunityBean communityBean) {
            if (communityBean == null) {
                return null;
            }
            return new Gson().toJson(communityBean);
        }
    }
}
