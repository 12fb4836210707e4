/*
 * Carries one column of the column square between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel read and write the five fields in the same order, id first.
 */
package com.live.common.bean.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One column of the column square, passed on to the hybrid page's script as it came.
 */
public class ColumnGround implements Parcelable {
    public int id;
    public String title;
    public String description;
    public String cover;
    public String url;

    public ColumnGround() {
    }

    /**
     * Mirrors writeToParcel field by field; reordering either side alone makes each later field
     * read the wrong value.
     */
    protected ColumnGround(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        cover = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(cover);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ColumnGround> CREATOR = new Creator<ColumnGround>() {
        @Override
        public ColumnGround createFromParcel(Parcel in) {
            return new ColumnGround(in);
        }

        @Override
        public ColumnGround[] newArray(int size) {
            return new ColumnGround[size];
        }
    };

    /**
     * The id is the only field with a getter; the others are read directly.
     */
    public int getId() {
        return id;
    }
}
