/*
 * Lets the user create a delivery address or edit an existing one, depending on the "isChange"
 * extra. In edit mode, initView fills the form from the "address" extra, loads the houses for that
 * region and finds the stored house by id. Tapping the region opens a city picker; its selection
 * replaces province, city, district and the house list. Tapping the house field opens
 * HouseActivity, and onActivityResult keeps the house it returns. Save checks the form and then
 * calls AddressApi to add or edit; delete also goes through AddressApi. Replies arrive on handler,
 * which closes the screen on success and, for what 45, first returns the entered values to the
 * caller.
 */
package com.evdeto.lalabear.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.House;
import com.evdeto.lalabear.model.mine.Address;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import app.api.ApiEndpoints;
import app.data.KeyboardUtils;
import app.common.core.util.HouseDao;
import app.base.BaseActivity;
import app.mine.api.AddressApi;

import java.util.ArrayList;

public class AddressDetailsActivity extends BaseActivity {
    @BindView(R.id.tvChangeAd)
    public TextView tvChangeAd;
    @BindView(R.id.tvReceiceName)
    public EditText tvReceiceName;
    @BindView(R.id.tvReceiceNum)
    public EditText tvReceiceNum;
    @BindView(R.id.tvReceiceFenNum)
    public EditText tvReceiceFenNum;
    @BindView(R.id.tvReceiceAddress)
    public TextView tvReceiceAddress;
    @BindView(R.id.tvReceiceHouse)
    public TextView tvReceiceHouse;
    @BindView(R.id.tvReceiceDetailAd)
    public EditText tvReceiceDetailAd;
    @BindView(R.id.tvReceiceCompany)
    public EditText tvReceiceCompany;
    @BindView(R.id.btnDeleteAd)
    public TextView btnDeleteAd;

    /**
     * 收货地址，可配置默认省市区，以及回显时的省市区
     */
    public CityPickerView cityPicker = new CityPickerView();

    /**
     * Region names for the current selection. They are set from the address in edit mode and
     * replaced by each picker selection, and they are what save sends, not the displayed text.
     */
    public String province,city,district;

    /**
     * Set only in edit mode, so in add mode it stays null; both delete and edit send it.
     */
    public String addressId;
    public Address address;

    /**
     * Read once in initView; it decides whether the form is prefilled and whether save calls
     * editAddress or addAddress.
     */
    public boolean isChange;
    /**
     * Houses in the current region. The house screen receives this list, and each picker selection
     * replaces it.
     */
    public ArrayList<House> houses = new ArrayList<>();

    /**
     * Request code for the house screen; onActivityResult handles only results that carry this
     * code.
     */
    public static int houseRequestCode = 10;
    /**
     * Must be non-null before save. It is cleared whenever the region changes.
     */
    public House selectedHouse;

