/*
 * Holds one address record as twelve strings, from ids and contact data to province, city,
 * district, road, house name and number, and company name. fillFromJson fills it from a server
 * JSON object with snake-case keys such as user_id and house_number. The Parcel pair lets it
 * travel between Android components. The Parcel order differs from the JSON reading order, which
 * is harmless, but writeToParcel and the Parcel constructor must agree with each other field for
 * field.
 */
package com.evdeto.lalabear.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *地址管理
 */
public class Address implements Parcelable {

    //编号
    public String id;
    //用户ID
    public String userId;
    //用户名
    public String name;
    //联系电话
    public String mobile;
    //省
    public String province;
    //城市
    public String city;
    //地区
    public String district;
    //镇（街道） id
    public String houseId;
    //镇（街道）名称
    public String houseName;
    //镇（街道）门牌号
    public String houseNumber;
    //公司名称
    public String companyName;
    //道路
    public String road;
    public Address(){

    }
    /**
     * Each of the twelve keys is read independently, and absent or JSON null keys leave their
     * field unchanged, so values set beforehand survive. Numeric values such as a house_id of 105
     * arrive as "105" because getString converts them. A JSONException is printed and ends the
     * method, leaving the keys after the failing one unread.
     */
    public void fillFromJson(JSONObject objJson){
        try {
            if (!objJson.isNull("id")) {
                id = objJson.getString("id");
            }
            if (!objJson.isNull("user_id")) {
                userId = objJson.getString("user_id");
            }
            if (!objJson.isNull("name")){
                name =objJson.getString("name");
            }
            if (!objJson.isNull("mobile")) {
                mobile =objJson.getString("mobile");
            }
            if (!objJson.isNull("company_name")) {
                companyName =objJson.getString("company_name");
            }
            if (!objJson.isNull("house_id")) {
                houseId =objJson.getString("house_id");
            }
            if (!objJson.isNull("house_name")) {
                houseName =objJson.getString("house_name");
            }
            if (!objJson.isNull("house_number")) {
                houseNumber =objJson.getString("house_number");
            }
            if (!objJson.isNull("province")) {
                province =objJson.getString("province");
            }
            if (!objJson.isNull("city")) {
                city =objJson.getString("city");
            }
            if (!objJson.isNull("district")) {
                district =objJson.getString("district");
            }
            if (!objJson.isNull("road")) {
                road =objJson.getString("road");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other getters, returns the raw server string with no formatting; it is null when
     * the key was missing and nothing else set it.
     */
    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes road right after district, before the house fields. The Parcel constructor reads in
     * this exact order, so inserting a field here without the same change there shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(road);
        dest.writeString(houseId);
        dest.writeString(houseName);
        dest.writeString(houseNumber);
        dest.writeString(companyName);
    }

    /**
     * Reverses writeToParcel position by position; CREATOR calls it when an Address is
     * unparcelled.
     */
    public Address(Parcel in){
        id = in.readString();
        userId = in.readString();
        name = in.readString();
        mobile = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        road = in.readString();
        houseId = in.readString();
        houseName = in.readString();
        houseNumber = in.readString();
        companyName = in.readString();
    }

    /**
     * Required by Parcelable: Android looks up this public static field by name to create Address
     * objects and arrays from a Parcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }
}
