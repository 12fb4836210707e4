/*
 * Groups ExpressData news items under one time id and label and parcels the group together with
 * its nested items. equals and hashCode use timeId alone.
 */
package com.live.common.bean.express;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UnionExpressData implements Serializable, Parcelable {

    private int timeId;                         //时间id
    private String timeStr;                     //时间str
    private List<ExpressData> news;             //新闻

    /**
     * Must read in writeToParcel order: timeId, timeStr, then the news list rebuilt through
     * ExpressData.CREATOR. A null list written there comes back as null here.
     */
    public UnionExpressData(Parcel in) {
        timeId = in.readInt();
        timeStr = in.readString();
        news = in.createTypedArrayList(ExpressData.CREATOR);
    }

    public int getTimeId() {
        return timeId;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public List<ExpressData> getNews() {
        return news;
    }

    public void setTimeId(int timeId) {
        this.timeId = timeId;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setNews(List<ExpressData> news) {
        this.news = news;
    }

    public UnionExpressData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnionExpressData that = (UnionExpressData) o;

        // Two groups with the same timeId are equal even when timeStr or news differ, so a hash
        // set keeps only one of them. hashCode returns timeId directly, which matches this.
        return timeId == that.timeId;

    }

    @Override
    public int hashCode() {
        return timeId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeId);
        dest.writeString(timeStr);
        dest.writeTypedList(news);
    }


    public static final Creator<UnionExpressData> CREATOR = new Creator<UnionExpressData>() {
        @Override
        public UnionExpressData createFromParcel(Parcel source) {
            return new UnionExpressData(source);
        }

        @Override
        public UnionExpressData[] newArray(int size) {
            return new UnionExpressData[size];
        }
    };
}
