/*
 * Carries one spec for a cart line, made of SpecId, PropertyId, SpecName and a Price, each read
 * and replaced through a plain getter or setter with no checks.
 */
package thwy.cust.android.bean.shop;

/**
 * 购物车"属性"的实体
 */
public class PropertyDetailBean {

    private String SpecId;
    private String PropertyId;
    private String SpecName;
    /**
     * A double that defaults to 0.0 when never set, so an absent price cannot be told apart from a
     * zero one.
     */
    private double Price;

    public String getSpecId() {
        return SpecId;
    }

    public void setSpecId(String SpecId) {
        this.SpecId = SpecId;
    }

    public String getPropertyId() {
        return PropertyId;
    }

    public void setPropertyId(String PropertyId) {
        this.PropertyId = PropertyId;
    }

    public String getSpecName() {
        return SpecName;
    }

    public void setSpecName(String SpecName) {
        this.SpecName = SpecName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }
}
