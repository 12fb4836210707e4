/*
 * Wraps a code, a message and one CommentsBean, passed between components as a Parcelable. The
 * nested comment is written with writeParcelable, so its own writeToParcel runs recursively
 * through replies, parent, topic and user.
 */
package com.live.common.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布评论
 */

public class PublishCommentResponse implements Parcelable {
    public int code;
    public String msg;
    public CommentsBean data;

    public PublishCommentResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // The CommentsBean class loader rebuilds the nested comment and everything it nests; a
        // null payload reads back as null.
        data = in.readParcelable(CommentsBean.class.getClassLoader());
    }

    public static final Creator<PublishCommentResponse> CREATOR
            = new Creator<PublishCommentResponse>() {

        @Override
        public PublishCommentResponse createFromParcel(Parcel source) {
            return new PublishCommentResponse(source);
        }

        @Override
        public PublishCommentResponse[] newArray(int size) {
            return new PublishCommentResponse[size];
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
