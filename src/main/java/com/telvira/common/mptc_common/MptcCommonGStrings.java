/*
 * Gathers the fixed string keys that other code shares: two environment keys, short action names,
 * route URIs under several scheme and authority pairs, method names and channel names. The class
 * holds no logic or mutable state, so nothing needs calling in any order; every member is a public
 * compile-time constant that callers read directly. Because each value is a string literal in a
 * static final field, the Java compiler copies it into every class that uses it, so changing a
 * value here only takes effect in callers once they are recompiled too.
 */
package com.telvira.common.mptc_common;

/**
 * Declared final so it cannot be subclassed; it has only static members, so nothing about an
 * instance carries meaning.
 */
public final class MptcCommonGStrings {
    /**
     * The two keys below wrap their text in double underscores, unlike the snake_case action names
     * that follow; any code matching on them must use the exact text, underscores included.
     */
    public static final String MPTC_ENV = "__mptc_env__";
    public static final String MPTC_NIGHTMODEL = "__mptc_nightModel__";
    /**
     * These plain snake_case names carry no scheme, so anything dispatching on them compares the
     * whole string and the match is case sensitive.
     */
    public static final String GET_SPM = "get_spm";
    public static final String REPORT_EVENT = "report_event";
    public static final String FOCUS_COMPONENT = "focus_component";
    public static final String REPORT_CRASH = "report_crash";
    public static final String REPORT_PV = "report_pv";
    public static final String REPORT_EV = "report_ev";
    public static final String REQUEST_PERMISSION = "request_permission";

