/*
 * Wraps one city name string, which reads null until set.
 */
package thwy.cust.android.bean.Select;

public class CityBean {
    private String City;//市名字

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }
}
