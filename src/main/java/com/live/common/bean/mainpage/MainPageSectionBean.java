/*
 * Holds one home page section: a title and flags, skipType and skipId, a page string, and a list
 * of ItemBean entries. It can also hold a HomepageButton, an EmergencyItemEntity and a
 * GameDetailResponse. The section and each item are plain mutable holders with no logic, and their
 * getters and setters hand references through without copying. Both levels carry their own
 * isRecord flag.
 */
package com.live.common.bean.mainpage;

import com.live.common.bean.mainpage.response.GameDetailResponse;

import java.util.List;

/**
 * One section of the native home page (a plate, a banner, a feed part ...), also cached in the
 * main_page_table of the app's database.
 */
public class MainPageSectionBean {
    private String title;
    private boolean more;
    private String type;
    private String id;
    private int skipType;
    private String skipId;
    private int option;
    /**
     * page is a String, not a number, so it is compared as text.
     */
    private String page;
    /**
     * getItem and setItem hand over this list itself, so edits through either reference change the
     * section.
     */
    private List<ItemBean> item;
    private boolean isRecord;
    /**
     * homepageButton and emergencyItemEntity have getters but no setters, and no method here
     * assigns these private fields, so they stay null unless set by reflection; gameDetail is the
     * only extra with a setter.
     */
    private MainPageItemBean.HomepageButton homepageButton;
    private EmergencyItemEntity emergencyItemEntity;
    private GameDetailResponse gameDetail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getSkipId() {
        return skipId;
    }

    public void setSkipId(String skipId) {
        this.skipId = skipId;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public MainPageItemBean.HomepageButton getHomepageButton() {
        return homepageButton;
    }

    public EmergencyItemEntity getEmergencyItemEntity() {
        return emergencyItemEntity;
    }

    public GameDetailResponse getGameDetail() {
        return gameDetail;
    }

    public void setGameDetail(GameDetailResponse gameDetail) {
        this.gameDetail = gameDetail;
    }

    /** One entry of a section: an article, video, picture set, column or banner. */
    public static class ItemBean {
        /**
         * id is an int, while authorId and publicTime are strings. timeStamp, timeStr,
         * dateRelative and networkTime are separate fields, and nothing here derives one from
         * another or from publicTime.
         */
        public int id;
        public String title;
        public String subTitle;
        public String brief;
        public int type;
        /** 1001: text only, 2: with a picture. */
        public int viewType;
        public String cover;
        /**
         * images may be null or empty independently of cover, so check both before choosing how to
         * show the item.
         */
        public List<String> images;
        public String url;
        public String scm;
        public int skipType;
        public String skipId;
        public String authorId;
        public String authorName;
        public String authorPic;
        /** Epoch millis as a decimal string. */
        public String publicTime;
        public int viewCount;
        public VideoInfo videoInfo;
        public String timeStr;
        public int dateRelative;
        public long timeStamp;
        public String classify;
        public String titlePlus;
        public String networkTime;
        /** Set on the device once the item was reported as seen. */
        public boolean isRecord;
        /** Set on the device once the item was opened. */
        public boolean hasRead;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getBrief() {
            return brief;
        }

        public int getType() {
            return type;
        }

        public int getViewType() {
            return viewType;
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

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorPic() {
            return authorPic;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public int getViewCount() {
            return viewCount;
        }

        public VideoInfo getVideoInfo() {
            return videoInfo;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public int getDateRelative() {
            return dateRelative;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public String getClassify() {
            return classify;
        }

        public String getTitlePlus() {
            return titlePlus;
        }

        public String getNetworkTime() {
            return networkTime;
        }

        /**
         * isRecord and hasRead both default to false and are not tied to each other: an item can
         * be marked as seen without being opened.
         */
        public boolean isRecord() {
            return isRecord;
        }

        public boolean isHasRead() {
            return hasRead;
        }

        /**
         * These are ItemBean's only setters; every other field is public and written directly.
         */
        public void setRecord(boolean isRecord) {
            this.isRecord = isRecord;
        }

        public void setHasRead(boolean hasRead) {
            this.hasRead = hasRead;
        }
    }
}
