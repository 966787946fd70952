/*
 * Models one home-screen item with an id, name, contents text, thumbnail, detail image and
 * description, all kept as strings. fillFromJson fills it from a server JSON object, where the
 * snake-case key img_detail maps to imgDetail. CREATOR rebuilds it from a Parcel through the
 * Parcel constructor. writeToParcel and that constructor must keep the same six-field order (id,
 * name, contains, img, imgDetail, description) because values are read back by position.
 */
package com.evdeto.lalabear.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  挂篮果布
 */
public class Homegb implements Parcelable {

    //ID
    public String id;
    //类型名称
    public String name;
    //内容
    public String contains;
    //缩略图
    public String img;
    //详情页的概略图
    public String imgDetail;
    //详情
    public String description;
    public Homegb(){

    }
    /**
     * A key that is absent or JSON null leaves its field untouched, so calling this on a reused
     * object keeps older values for those keys. JSONObject.getString turns numbers into text, so
     * an id sent as 42 is stored as "42". A JSONException is only printed, so the caller gets no
     * signal that a field was skipped.
     */
    public void fillFromJson(JSONObject objJson){
        try {
            if (!objJson.isNull("id")) {
                id = objJson.getString("id");
            }
            if (!objJson.isNull("name")){
                name = objJson.getString("name");
            }
            if (!objJson.isNull("contains")){
                contains = objJson.getString("contains");
            }
            if (!objJson.isNull("img")){
                img = objJson.getString("img");
            }
            if (!objJson.isNull("img_detail")) {
                imgDetail = objJson.getString("img_detail");
            }
            if (!objJson.isNull("description")){
                description = objJson.getString("description");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public String getId() {
        return id;
    }

    public String getImgDetail() {
        return imgDetail;
    }

    public String getContains() {
        return contains;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(contains);
        dest.writeString(img);
        dest.writeString(imgDetail);
        dest.writeString(description);
    }

    /**
     * Reads in the exact order writeToParcel wrote, so adding a field means adding it at the same
     * position in both methods.
     */
    public Homegb(Parcel in){
        id = in.readString();
        name = in.readString();
        contains = in.readString();
        img = in.readString();
        imgDetail = in.readString();
        description = in.readString();
    }

    public static final Creator<Homegb> CREATOR = new Creator<Homegb>() {
        @Override
        public Homegb createFromParcel(Parcel source) {
            return new Homegb(source);
        }

        @Override
        public Homegb[] newArray(int size) {
            return new Homegb[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public void setImgDetail(String imgDetail) {
        this.imgDetail = imgDetail;
    }

    public void setContains(String contains) {
        this.contains = contains;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


}
