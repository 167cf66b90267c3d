/*
 * Pairs a BussID string with a display name, BussName; both are plain fields with accessors and no
 * checks.
 */
package thwy.cust.android.bean.shop;

public class BussBean {

    /**
     * BussID :
     * BussName : 测试商家2
     */

    private String BussID;
    private String BussName;

    public String getBussID() {
        return BussID;
    }

    public void setBussID(String BussID) {
        this.BussID = BussID;
    }

    public String getBussName() {
        return BussName;
    }

    public void setBussName(String BussName) {
        this.BussName = BussName;
    }
}
