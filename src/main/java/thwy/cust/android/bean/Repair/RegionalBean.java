/*
 * Pairs a numeric id with a place name through plain accessors; an unset id reads 0 and an unset
 * place reads null.
 */
package thwy.cust.android.bean.Repair;

public class RegionalBean {
    private long RegionalID;
    private String RegionalPlace;

    public long getRegionalID() {
        return RegionalID;
    }

    public void setRegionalID(long RegionalID) {
        this.RegionalID = RegionalID;
    }

    public String getRegionalPlace() {
        return RegionalPlace;
    }

    public void setRegionalPlace(String RegionalPlace) {
        this.RegionalPlace = RegionalPlace;
    }
}
