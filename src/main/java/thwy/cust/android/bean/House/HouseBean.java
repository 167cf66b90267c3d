/*
 * Pairs a list of HousesBean records with one extra string, coping, and stores both exactly as
 * set, with no copying or checks.
 */
package thwy.cust.android.bean.House;

import java.util.List;

public class HouseBean {

    private List<HousesBean> list ;

    private String coping ;

    public List<HousesBean> getList() {
        return list;
    }

    public void setList(List<HousesBean> list) {
        this.list = list;
    }

    public String getCoping() {
        return coping;
    }

    public void setCoping(String coping) {
        this.coping = coping;
    }
}
