/*
 * Holds one row of the xUtils-mapped "garbage" table, lets it travel between Android components as
 * a Parcelable, and sorts it by an index letter. The Column-annotated public fields carry the
 * stored data. sortKey is an extra field, filled from name by the two-argument constructor or set
 * directly, and indexLetter reduces it to one upper-case ASCII letter or "#". compareTo orders
 * objects only by that letter, so sortKey must be set before a sort runs. writeToParcel and the
 * Parcel constructor move all twenty fields, sortKey included, in one fixed order that both must
 * keep.
 */
package com.evdeto.lalabear.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.data.PinyinUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 垃圾单位
 */
@Table(name = "garbage")
public class Garbage implements Parcelable, Comparable<Garbage> {
    /**
     * id
     */
    @Column(name = "id", autoGen = true, isId = true)
    public int     id;
    /**
     * 上级
     */
    @Column(name = "parent_id")
    public int     parentId;
    /**
     * 邮贴数量
     */
    @Column(name = "post_count")
    public String  postCount;
    /**
     * 状态
     */
    @Column(name = "status")
    public String  status;
    /**
     * 删除时间
     */
    @Column(name = "delete_time")
    public String  deleteTime;
    /**
     * 排序
     */
    @Column(name = "list_order")
    public String  listOrder;
    /**
     * 名称
     */
    @Column(name = "name")
    public String  name;
    @Column(name = "contain")
    public String  contain;
    /**
     * 描述
     */
    @Column(name = "description")
    public String  description;
    /**
     * 层级关系
     */
    @Column(name = "path")
    public String  path;
    /**
     * seo标题
     */
    @Column(name = "seo_title")
    public String  seoTitle;
    /**
     * seo关键字
     */
    @Column(name = "seo_keywords")
    public String  seoKeywords;
    /**
     * seo描述
     */
    @Column(name = "seo_description")
    public String  seoDescription;
    /**
     * 模板
     */
    @Column(name = "list_tpl")
    public String  listTpl;
    /**
     * 文章模板
     */
    @Column(name = "one_tpl")
    public String  oneTpl;
    /**
     * 更多
     */
    @Column(name = "more")
    public String  more;
    @Column(name = "index_more")
    public String  indexMore;
    @Column(name = "pop_more")
    public String  popMore;
    /**
     * 组id
     */
    @Column(name = "group_id")
    public int  groupId;

    /**
     * 排序键，由名称生成，不存库
     */
    public String sortKey;

    /**
     * Of the three constructors, only this one derives sortKey from name through
     * PinyinUtils.getAbbreviation. The key is computed once here, so a later setName leaves
     * sortKey unchanged, and with it indexLetter and the compareTo ordering, until setSortKey is
     * called.
     */
    public Garbage(int id, String name){
        this.id = id;
        this.name = name;
        this.sortKey = PinyinUtils.getAbbreviation(name);

    }

    /**
     * Leaves every field at its default. sortKey stays null, so indexLetter reports "#" and
     * compareTo places this object after all lettered ones until setSortKey or direct assignment
     * fills it.
     */
    public Garbage(){}

    /**
     * Reads the twenty values in exactly the order writeToParcel wrote them: the ints id and
     * parentId, sixteen strings from postCount to popMore, the int groupId, then sortKey. Adding,
     * removing or reordering a field on one side without the other shifts every later read onto
     * the wrong value.
     */
    public Garbage(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        postCount = in.readString();
        status = in.readString();
        deleteTime = in.readString();
        listOrder = in.readString();
        name = in.readString();
        contain = in.readString();
        description = in.readString();
        path = in.readString();
        seoTitle = in.readString();
        seoKeywords = in.readString();
        seoDescription = in.readString();
        listTpl = in.readString();
        oneTpl = in.readString();
        more = in.readString();
        indexMore = in.readString();
        popMore = in.readString();
        groupId = in.readInt();
        sortKey = in.readString();
    }

