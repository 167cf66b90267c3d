/*
 * Holds a type entry as four Strings, TypeID, TypeName, Icon and Remark, with plain accessors. It
 * matches TopGoodsBean's fields except the Goods list, and the two classes share no supertype, so
 * converting between them means copying each field by hand.
 */
package thwy.cust.android.bean.shop;

public class TopKindsBean {

    private String TypeID;
    private String TypeName;
    private String Icon;
    private String Remark;

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String TypeID) {
        this.TypeID = TypeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
