/*
 * Holds one express news item and supports both Java serialization and Android Parcel transfer.
 * The Parcel constructor and writeToParcel move all ten fields in one shared order, and CREATOR
 * connects the constructor to the Parcelable framework. equals compares id and title, while
 * hashCode uses id only, which still gives equal objects the same hash.
 */
package com.live.common.bean.express;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ExpressData implements Serializable, Parcelable {

    /**
     * isRecord is written to and read from the Parcel after all other fields.
     */
    private boolean isRecord;                       //是否保存
    private long id;
    private String timeStr;                         //string时间
    /**
     * An int kept separately from timeStr and timeStamp; this class never computes any one of them
     * from another.
     */
    private int dateRelative;                       //时间关联
    private String title;                           //资讯标题
    private String brief;                           //资讯内容
    /**
     * A long, parceled with writeLong. networkTime is a String, and this class never converts
     * between it and this value.
     */
    private long timeStamp;                         //时间戳
    private String classify;                        //分类
    private String titlePlus;
    private String networkTime;                     //网络时间

    /**
     * Reads must follow writeToParcel order exactly: id, timeStr, dateRelative, title, brief,
     * timeStamp, classify, titlePlus, networkTime, isRecord.
     */
    public ExpressData(Parcel in) {
        id = in.readLong();
        timeStr = in.readString();
        dateRelative = in.readInt();
        title = in.readString();
        brief = in.readString();
        timeStamp = in.readLong();
        classify = in.readString();
        titlePlus = in.readString();
        networkTime = in.readString();
        isRecord = in.readByte() != 0;
    }


    public boolean isRecord() {
        return isRecord;
    }

    public long getId() {
        return id;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getDateRelative() {
        return dateRelative;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getClassify() {
        return classify;
    }

    public String getTitlePlus() {
        return titlePlus;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setDateRelative(int dateRelative) {
        this.dateRelative = dateRelative;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setTitlePlus(String titlePlus) {
        this.titlePlus = titlePlus;
    }


    public void setNetworkTime(String networkTime) {
        this.networkTime = networkTime;
    }

    public String getNetworkTime() {
        return networkTime;
    }

    /**
     * Leaves strings null and numbers and isRecord at their zero defaults; the Parcel methods
     * accept these null strings.
     */
    public ExpressData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two objects match only when they are of exactly the same class and share both id and title;
     * a null title matches only another null title. timeStr, brief, isRecord and the remaining
     * fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExpressData expressData = (ExpressData) o;

        if (id != expressData.id) return false;
        return title != null ? title.equals(expressData.title) : expressData.title == null;

    }

    /**
     * Folds the 64-bit id into an int by XOR-ing its high and low halves, the same result as
     * Long.hashCode. Example: id 4294967298 (0x100000002) gives 2 XOR 1 = 3. Leaving title out
     * keeps hashCode consistent with equals, because equal objects always share id.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(timeStr);
        dest.writeInt(dateRelative);
        dest.writeString(title);
        dest.writeString(brief);
        dest.writeLong(timeStamp);
        dest.writeString(classify);
        dest.writeString(titlePlus);
        dest.writeString(networkTime);
        // The flag is written as byte 1 or 0, and the constructor turns any nonzero byte back into
        // true.
        dest.writeByte((byte) (isRecord ? 1 : 0));
    }


    /**
     * UnionExpressData also uses this CREATOR to rebuild its news list, so changing this parcel
     * format changes that one too.
     */
    public static final Creator<ExpressData> CREATOR = new Creator<ExpressData>() {
        @Override
        public ExpressData createFromParcel(Parcel source) {
            return new ExpressData(source);
        }

        @Override
        public ExpressData[] newArray(int size) {
            return new ExpressData[size];
        }
    };
}
