package com.lljjcoder.bean;

/**
 * Stand-in for the citypickerview library's CityBean: one name the region wheels offer.
 */
public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
