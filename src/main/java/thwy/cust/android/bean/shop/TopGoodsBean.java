/*
 * Pairs TypeID, TypeName, Icon and Remark with a list of GoodsBean items. It has the same four
 * String fields as TopKindsBean plus that list, with plain accessors and no logic.
 */
package thwy.cust.android.bean.shop;

import java.util.List;

public class TopGoodsBean {

    private String TypeID;
    private String TypeName;
    private String Icon;
    private String Remark;

    /**
     * GoodsBean resolves to a type in this package, not the nested
     * OrderDetailBean.DetailsBean.GoodsBean, which would need its own import. The setter keeps the
     * caller's list by reference, so later changes to that list show here.
     */
    private List<GoodsBean> Goods;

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

    public List<GoodsBean> getGoods() {
        return Goods;
    }

    public void setGoods(List<GoodsBean> Goods) {
        this.Goods = Goods;
    }

}
