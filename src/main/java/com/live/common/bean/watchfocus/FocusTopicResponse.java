/*
 * Holds an int code, a message and a TopicDataBean payload, which carries a topic string, a
 * CoverBean and a list of WatchFocusGraphicWordBean items. The outer class is not Parcelable, but
 * both nested beans are, so the payload can be passed between Android components through a Parcel.
 * Each nested bean pairs a Parcel constructor, used by its CREATOR, with writeToParcel, and the
 * two must read and write fields in the same order. The outer toString reaches into the nested
 * bean's private fields, which Java allows inside the enclosing class.
 */
package com.live.common.bean.watchfocus;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;

import java.util.List;

public class FocusTopicResponse {

    public int code;
    public String msg;
    public TopicDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TopicDataBean getData() {
        return data;
    }

    public void setData(TopicDataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Reads data's fields directly, printing null for them when data is null.
        return "WatchFocusGraphicWordResponse{" +
                "code=" + code +
                ", cover=" + (data == null ? null : data.cover) +
                ", msg='" + msg + '\'' +
                ", list=" + (data == null ? null : data.list) +
                ", topic=" + (data == null ? null : data.topic) +
                '}';
    }

    /**
     * Parcelable payload; field order on the wire is cover, list, then topic, and adding a field
     * means changing both the constructor and writeToParcel in the same position.
     */
    public static class TopicDataBean implements Parcelable {

        private String topic;
        private CoverBean cover;
        private List<WatchFocusGraphicWordBean> list;

        public TopicDataBean(Parcel in) {
            // The CoverBean class loader is passed so the nested Parcelable can be found when
            // unparceling; a null cover written by writeParcelable reads back as null.
            cover = in.readParcelable(CoverBean.class.getClassLoader());
            // Rebuilds the list with each item's CREATOR, matching writeTypedList below.
            list = in.createTypedArrayList(WatchFocusGraphicWordBean.CREATOR);
            topic  = in.readString();
        }

        public static final Creator<TopicDataBean> CREATOR = new Creator<TopicDataBean>() {
            @Override
            public TopicDataBean createFromParcel(Parcel in) {
                return new TopicDataBean(in);
            }

            @Override
            public TopicDataBean[] newArray(int size) {
                return new TopicDataBean[size];
            }
        };

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public List<WatchFocusGraphicWordBean> getList() {
            return list;
        }

        public void setList(List<WatchFocusGraphicWordBean> list) {
            this.list = list;
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in the same order as the reads in the Parcel constructor, or fields come
            // back shifted and mistyped.
            dest.writeParcelable(cover, flags);
            dest.writeTypedList(list);
            dest.writeString(topic);
        }
    }

    /**
     * Parcelable cover holding a single snapUrl string, written and read as one string.
     */
    public static class CoverBean implements Parcelable {

        private String snapUrl;

        public CoverBean(Parcel in) {
            snapUrl = in.readString();
        }

        public static final Creator<CoverBean> CREATOR = new Creator<CoverBean>() {
            @Override
            public CoverBean createFromParcel(Parcel in) {
                return new CoverBean(in);
            }

            @Override
            public CoverBean[] newArray(int size) {
                return new CoverBean[size];
            }
        };

        public String getSnapUrl() {
            return snapUrl;
        }

        public void setSnapUrl(String snapUrl) {
            this.snapUrl = snapUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(snapUrl);
        }

    }

}
