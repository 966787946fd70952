package com.zaaach.citypicker.model;

/**
 * Stand-in for the city picker's LocateState: SUCCESS is the one HomeFragment passes with a
 * located city.
 */
public class LocateState {
    public static final int LOCATING = 0;
    public static final int SUCCESS = 132;
    public static final int FAILURE = -1;
}
