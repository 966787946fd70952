package com.zaaach.citypicker.model;

/**
 * Stand-in for the city picker's City: made from a name, its province and a city code; the app
 * reads only the name.
 */
public class City {
    private final String name;

    /**
     * Ignores province and code, which the library's City keeps and returns.
     */
    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
