/*
 * Describes one row of the collection or history list: an article from the server, or a date row
 * inserted between articles. The server fields (id through date) describe the article. The
 * trailing fields index, showDivider, selected and isRecord hold list state and have setters, so
 * they can be changed after the row is built. Rows are told apart by category.
 */
package com.live.common.bean.usercenter;

import java.util.List;

/**
 * An article of the user's collection or browsing history, or a date row between them.
 */
public class ArticleCollectionBean {
    public long id;
    /** 1: an article; 999: a date row that the list adds. */
    public int category;
    public int type;
    public String title;
    public String cover;
    public List<String> images;
    public String url;
    public String scm;
    public int skipType;
    public String skipId;
    public String authorId;
    public String authorPic;
    /**
     * This type resolves to the nested VideoInfo class below, not to the home page VideoInfo in
     * bean.mainpage; the two are separate types and cannot be assigned to each other.
     */
    public VideoInfo videoInfo;
    /** When it was collected or read, epoch millis. */
    public long date;
    /**
     * The index, showDivider, selected and isRecord fields are changed through the setters below
     * rather than read from the article data.
     */
    public int index;
    public boolean showDivider;
    public boolean selected;
    public boolean isRecord;

    public long getId() {
        return id;
    }

    public int getCategory() {
        return category;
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

    public List<String> getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public String getScm() {
        return scm;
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

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public long getDate() {
        return date;
    }

    public int getIndex() {
        return index;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isRecord() {
        return isRecord;
    }

    /**
     * Setting 999 here turns a bean into a date row, which is how a list builds the rows it
     * inserts.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    /**
     * Has the same fields as the home page VideoInfo, but is a distinct type.
     */
    public static class VideoInfo {
        public long videoId;
        public String videoUrl;
        public int site;
        public int width;
        public int height;
        public int duration;
        public String smartDuration;

        public long getVideoId() {
            return videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getSite() {
            return site;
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
