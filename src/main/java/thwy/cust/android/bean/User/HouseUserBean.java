/*
 * Carries counts and flags about the current user's ties to a house: BindingCount as a string, and
 * IsCust, IsTenant and IsHousehold as ints, each 0 or 1 in the sample above.
 */
package thwy.cust.android.bean.User;

//用来判断当前用户身份
public class HouseUserBean {

    /**
     * BindingCount : 1
     * IsCust : 0
     * IsTenant : 0
     * IsHousehold : 1
     */

    private String BindingCount;
    /**
     * The three flags are independent ints. Nothing here keeps them exclusive, so several may be 1
     * at once.
     */
    private int IsCust;
    private int IsTenant;
    private int IsHousehold;

    public String getBindingCount() {
        return BindingCount;
    }

    public void setBindingCount(String BindingCount) {
        this.BindingCount = BindingCount;
    }

    public int getIsCust() {
        return IsCust;
    }

    public void setIsCust(int IsCust) {
        this.IsCust = IsCust;
    }

    public int getIsTenant() {
        return IsTenant;
    }

    public void setIsTenant(int IsTenant) {
        this.IsTenant = IsTenant;
    }

    public int getIsHousehold() {
        return IsHousehold;
    }

    public void setIsHousehold(int IsHousehold) {
        this.IsHousehold = IsHousehold;
    }
}
