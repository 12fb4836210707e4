/*
 * Describes one main tab: its index, a type code, up and down icons, a title and a route URL. With
 * private fields and no setters, a tab cannot change after it is built. It can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order: idx, type, iconUp, iconDown, title, url.
 */
package com.live.common.bean.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

public class MainTab implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idx);
        dest.writeInt(this.type);
        dest.writeString(this.iconUp);
        dest.writeString(this.iconDown);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    /**
     * Reads back in the same order. For example, a tab written as (2, 1, a, b, "Home", u) yields
     * idx 2 and type 1 before the four strings.
     */
    public MainTab(Parcel in) {
        this.idx = in.readInt();
        this.type = in.readInt();
        this.iconUp = in.readString();
        this.iconDown = in.readString();
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * Lets Android rebuild MainTab instances and typed arrays from a Parcel; newArray returns an
     * array filled with nulls.
     */
    public static final Parcelable.Creator<MainTab> CREATOR = new Parcelable.Creator<MainTab>() {
        @Override
        public MainTab createFromParcel(Parcel source) {
            return new MainTab(source);
        }

        @Override
        public MainTab[] newArray(int size) {
            return new MainTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private int idx;// 数组中的位置
    private int type;
    private String iconUp;// 向上icon
    private String iconDown;// 向下icon
    private String title;// 标题
    private String url;// 路由

    /**
     * Stores the arguments as given, with no null checks.
     */
    public MainTab(int idx, int type, String iconUp, String iconDown, String title, String url) {
        this.idx = idx;
        this.type = type;
        this.iconUp = iconUp;
        this.iconDown = iconDown;
        this.title = title;
        this.url = url;
    }

    public String getIconDown() {
        return iconDown;
    }

    public String getIconUp() {
        return iconUp;
    }

    /**
     * Exposes the idx field under the name getIndex.
     */
    public int getIndex() {
        return idx;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Lists the fields in a different order from the Parcel layout, which has no effect on
     * parceling.
     */
    @Override
    public String toString() {
        return "MainTab{" +
                "title='" + title + '\'' +
                ", iconUp='" + iconUp + '\'' +
                ", iconDown='" + iconDown + '\'' +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", idx=" + idx +
                '}';
    }
}
