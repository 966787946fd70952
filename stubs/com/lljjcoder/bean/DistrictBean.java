package com.lljjcoder.bean;

/**
 * Stand-in for the citypickerview library's DistrictBean: one name the region wheels offer.
 */
public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
