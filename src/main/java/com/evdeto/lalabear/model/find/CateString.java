/*
 * Holds a category id and name parsed from JSON and passes them between components as a
 * Parcelable. fromJson, the Parcel constructor and writeToParcel all handle the same two strings,
 * in the order id, then name.
 */
package com.evdeto.lalabear.model.find;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类别
 */
public class CateString implements Parcelable {

    public String id;
    public String name;

    public CateString() {
    }

    /**
     * Reads id before name, matching writeToParcel. Swapping either side swaps the two values.
     */
    public CateString(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<CateString> CREATOR = new Creator<CateString>() {
        @Override
        public CateString createFromParcel(Parcel in) {
            return new CateString(in);
        }

        @Override
        public CateString[] newArray(int size) {
            return new CateString[size];
        }
    };

    public void fromJson(JSONObject jsonObject){
        try {
            // A key that is absent or JSON null leaves the field unchanged. A JSONException is
            // printed, and any field already read keeps its value.
            if(!jsonObject.isNull("id")){
                id = jsonObject.getString("id");
            }
            if(!jsonObject.isNull("name")){
                name = jsonObject.getString("name");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
    }
}
