package com.zaaach.citypicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

/**
 * Stand-in for the city picker library's CityPicker: builds and shows the picker dialog
 * (CityPickerDialog) over a FragmentActivity with its hot cities and located city, and hands it a
 * finished location (locateComplete).
 */
public class CityPicker {
    static final String TAG = "CityPicker";

    private final FragmentActivity activity;
    private boolean enableAnimation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    /** null means it is still to be located. */
    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        CityPickerDialog dialog = new CityPickerDialog();
        dialog.hotCities = hotCities;
        dialog.locatedCity = locatedCity;
        dialog.locateState = locatedCity == null ? LocateState.LOCATING : LocateState.SUCCESS;
        dialog.listener = listener;
        dialog.animationStyle = enableAnimation ? animationStyle : 0;
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /** Shows the located city (state SUCCESS) or the failure in the open picker. */
    public void locateComplete(LocatedCity city, int state) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialog) {
            ((CityPickerDialog) fragment).locateComplete(city, state);
        }
    }
}
