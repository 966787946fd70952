/*
 * Holds one coupon of the user as eight strings: its own id, the gift_id it refers to, when it was
 * added, status, name, face value, usage condition and expiry. fillFromJson fills the fields from
 * a server JSON object. writeToParcel and the Parcel constructor carry all eight in one fixed
 * order, so a Coupon can be handed between Android components. No value is parsed here, so cost
 * stays text such as "10.00".
 */
package com.evdeto.lalabear.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 *  优惠劵
 */
public class Coupon implements Parcelable {

    //编号
    public String id;
    //优惠券id
    public String giftId;
    //增加时间
    public String addtime;
    /**
     * Raw value of the JSON key status; this class gives it no meaning.
     */
    public String status;
    /**
     * Display name taken from the JSON key name.
     */
    public String name;
    //面值金额
    public String cost;
    //使用条件
    public String useCondition;
    //过期时间
    public String expirationTime;

    public Coupon(){

    }
    /**
     * Catches every Exception, so a null objJson or any failure is printed and leaves later fields
     * unset rather than reaching the caller. Missing or JSON null keys are skipped, and numbers
     * are stored as text, so a cost of 5 becomes "5".
     */
    public void fillFromJson(JSONObject objJson){
        try {
            if (!objJson.isNull("id")) {
                id = objJson.getString("id");
            }
            if (!objJson.isNull("gift_id")){
                giftId = objJson.getString("gift_id");
            }
            if (!objJson.isNull("addtime")){
                addtime = objJson.getString("addtime");
            }
            if (!objJson.isNull("status")) {
                status = objJson.getString("status");
            }
            if (!objJson.isNull("name")){
                name = objJson.getString("name");
            }
            if (!objJson.isNull("cost")) {
                cost = objJson.getString("cost");
            }
            if (!objJson.isNull("use_condition")){
                useCondition = objJson.getString("use_condition");
            }
            if (!objJson.isNull("expiration_time")) {
                expirationTime = objJson.getString("expiration_time");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCost() {
        return cost;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getUseCondition() {
        return useCondition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(giftId);
        dest.writeString(addtime);
        dest.writeString(status);
        dest.writeString(name);
        dest.writeString(cost);
        dest.writeString(useCondition);
        dest.writeString(expirationTime);
    }

    /**
     * Must read in writeToParcel's order (id, giftId, addtime, status, name, cost, useCondition,
     * expirationTime). A mismatch swaps values between fields without any error.
     */
    public Coupon(Parcel in){
        id = in.readString();
        giftId = in.readString();
        addtime = in.readString();
        status = in.readString();
        name = in.readString();
        cost = in.readString();
        useCondition = in.readString();
        expirationTime = in.readString();
    }

    /**
     * Android locates this CREATOR by name when unparcelling, so it must stay public, static and
     * named exactly this.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
