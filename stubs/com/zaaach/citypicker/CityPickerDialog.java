package com.zaaach.citypicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

/**
 * Part of the city picker stand-in (see CityPicker): the dialog with the located city row and the hot
 * cities grid. Tapping a city picks it; tapping the located row while it is not located asks the
 * listener to locate again.
 */
public class CityPickerDialog extends DialogFragment {
    List<HotCity> hotCities;
    LocatedCity locatedCity;
    int locateState;
    OnPickListener listener;
    int animationStyle;
    private TextView locatedView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (listener == null) {
            // Recreated by the system without its builder: nothing to pick for.
            dismissAllowingStateLoss();
            return null;
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(label("当前定位城市"));
        locatedView = city(null);
        locatedView.setOnClickListener(v -> {
            if (locateState == LocateState.SUCCESS && locatedCity != null) {
                pick(0, locatedCity);
            } else if (locateState == LocateState.FAILURE) {
                locate();
            }
        });
        root.addView(locatedView);
        root.addView(label("热门城市"));
        // Only the hot cities and the located row are offered here; the library's picker also
        // lists every city under a letter index with a search box.
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(3);
        for (int i = 0; i < hotCities.size(); i++) {
            final int position = i;
            TextView item = city(hotCities.get(i).getName());
            item.setOnClickListener(v -> pick(position, hotCities.get(position)));
            grid.addView(item);
        }
        root.addView(grid);
        showLocated();
        if (locateState == LocateState.LOCATING) {
            listener.onLocate();
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (animationStyle != 0) {
                getDialog().getWindow().setWindowAnimations(animationStyle);
            }
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancel();
    }

    void locateComplete(LocatedCity city, int state) {
        locatedCity = city;
        locateState = state == LocateState.SUCCESS && city != null && !TextUtils.isEmpty(city.getName()) ? LocateState.SUCCESS : LocateState.FAILURE;
        showLocated();
    }

    private void locate() {
        locateState = LocateState.LOCATING;
        showLocated();
        listener.onLocate();
    }

    private void showLocated() {
        if (locatedView == null) {
            return;
        }
        if (locateState == LocateState.SUCCESS) {
            locatedView.setText(locatedCity.getName());
        } else if (locateState == LocateState.LOCATING) {
            locatedView.setText("正在定位…");
        } else {
            locatedView.setText("定位失败，点击重试");
        }
    }

    private void pick(int position, City city) {
        dismiss();
        listener.onPick(position, city);
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setPadding(32, 24, 32, 8);
        return view;
    }

    private TextView city(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 20, 32, 20);
        return view;
    }
}
