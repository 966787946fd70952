/*
 * Holds one home-page banner as two strings, url and image, which fillFromJson copies from a
 * server JSON object and which writeToParcel and the Parcel constructor carry between Android
 * components. Both Parcel methods handle url first and image second, and Parcel strings are read
 * back by position, so swapping either side alone would put each value into the other field.
 */
package com.evdeto.lalabear.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 *首页Banner图片
 */
public class Hbanner implements Parcelable {

    //图片链接
    public String url;
    //图片URL
    public String image;
    public Hbanner(){

    }

    /**
     * Each key is copied only when present and not JSON null, so a missing key keeps the field's
     * current value. A null objJson throws inside the try, is caught by the Exception handler and
     * leaves both fields unchanged.
     */
    public void fillFromJson(JSONObject objJson){
        try {
            if (!objJson.isNull("url")) {
                url = objJson.getString("url");
            }
            if (!objJson.isNull("image")){
                image = objJson.getString("image");
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(image);
    }

    public Hbanner(Parcel in){
        url = in.readString();
        image = in.readString();
    }

    public static final Creator<Hbanner> CREATOR = new Creator<Hbanner>() {
        @Override
        public Hbanner createFromParcel(Parcel source) {
            return new Hbanner(source);
        }

        @Override
        public Hbanner[] newArray(int size) {
            return new Hbanner[size];
        }
    };

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
