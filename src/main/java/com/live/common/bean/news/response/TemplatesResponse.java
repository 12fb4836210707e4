/*
 * Holds a code, a message and a list of TemplatesData entries, and makes the result parcelable.
 * Each element is written and rebuilt by TemplatesData's own parcel code.
 */
package com.live.common.bean.news.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.news.TemplatesData;

import java.util.List;

public class TemplatesResponse implements Parcelable {
    public int code;
    public String msg;
    public List<TemplatesData> data;

    public TemplatesResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();

        // Rebuilds the list through TemplatesData.CREATOR after code and msg, matching the write
        // order; a null list comes back as null.
        data = in.createTypedArrayList(TemplatesData.CREATOR);
    }

    public static final Creator<TemplatesResponse> CREATOR = new Creator<TemplatesResponse>() {
        @Override
        public TemplatesResponse createFromParcel(Parcel in) {
            return new TemplatesResponse(in);
        }

        @Override
        public TemplatesResponse[] newArray(int size) {
            return new TemplatesResponse[size];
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
