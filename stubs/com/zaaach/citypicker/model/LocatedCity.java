package com.zaaach.citypicker.model;

/**
 * Stand-in for the city picker's LocatedCity: the city the device's location gave.
 */
public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
