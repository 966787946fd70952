/*
 * Holds one item from the shop home page, used both in the list (imageUrl) and in the carousel
 * (image), parsed from JSON and passed between screens as a Parcelable. fromJson sets only the
 * fields whose keys are present and not null. Equality and hashing depend on id alone, so the same
 * item taken from the list and from the carousel compares equal.
 */
package com.evdeto.lalabear.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  商城首页商品（列表和轮播图）
 *  JSON: {"id", "name", "price", "force" (拉拉豆), "image_url" (列表图), "image" (轮播图)}
 */
public class Goods implements Parcelable {

    //商品ID
    public String id;
    //名称
    public String name;
    //价格
    public String price;
    //拉拉豆
    public String force;
    //列表图
    public String imageUrl;
    //轮播图
    public String image;

    public Goods() {

    }

    /**
     * Values stay strings. An absent or JSON-null key leaves its field as it was, e.g. a carousel
     * entry without image_url keeps imageUrl null.
     */
    public void fromJson(JSONObject objJson) {
        try {
            if (!objJson.isNull("id")) {
                id = objJson.getString("id");
            }
            if (!objJson.isNull("name")) {
                name = objJson.getString("name");
            }
            if (!objJson.isNull("price")) {
                price = objJson.getString("price");
            }
            if (!objJson.isNull("force")) {
                force = objJson.getString("force");
            }
            if (!objJson.isNull("image_url")) {
                imageUrl = objJson.getString("image_url");
            }
            if (!objJson.isNull("image")) {
                image = objJson.getString("image");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getForce() {
        return force;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImage() {
        return image;
    }

    //同一商品ID即同一商品
    @Override
    public boolean equals(Object o) {
        // An item whose id is null equals nothing, so list lookups such as indexOf cannot find it.
        return o instanceof Goods && id != null && id.equals(((Goods) o).id);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal ids give equal hashes, and a null id gives 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must stay identical to the reads in Goods(Parcel).
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(force);
        dest.writeString(imageUrl);
        dest.writeString(image);
    }

    public Goods(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readString();
        force = in.readString();
        imageUrl = in.readString();
        image = in.readString();
    }

    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
