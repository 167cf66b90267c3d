/*
 * Holds a user's name and mobile number as plain text with paired accessors; both start null and
 * setters store input unchecked.
 */
package thwy.cust.android.bean.Main;

public class UserBean {
    private String UserName;   // 用户名称
    private String MobileTel;  // 手机号

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public void setMobileTel(String mobileTel) {
        MobileTel = mobileTel;
    }
}
