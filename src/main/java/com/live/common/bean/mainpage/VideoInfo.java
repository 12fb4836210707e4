/*
 * Holds the video of a home page item as public fields, each with a getter and no setter, so
 * values are filled by writing the fields directly; duration and smartDuration carry the same
 * length as a number and as display text.
 */
package com.live.common.bean.mainpage;

/**
 * The video of a home page item.
 */
public class VideoInfo {
    public long videoId;
    public String videoUrl;
    public int site;
    public int width;
    public int height;
    /** Length in seconds. */
    public int duration;
    /** Length as shown, e.g. "03:25". */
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
