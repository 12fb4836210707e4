/*
 * A lighter feed item than WatchFocusGraphicWordBean: it keeps text, images, video info and expand
 * state, but has no post time, referenced article, topics or long-essay type. Its nested
 * ImagesBean has the same fields and Parcel order as the other class's, yet it is a separate class
 * with its own CREATOR. writeToParcel and the Parcel constructor share one fixed field order, and
 * since this layout has fewer fields, bytes written by one class would be misread by the other.
 */
package com.live.common.bean.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WatchFocusGraphicWordBean2 implements Parcelable {
    /**
     * Values for type, as its field comment gives them: 6 image-text, 7 video; there is no 8 here,
     * and nothing checks type against these values.
     */
    public static final int TYPE_IMAGE_TEXT = 6;
    public static final int TYPE_VIDEO = 7;

    private long publicTime;//发布时间
    private long essayId;//长文id
    private String authorName;//作者名字
    private int type;//6-图文纯文本    7-视频
    private String scm;
    private String content;//文本内容
    private List<ImagesBean> images;//图片数组
    private FocusVideoInfo videoInfo;//视频信息
    private boolean isRecord;
    private int index;
    private int contentType;
    private boolean isShowExpand;//是否展示 展开 按钮
    private boolean isExpand;//是否展开

    /**
     * Leaves every field at its default: 0 numbers, false flags and null strings, list and video
     * info.
     */
    public WatchFocusGraphicWordBean2() {
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public long getEssayId() {
        return essayId;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this bean.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    public int getIndex() {
        return index;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public String getScm() {
        return scm;
    }

    public int getType() {
        return type;
    }

    public FocusVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isShowExpand() {
        return isShowExpand;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setEssayId(long essayId) {
        this.essayId = essayId;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setShowExpand(boolean showExpand) {
        isShowExpand = showExpand;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoInfo(FocusVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * One image entry; widthShow and heightShow are stored apart from width and height and never
     * derived from them in this class.
     */
    public static class ImagesBean implements Parcelable {
        private int size;
        private int width;
        private int height;
        private String type;
        private String url;
        private String snap;
        private int widthShow;
        private int heightShow;

        public ImagesBean() {
        }

        public int getHeight() {
            return height;
        }

        public int getHeightShow() {
            return heightShow;
        }

        public int getSize() {
            return size;
        }

        public String getSnap() {
            return snap;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getWidthShow() {
            return widthShow;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setHeightShow(int heightShow) {
            this.heightShow = heightShow;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setSnap(String snap) {
            this.snap = snap;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setWidthShow(int widthShow) {
            this.widthShow = widthShow;
        }

        @Override
        public String toString() {
            return "ImagesBean{" +
                    "size=" + size +
                    ", width=" + width +
                    ", height=" + height +
                    ", type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    ", snap='" + snap + '\'' +
                    ", widthShow=" + widthShow +
                    ", heightShow=" + heightShow +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order is size, width, height, type, url, snap, widthShow, heightShow, and the
         * constructor below reads them back in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.size);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.type);
            dest.writeString(this.url);
            dest.writeString(this.snap);
            dest.writeInt(this.widthShow);
            dest.writeInt(this.heightShow);
        }

        /**
         * Rebuilds one image in writeToParcel's order; reached through CREATOR from
         * createTypedArrayList.
         */
        public ImagesBean(Parcel in) {
            this.size = in.readInt();
            this.width = in.readInt();
            this.height = in.readInt();
            this.type = in.readString();
            this.url = in.readString();
            this.snap = in.readString();
            this.widthShow = in.readInt();
            this.heightShow = in.readInt();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to rebuild each image.
         */
        public static final Creator<ImagesBean> CREATOR = new Creator<ImagesBean>() {
            @Override
            public ImagesBean createFromParcel(Parcel source) {
                return new ImagesBean(source);
            }

            @Override
            public ImagesBean[] newArray(int size) {
                return new ImagesBean[size];
            }
        };
    }

    @Override
    public String toString() {
        return "WatchFocusGraphicWordBean{" +
                "publicTime=" + publicTime +
                ", authorName='" + authorName + '\'' +
                ", type=" + type +
                ", scm='" + scm + '\'' +
                ", content='" + content + '\'' +
                ", images=" + images +
                ", isRecord=" + isRecord +
                ", index=" + index +
                ", contentType=" + contentType +
                ", isShowExpand=" + isShowExpand +
                ", isExpand=" + isExpand +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is publicTime, essayId, authorName, type, scm, content, images, videoInfo, isRecord,
     * index, contentType, isShowExpand, isExpand; the constructor reads in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.publicTime);
        dest.writeLong(this.essayId);
        dest.writeString(this.authorName);
        dest.writeInt(this.type);
        dest.writeString(this.scm);
        dest.writeString(this.content);
        // A null images list is written as count -1 and reads back as null rather than empty.
        dest.writeTypedList(this.images);
        // writeParcelable stores the class before the contents, or a null marker when videoInfo is
        // null.
        dest.writeParcelable(this.videoInfo, flags);
        // The cast applies to the 1 or 0 the conditional yields, so each flag is one byte, and any
        // nonzero byte reads back as true.
        dest.writeByte((byte) (this.isRecord ? 1 : 0));
        dest.writeInt(this.index);
        dest.writeInt(this.contentType);
        dest.writeByte((byte) (this.isShowExpand ? 1 : 0));
        dest.writeByte((byte) (this.isExpand ? 1 : 0));
    }

    /**
     * Must match writeToParcel's order exactly; swapping index and contentType here alone would
     * exchange their values silently, since both are ints and nothing fails.
     */
    public WatchFocusGraphicWordBean2(Parcel in) {
        this.publicTime = in.readLong();
        this.essayId = in.readLong();
        this.authorName = in.readString();
        this.type = in.readInt();
        this.scm = in.readString();
        this.content = in.readString();
        this.images = in.createTypedArrayList(ImagesBean.CREATOR);
        // FocusVideoInfo's class loader lets the Parcel find the class named in the stream; a null
        // marker yields null.
        this.videoInfo = in.readParcelable(FocusVideoInfo.class.getClassLoader());
        this.isRecord = in.readByte() != 0;
        this.index = in.readInt();
        this.contentType = in.readInt();
        this.isShowExpand = in.readByte() != 0;
        this.isExpand = in.readByte() != 0;
    }

    /**
     * Android finds this static field by its name to rebuild the bean; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<WatchFocusGraphicWordBean2> CREATOR = new Creator<WatchFocusGraphicWordBean2>() {
        @Override
        public WatchFocusGraphicWordBean2 createFromParcel(Parcel source) {
            return new WatchFocusGraphicWordBean2(source);
        }

        @Override
        public WatchFocusGraphicWordBean2[] newArray(int size) {
            return new WatchFocusGraphicWordBean2[size];
        }
    };
}
