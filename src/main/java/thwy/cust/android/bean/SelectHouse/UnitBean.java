/*
 * Describes one unit of a building as a string unit number and an array of floor labels, such as
 * six entries "1" to "6" in the sample.
 */
package thwy.cust.android.bean.SelectHouse;

public class UnitBean {
    /**
     * Floors : ["1","2","3","4","5","6"]
     * UnitSNum : 1
     */

    private String UnitSNum;
    private String[] Floors;

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String UnitSNum) {
        this.UnitSNum = UnitSNum;
    }

    public String[] getFloors() {
        return Floors;
    }

    public void setFloors(String[] Floors) {
        this.Floors = Floors;
    }
}
