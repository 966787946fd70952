/*
 * Holds one photo's url and name, filled from JSON by fromJson and passed between components as a
 * Parcelable in the order url, then name.
 */
package com.evdeto.lalabear.model.find;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo implements Parcelable {
    /**
     * 地址
     */
    public String url;
    /**
     * 名称
     */
    public String name;

    /**
     * Reads url before name, matching writeToParcel. More's typed-list reading reaches this
     * constructor through CREATOR.
     */
    public Photo(Parcel in) {
        url = in.readString();
        name = in.readString();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public Photo(){

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 解析
     */
    public void fromJson(JSONObject jsonObject){
        try {
            // A key that is absent or JSON null leaves the field as it was. A JSONException is
            // only printed, so a failed parse still leaves a Photo, which More adds to its list.
            if(!jsonObject.isNull("url")){
                url = jsonObject.getString("url");
            }
            if(!jsonObject.isNull("name")){
                name = jsonObject.getString("name");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(name);
    }
}
