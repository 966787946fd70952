package com.lljjcoder.bean;

/**
 * Stand-in for the citypickerview library's ProvinceBean: one name the region wheels offer.
 */
public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
