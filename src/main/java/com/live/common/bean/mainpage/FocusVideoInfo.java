/*
 * Keeps a focus post's video address, cover, size and length, and passes it between Android
 * components as a Parcelable. The Parcel constructor reads in exactly the order writeToParcel
 * writes, url through smartDuration, so a new field must go at the same position in both.
 */
package com.live.common.bean.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video of a focus post.
 */
public class FocusVideoInfo implements Parcelable {
    public String url;
    public String cover;
    public int width;
    public int height;
    /** Length in milliseconds. */
    public int duration;
    public String smartDuration;


    public FocusVideoInfo() {
    }

    /**
     * Strings may be null; writeString and readString carry null through unchanged.
     */
    protected FocusVideoInfo(Parcel in) {
        url = in.readString();
        cover = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readInt();
        smartDuration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(duration);
        dest.writeString(smartDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FocusVideoInfo> CREATOR = new Creator<FocusVideoInfo>() {
        @Override
        public FocusVideoInfo createFromParcel(Parcel in) {
            return new FocusVideoInfo(in);
        }

        @Override
        public FocusVideoInfo[] newArray(int size) {
            return new FocusVideoInfo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * smartDuration has a getter but no setter, so apart from the Parcel constructor it is set
     * only through the public field.
     */
    public String getSmartDuration() {
        return smartDuration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * duration has a setter but no getter; it is read through the public field.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
