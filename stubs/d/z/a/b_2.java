package d.z.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import d.z.a.e.d_2;

/**
 * Stand-in for the city picker library's CityPicker: builds and shows the picker dialog
 * (CityPickerDialog) over a FragmentActivity with its hot cities and located city, and hands it a
 * finished location (locateComplete).
 */
public class b_2 {
    /** Locate states: SUCCESS is the one HomeFragment passes with a located city. */
    public static final int LOCATING = 0;
    public static final int SUCCESS = 132;
    public static final int FAILURE = -1;
    static final String TAG = "CityPicker";

    private final FragmentActivity activity;
    private boolean enableAnimation;
    private int animationStyle;
    private d.z.a.g.d_2 locatedCity;
    private List<d.z.a.g.b_2> hotCities = new ArrayList<>();
    private d_2 listener;

    private b_2(FragmentActivity activity) {
        this.activity = activity;
    }

    /** from(activity). */
    public static b_2 a(FragmentActivity activity) {
        return new b_2(activity);
    }

    /** enableAnimation. */
    public b_2 a(boolean enable) {
        enableAnimation = enable;
        return this;
    }

    /** setAnimationStyle. */
    public b_2 a(int style) {
        animationStyle = style;
        return this;
    }

    /** setLocatedCity: null means it is still to be located. */
    public b_2 a(d.z.a.g.d_2 city) {
        locatedCity = city;
        return this;
    }

    /** setHotCities. */
    public b_2 a(List<d.z.a.g.b_2> cities) {
        hotCities = cities;
        return this;
    }

    /** setOnPickListener. */
    public b_2 a(d_2 listener) {
        this.listener = listener;
        return this;
    }

    /** show. */
    public void a() {
        CityPickerDialog dialog = new CityPickerDialog();
        dialog.hotCities = hotCities;
        dialog.locatedCity = locatedCity;
        dialog.locateState = locatedCity == null ? LOCATING : SUCCESS;
        dialog.listener = listener;
        dialog.animationStyle = enableAnimation ? animationStyle : 0;
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /** locateComplete: shows the located city (state SUCCESS) or the failure in the open picker. */
    public void a(d.z.a.g.d_2 city, int state) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialog) {
            ((CityPickerDialog) fragment).locateComplete(city, state);
        }
    }
}
