/*
 * Holds one keyword with its score, both kept as strings. It is filled from a JSON object by
 * fillFromJson or restored from a Parcel via CREATOR. writeToParcel and the Parcel constructor
 * both use the order keyword then score, and Parcel values are read by position, so the two
 * methods must change together.
 */
package com.evdeto.lalabear.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrGarbage implements Parcelable {
    //关键字
    public String keyword;
    //分数
    public String score;
    public OcrGarbage(){

    }

    /**
     * A score sent as a JSON number such as 0.87 is stored as the text "0.87" by getString. Absent
     * or null keys leave the field as it was.
     */
    public void fillFromJson(JSONObject objJson){
        try {
            if (!objJson.isNull("keyword")) {
                keyword = objJson.getString("keyword");
            }
            if (!objJson.isNull("score")) {
                score = objJson.getString("score");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public String getScore() {
        return score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeString(score);
    }

    public OcrGarbage(Parcel in){
        keyword = in.readString();
        score = in.readString();
    }

    public static final Creator<OcrGarbage> CREATOR = new Creator<OcrGarbage>() {
        @Override
        public OcrGarbage createFromParcel(Parcel source) {
            return new OcrGarbage(source);
        }

        @Override
        public OcrGarbage[] newArray(int size) {
            return new OcrGarbage[size];
        }
    };


    public void setScore(String score) {
        this.score = score;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
