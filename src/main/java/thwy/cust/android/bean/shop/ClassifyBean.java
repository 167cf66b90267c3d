/*
 * Holds one category entry made of TypeID, TypeName, an Icon string and a Remark, all strings that
 * are stored and returned unchanged.
 */
package thwy.cust.android.bean.shop;

// 分类
public class ClassifyBean {


    /**
     * TypeID :
     * TypeName :
     * Icon :
     * Remark :
     */

    private String TypeID;
    private String TypeName;
    /**
     * Icon is kept as raw text; nothing here loads or checks it.
     */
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
