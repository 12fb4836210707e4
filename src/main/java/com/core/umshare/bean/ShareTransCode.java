/*
 * URL query fragments, each starting with "&_trans_=", appended to shared links to mark the
 * channel and the article or topic context. Because each begins with "&", the URL must already
 * hold a "?" or a query. The copy-link handlers make sure of that before appending.
 */
package com.core.umshare.bean;

public class ShareTransCode {
    public static final String APP_QQ_SHARE = "&_trans_=010002_appqqfx_appqqfx";
    public static final String APP_QQ_ZONE_SHARE = "&_trans_=010003_appqqkjfx_appqqkjfx";
    public static final String APP_COPY_LINK_SHARE = "&_trans_=010004_appfzljfx_appfzljfx";
    public static final String APP_WECHAT_SHARE = "&_trans_=010005_appwxfx_appwxfx";
    public static final String APP_WECHAT_MOMENTS_SHARE = "&_trans_=010005_appwxpyqfx_appwxpyqfx";
    public static final String TOPIC_QQ_SHARE = "&_trans_=010002_topicappqq";
    public static final String TOPIC_QZONE_SHARE = "&_trans_=010003_topicappqqz";
    public static final String TOPIC_COPY_LINK_SHARE = "&_trans_=010004_topicappfzlj";
    public static final String TOPIC_POSTER_SHARE = "&_trans_=010006_topicapphb";
    public static final String TOPIC_WECHAT_SHARE = "&_trans_=010005_topicappwx";
    public static final String TOPIC_WECHAT_MOMENTS_SHARE = "&_trans_=010005_topicapppyq";
}
