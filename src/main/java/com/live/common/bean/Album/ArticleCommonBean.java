/*
 * Plain holder of article fields, all exposed as public mutable fields, with a nested
 * VideoInfoBean for video details. Its only logic is toString, which builds a one-line text dump
 * of selected fields.
 */
package com.live.common.bean.Album;

import java.util.List;

public class ArticleCommonBean {

    public int contentType;
    public int resourceType;
    public long authorId;
    public String authorName;
    public String authorPic;
    public String brief;
    public String description;
    public long id;
    public boolean isRecord;
    public boolean isSubscribed;
    public String mobileTitle;
    public String personalPage;
    public long publicTime;
    public String title;
    public String url;
    public String scm;
    /**
     * Null unless set. toString then prints videoInfo=null; otherwise it includes the nested
     * VideoInfoBean's own toString output.
     */
    public VideoInfoBean videoInfo;
    public List<String> images;
    public boolean hasRead;
    public int index;
    public int viewCount;
    public String cover;

    /**
     * Prints only some of the fields: isRecord, isSubscribed, scm, hasRead, index and viewCount do
     * not appear, and cover comes after brief rather than in declaration order. String values are
     * wrapped in single quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "ArticleCommonBean{" +
                "contentType=" + contentType +
                ", resourceType=" + resourceType +
                ", authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", authorPic='" + authorPic + '\'' +
                ", brief='" + brief + '\'' +
                ", cover='" + cover + '\'' +
                ", description='" + description + '\'' +
                ", id=" + id +
                ", mobileTitle='" + mobileTitle + '\'' +
                ", personalPage='" + personalPage + '\'' +
                ", publicTime=" + publicTime +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", videoInfo=" + videoInfo +
                ", images=" + images +
                '}';
    }

    /**
     * A static nested class, so it can be created without an outer ArticleCommonBean. videoId is a
     * long, while the size and level fields are ints.
     */
    public static class VideoInfoBean {

        public int duration;
        public int site;
        public String smartDuration;
        public int videoHeight;
        public int videoLevelId;
        public String videoUrl;
        public int videoWidth;
        public long videoId;

        @Override
        public String toString() {
            return "VideoInfoBean{" +
                    "duration=" + duration +
                    ", site=" + site +
                    ", smartDuration='" + smartDuration + '\'' +
                    ", videoHeight=" + videoHeight +
                    ", videoLevelId=" + videoLevelId +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", videoWidth=" + videoWidth +
                    ", videoId=" + videoId +
                    '}';
        }
    }
}
