/*
 * Holds a code, a message and a list of ColumnGround items, and makes the whole result parcelable;
 * the list is written with writeTypedList and read back through ColumnGround.CREATOR.
 */
package com.live.common.bean.news.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.news.ColumnGround;

import java.util.List;

public class ColumnGroundResponse implements Parcelable {
    public int code;
    public String msg;
    public List<ColumnGround> data;

    public ColumnGroundResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();

        // Must follow the code and msg reads to match the write order; a null list written by
        // writeTypedList is read back as null.
        data = in.createTypedArrayList(ColumnGround.CREATOR);
    }

    public static final Creator<ColumnGroundResponse> CREATOR = new Creator<ColumnGroundResponse>() {
        @Override
        public ColumnGroundResponse createFromParcel(Parcel in) {
            return new ColumnGroundResponse(in);
        }

        @Override
        public ColumnGroundResponse[] newArray(int size) {
            return new ColumnGroundResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        parcel.writeString(msg);
        parcel.writeTypedList(data);
    }
}
