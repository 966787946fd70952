/*
 * Holds one entry of the user's points record as eight strings copied from a server JSON object.
 * In places the JSON keys differ from the field names: scoreid, strscore and string feed scoreId,
 * strScore and text. writeToParcel and the Parcel constructor move the same eight fields in one
 * fixed order, starting with createTime and ending with strScore, so an entry can be passed
 * between Android components.
 */
package com.evdeto.lalabear.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 用户积分
 */
public class Integral implements  Parcelable {
    //编号
    public String scoreId;
    //用户名
    public String mobile;
    /**
     * Raw value of the JSON key num.
     */
    public String num;
    /**
     * Raw value of the JSON key status.
     */
    public String status;
    /**
     * Raw value of the JSON key type.
     */
    public String type;
    //积分数
    public String strScore;
    /**
     * Filled from the JSON key string, not from a key named text.
     */
    public String text;
    //添加日期
    public String createTime;

    public Integral(){

    }
    /**
     * Catches every Exception, so a null objJson or a failing read only prints a stack trace, and
     * fields read before the failure keep their new values. Missing or JSON null keys are skipped,
     * and a numeric strscore of 120 is stored as "120".
     */
    public void fillFromJson(JSONObject objJson){

        try {
            if (!objJson.isNull("create_time")) {
                createTime = objJson.getString("create_time");
            }
            if (!objJson.isNull("mobile")) {
                mobile = objJson.getString("mobile");
            }
            if (!objJson.isNull("status")){
                status = objJson.getString("status");
            }
            if (!objJson.isNull("type")) {
                type = objJson.getString("type");
            }
            if (!objJson.isNull("num")) {
                num = objJson.getString("num");
            }
            if (!objJson.isNull("scoreid")) {
                scoreId = objJson.getString("scoreid");
            }
            if (!objJson.isNull("string")) {
                text = objJson.getString("string");
            }
            if (!objJson.isNull("strscore")) {
                strScore = objJson.getString("strscore");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getText() {
        return text;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNum() {
        return num;
    }

    public String getScoreId() {
        return scoreId;
    }

    public String getStatus() {
        return status;
    }

    public String getStrScore() {
        return strScore;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(mobile);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(num);
        dest.writeString(scoreId);
        dest.writeString(text);
        dest.writeString(strScore);
    }

    /**
     * Mirrors writeToParcel, with createTime first and strScore last; reordering only one side
     * puts values into the wrong fields.
     */
    public Integral(Parcel in){
        createTime = in.readString();
        mobile = in.readString();
        status = in.readString();
        type = in.readString();
        num = in.readString();
        scoreId = in.readString();
        text = in.readString();
        strScore = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild Integral objects and arrays from a
     * Parcel.
     */
    public static final Creator<Integral> CREATOR = new Creator<Integral>() {
        @Override
        public Integral createFromParcel(Parcel source) {
            return new Integral(source);
        }

        @Override
        public Integral[] newArray(int size) {
            return new Integral[size];
        }
    };

    public void setText(String text) {
        this.text = text;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStrScore(String strScore) {
        this.strScore = strScore;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
