/*
 * Holds a code, a message and a list of ArticleRecommend items, and makes the whole result
 * parcelable. The list travels as a typed list, so each element is written and rebuilt by
 * ArticleRecommend's own parcel code.
 */
package com.live.common.bean.news.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.news.ArticleRecommend;

import java.util.List;

public class ArticleRecommendResponse implements Parcelable {
    public int code;
    public String msg;
    public List<ArticleRecommend> data;

    public ArticleRecommendResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();

        // Rebuilds the list through ArticleRecommend.CREATOR; a list that writeTypedList wrote as
        // null comes back as null, not as an empty list.
        data = in.createTypedArrayList(ArticleRecommend.CREATOR);
    }

    public static final Creator<ArticleRecommendResponse> CREATOR = new Creator<ArticleRecommendResponse>() {
        @Override
        public ArticleRecommendResponse createFromParcel(Parcel in) {
            return new ArticleRecommendResponse(in);
        }

        @Override
        public ArticleRecommendResponse[] newArray(int size) {
            return new ArticleRecommendResponse[size];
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
