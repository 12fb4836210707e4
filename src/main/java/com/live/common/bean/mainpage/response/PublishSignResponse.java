/*
 * Parcelable response to publishing a sign, wrapping a code, a message and one PublishSign object.
 * Reading and writing follow the same order (int, string, parcelable), and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.live.common.bean.mainpage.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.mainpage.PublishSign;

public class PublishSignResponse implements Parcelable {

    public PublishSignResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // Uses PublishSign's class loader so the nested parcelable can be instantiated; a null
        // data written by writeParcelable comes back as null.
        data = in.readParcelable(PublishSign.class.getClassLoader());
    }

    public int code;
    public String msg;
    public PublishSign data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(data,flags);
    }

    public static final Creator<PublishSignResponse> CREATOR = new Creator<PublishSignResponse>() {
        @Override
        public PublishSignResponse createFromParcel(Parcel in) {
            return new PublishSignResponse(in);
        }

        @Override
        public PublishSignResponse[] newArray(int size) {
            return new PublishSignResponse[size];
        }
    };
}
