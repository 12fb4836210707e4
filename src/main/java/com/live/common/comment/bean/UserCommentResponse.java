/*
 * Wraps a code, a message and a UserComment payload for passing through a Parcel. The constructor
 * reads int, string, then the nested parcelable, which is the order writeToParcel writes them, so
 * the two methods must change together.
 */
package com.live.common.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取我的评论
 */

public class UserCommentResponse implements Parcelable {
    public int code;
    public String msg;
    public UserComment data;

    public UserCommentResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // Uses UserComment's class loader to rebuild the nested object; a null payload written by
        // writeParcelable reads back as null.
        data = in.readParcelable(UserComment.class.getClassLoader());
    }

    public static final Creator<UserCommentResponse> CREATOR
            = new Creator<UserCommentResponse>() {

        @Override
        public UserCommentResponse createFromParcel(Parcel source) {
            return new UserCommentResponse(source);
        }

        @Override
        public UserCommentResponse[] newArray(int size) {
            return new UserCommentResponse[size];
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
        dest.writeParcelable(data, flags);
    }
}
