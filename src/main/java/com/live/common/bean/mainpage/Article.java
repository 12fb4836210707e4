/*
 * Carries the item a focus post refers to between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. A new
 * field therefore goes at the same position in both. VideoInfo is nested inside with its own
 * matching pair of methods, and CREATOR rebuilds instances from a Parcel. The fields are public;
 * besides the getters, only url has a setter.
 */
package com.live.common.bean.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The article, album or video that a focus post refers to.
 */
public class Article implements Parcelable {
    public int id;
    /** 1 and 2: articles, 3: video. */
    public int type;
    public String title;
    public String cover;
    public String url;
    public List<String> images;
    public int imageNum;
    public int skipType;
    public String skipId;
    public String authorId;
    public String authorPic;
    public String publicTime;
    public String scm;
    /**
     * May be null: writeParcelable writes a null marker and readParcelable returns null for it.
     */
    public VideoInfo videoInfo;


    public Article() {
    }

    protected Article(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        title = in.readString();
        cover = in.readString();
        url = in.readString();
        // Mirrors writeStringList below; a null list is written as such and read back as null.
        images = in.createStringArrayList();
        imageNum = in.readInt();
        skipType = in.readInt();
        skipId = in.readString();
        authorId = in.readString();
        authorPic = in.readString();
        publicTime = in.readString();
        scm = in.readString();
        // The class loader is passed so the nested VideoInfo class can be found while the Parcel
        // is read.
        videoInfo = in.readParcelable(VideoInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(url);
        dest.writeStringList(images);
        dest.writeInt(imageNum);
        dest.writeInt(skipType);
        dest.writeString(skipId);
        dest.writeString(authorId);
        dest.writeString(authorPic);
        dest.writeString(publicTime);
        dest.writeString(scm);
        dest.writeParcelable(videoInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild an Article from a Parcel or to
     * make an array of them.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImages() {
        return images;
    }

    public int getImageNum() {
        return imageNum;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipId() {
        return skipId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public String getScm() {
        return scm;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class VideoInfo implements Parcelable {

        public VideoInfo() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: videoId, videoUrl, width, height,
         * duration, smartDuration.
         */
        protected VideoInfo(Parcel in) {
            videoId = in.readString();
            videoUrl = in.readString();
            width = in.readInt();
            height = in.readInt();
            duration = in.readInt();
            smartDuration = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(videoId);
            dest.writeString(videoUrl);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeInt(duration);
            dest.writeString(smartDuration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
            @Override
            public VideoInfo createFromParcel(Parcel in) {
                return new VideoInfo(in);
            }

            @Override
            public VideoInfo[] newArray(int size) {
                return new VideoInfo[size];
            }
        };
        /**
         * videoId is a String here, while CISOriginalBean's VideoInfoBean keeps it as a long.
         */
        public String videoId;
        public String videoUrl;
        public int width;
        public int height;
        public int duration;
        public String smartDuration;

        public String getVideoId() {
            return videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getDuration() {
            return duration;
        }

        public String getSmartDuration() {
            return smartDuration;
        }
    }
}