    /**
     * system setting page
     */
    public static final String INFONEWS_SYSTEM_SETTINGS = "infonews://sohu.com/system/settings";
    /**
     * From here the routes are full URIs of scheme, authority and path; two routes are equal only
     * when every character matches, so a trailing slash or a change in case gives a different key.
     */
    public static final String SM_ACCOUNT_SETTINGS = "sohu://com.sohu.mobile/account/settings";
    public static final String SM_ABOUT_PAGE = "sohu://com.sohu.mobile/common/about_page";
    /**
     * The path segment here is spelled exactly as it must appear in the URI; changing it to match
     * the constant's name would break matching against other code that sends this string.
     */
    public static final String SM_ACCOUNT_CANCELLATION_BY_MOBILE = "sohu://com.sohu.mobile/account/cancellationByMobie";
    public static final String SM_ALBUM_PAGE = "sohu://com.sohu.mobile/mainpage/album_page";
    public static final String SM_ARTICLE_PAGE = "sohu://com.sohu.mobile/news/article_page";
    public static final String SM_DYNAMIC_PAGE = "sohu://com.sohu.mobile/dynamic/page";
    public static final String SM_FLUTTER_HAS_TITLE_PAGE = "sohu://com.sohu.mobile/common/has_title_page";
    public static final String SM_FOCUS_DETAIL_PAGE = "sohu://com.sohu.mobile/mainpage/focus_detail_page";
    public static final String SM_H5_PAGE = "sohu://com.sohu.mobile/news/h5";
    public static final String SM_HYBIRD_PAGE = "sohu://com.sohu.mobile/news/hybrid_page";
    public static final String SM_MAINPAGE_SEND_IMAGE_TEXT = "sohu://com.sohu.mobile/mainpage/send_image_text";
    public static final String SM_MAIN_PAGE = "sohu://com.sohu.mobile/mainpage/main_page";
    public static final String SM_MY_COMMENT_PAGE = "sohu://com.sohu.mobile/common/my_comment";
    public static final String SM_MY_REPLY_PAGE = "sohu://com.sohu.mobile/common/my_reply";
    public static final String SM_REC_SUB_PAGE = "sohu://com.sohu.mobile/mainpage/recsub_page";
    public static final String SM_SELECT_VIDEO_COVER_PAGE = "sohu://com.sohu.mobile/mainpage/select_video_cover_page";
    public static final String SM_UPLOAD_VIDEO_PAGE = "sohu://com.sohu.mobile/mainpage/upload_video_page";
    public static final String SM_USER_CANCELLATION = "sohu://com.sohu.mobile/user/cancellation";
    public static final String SM_USER_LOGIN = "sohu://com.sohu.mobile/user/login";
    public static final String SM_USER_USERINFO = "sohu://com.sohu.mobile/user/userInfo";
    public static final String SM_VIDEO_DETAIL_PAGE = "sohu://com.sohu.mobile/video/video_detail_page";
    public static final String SM_VIDEO_FULL_SCREEN_PAGE = "sohu://com.sohu.mobile/mainpage/video_fullscreen_page";
    public static final String SM_VIDEO_RECORD_PAGE = "sohu://com.sohu.mobile/mainpage/video_record_page";
    /**
     * The value's last segment is "video_share_page" even though the constant's name differs;
     * callers match on the value, not the name.
     */
    public static final String SM_VIDEO_SHEAR_PAGE = "sohu://com.sohu.mobile/mainpage/video_share_page";
    /**
     * This group uses a second scheme with its own authority, so a handler keyed on the first
     * scheme will not see these routes.
     */
    public static final String INFONEWS_OPEN = "infonews://sohu.com/native/open";
    public static final String INFONEWS_WITHDRAW = "infonews://sohu.com/native/withdraw";
    public static final String INFONEWS_H5 = "infonews://sohu.com/h5";
    public static final String INFONEWS_BIND_PHONE = "infonews://sohu.com/native/bind_phone";
    public static final String INFONEWS_BIND_BANK_CARD = "infonews://sohu.com/native/bind_bank_card";
    public static final String INFONEWS_BIND_IDENTIFICATION = "infonews://sohu.com/native/bind_identification";
    public static final String INFONEWS_BIND_INVITE_CODE = "infonews://sohu.com/native/bind_invite_code";
    public static final String INFONEWS_BIND_WECHAT = "infonews://sohu.com/native/bind_wechat";
    public static final String INFONEWS_GUESS_DETAIL = "infonews://sohu.com/native/guess_detail";
    public static final String INFONEWS_DIALOG = "infonews://sohu.com/native/dialog";
    public static final String INFONEWS_PUSH = "infonews://sohu.com/push";
    public static final String INFONEWS_DEEPLINK = "infonews://sohu.com/native/deeplink";
    public static final String INFONEWS_VIDEO_LAND = "infonews://sohu.com/native/video_land";
    public static final String INFONEWS_TOAST = "infonews://sohu.com/native/toast";
    public static final String INFONEWS_ARTICLE_DETAIL = "infonews://sohu.com/native/article_detail";
    public static final String INFONEWS_REWARD_AD = "infonews://sohu.com/native/reward_ad";
    public static final String INFONEWS_SETTINGS = "infonews://sohu.com/native/settings";
    public static final String INFONEWS_AUTHOR_DETAIL = "infonews://sohu.com/native/author_detail";
    public static final String INFONEWS_LOGIN = "infonews://sohu.com/native/login";
    public static final String INFONEWS_SHARE = "infonews://sohu.com/native/share";
    public static final String INFONEWS_MAIN_TAB = "infonews://sohu.com/native/main_tab";
    /**
     * Holds the same string as SM_DYNAMIC_PAGE, so a lookup or switch by value cannot tell the two
     * constants apart, and both must change together to stay equal.
     */
    public static final String DYNAMIC_PAGE = "sohu://com.sohu.mobile/dynamic/page";
    /**
     * Routes from here on use a third authority under the first scheme, so code that routes by
     * authority sends them apart from the mobile routes above.
     */
    public static final String SOHU_IMAGE_SERVICE = "sohu://com.telvira.common/sohu_image_service";
    public static final String ACTION_TEST = "sohu://com.telvira.common/action/test";
    public static final String ACTION_TEST_SELECT = "sohu://com.telvira.common/action/test/select";
    public static final String BLANK_PAGE = "sohu://com.telvira.common/blank";
    public static final String COMMON_INIT_INFO = "sohu://com.telvira.common/init_info";
    public static final String COMMON_DARK_MODE = "sohu://com.telvira.common/dark_mode";
    public static final String COMMON_STATUS_BAR = "sohu://com.telvira.common/status_bar";
    public static final String COMMON_GDATA_REFRESH = "sohu://com.telvira.common/gdata/refresh";
    public static final String FLUTTER_ERROR_FILTER = "sohu://com.telvira.common/flutter_error_filter";
    public static final String COMMON_CURRENT_SPMB = "sohu://com.telvira.common/current_spmB";
    public static final String TOPIC_DETAIL = "sohu://com.telvira.topic/detail";
    public static final String VIEW_POINT_TAB = "sohu://com.telvira.view_point/tab";
    public static final String VIEW_POINT_PUBLISH = "sohu://com.telvira.view_point/publish";
    public static final String MSG_CENTER = "sohu://com.telvira.msg_center/msg_page";
    public static final String VIEW_WORLD_CUP = "sohu://com.telvira.activity/activity_tab";
    public static final String SPOT_LIGHT_PAGE = "sohu://com.sohu.mobile/spot_light/page";
    /**
     * Unlike its neighbours this is a short digit string with no scheme; it is still a String, so
     * it must be compared as text, and parsing it to a number would lose any leading zeros.
     */
    public static final String A_SPOT_LIGHT_CODE_SCROLL_COUNT = "9535";
    public static final String MY_COLLECTION = "sohu://com.telvira.user_center/my_collection";
    public static final String COMMENT_LIST_PAGE = "sohu://com.telvira.comment/list_page";
    /**
     * The four names below pair a check with an invoke for each side, so code that asks whether an
     * action exists and code that runs it use different keys.
     */
    public static final String METHOD_FLUTTER_ACTION_CHECK = "flutter_action_check";
    public static final String METHOD_FLUTTER_ACTION_INVOKE = "flutter_action_invoke";
    public static final String METHOD_NATIVE_ACTION_CHECK = "native_action_check";
    public static final String METHOD_NATIVE_ACTION_INVOKE = "native_action_invoke";
    /**
     * Each of these method names carries a "method_" prefix that is part of the value, so the
     * receiving side must use the full string.
     */
    public static final String METHOD_GET_INIT_INFO = "method_get_init_info";
    public static final String METHOD_GESTURE_EVENT = "method_gesture_event";
    public static final String METHOD_PLATFORM_ASSET = "method_platform_asset";
    /**
     * Channel names, separate from the method names above; a message reaches its handler only when
     * the name here matches the one the other side registers, character for character.
     */
    public static final String CHANNEL_MPTC_EVENT_CHANNEL = "channel_mptc_event_channel";
    public static final String CHANNEL_MPTC_INIT_CHANNEL = "channel_mptc_init_channel";
    public static final String CHANNEL_MPTC_CHANNEL = "channel_mptc_channel";
    /**
     * The gesture channel is kept apart from the general channel by name, so events sent on one
     * are not seen by handlers listening on the other.
     */
    public static final String CHANNEL_MPTC_GESTURE_CHANNEL = "channel_mptc_gesture_channel";
}
