/*
 * Represents one order date together with its RightTimes entries. fillFromJson reads order_date
 * and turns each object of the list array into a RightTimes filled by that class's own
 * fillFromJson. writeToParcel writes the date and then the whole list, which needs RightTimes to
 * be Parcelable. The Parcel constructor rebuilds the list through RightTimes.CREATOR in the same
 * order.
 */
package com.evdeto.lalabear.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  订单左侧表（剩余天数）
 */
public class LeftDays implements Parcelable {

    //订单日期
    public String orderDate;
    //集合（右表）
    public List<RightTimes> list = new ArrayList<>();
    public LeftDays(){

    }
    /**
     * Entries are appended to the existing list, so a second call on the same object doubles them.
     * A list value that is not an array, or an element that is not a JSON object, throws and stops
     * the loop. In that case only the entries read before it are kept, and orderDate stays set.
     */
    public void fillFromJson(JSONObject objJson){
        try {
            if (!objJson.isNull("order_date")) {
                orderDate = objJson.getString("order_date");
            }
            if (!objJson.isNull("list")) {
                JSONArray arryList = objJson.getJSONArray("list");
                for (int i = 0; i < arryList.length(); i++) {
                    JSONObject jsonObject = arryList.getJSONObject(i);
                    RightTimes obj = new RightTimes();
                    obj.fillFromJson(jsonObject);
                    list.add(obj);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public List<RightTimes> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderDate);
        dest.writeTypedList(list);
    }

    public LeftDays(Parcel in){
        orderDate = in.readString();
        list = in.createTypedArrayList(RightTimes.CREATOR);
    }

    public static final Creator<LeftDays> CREATOR = new Creator<LeftDays>() {
        @Override
        public LeftDays createFromParcel(Parcel source) {
            return new LeftDays(source);
        }

        @Override
        public LeftDays[] newArray(int size) {
            return new LeftDays[size];
        }
    };


    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setList(List<RightTimes> list) {
        this.list = list;
    }
}
