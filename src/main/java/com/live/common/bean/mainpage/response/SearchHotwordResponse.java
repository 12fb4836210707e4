/*
 * Parcelable list of hot search words with a status and a message. Fields are read in the order
 * writeToParcel writes them: status, message, then the string list.
 */
package com.live.common.bean.mainpage.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchHotwordResponse implements Parcelable {

    public int status;
    public String message;
    /**
     * Initialised at declaration, and field initialisers run before the constructor body, so the
     * list already exists when the Parcel constructor fills it.
     */
    public List<String> data = new ArrayList<>();

    public SearchHotwordResponse(Parcel in) {
        status = in.readInt();
        message = in.readString();
        in.readStringList(data);
    }

    public static final Creator<SearchHotwordResponse> CREATOR = new Creator<SearchHotwordResponse>() {
        @Override
        public SearchHotwordResponse createFromParcel(Parcel in) {
            return new SearchHotwordResponse(in);
        }

        @Override
        public SearchHotwordResponse[] newArray(int size) {
            return new SearchHotwordResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeStringList(data);
    }
}
