/*
 * Holds one entry of a LeftDays list, an index key and its display text, filled by fillFromJson
 * and carried through Parcels inside the typed list that LeftDays writes. key is written before
 * txt, and the Parcel constructor must read them in that same order.
 */
package com.evdeto.lalabear.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *订单右侧表（订单时段）
 */
public class RightTimes implements Parcelable {

    //订单时段索引
    public String key;
    //订单显示文字
    public String txt;

    public RightTimes(){

    }

    /**
     * Only keys present with a non-null value are copied, so a key sent as the number 3 becomes
     * "3", and a missing txt stays null on a new object.
     */
    public void fillFromJson(JSONObject objJson){
        try {
            if (!objJson.isNull("key")) {
                key = objJson.getString("key");
            }
            if (!objJson.isNull("txt")) {
                txt = objJson.getString("txt");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTxt() {
        return txt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(txt);
    }

    public RightTimes(Parcel in){
        key = in.readString();
        txt = in.readString();
    }

    /**
     * LeftDays passes this creator to createTypedArrayList to rebuild each list element.
     */
    public static final Creator<RightTimes> CREATOR = new Creator<RightTimes>() {
        @Override
        public RightTimes createFromParcel(Parcel source) {
            return new RightTimes(source);
        }

        @Override
        public RightTimes[] newArray(int size) {
            return new RightTimes[size];
        }
    };

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getKey() {
        return key;
    }



    public void setKey(String key) {
        this.key = key;
    }
}
