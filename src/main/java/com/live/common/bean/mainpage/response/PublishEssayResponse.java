/*
 * Parcelable response to publishing an essay: a code, a message and a long data value. The
 * constructor reads int, string and long in the same order writeToParcel writes them; reordering
 * only one side would misread every field after the change.
 */
package com.live.common.bean.mainpage.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishEssayResponse implements Parcelable {

    public int code;
    public String msg;
    /**
     * Primitive long, so it can never be null, and a parcel always carries a value for it.
     */
    public long data;


    public PublishEssayResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        data = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeLong(data);
    }

    public static final Creator<PublishEssayResponse> CREATOR = new Creator<PublishEssayResponse>() {
        @Override
        public PublishEssayResponse createFromParcel(Parcel in) {
            return new PublishEssayResponse(in);
        }

        @Override
        public PublishEssayResponse[] newArray(int size) {
            return new PublishEssayResponse[size];
        }
    };
}
