/*
 * Carries the page and content details attached to analytics events and moves them between
 * components as a Parcelable. Titles are escaped through StringUtil on every path that sets them,
 * and the four-argument constructor also swaps ASCII commas for full-width ones. toJson writes
 * only non-empty strings and true flags, and never writes page_type_id. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.sohu.shdataanalysis.pub.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sohu.shdataanalysis.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfoBean implements Parcelable {
    /**
     * 页面类型
     */
    public String page_type_id;
    /**
     * 唯一标识
     */
    public String content_id;
    /**
     * 内容标题
     */
    public String content_title;
    /**
     * 内容类型
     */
    public String content_type;
    /**
     * 作者id
     */
    public String author_id;
    /**
     * 扩展字段
     */
    public String url;
    /**
     * 请求id
     */
    public String request_id;

    /**
     * 是否为返回页面
     */
    public boolean back;

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    // 页面是否不可见
    public boolean background;

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getPage_type_id() {
        return page_type_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_title(String content_title) {
        // Escapes but does not replace commas, unlike the four-argument constructor; writing the
        // public field directly skips escaping until toJson escapes it on output.
        this.content_title = StringUtil.escapeSpecialChars(content_title);
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setPage_type_id(String page_type_id) {
        this.page_type_id = page_type_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    /**
     * Leaves request_id null while the other strings start empty; toJson skips nulls and empties
     * alike, but toString prints null.
     */
    public PageInfoBean() {
        page_type_id = "";
        content_id = "";
        content_title = "";
        content_type = "";
        author_id = "";
        url = "";
    }

    public PageInfoBean(String page_type_id, String content_id, String content_title, String content_type, String author_id, String url, String request_id) {
        // Delegates to the six-argument constructor and then sets the page type, so Builder.build
        // ends up in the four-argument constructor with its escaping and comma replacement.
        this(content_id, content_title, author_id, content_type, url, request_id);
        this.page_type_id = page_type_id;
    }

    /**
     * Argument order is content_id, content_title, author_id, content_type, with author before
     * type, unlike the field order; page_type_id, url and request_id stay null here.
     */
    public PageInfoBean(String content_id, String content_title, String author_id, String content_type) {
        // The escaped title then has each ',' replaced by '，'; an empty or null title becomes "".
        content_title = StringUtil.escapeSpecialChars(content_title);
        this.content_id = content_id;
        if (!TextUtils.isEmpty(content_title))
            this.content_title = content_title.replace(",", "，");
        else
            this.content_title = "";
        this.content_type = content_type;
        this.author_id = author_id;
    }

    public PageInfoBean(String content_id, String content_title, String author_id, String content_type, String url, String request_id) {
        this(content_id, content_title, author_id, content_type);
        this.url = url;
        this.request_id = request_id;
    }

    /**
     * @param content_id
     * @param content_title
     * @param author_id
     * @param content_type
     * @param url
     */
    public PageInfoBean(String content_id, String content_title, String author_id, String content_type, String url) {
        this(content_id, content_title, author_id, content_type);
        this.url = url;
    }

    public PageInfoBean(Parcel in) {
        this.page_type_id = in.readString();
        this.content_id = in.readString();
        this.content_title = in.readString();
        this.content_type = in.readString();
        this.author_id = in.readString();
        this.url = in.readString();
        this.request_id = in.readString();
        // Reads in exactly the order writeToParcel writes: seven strings, then back and
        // background, where 1 means true and anything else false.
        this.back = in.readInt() == 1;
        this.background = in.readInt() == 1;
    }

    public static final Parcelable.Creator<PageInfoBean> CREATOR = new Parcelable.Creator<PageInfoBean>() {
        public PageInfoBean createFromParcel(Parcel in) {
            return new PageInfoBean(in);
        }

        public PageInfoBean[] newArray(int size) {
            return new PageInfoBean[size];
        }
    };

    public static class Builder {
        private String page_type_id = "";
        private String content_id = "";
        private String content_title = "";
        private String content_type = "";
        private String author_id = "";
        private String url = "";
        private String request_id = "";

        public Builder author_id(String author_id) {
            this.author_id = author_id;
            return this;
        }

        public PageInfoBean build() {
            // Builder strings default to "", so built beans have no null fields; the title was
            // escaped in the builder setter and is escaped again by the constructor.
            return new PageInfoBean(page_type_id, content_id, content_title,
                    content_type, author_id, url, request_id);
        }

        public Builder content_id(String content_id) {
            this.content_id = content_id;
            return this;
        }

        public Builder content_title(String content_title) {
            this.content_title = StringUtil.escapeSpecialChars(content_title);
            return this;
        }

        public Builder content_type(String content_type) {
            this.content_type = content_type;
            return this;
        }

        public Builder page_type_id(String page_type_id) {
            this.page_type_id = page_type_id;
            return this;
        }

        public Builder request_id(String request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * Empty or null strings are left out, as are false flags, so a bean from the default
     * constructor gives {}; page_type_id is never written.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(content_id))
            json.put("content_id", content_id);
        if (!TextUtils.isEmpty(content_title)) {
            // This reassigns the field; escaping an escaped title again leaves it as it is.
            content_title = StringUtil.escapeSpecialChars(content_title);
            json.put("content_title", content_title);
        }
        if (!TextUtils.isEmpty(content_type))
            json.put("content_type", content_type);
        if (!TextUtils.isEmpty(author_id))
            json.put("author_id", author_id);
        if (!TextUtils.isEmpty(url))
            json.put("url", url);
        if (!TextUtils.isEmpty(request_id))
            json.put("request_id", request_id);
        // The flags appear only when true, so readers must treat a missing key as false.
        if (back)
            json.put("back", back);
        if (background)
            json.put("background", background);
        return json;
    }

    @Override
    public String toString() {
        // back and background are not shown here.
        return "PageInfoBean{" +
                "page_type_id='" + page_type_id + '\'' +
                ", content_id='" + content_id + '\'' +
                ", content_title='" + content_title + '\'' +
                ", content_type='" + content_type + '\'' +
                ", author_id='" + author_id + '\'' +
                ", url='" + url + '\'' +
                ", request_id='" + request_id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor; a new field has to be added at the
        // same position in both.
        dest.writeString(this.page_type_id);
        dest.writeString(this.content_id);
        dest.writeString(this.content_title);
        dest.writeString(this.content_type);
        dest.writeString(this.author_id);
        dest.writeString(this.url);
        dest.writeString(this.request_id);
        dest.writeInt(this.back ? 1 : 0);
        dest.writeInt(this.background ? 1 : 0);
    }
}
