package com.live.common.bean.Album;

import java.util.List;

/**
 * A picture album: its title, pictures and the channel and category it belongs to.
 */
public class AlbumData {
    public String title;
    /**
     * getImages returns this list itself, and it is null when the album has none set.
     */
    public List<ImageBean> images;
    public int categoryId;
    public int channelId;

    public String getTitle() {
        return title;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getChannelId() {
        return channelId;
    }
}
