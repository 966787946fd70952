/*
 * Holds one help entry with id, title, link, HTML content and add time. It is filled from JSON by
 * fillFromJson and passed between components by the Parcel pair. getContentText turns the stored
 * HTML into plain text for display, choosing the HTML parser call by Android version.
 */
package com.evdeto.lalabear.model.mine;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助
 */
public class Help implements Parcelable {

    //编号
    public String id;
    //标题
    public String title;
    //帮助信息链接地址
    public String url;
    //帮助信息内容
    public String content;
    //添加时间
    public String addtime;
    public Help(){

    }
    /**
     * Keys that are absent or JSON null leave their field as it was, so a new Help keeps content
     * null when the server omits it.
     */
    public void fillFromJson(JSONObject objJson){
        try {
            if (!objJson.isNull("id")) {
                id = objJson.getString("id");
            }
            if (!objJson.isNull("title")) {
                title = objJson.getString("title");
            }
            if (!objJson.isNull("addtime")){
                addtime = objJson.getString("addtime");
            }
            if (!objJson.isNull("url")) {
                url = objJson.getString("url");
            }
            if (!objJson.isNull("content")) {
                content = objJson.getString("content");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * On Android N and later, the separator flags make headings, list items, lists, paragraphs,
     * divs and blockquotes end with a single newline. As a result, two paragraphs come out on
     * adjacent lines instead of with a blank line between them as in legacy mode. Older versions
     * only have the one-argument call, which uses that legacy spacing. String.valueOf keeps only
     * the characters of the returned Spanned, dropping styles and links.
     */
    public String getContentText() {
        String text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = String.valueOf(Html.fromHtml(content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE));
        } else {
            text = String.valueOf(Html.fromHtml(content));
        }
        return text;
    }


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(addtime);
        dest.writeString(url);
        dest.writeString(content);
    }

    /**
     * Reads id, title, addtime, url and content in the same order writeToParcel wrote them.
     */
    public Help(Parcel in){
        id = in.readString();
        title = in.readString();
        addtime = in.readString();
        url = in.readString();
        content = in.readString();
    }

    public static final Creator<Help> CREATOR = new Creator<Help>() {
        @Override
        public Help createFromParcel(Parcel source) {
            return new Help(source);
        }

        @Override
        public Help[] newArray(int size) {
            return new Help[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
