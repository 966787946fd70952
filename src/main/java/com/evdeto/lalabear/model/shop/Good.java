/*
 * Holds a shop item's detail parsed from JSON, with its carousel pictures as a list of nested
 * Banner objects, and passes it between screens as a Parcelable. fromJson copies only keys that
 * are present and not null, keeps numbers as strings, and builds one Banner per element of the
 * banners array. Parceling writes the six strings and then the banner list. The parcel constructor
 * reads them back in the same order, using Banner.CREATOR for the list.
 */
package com.evdeto.lalabear.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  商品详情
 *  JSON: {"name", "post_keywords" (简介), "price" (数字串), "sold_num", "score" (兑换拉拉豆, 整数串),
 *         "secondary_url" (详情图), "banners": [{"image_url"}] (至少一张)}
 */
public class Good implements Parcelable {

    //名称
    public String name;
    //简介
    public String postKeywords;
    //价格
    public String price;
    //已售数量
    public String soldNum;
    //兑换所需拉拉豆
    public String score;
    //详情图
    public String secondaryUrl;
    //轮播图
    public List<Banner> banners = new ArrayList<>();

    public Good() {

    }

    /**
     * Banners are appended to the existing list, so calling this twice on one Good keeps the first
     * call's banners and adds the second call's after them.
     */
    public void fromJson(JSONObject objJson) {
        try {
            if (!objJson.isNull("name")) {
                name = objJson.getString("name");
            }
            if (!objJson.isNull("post_keywords")) {
                postKeywords = objJson.getString("post_keywords");
            }
            if (!objJson.isNull("price")) {
                price = objJson.getString("price");
            }
            if (!objJson.isNull("sold_num")) {
                soldNum = objJson.getString("sold_num");
            }
            if (!objJson.isNull("score")) {
                score = objJson.getString("score");
            }
            if (!objJson.isNull("secondary_url")) {
                secondaryUrl = objJson.getString("secondary_url");
            }
            // A missing or null banners key leaves the list empty rather than null, because the
            // field starts as an empty list.
            if (!objJson.isNull("banners")) {
                JSONArray array = objJson.getJSONArray("banners");
                for (int i = 0; i < array.length(); i++) {
                    Banner banner = new Banner();
                    // If an element is not an object, the JSONException jumps to the catch below.
                    // Banners added before it stay, the rest are skipped, and fields parsed
                    // earlier keep their values.
                    banner.fromJson(array.getJSONObject(i));
                    banners.add(banner);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getPostKeywords() {
        return postKeywords;
    }

    public String getPrice() {
        return price;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public String getScore() {
        return score;
    }

    public String getSecondaryUrl() {
        return secondaryUrl;
    }

    /**
     * Returns the list itself, so a caller that changes it changes this Good.
     */
    public List<Banner> getBanners() {
        return banners;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(postKeywords);
        dest.writeString(price);
        dest.writeString(soldNum);
        dest.writeString(score);
        dest.writeString(secondaryUrl);
        // writeTypedList writes the count and then each Banner through its own writeToParcel;
        // createTypedArrayList in Good(Parcel) reads them back with Banner.CREATOR.
        dest.writeTypedList(banners);
    }

    public Good(Parcel in) {
        name = in.readString();
        postKeywords = in.readString();
        price = in.readString();
        soldNum = in.readString();
        score = in.readString();
        secondaryUrl = in.readString();
        // Replaces the empty list the field was initialised with.
        banners = in.createTypedArrayList(Banner.CREATOR);
    }

    public static final Creator<Good> CREATOR = new Creator<Good>() {
        @Override
        public Good createFromParcel(Parcel source) {
            return new Good(source);
        }

        @Override
        public Good[] newArray(int size) {
            return new Good[size];
        }
    };

    /**
     *  商品轮播图
     */
    public static class Banner implements Parcelable {
        //图片地址
        public String imageUrl;

        public Banner() {

        }

        /**
         * Unlike Good.fromJson this throws, so the first bad element stops the whole banners loop
         * in the caller.
         */
        public void fromJson(JSONObject objJson) throws JSONException {
            if (!objJson.isNull("image_url")) {
                imageUrl = objJson.getString("image_url");
            }
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
        }

        public Banner(Parcel in) {
            imageUrl = in.readString();
        }

        public static final Creator<Banner> CREATOR = new Creator<Banner>() {
            @Override
            public Banner createFromParcel(Parcel source) {
                return new Banner(source);
            }

            @Override
            public Banner[] newArray(int size) {
                return new Banner[size];
            }
        };
    }
}
