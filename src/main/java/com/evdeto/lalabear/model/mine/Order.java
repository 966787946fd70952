/*
 * Holds one shop order parsed from a JSON object and carries it between screens as a Parcelable.
 * fillFromJson sets only the fields whose keys are present and not null, and keeps every value as
 * a string. The parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them. Two orders count as the same when their ids match.
 */
package com.evdeto.lalabear.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  商城订单
 *  JSON: {"id", "image", "good_name", "dou" (单价豆), "num", "total_num", "total_dou"}
 */
public class Order implements Parcelable {

    //订单ID
    public String id;
    //商品图片
    public String image;
    //商品名称
    public String goodName;
    //单价（豆）
    public String dou;
    //数量
    public String num;
    //商品总件数
    public String totalNum;
    //总计（豆）
    public String totalDou;

    public Order() {

    }

    /**
     * A missing or JSON-null key leaves its field untouched. On a fresh Order that field stays
     * null, and a second call keeps old values for keys the new object lacks. getString turns
     * numbers into text, e.g. num 3 becomes "3".
     */
    public void fillFromJson(JSONObject objJson) {
        try {
            if (!objJson.isNull("id")) {
                id = objJson.getString("id");
            }
            if (!objJson.isNull("image")) {
                image = objJson.getString("image");
            }
            if (!objJson.isNull("good_name")) {
                goodName = objJson.getString("good_name");
            }
            if (!objJson.isNull("dou")) {
                dou = objJson.getString("dou");
            }
            if (!objJson.isNull("num")) {
                num = objJson.getString("num");
            }
            if (!objJson.isNull("total_num")) {
                totalNum = objJson.getString("total_num");
            }
            if (!objJson.isNull("total_dou")) {
                totalDou = objJson.getString("total_dou");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getImage() {
        return image;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getDou() {
        return dou;
    }

    public String getNum() {
        return num;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalDou() {
        return totalDou;
    }

    //同一订单ID即同一订单
    @Override
    public boolean equals(Object o) {
        // Only id decides equality; if this order's id is null, equals returns false whatever it
        // is given.
        return o instanceof Order && id != null && id.equals(((Order) o).id);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: orders with the same id hash alike, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Order(Parcel); swapping two lines
        // would, for example, put the name into the image field on the receiving side.
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(goodName);
        dest.writeString(dou);
        dest.writeString(num);
        dest.writeString(totalNum);
        dest.writeString(totalDou);
    }

    public Order(Parcel in) {
        id = in.readString();
        image = in.readString();
        goodName = in.readString();
        dou = in.readString();
        num = in.readString();
        totalNum = in.readString();
        totalDou = in.readString();
    }

    /**
     * Used by Parcel and Intent extras to rebuild orders and arrays of them.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