    /**
     * Parcel-based recreation looks up this static CREATOR. createFromParcel delegates to the
     * Parcel constructor, so it inherits that constructor's field order.
     */
    public static final Creator<Garbage> CREATOR = new Creator<Garbage>() {
        @Override
        public Garbage createFromParcel(Parcel in) {
            return new Garbage(in);
        }

        @Override
        public Garbage[] newArray(int size) {
            return new Garbage[size];
        }
    };

    /**
     * Entries whose index letter is "#" sort after all lettered ones, and two "#" entries compare
     * equal. Lettered entries sort alphabetically: "A" < "B" < "#". indexLetter() always returns
     * upper case, so ignoring case changes nothing. other must not be null.
     */
    @Override
    public int compareTo(@NonNull Garbage other) {
        // Only the first letter is compared, so keys "apple" and "avocado" both reduce to "A" and
        // return 0. The order inside one letter is left to whatever sort the caller uses. Each
        // branch recomputes indexLetter for both objects, running its regex again every time.
        if(indexLetter().equals("#") && !other.indexLetter().equals("#")){
            return 1;
        }else if(!indexLetter().equals("#") && other.indexLetter().equals("#")){
            return -1;
        }else {
            return indexLetter().compareToIgnoreCase(other.indexLetter());
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setListOrder(String listOrder) {
        this.listOrder = listOrder;
    }

    public void setListTpl(String listTpl) {
        this.listTpl = listTpl;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getListOrder() {
        return listOrder;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getName() {
        return name;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPostCount() {
        return postCount;
    }

    /**
     * 获取首字母
     */
    public String indexLetter(){
        // Both null and "" take this branch, so an object whose sortKey was never set is grouped
        // under "#".
        if(TextUtils.isEmpty(sortKey)){
            return "#";
        }
        // Only the first character of the key decides the letter. For example, "zhang" gives "z",
        // which then becomes "Z".
        String firstLetter = sortKey.substring(0, 1);
        // The class covers ASCII letters only, and matches() needs the whole one-character string
        // to fit. A digit, punctuation or a non-Latin first character, as in "3m", therefore falls
        // through to "#".
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(firstLetter);
        if (matcher.matches()){
            return firstLetter.toUpperCase();
        }
        return "#";
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public String getSeoKeywords() {
        return seoKeywords;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is an int or a String, so no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must mirror the Parcel constructor value for value. sortKey is sent last so that a
        // received copy keeps its index letter and sort position without recomputing it from name.
        parcel.writeInt(id);
        parcel.writeInt(parentId);
        parcel.writeString(postCount);
        parcel.writeString(status);
        parcel.writeString(deleteTime);
        parcel.writeString(listOrder);
        parcel.writeString(name);
        parcel.writeString(contain);
        parcel.writeString(description);
        parcel.writeString(path);
        parcel.writeString(seoTitle);
        parcel.writeString(seoKeywords);
        parcel.writeString(seoDescription);
        parcel.writeString(listTpl);
        parcel.writeString(oneTpl);
        parcel.writeString(more);
        parcel.writeString(indexMore);
        parcel.writeString(popMore);
        parcel.writeInt(groupId);
        parcel.writeString(sortKey);
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public String getContain() {
        return contain;
    }

    public void setIndexMore(String indexMore) {
        this.indexMore = indexMore;
    }

    public String getDescription() {
        return description;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getIndexMore() {
        return indexMore;
    }

    public void setOneTpl(String oneTpl) {
        this.oneTpl = oneTpl;
    }

    public String getListTpl() {
        return listTpl;
    }

    public String getMore() {
        return more;
    }

    public void setPopMore(String popMore) {
        this.popMore = popMore;
    }

    public String getOneTpl() {
        return oneTpl;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public void setSeoKeywords(String seoKeywords) {
        this.seoKeywords = seoKeywords;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public String getPopMore() {
        return popMore;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContain(String contain) {
        this.contain = contain;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
