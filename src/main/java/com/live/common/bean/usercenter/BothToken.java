/*
 * Holds an access-token and refresh-token pair that can be passed either as Serializable or as
 * Parcelable. Equality and hashing look only at the two strings, so two instances with the same
 * tokens match in sets and maps.
 */
package com.live.common.bean.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BothToken implements Serializable, Parcelable {
    private String accessToken;
    private String refreshToken;

    public BothToken() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BothToken token = (BothToken) o;

        // Null-safe comparison: two null access tokens count as equal, but a null and a non-null
        // token do not.
        if (accessToken != null ? !accessToken.equals(token.accessToken)
                : token.accessToken != null) {
            return false;
        }
        return refreshToken != null ? refreshToken.equals(token.refreshToken)
                : token.refreshToken == null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public int hashCode() {
        // Null tokens contribute 0; for example, both null gives 0, and a null access token with a
        // refresh hash of 7 gives 31*0+7 = 7.
        int result = accessToken != null ? accessToken.hashCode() : 0;
        result = 31 * result + (refreshToken != null ? refreshToken.hashCode() : 0);
        return result;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
    }

    /**
     * Reads the access token and then the refresh token, matching the order used in writeToParcel.
     */
    public BothToken(Parcel in) {
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
    }

    public static final Parcelable.Creator<BothToken> CREATOR = new Parcelable.Creator<BothToken>() {
        @Override
        public BothToken createFromParcel(Parcel source) {
            return new BothToken(source);
        }

        @Override
        public BothToken[] newArray(int size) {
            return new BothToken[size];
        }
    };
}
