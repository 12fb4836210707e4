/*
 * Holds a response made of an integer code, a message and an ArticleComment payload, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same order (int, then string, then nested parcelable), or every later read shifts.
 */
package com.live.common.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleCommentResponse implements Parcelable {

    public int code;
    public String msg;
    public ArticleComment data;

    public ArticleCommentResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // The ArticleComment class loader is needed to rebuild the nested object; a null payload
        // written by writeParcelable reads back as null.
        data = in.readParcelable(ArticleComment.class.getClassLoader());
    }

    public static final Creator<ArticleCommentResponse> CREATOR
            = new Creator<ArticleCommentResponse>() {

        @Override
        public ArticleCommentResponse createFromParcel(Parcel source) {
            return new ArticleCommentResponse(source);
        }

        @Override
        public ArticleCommentResponse[] newArray(int size) {
            return new ArticleCommentResponse[size];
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
