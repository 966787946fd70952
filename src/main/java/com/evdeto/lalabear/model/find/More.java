/*
 * Groups the audio, video and photo list attached to an Article, parsed from JSON and carried as a
 * Parcelable. fromJson reads the two strings and builds one Photo per element of the "photos"
 * array through Photo.fromJson. writeToParcel and the Parcel constructor move audio, video and the
 * typed photo list in that order.
 */
package com.evdeto.lalabear.model.find;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 媒体库
 */
public class More implements Parcelable {

    /**
     * 音频
     */
    public String       audio;
    /**
     * 视频
     */
    public String       video;
    /**
     * 相片
     */
    public List<Photo> photos = new ArrayList<>();

    public More(){

    }

    public More(Parcel in) {
        audio = in.readString();
        video = in.readString();
        // createTypedArrayList replaces the initial list with a new one built through
        // Photo.CREATOR. If the sender's photos was null, the result is null, because
        // writeTypedList marks a null list and this call returns null for it.
        photos = in.createTypedArrayList(Photo.CREATOR);
    }

    public static final Creator<More> CREATOR = new Creator<More>() {
        @Override
        public More createFromParcel(Parcel in) {
            return new More(in);
        }

        @Override
        public More[] newArray(int size) {
            return new More[size];
        }
    };

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * json转格式
     */
    public void fromJson(JSONObject jsonObject){
        try {
            if(!jsonObject.isNull("audio")){
                audio = jsonObject.getString("audio");
            }
            if(!jsonObject.isNull("video")){
                video = jsonObject.getString("video");
            }
            // Photos are appended to the existing list, not replacing it, so a second fromJson
            // call on the same object adds the array's photos again. A non-object array element
            // throws JSONException, and photos added before that element stay in the list.
            if(!jsonObject.isNull("photos")){
                JSONArray jsonArray = jsonObject.getJSONArray("photos");
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject photoJson = jsonArray.getJSONObject(i);
                    Photo photo = new Photo();
                    photo.fromJson(photoJson);
                    photos.add(photo);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(audio);
        parcel.writeString(video);
        // writeTypedList writes each Photo through its own writeToParcel, which the Parcel
        // constructor reverses with Photo.CREATOR.
        parcel.writeTypedList(photos);
    }
}
