/*
 * Carries one account's id, nickname, description, avatar and update state, and can be passed both
 * as a Serializable and as an Android Parcelable. A Parcel is read by position, so writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package com.live.common.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SohuAccount implements Serializable, Parcelable {
    public int accountId;
    public String nickname;
    public String desc;
    public String avatar;
    public int updateStatus;
    public long updateTime;
    public boolean hasAccount;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.accountId);
        dest.writeString(this.nickname);
        dest.writeString(this.desc);
        dest.writeString(this.avatar);
        dest.writeInt(this.updateStatus);
        dest.writeLong(this.updateTime);
        // The flag is stored as a single byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.hasAccount ? (byte) 1 : (byte) 0);
    }

    public SohuAccount() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes: an int, three strings, an int, a long
     * and a byte. Adding a field means changing both methods.
     */
    public SohuAccount(Parcel in) {
        this.accountId = in.readInt();
        this.nickname = in.readString();
        this.desc = in.readString();
        this.avatar = in.readString();
        this.updateStatus = in.readInt();
        this.updateTime = in.readLong();
        this.hasAccount = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract so that Android can rebuild single instances and typed
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<SohuAccount> CREATOR = new Parcelable.Creator<SohuAccount>() {
        @Override
        public SohuAccount createFromParcel(Parcel source) {
            return new SohuAccount(source);
        }

        @Override
        public SohuAccount[] newArray(int size) {
            return new SohuAccount[size];
        }
    };
}
