/*
 * Wraps a response code, a message and one ArticleDetail payload so the whole result can pass
 * through a Parcel; writeToParcel and the Parcel constructor both use int, then string, then
 * parcelable order.
 */
package com.live.common.bean.news.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.news.ArticleDetail;

public class ArticleDetailResponse implements Parcelable {
    public int code;
    public String msg;
    public ArticleDetail data;

    public ArticleDetailResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // Passes ArticleDetail's class loader so the nested parcelable can be rebuilt; this read
        // comes last because writeToParcel writes data after code and msg.
        data = in.readParcelable(ArticleDetail.class.getClassLoader());
    }

    public static final Creator<ArticleDetailResponse> CREATOR = new Creator<ArticleDetailResponse>() {
        @Override
        public ArticleDetailResponse createFromParcel(Parcel in) {
            return new ArticleDetailResponse(in);
        }

        @Override
        public ArticleDetailResponse[] newArray(int size) {
            return new ArticleDetailResponse[size];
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
        parcel.writeParcelable(data, i);
    }
}
