/*
 * Holds one offline pickup order as twelve strings: ids, status and its display text, cost, pickup
 * date and time period, contact name and mobile, remark, elevator flag and address. fillFromJson
 * copies them from a server JSON object with snake-case keys such as order_time_period and
 * is_elevator. writeToParcel and the Parcel constructor carry them between Android components.
 * Nothing is parsed or checked, so status, cost and isElevator stay exactly the text the server
 * sent.
 */
package com.evdeto.lalabear.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 线下订单
 */
public class Underline implements Parcelable {

    //订单号
    public String orderId;
    //下单用户ID
    public String userId;
    //收取时间所属时段
    public String orderTimePeriod;
    //收取日期
    public String orderDate;
    //状态
    public String status;
    //收取状态外显文字
    public String statusTxt;
    //费用
    public String cost;
    //上门取件联系人姓名
    public String orderName;
    //手机号
    public String orderMobile;
    //备注
    public String remark;
    //是否乘梯
    public String isElevator;
    //收取地址
    public String orderAddr;

    public Underline(){

    }
    /**
     * Catches every Exception, so a null objJson is printed rather than thrown and leaves all
     * fields untouched. Each key is copied only when present and not JSON null, so a reused object
     * keeps old values for omitted keys. Numeric values such as a cost of 15 or an is_elevator of
     * 1 become "15" and "1".
     */
    public void fillFromJson(JSONObject objJson){
        try {
            if (!objJson.isNull("order_id")) {
                orderId = objJson.getString("order_id");
            }
            if (!objJson.isNull("user_id")) {
                userId = objJson.getString("user_id");
            }
            if (!objJson.isNull("status")){
                status = objJson.getString("status");
            }
            if (!objJson.isNull("status_txt")) {
                statusTxt = objJson.getString("status_txt");
            }
            if (!objJson.isNull("cost")) {
                cost =objJson.getString("cost");
            }
            if (!objJson.isNull("order_time_period")) {
                orderTimePeriod =objJson.getString("order_time_period");
            }
            if (!objJson.isNull("order_date")) {
                orderDate =objJson.getString("order_date");
            }
            if (!objJson.isNull("is_elevator")) {
                isElevator =objJson.getString("is_elevator");
            }
            if (!objJson.isNull("remark")) {
                remark =objJson.getString("remark");
            }
            if (!objJson.isNull("order_name")) {
                orderName =objJson.getString("order_name");
            }
            if (!objJson.isNull("order_mobile")) {
                orderMobile =objJson.getString("order_mobile");
            }
            if (!objJson.isNull("order_addr")) {
                orderAddr =objJson.getString("order_addr");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the is_elevator text unchanged; no boolean is derived from it here.
     */
    public String getIsElevator() {
        return isElevator;
    }

    public String getOrderAddr() {
        return orderAddr;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderMobile() {
        return orderMobile;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderTimePeriod() {
        return orderTimePeriod;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Raw status text from the server; the separate status_txt value is held in statusTxt.
     */
    public String getStatus() {
        return status;
    }

    public String getStatusTxt() {
        return statusTxt;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status right after userId, then statusTxt, cost and orderTimePeriod, an order that
     * differs from the field declarations. The Parcel constructor reads in this exact sequence, so
     * both must change together when a field is added or moved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(userId);
        dest.writeString(status);
        dest.writeString(statusTxt);
        dest.writeString(cost);
        dest.writeString(orderTimePeriod);
        dest.writeString(orderDate);
        dest.writeString(isElevator);
        dest.writeString(remark);
        dest.writeString(orderName);
        dest.writeString(orderMobile);
        dest.writeString(orderAddr);
    }

    /**
     * Reads the twelve strings back by position. A mismatch with writeToParcel raises no error;
     * values just land in neighbouring fields.
     */
    public Underline(Parcel in){
        orderId = in.readString();
        userId = in.readString();
        status = in.readString();
        statusTxt = in.readString();
        cost = in.readString();
        orderTimePeriod = in.readString();
        orderDate = in.readString();
        isElevator = in.readString();
        remark = in.readString();
        orderName = in.readString();
        orderMobile = in.readString();
        orderAddr = in.readString();
    }

    /**
     * Android finds this public static field by name to unparcel Underline objects and arrays, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<Underline> CREATOR = new Creator<Underline>() {
        @Override
        public Underline createFromParcel(Parcel source) {
            return new Underline(source);
        }

        @Override
        public Underline[] newArray(int size) {
            return new Underline[size];
        }
    };

    public void setIsElevator(String isElevator) {
        this.isElevator = isElevator;
    }

    public void setOrderAddr(String orderAddr) {
        this.orderAddr = orderAddr;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderTimePeriod(String orderTimePeriod) {
        this.orderTimePeriod = orderTimePeriod;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusTxt(String statusTxt) {
        this.statusTxt = statusTxt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns cost as the server's text, such as "15", with no numeric conversion.
     */
    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
