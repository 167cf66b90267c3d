/*
 * Holds one announcement entry as plain fields with getters and setters, and computes nothing.
 * Each getter returns whatever was last set. Strings and the detail list read null until set, and
 * IsRead reads 0. The list is stored and returned by reference.
 */
package thwy.cust.android.bean.Property;

import java.util.List;

import thwy.cust.android.bean.shop.PropertyDetailBean;

public class PropertyBean {
    private String InfoID;//信息主键id
    private String Heading;//标题
    private String IssueDate;//发布日期
    private String ImageUrl;//大图地址(Jpg)
    /**
     * Held as a long rather than a boolean, so callers compare it as a number; a fresh instance
     * reads 0 here.
     */
    private long IsRead;//是否读过
    private String PropertyName;//部门
    private String Id;//可阅读所有社区or专属公告ID
    /**
     * Stays null until setDs_Propertys is called, so getDs_Propertys can return null on a fresh
     * instance.
     */
    private List<PropertyDetailBean> ds_Propertys;//详情列表
    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String infoID) {
        InfoID = infoID;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public long getIsRead() {
        return IsRead;
    }

    public void setIsRead(long isRead) {
        IsRead = isRead;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public List<PropertyDetailBean> getDs_Propertys() {
        return ds_Propertys;
    }

    public void setDs_Propertys(List<PropertyDetailBean> ds_Propertys) {
        this.ds_Propertys = ds_Propertys;
    }



}
