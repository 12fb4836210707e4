package com.live.common.comment.bean;

/**
 *链接类型
 *
 */
public enum LinkType {
    /**
     * 文章(纯文本TextArticle,图文ImageArticle,视频VideoArticle,图集GalleryArticle)
     */
    ARTICLE,

    /**
     * 观点
     */
    VIEW_POINT,

    /**
     * 话题
     */
    TOPIC,

    /**
     * 视频直播频道
     */
    CHANNEL

}
