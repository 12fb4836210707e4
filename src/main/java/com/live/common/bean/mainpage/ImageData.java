package com.live.common.bean.mainpage;

/**
 * A picture or video picked for a new post.
 */
public class ImageData {
    /** Local file path. */
    public String path;
    /** 2: a picture. */
    public int type;

    public ImageData(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public int getItemType() {
        return type;
    }
}
