/*
 * Lists string ids for statistics events, grouped by screen: video detail, topic lists, the
 * express channel, the home page, the bottom tabs, the short-video tab and sharing. A few key
 * names sit among the ids. Every field is a public static final compile-time String constant, so
 * callers compile the text in, and a changed value reaches only recompiled callers. The class has
 * no instance members, and its fields are read through the class name.
 */
package com.live.common.constant;

/**
 * 友盟统计常量
 */
public class UMConst {

    /**
     * Callers receive only the string value. Renaming a field is therefore harmless, but editing a
     * value changes the id that every caller passes on.
     */
    public static final String videoDetailLike = "video_detail_like";
    public static final String videoDetailPlayDuration = "video_detail_play_duration";

    public static final String topicRefresh = "topic_refresh";
    public static final String topicLoadMore = "topic_load_more";
    public static final String topicNormal = "topic_normal";
    public static final String topicMorning = "topic_morning";
    public static final String topicEvening = "topic_evening";
    public static final String topic24 = "topic_24";
    public static final String messagePush = "message_push";

    // 快讯频道
    public static final String expressRefresh = "express_refresh";
    /**
     * Load-more ids are spelled differently across groups, for example "express_load_more" here
     * and "feed_video_loadmore" further on. Code that matches ids must use the defined constant
     * rather than rebuild the text.
     */
    public static final String expressLoadMore = "express_load_more";
    public static final String expressNavClick = "express_nav_click";
    public static final String expressNavSlide = "express_nav_slide";

    public static final String expressFeedLoad = "express_feed_load";
    public static final String expressFeedRefresh = "express_feed_refresh";
    /**
     * expressFeedLslide and expressFeedRslide differ by a single letter in both name and value, so
     * swapping them by mistake still compiles.
     */
    public static final String expressFeedLslide = "express_feed_lslide";
    public static final String expressFeedRslide = "express_feed_rslide";
    public static final String expressFeedNew = "express_feed_new";



    /**
     * channelIdKey, channelTitleKey, contentIdKey, titleKey, channelKey and statusKey are key
     * names, not event ids. They are interleaved with the ids, so the event ids cannot be picked
     * out by their position in the file.
     */
    public static final String channelIdKey = "channel_id";
    public static final String channelTitleKey = "channel_title";

    // 首页交互数据
    public static final String indexColumnClick = "index_column_click";        // 专栏点击
    public static final String indexFeedClick = "index_feed_click";            // 首页新闻列表点击
    public static final String indexSearchClick = "index_search_click";        // 顶部搜索入口点击
    public static final String indexSlideRefresh = "index_slide_refresh";      // 上滑刷新统计
    public static final String indexSlideLoad = "index_slide_load";            // 上拉加载统计
    public static final String indexReload = "index_reload";                   // 首页加载点击重新刷新

    //  底部tab的数据
    public static final String androidTab1 = "android_tab_1";
    public static final String indexVideoClick = "index_video_click";          // 首页视频列表点击
    /**
     * The tab ids run from "android_tab_1" to "android_tab_4". Numbering starts at 1, so a
     * zero-based index i matches the text "android_tab_" + (i + 1).
     */
    public static final String androidTab2 = "android_tab_2";
    public static final String webviewShare = "webview_share";                 // 分享内容
    public static final String androidTab3 = "android_tab_3";
    public static final String contentShare = "content_share";                 // 详情页分享内容
    public static final String androidTab4 = "android_tab_4";
    public static final String contentIdKey = "content_id";
    /**
     * This id and videoDetailPlayDuration share the "_play_duration" ending but remain separate
     * ids for separate screens.
     */
    public static final String feedVideoPlayDuration = "feed_video_play_duration";
    public static final String titleKey = "title";
    public static final String feedVideoMedia = "feed_video_media";             // 中视频feed播放
    public static final String channelKey = "channel";
    public static final String feedVideoComment = "feed_video_comment";         // 评论
    public static final String statusKey = "status";
    public static final String feedVideoShare = "feed_video_share";             // 分享


    // Web加载错误
    public static final String webViewError = "web_view_error";                 // Web加载错误

    /**
     * 中短视频tab
     */
    public static final String feedVideoRefresh = "feed_video_refresh";        // 中短视频下拉刷新
    /**
     * Its value has no underscore between "load" and "more", unlike topicLoadMore, so exact
     * comparisons must use this constant.
     */
    public static final String feedVideoLoadmore = "feed_video_loadmore";      // 视频上拉加载

    /**
     * There are six video share ids, one per share target, all starting with "video_share_". The
     * detail page has its own "video_detail_share_" set declared further down.
     */
    public static final String videoShareWechat = "video_share_wechat";
    public static final String videoShareMoment = "video_share_moment";
    public static final String videoShareQq = "video_share_qq";
    public static final String videoShareQqzone = "video_share_qqzone";
    public static final String videoShareWeibo = "video_share_weibo";
    public static final String videoShareCopylink = "video_share_copylink";
    public static final String channelSwitch = "channel_switch";

    // 视频热榜
    public static final String popular = "popular";

    /**
     * 中短视频详情，vod-detail
     */
    public static final String videoDetailLoadMore = "video_detail_load_more"; // 拉加载更多

    // 分享
    // 中短视频详情分享 微信好友
    public static final String videoDetailShareWechat = "video_detail_share_wechat";
    // 中短视频详情分享 朋友圈
    public static final String videoDetailShareFriend = "video_detail_share_friend";
    // 中短视频详情分享 QQ
    public static final String videoDetailShareQq = "video_detail_share_qq";

    // 评论
    // 中短视频详情 评论 输入框
    public static final String videoDetailInput = "video_detail_input";
    // 中短视频详情 评论 查看更多
    public static final String videoDetailJump = "video_detail_jump";
    // 分享 中短视频详情 评论分享
    public static final String videoDetailShare = "video_detail_share";
    // 中短视频详情 发评论
    public static final String videoDetailSend = "video_detail_send";
}
