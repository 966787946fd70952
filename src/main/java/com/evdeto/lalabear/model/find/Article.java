/*
 * Models one article from a JSON feed and serves as a multi-type list item for the
 * BaseRecyclerViewAdapterHelper adapter. fromJson fills the fields from a JSONObject, chooses the
 * item type from "post_types", and builds the nested More. More in turn builds its Photo list
 * through Photo.fromJson. The whole tree can be passed between components as Parcelables, with
 * writeToParcel and the Parcel constructor sharing one field order. The int type field is not part
 * of that parcel data.
 */
package com.evdeto.lalabear.model.find;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getItemType() exposes type as the list item type, so the value set in fromJson decides how the item is
 * shown.
 */
public class Article implements MultiItemEntity, Parcelable {
    /**
     * 列表项类型，由 post_types 得出
     */
    public int type;
    /**
     * 类型
     */
    public String postTypes;
    /**
     * 文章id
     */
    public String postId;
    /**
     * 摘要
     */
    public String postExcerpt;
    /**
     * 文章内容
     */
    public String postContent;
    /**
     * 类别id
     */
    public String categoryId;
    /**
     * 标题
     */
    public String postTitle;
    /**
     * 点击数
     */
    public String postHits;
    /**
     * 媒体库信息
     */
    public More   more;
    public String host;
    /**
     * 地址
     */
    public String url;


    public Article() {

    }

    /**
     * Reads the ten values in writeToParcel's order. type is not among them, so a recreated
     * Article reports item type 0 until setType or fromJson assigns it.
     */
    public Article(Parcel in) {
        postTypes = in.readString();
        postId = in.readString();
        postExcerpt = in.readString();
        postContent = in.readString();
        categoryId = in.readString();
        postTitle = in.readString();
        postHits = in.readString();
        // Uses More's class loader so the nested parcelable can be resolved. A null more written
        // by writeToParcel reads back as null.
        more = in.readParcelable(More.class.getClassLoader());
        host  = in.readString();
        url  = in.readString();
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public int getItemType() {
        // The values fromJson produces are 1 and 3. An object never parsed or set keeps the int
        // default 0.
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * 解析
     */
    public void fromJson(JSONObject jsonObject) {
        try {
            // Maps the server type to the list item type: "1" gives 1 and "2" gives 3. Any other
            // number, such as "5", leaves type at its previous value, which is 0 on a fresh
            // object.
            if (!jsonObject.isNull("post_types")) {
                postTypes = jsonObject.getString("post_types");
                // Integer.parseInt throws NumberFormatException, which the JSONException catch
                // below does not cover. A non-numeric "post_types" such as "a" therefore
                // propagates out of fromJson.
                if(Integer.parseInt(postTypes)==1){
                    type = 1;
                }else if(Integer.parseInt(postTypes)==2){
                    type = 3;
                }
            } else {
                // A missing or JSON-null "post_types" defaults the item to type 1, and postTypes
                // stays as it was.
                type = 1;
            }

            // Each key is read only when present and not JSON null. Otherwise the field keeps its
            // current value, so calling fromJson on a reused object merges the new data over the
            // old.
            if (!jsonObject.isNull("post_id")) {
                postId = jsonObject.getString("post_id");
            }
            if (!jsonObject.isNull("post_excerpt")) {
                postExcerpt = jsonObject.getString("post_excerpt");
            }
            if (!jsonObject.isNull("post_content")) {
                postContent = jsonObject.getString("post_content");
            }
            if (!jsonObject.isNull("category_id")) {
                categoryId = jsonObject.getString("category_id");
            }
            if (!jsonObject.isNull("post_title")) {
                postTitle = jsonObject.getString("post_title");
            }
            if (!jsonObject.isNull("post_hits")) {
                postHits = jsonObject.getString("post_hits");
            }
            if (!jsonObject.isNull("more")) {
                // getJSONObject throws JSONException if "more" is not an object. The catch then
                // ends parsing, so "host" and "url" are not read.
                JSONObject moreJson = jsonObject.getJSONObject("more");
                More parsed = new More();
                parsed.fromJson(moreJson);
                more = parsed;
            }
            if (!jsonObject.isNull("host")) {
                host = jsonObject.getString("host");
            }
            if (!jsonObject.isNull("url")) {
                url = jsonObject.getString("url");
            }
        } catch (JSONException e) {
            // Fields assigned before the failing key keep their new values and later ones keep
            // their old values, so a malformed object yields a partly filled Article instead of an
            // error.
            e.printStackTrace();
        }
    }

    public void setHost(String host){
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public More getMore(){
        return more;
    }

    public void setPostHits(String postHits){
        this.postHits = postHits;
    }

    public void setPostId(String postId){
        this.postId = postId;
    }

    public String getPostHits() {
        return postHits;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setMore(More more) {
        this.more = more;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostExcerpt(String postExcerpt) {
        this.postExcerpt = postExcerpt;
    }

    /**
     * 内容转为纯文本
     */
    public String getPostContent() {
        // Returns the HTML rendered as text, while writeToParcel and the setter use the raw HTML
        // in postContent. Without content it returns null.
        return postContent == null ? null : String.valueOf(Html.fromHtml(postContent));
    }

    public String getPostExcerpt() {
        return postExcerpt;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public void setPostTypes(String postTypes) {
        this.postTypes = postTypes;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public String getPostTypes() {
        return postTypes;
    }

    public String getUrl(){
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(postTypes);
        parcel.writeString(postId);
        parcel.writeString(postExcerpt);
        parcel.writeString(postContent);
        parcel.writeString(categoryId);
        parcel.writeString(postTitle);
        parcel.writeString(postHits);
        // Writes the nested More with its own writeToParcel. A null more is written as null and
        // read back as null by the Parcel constructor.
        parcel.writeParcelable(more, i);
        parcel.writeString(host);
        parcel.writeString(url);
    }
}
