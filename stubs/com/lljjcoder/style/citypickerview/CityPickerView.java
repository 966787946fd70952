package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the citypickerview library's CityPickerView: a dialog of three linked wheels
 * (province, city, district) over a small region list that covers the app's house data.
 */
public class CityPickerView {
    /** Each row: province, city, then the city's districts. */
    private static final String[][] REGIONS = {
            {"湖北省", "武汉市", "武昌区", "洪山区", "江汉区"},
            {"湖北省", "宜昌市", "西陵区", "伍家岗区"},
            {"北京市", "北京市", "朝阳区", "海淀区"},
    };

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final NumberPicker provinces = new NumberPicker(context);
        final NumberPicker cities = new NumberPicker(context);
        final NumberPicker districts = new NumberPicker(context);
        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker wheel : new NumberPicker[]{provinces, cities, districts}) {
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(provinces, provinceNames(), config.province);
        fill(cities, cityNames(provinces), config.city);
        fill(districts, districtNames(provinces, cities), config.district);
        provinces.setOnValueChangedListener((picker, oldValue, newValue) -> {
            fill(cities, cityNames(provinces), null);
            fill(districts, districtNames(provinces, cities), null);
        });
        cities.setOnValueChangedListener((picker, oldValue, newValue) ->
                fill(districts, districtNames(provinces, cities), null));

        // The wheels sit in an AlertDialog with confirm and cancel buttons here, while the
        // library's picker is a PopupWindow shown at the bottom of the screen.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setView(wheels)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        // Only names are known here, so each bean is built from its name alone;
                        // the library's beans also carry the ids from its region data.
                        listener.onSelected(new ProvinceBean(picked(provinces)),
                                new CityBean(picked(cities)), new DistrictBean(picked(districts)));
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        if (config.confirmTextColor != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.confirmTextColor));
        }
    }

    private static List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (String[] row : REGIONS) {
            if (!names.contains(row[0])) {
                names.add(row[0]);
            }
        }
        return names;
    }

    private static List<String> cityNames(NumberPicker provinces) {
        List<String> names = new ArrayList<>();
        for (String[] row : REGIONS) {
            if (row[0].equals(picked(provinces))) {
                names.add(row[1]);
            }
        }
        return names;
    }

    private static List<String> districtNames(NumberPicker provinces, NumberPicker cities) {
        for (String[] row : REGIONS) {
            if (row[0].equals(picked(provinces)) && row[1].equals(picked(cities))) {
                return Arrays.asList(row).subList(2, row.length);
            }
        }
        return new ArrayList<>();
    }

    private static void fill(NumberPicker wheel, List<String> names, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(Math.max(0, names.indexOf(selected)));
    }

    private static String picked(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }
}
