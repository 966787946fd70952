// Stand-in for the citypickerview library's CityBean: one name the region wheels offer.
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
