package com.live.common.bean.video;

/**
 * A tab of the video home page.
 */
public class VideoHomeTabBean {
    /**
     * id is a long, and name is plain text, unlike the focus tab's CharSequence.
     */
    public long id;
    public String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
