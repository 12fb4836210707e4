/*
 * Holds one feed item as plain fields, each with a getter and setter that store and return the
 * value unchanged, with no checks or copying. Video fields sit in the nested VideoInfoBean,
 * reached through videoInfo, which stays null until setVideoInfo is called. Readers must therefore
 * check it before reading video fields. Fields never set keep Java defaults: 0 for numbers and
 * null for strings and objects.
 */
package com.dorbelio.cislibrary.bean;

import java.util.List;

/**
 * A feed item flattened for the app: the content fields and, for videos, the first source.
 */
public class CISArticleBean {
    /**
     * Kept as the raw int it was given; nothing here maps it to a meaning, so any branching on it
     * lives with the callers.
     */
    private int resourceType;
    private int contentType;
    /**
     * A long id; 0 means it was never set.
     */
    private long authorId;
    private String authorName;
    private String authorPic;
    private String brief;
    private String cover;
    private String description;
    private String personalPage;
    private long id;
    /**
     * Kept by reference: setImages does not copy the list and getImages returns the same object,
     * so changes made through either side show in the bean; null when never set.
     */
    private List<String> images;
    /**
     * Kept beside title; this class picks neither over the other, so callers choose which to show.
     */
    private String mobileTitle;
    /**
     * Stored as given, with no unit conversion or formatting here.
     */
    private long publicTime;
    private String title;
    private String url;
    private String scm;
    private VideoInfoBean videoInfo;

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public void setAuthorPic(String authorPic) {
        this.authorPic = authorPic;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPersonalPage() {
        return personalPage;
    }

    public void setPersonalPage(String personalPage) {
        this.personalPage = personalPage;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public VideoInfoBean getVideoInfo() {
        // May return null, so check before reading video fields.
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Fields of one video source; like the outer bean, a plain holder with no checks.
     */
    public static class VideoInfoBean {
        /**
         * The numeric duration and the smartDuration text are stored separately, and neither is
         * derived from the other here.
         */
        private int duration;
        private int site;
        private String smartDuration;
        private long videoId;
        /**
         * Height and width are stored apart; a ratio built from them must guard against 0, the
         * value left when unset.
         */
        private int videoHeight;
        private int videoWidth;
        private String videoUrl;
        private int videoLevelId;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getSite() {
            return site;
        }

        public void setSite(int site) {
            this.site = site;
        }

        public String getSmartDuration() {
            return smartDuration;
        }

        public void setSmartDuration(String smartDuration) {
            this.smartDuration = smartDuration;
        }

        public long getVideoId() {
            return videoId;
        }

        public void setVideoId(long videoId) {
            this.videoId = videoId;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getVideoLevelId() {
            return videoLevelId;
        }

        public void setVideoLevelId(int videoLevelId) {
            this.videoLevelId = videoLevelId;
        }
    }
}
