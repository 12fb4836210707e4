/*
 * Parcelable response envelope carrying a code, a message and a list of nominated albums. The
 * Parcel constructor and writeToParcel must keep the same order (int, then string, then typed
 * list), and CREATOR lets the platform rebuild instances from a Parcel.
 */
package com.live.common.bean.mainpage.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.Album.AlbumNominate;

import java.util.List;

public class AlbumNominateResponse implements Parcelable {

    public AlbumNominateResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // createTypedArrayList pairs with writeTypedList below; a null list is written as a marker
        // and read back as null.
        data = in.createTypedArrayList(AlbumNominate.CREATOR);
    }

    public int code;
    public String msg;
    public List<AlbumNominate> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeTypedList(data);
    }

    public static final Creator<AlbumNominateResponse> CREATOR = new Creator<AlbumNominateResponse>() {
        @Override
        public AlbumNominateResponse createFromParcel(Parcel in) {
            return new AlbumNominateResponse(in);
        }

        @Override
        public AlbumNominateResponse[] newArray(int size) {
            return new AlbumNominateResponse[size];
        }
    };
}
