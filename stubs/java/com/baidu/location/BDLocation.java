// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (not served by Maven
// Central): one location fix; only its city is read here.
package com.baidu.location;

public class BDLocation {

    private final String city;

    public BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