    @Override
    public void initView() {
        // The title is set for add mode first and is overwritten below when editing.
        setupTitleBar(true, "新增地址");
        // The picker is initialised here, once, before showCityPicker can configure and open it.
        cityPicker.init(this);
        isChange = getIntent().getBooleanExtra("isChange", false);
        if (isChange) {
            setupTitleBar(true, "编辑地址");
            tvChangeAd.setText("编辑地址");
            // Edit mode reads the whole address from the caller's "address" parcelable and copies
            // its fields into the form.
            address = getIntent().getParcelableExtra("address");
            addressId = address.getId();
            province = address.getProvince();
            city = address.getCity();
            district = address.getDistrict();

            tvReceiceName.setText(address.getName());
            tvReceiceNum.setText(address.getMobile());
            // Shows the region as "province city district" with single spaces, for example "湖北省
            // 武汉市 武昌区". This is the same format that onSelected compares against to detect a
            // change of region.
            tvReceiceAddress.setText(String.format("%s %s %s",province,city,district));
            houses.addAll(HouseDao.getInstance().findHousesByLocation(province,city,district,""));
            tvReceiceHouse.setText(address.getHouseName());
            if (!TextUtils.isEmpty(address.getCompanyName())) {
                tvReceiceCompany.setText(address.getCompanyName());
            }
            tvReceiceDetailAd.setText(address.getHouseNumber());

            tvChangeAd.setFocusable(true);
            tvChangeAd.setFocusableInTouchMode(true);
            btnDeleteAd.setVisibility(View.VISIBLE);

            // The stored house id is matched against each House id. If several houses match,
            // the last one wins.
            for (House house : houses) {
                // The address keeps its house id as a string, so it is parsed before being
                // compared with each House's int id.
                if (house.getId() == Integer.parseInt(address.getHouseId())) {
                    selectedHouse = house;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent or a "house" extra leaves the current selection and text unchanged.
        if (requestCode == houseRequestCode && data != null) {
            House house = data.getParcelableExtra("house");
            if (house == null) {
                return;
            }
            selectedHouse = house;
            if (selectedHouse != null) {
                tvReceiceHouse.setText(selectedHouse.getName());
            }
        }

    }

    @OnClick({R.id.tvReceiceAddress, R.id.tvReceiceHouse, R.id.btnDeleteAd, R.id.btnSaveAd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvReceiceAddress:
                KeyboardUtils.hideKeyboardFromWindow(this);
                // In edit mode the picker opens at the address's stored region, even after a later
                // pick; otherwise it opens at the fixed default region.
                if (address != null) {
                    showCityPicker(address.getProvince(),address.getCity(),address.getDistrict());
                } else {
                    showCityPicker("湖北省","武汉市","武昌区");
                }
                break;
            case R.id.tvReceiceHouse:
                // A house can only be chosen after a region, because the house list comes from the
                // region.
                if (TextUtils.isEmpty(tvReceiceAddress.getText().toString())) {
                    showToast("请选择城市/区域");
                    return;
                }
                Intent intent = new Intent(this,HouseActivity.class);
                // The house screen gets the current region's list plus the current selection, so
                // it can mark that selection.
                intent.putParcelableArrayListExtra("list", houses);
                intent.putExtra("selectHouse",selectedHouse);
                startActivityForResult(intent,houseRequestCode);
                break;
            case R.id.btnDeleteAd:
                // Deletes by addressId; the reply comes back through handler.
                new AddressApi(handler).deleteAddress(addressId);
                break;
            case R.id.btnSaveAd:
                String receiceName = tvReceiceName.getText().toString().trim();
                String receiceNum = tvReceiceNum.getText().toString().trim();
                String houseName = tvReceiceHouse.getText().toString().trim();
                // This local String shadows the address field inside this case.
                String address = tvReceiceAddress.getText().toString();
                String receiceDetailAd = tvReceiceDetailAd.getText().toString().trim();
                String receiceCompany = tvReceiceCompany.getText().toString().trim();

                // The checks run in order and the first failure shows its toast and returns, so
                // the user sees one message at a time.
                if (TextUtils.isEmpty(receiceName)) {
                    showToast("请输入收货人姓名");
                    return ;
                }
                if (TextUtils.isEmpty(receiceNum)) {
                    showToast("请输入收货人联系方式");
                    return ;
                }
                if (TextUtils.isEmpty(receiceNum)) {
                    showToast("请输入收货人联系方式");
                    return ;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("请选择城市/区域");
                    return ;
                }
                if (TextUtils.isEmpty(receiceDetailAd)) {
                    showToast("请填写详细地址");
                    return ;
                }
                if (TextUtils.isEmpty(houseName)) {
                    showToast("请选择小区");
                    return ;
                }
                // In edit mode the house text comes from the stored name even when no House id
                // matched. So selectedHouse can be null while houseName is not, and this check
                // asks the user to pick the house again.
                if (selectedHouse == null) {
                    showToast("请重新选择小区");
                    return;
                }
                // Both calls send the province, city and district fields together with the House
                // object; only the edit call adds addressId.
                if (isChange) {
                    new AddressApi(handler).editAddress(addressId,receiceName,receiceNum,province,city,district,receiceDetailAd,receiceCompany,selectedHouse);
                } else {
                    new AddressApi(handler).addAddress(receiceName,receiceNum,province,city,district,receiceDetailAd,receiceCompany,selectedHouse);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示选择城市弹框
     */
    private void showCityPicker(String province, String city, String district) {
        // Three-level province/city/district wheels with 7 rows visible, opened at the given region.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市/区域")
                .confirTextColor("#1fc568")
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .visibleItemsCount(7)
                .province(province)
                .city(city)
                .district(district)
                .build();
        // The config is rebuilt on every open, so the wheels start at the region passed in each
        // time.
        cityPicker.setConfig(cityConfig);
        // Setting the listener again on each open replaces the previous one.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // The callback parameters shadow the fields, so the fields are written through the
                // outer-class reference.
                AddressDetailsActivity.this.province = province.getName();
                AddressDetailsActivity.this.city = city.getName();
                AddressDetailsActivity.this.district=district.getName();
                // A different region drops the chosen house, which lies in the old one.
                if (!tvReceiceAddress.getText().toString().equals(province.getName()+" "+city.getName()+" "+district.getName())) {
                    selectedHouse = null;
                    tvReceiceHouse.setText("");
                }
                tvReceiceAddress.setText(province.getName()+" "+city.getName()+" "+district.getName());
                // A new list replaces the old one.
                houses = new ArrayList<>(HouseDao.getInstance().findHousesByLocation(AddressDetailsActivity.this.province,AddressDetailsActivity.this.city,AddressDetailsActivity.this.district,""));
            }
        });
        cityPicker.showCityPicker();
    }
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast assumes that every message carries a Bundle in obj.
            Bundle bundle = (Bundle) msg.obj;
            String errorMsg = bundle.getString("msg", null);
            // An error status hides the loading view and shows the server text. Status 0 is
            // ignored, and any status other than these three is also ignored.
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_ERROR:
                    dismissLoading();
                    showToast(errorMsg);

                    break;
                case 0:
                    break;
                case ApiEndpoints.STATUS_OK:
                    dismissLoading();
                    // On success, only what 45 sets a result; 46 and 47 just close the screen.
                    switch (msg.what) {
                        case 45:
                            // hand the saved address back to the caller
                            Intent intent = new Intent();
                            intent.putExtra("adName",tvReceiceName.getText().toString().trim());
                            // The region text, detail and company are joined with no separator.
                            // For example, "湖北省 武汉市 武昌区" plus "3-201" plus an empty company gives
                            // "湖北省 武汉市 武昌区3-201".
                            intent.putExtra("adAddress",tvReceiceAddress.getText().toString()+tvReceiceDetailAd.getText().toString().trim()+tvReceiceCompany.getText().toString().trim());
                            intent.putExtra("adPhone",tvReceiceNum.getText().toString().trim());
                            // The id is taken from the reply bundle rather than the field, so a
                            // newly added address returns the id from the reply.
                            intent.putExtra("addressId",bundle.getString("addressId"));
                            // The result code is the constant defined on AddressListActivity, 99.
                            setResult(AddressListActivity.saveResultCode,intent);
                            finish();
                            break;
                        case 46:
                            finish();
                            break;
                        case 47:
                            finish();
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
