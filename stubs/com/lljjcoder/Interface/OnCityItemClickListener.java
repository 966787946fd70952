package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Stand-in for the citypickerview library's listener: the picked province, city and district, or a
 * cancel.
 */
public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
