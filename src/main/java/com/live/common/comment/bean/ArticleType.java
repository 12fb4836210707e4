package com.live.common.comment.bean;

/**
 * Adding or reordering constants changes the results of ordinal() and values().
 */
public enum ArticleType {
    /**
     * 纯文本
     */
    TEXT,

    /**
     * 图文
     */
    IMAGE_TEXT,

    /**
     * 图集
     */
    ALBUM,

    /**
     * 视频
     */
    VIDEO,

    /**
     * 動態
     */
    DYNAMIC

}
