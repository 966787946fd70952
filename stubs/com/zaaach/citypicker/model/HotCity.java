package com.zaaach.citypicker.model;

/**
 * Stand-in for the city picker's HotCity: a city shown in the hot cities grid.
 */
public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
