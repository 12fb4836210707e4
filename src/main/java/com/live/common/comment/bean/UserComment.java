package com.live.common.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the user's comments or replies, with the key that asks for the next page (a JSON
 * object whose "loadMore" tells whether there is one).
 */
public class UserComment implements Parcelable {
    /**
     * Sent back as is to get the next page; parse it as JSON to read loadMore.
     */
    public String loadMoreKey;
    public List<CommentsBean> comments;

    public UserComment() {
    }

    /**
     * Reads loadMoreKey, then comments, the order writeToParcel writes. createTypedArrayList
     * relies on CommentsBean.CREATOR matching writeTypedList.
     */
    protected UserComment(Parcel in) {
        loadMoreKey = in.readString();
        comments = in.createTypedArrayList(CommentsBean.CREATOR);
    }

    public static final Creator<UserComment> CREATOR = new Creator<UserComment>() {
        @Override
        public UserComment createFromParcel(Parcel source) {
            return new UserComment(source);
        }

        @Override
        public UserComment[] newArray(int size) {
            return new UserComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loadMoreKey);
        dest.writeTypedList(comments);
    }
}
