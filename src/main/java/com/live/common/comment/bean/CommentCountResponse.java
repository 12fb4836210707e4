/*
 * Carries a comment total in the int data field beside code and msg, parcelled as int, string,
 * int. The constructor reads in that same order, so changing only one side misaligns the stream.
 * Its only constructor takes a Parcel.
 */
package com.live.common.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取评论总数
 */

public class CommentCountResponse implements Parcelable {
    public int code;
    public String msg;
    public int data;

    public CommentCountResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        data = in.readInt();
    }

    public static final Creator<CommentCountResponse> CREATOR
            = new Creator<CommentCountResponse>() {

        @Override
        public CommentCountResponse createFromParcel(Parcel source) {
            return new CommentCountResponse(source);
        }

        @Override
        public CommentCountResponse[] newArray(int size) {
            return new CommentCountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeInt(data);
    }
}
