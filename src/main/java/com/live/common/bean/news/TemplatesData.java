/*
 * Carries one template's id, name, version, url and hash so it can cross Android Parcel
 * boundaries. writeToParcel writes the five strings in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.live.common.bean.news;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplatesData implements Parcelable {
    public String templateId;
    public String templateName;
    public String version;
    public String url;
    public String hash;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every value into the wrong field without any error.
     */
    public TemplatesData(Parcel in) {
        templateId = in.readString();
        templateName = in.readString();
        version = in.readString();
        url = in.readString();
        hash = in.readString();
    }

    public static final Creator<TemplatesData> CREATOR = new Creator<TemplatesData>() {
        @Override
        public TemplatesData createFromParcel(Parcel in) {
            return new TemplatesData(in);
        }

        @Override
        public TemplatesData[] newArray(int size) {
            return new TemplatesData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(templateId);
        parcel.writeString(templateName);
        parcel.writeString(version);
        parcel.writeString(url);
        parcel.writeString(hash);
    }
}
