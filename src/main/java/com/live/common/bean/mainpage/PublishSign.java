/*
 * Carries a sign string, an appkey and a long time between Android components as a Parcelable; the
 * only constructor rebuilds it from a Parcel, and CREATOR calls that constructor.
 */
package com.live.common.bean.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishSign implements Parcelable {

    public String sign;
    public String appkey;
    public long time;

    /**
     * Reads must keep the write order sign, appkey, time; otherwise values land in the wrong
     * fields.
     */
    public PublishSign(Parcel in) {
        sign = in.readString();
        appkey = in.readString();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sign);
        dest.writeString(appkey);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishSign> CREATOR = new Creator<PublishSign>() {
        @Override
        public PublishSign createFromParcel(Parcel in) {
            return new PublishSign(in);
        }

        @Override
        public PublishSign[] newArray(int size) {
            return new PublishSign[size];
        }
    };
}
