package com.evdeto.lalabear.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 小区
 */
@Table(name = "house")
public class House implements Parcelable {
    /**
     * id
     */
    @Column(name = "id", autoGen = true, isId = true)
    public int id;
    /**
     * 名称
     */
    @Column(name = "name")
    public String name;
    /**
     * 地址
     */
    @Column(name = "addr")
    public String addr;
    /**
     * 是否开通
     */
    @Column(name = "is_open")
    public String isOpen;
    /**
     * 省
     */
    @Column(name = "province")
    public String province;
    /**
     * 市
     */
    @Column(name = "city")
    public String city;
    /**
     * 区
     */
    @Column(name = "district")
    public String district;
    /**
     * 创建时间
     */
    @Column(name = "create_time")
    public String createTime;
    /**
     * 删除时间
     */
    @Column(name = "delete_time")
    public String deleteTime;

    /**
     * Creates an empty record. Its fields are then filled through the setters or the public
     * fields, and id stays 0 until assigned.
     */
    public House() {
    }

    /**
     * Reads id as an int and then the eight strings, from name to deleteTime, in the same order
     * writeToParcel writes them. A change on one side without the other moves values into the
     * wrong fields.
     */
    public House(Parcel in) {
        id = in.readInt();
        name = in.readString();
        addr = in.readString();
        isOpen = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        createTime = in.readString();
        deleteTime = in.readString();
    }

    /**
     * Parcel-based recreation looks up this static CREATOR. Both of its methods build objects
     * through the Parcel constructor or a plain array.
     */
    public static final Creator<House> CREATOR = new Creator<House>() {
        @Override
        public House createFromParcel(Parcel in) {
            return new House(in);
        }

        @Override
        public House[] newArray(int size) {
            return new House[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public String getDistrict() {
        return district;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes nine values, and their order is the contract with the Parcel constructor. A new
        // field has to be added at the same position in both places.
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(addr);
        parcel.writeString(isOpen);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(district);
        parcel.writeString(createTime);
        parcel.writeString(deleteTime);
    }

    public String getAddr() {
        return addr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and Strings are written, so there are no file descriptors to
        // flag.
        return 0;
    }
}
