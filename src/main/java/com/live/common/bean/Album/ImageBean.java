package com.live.common.bean.Album;

/**
 * One picture of an article body or an album: its address, size and captions.
 */
public class ImageBean {
    /**
     * The fields are public. The setters only assign them and do no checks.
     */
    public String url;
    public int width;
    public int height;
    /** The picture's file type, e.g. "png". */
    public String type;
    public String title;
    public String description;
    /** Set while the article body is built: the picture is a video's cover. */
    public boolean isVideo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * type has a setter but no getter, so read the public field.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
