package com.sohu.shdataanalysis.pub.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The spm, scm and page-view id of a page or a spot in it; passed between pages as the "bury"
 * extra. isSkip marks a page whose page view is not reported.
 */
public class BuryPointBean implements Parcelable {
    public String spm;
    public String scm;
    public String pvId;
    public String spmB;
    public String spmC;
    public String spmD;
    public PageInfoBean pageInfoBean;
    public boolean isSkip;

    public BuryPointBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. A new field has to be added at the same
     * position in both methods.
     */
    protected BuryPointBean(Parcel in) {
        spm = in.readString();
        scm = in.readString();
        pvId = in.readString();
        spmB = in.readString();
        spmC = in.readString();
        spmD = in.readString();
        pageInfoBean = in.readParcelable(PageInfoBean.class.getClassLoader());
        // The flag travels as one byte, 1 for true and 0 for false.
        isSkip = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spm);
        dest.writeString(scm);
        dest.writeString(pvId);
        dest.writeString(spmB);
        dest.writeString(spmC);
        dest.writeString(spmD);
        dest.writeParcelable(pageInfoBean, flags);
        // Must stay last, mirroring the read in the constructor. A nested null pageInfoBean is
        // written and read back as null.
        dest.writeByte((byte) (isSkip ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuryPointBean> CREATOR = new Creator<BuryPointBean>() {
        @Override
        public BuryPointBean createFromParcel(Parcel in) {
            return new BuryPointBean(in);
        }

        @Override
        public BuryPointBean[] newArray(int size) {
            return new BuryPointBean[size];
        }
    };
}
