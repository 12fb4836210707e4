package com.live.common.bean.mainpage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A picture or video picked for a new post.
 */
public class ImageData implements MultiItemEntity {
    /** Local file path. */
    public String path;
    /** 2: a picture. */
    public int type;

    public ImageData(String path, int type) {
        this.path = path;
        this.type = type;
    }

    /**
     * type doubles as the adapter's item view type, so each type value used needs its own layout
     * in the adapter.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
