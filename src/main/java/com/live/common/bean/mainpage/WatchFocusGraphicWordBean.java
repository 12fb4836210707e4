/*
 * Models one feed item that can be text with images, a video or a long essay, plus the state of
 * its expand button, and lets it cross Android component boundaries as a Parcelable. The nested
 * ImagesBean describes one image and is parcelled as a typed list inside the outer item.
 * writeToParcel and the Parcel constructor define one binary layout by walking the fields in the
 * same fixed order, so a field added, removed or moved in one must change the other the same way,
 * or every later field reads the wrong bytes. CREATOR is the entry Android uses to rebuild items
 * and arrays.
 */
package com.live.common.bean.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WatchFocusGraphicWordBean implements Parcelable {
    /**
     * Values for type, as its field comment gives them: 6 image-text, 7 video, 8 long essay;
     * nothing in this class checks type against them.
     */
    public static final int TYPE_IMAGE_TEXT = 6;
    public static final int TYPE_VIDEO = 7;
    public static final int TYPE_LONG_ESSAY = 8;

    private long publicTime;//发布时间
    private long essayId;//长文id
    private String authorName;//作者名字
    private String postTime;//发文时间
    private int type;//6-图文纯文本    7-视频    8-长文
    private Article reference;//引用文章
    private String scm;
    private String content;//文本内容
    private List<ImagesBean> images;//图片数组
    private FocusVideoInfo videoInfo;//视频信息
    private boolean isRecord;
    private int index;
    private int contentType;
    /**
     * The two expand flags are set separately; no setter here keeps isExpand false while
     * isShowExpand is false.
     */
    private boolean isShowExpand;//是否展示 展开 按钮
    private boolean isExpand;//是否展开
    private List<String> topics;//描述中的话题

    /**
     * Leaves every field at its default, so a fresh bean has 0 numbers, false flags and null
     * strings, lists and nested objects.
     */
    public WatchFocusGraphicWordBean() {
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

    public String getPostTime() {
        return postTime;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public Article getReference() {
        return reference;
    }

    public String getScm() {
        return scm;
    }

    public List<String> getTopics() {
        return topics;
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

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public void setReference(Article reference) {
        this.reference = reference;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setShowExpand(boolean showExpand) {
        isShowExpand = showExpand;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoInfo(FocusVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * One image entry: raw size, width and height, a type string, url and snap, plus widthShow and
     * heightShow, which are stored apart from width and height and never derived from them in this
     * class.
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
         * Writes size, width, height, type, url, snap, widthShow, heightShow; the Parcel
         * constructor below must read them in this exact order.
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
         * Rebuilds one image in writeToParcel's order; reached through CREATOR when the outer
         * constructor calls createTypedArrayList.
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
         * The outer Parcel constructor passes this to createTypedArrayList, so each image in the
         * list is rebuilt through it.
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
                ", essayId=" + essayId +
                ", authorName='" + authorName + '\'' +
                ", postTime='" + postTime + '\'' +
                ", type=" + type +
                ", reference=" + reference +
                ", scm='" + scm + '\'' +
                ", content='" + content + '\'' +
                ", images=" + images +
                ", videoInfo=" + videoInfo +
                ", isRecord=" + isRecord +
                ", index=" + index +
                ", contentType=" + contentType +
                ", isShowExpand=" + isShowExpand +
                ", isExpand=" + isExpand +
                ", topics=" + topics +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.publicTime);
        dest.writeLong(this.essayId);
        dest.writeString(this.authorName);
        dest.writeString(this.postTime);
        dest.writeInt(this.type);
        // writeParcelable records the class of reference before its contents, or a null marker
        // when reference is null; the constructor reads it back with Article's class loader.
        dest.writeParcelable(this.reference, flags);
        dest.writeString(this.scm);
        dest.writeString(this.content);
        // writeTypedList writes the element count, then each ImagesBean through its own
        // writeToParcel; a null list is written as count -1 and comes back as null, not as an
        // empty list.
        dest.writeTypedList(this.images);
        dest.writeParcelable(this.videoInfo, flags);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the constructor maps any
        // nonzero byte to true, so isRecord true writes 1 and reads back as 1 != 0, which is true.
        dest.writeByte(this.isRecord ? (byte) 1 : (byte) 0);
        dest.writeInt(this.index);
        dest.writeInt(this.contentType);
        dest.writeByte(this.isShowExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        // topics uses the same count-prefixed encoding, so a null topics list also reads back as
        // null.
        dest.writeStringList(this.topics);
    }

    /**
     * Must read in exactly the order writeToParcel wrote; if, say, authorName and type were
     * swapped in one method only, a string would be read where an int was written and every later
     * field would misread.
     */
    public WatchFocusGraphicWordBean(Parcel in) {
        this.publicTime = in.readLong();
        this.essayId = in.readLong();
        this.authorName = in.readString();
        this.postTime = in.readString();
        this.type = in.readInt();
        // Article's class loader lets the Parcel find the class named in the stream; a written
        // null marker yields null.
        this.reference = in.readParcelable(Article.class.getClassLoader());
        this.scm = in.readString();
        this.content = in.readString();
        this.images = in.createTypedArrayList(ImagesBean.CREATOR);
        // Same scheme as reference, using FocusVideoInfo's class loader.
        this.videoInfo = in.readParcelable(FocusVideoInfo.class.getClassLoader());
        this.isRecord = in.readByte() != 0;
        this.index = in.readInt();
        this.contentType = in.readInt();
        this.isShowExpand = in.readByte() != 0;
        this.isExpand = in.readByte() != 0;
        this.topics = in.createStringArrayList();
    }

    /**
     * Android finds this static field by its name to rebuild the bean; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<WatchFocusGraphicWordBean> CREATOR = new Creator<WatchFocusGraphicWordBean>() {
        @Override
        public WatchFocusGraphicWordBean createFromParcel(Parcel source) {
            return new WatchFocusGraphicWordBean(source);
        }

        @Override
        public WatchFocusGraphicWordBean[] newArray(int size) {
            return new WatchFocusGraphicWordBean[size];
        }
    };
}
