/*
 * Holds one building record with a name, an int sequence number and a list of UnitBean entries,
 * each carrying its own unit number and floor labels, as in the sample in the class comment.
 */
package thwy.cust.android.bean.SelectHouse;

import java.util.List;

//楼栋
public class BuildBean {

    /**
     * BuildName : 1号楼
     * BuildSNum : 1
     * Unit : [{"Floors":["1","2","3","4","5","6"],"UnitSNum":"1"},{"Floors":["1","2","3","4","5","6"],"UnitSNum":"2"}]
     */

    private String BuildName;
    private int BuildSNum;
    /**
     * Floors : ["1","2","3","4","5","6"]
     * UnitSNum : 1
     */

    private List<UnitBean> Unit;

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String BuildName) {
        this.BuildName = BuildName;
    }

    public int getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(int BuildSNum) {
        this.BuildSNum = BuildSNum;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up
     * here; it is null if never set.
     */
    public List<UnitBean> getUnit() {
        return Unit;
    }

    public void setUnit(List<UnitBean> Unit) {
        this.Unit = Unit;
    }

}
