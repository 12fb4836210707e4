/*
 * Message holding request and response ids, an action name and an untyped content payload,
 * followed by the action names as string constants. name and content both start with String
 * values, so a fresh message never holds null in them, and content, being an Object, may later
 * hold any payload type.
 */
package com.live.common.bean.news;

public class JsBridgeMessage {

    /**
     * Starts at -1 rather than 0, so code reading it sees -1 until an id is assigned; responseId
     * starts at 0.
     */
    public int requestId = -1;
    public int responseId = 0;

    //action type.
    public String name = "";


    //content data.
    public Object content = "";

    //action type
    public static final String NOTIFY_NATIVE = "notifyNative";

    /**
     * Each constant's value is the exact action string; the values are case-sensitive camelCase
     * and must be matched exactly.
     */
    public static final String GET_USER_INFO = "getUserInfo";

    public static final String SELECT_MP_ID = "selectMPId";

    public static final String POP_BACK = "popBack";

    public static final String CLOSE_PAGE = "closePage";

    public static final String ON_MP_FOLLOW_STATUS_UPDATED = "onMPFollowStatusUpdated";

    public static final String CHANGE_MP_FOLLOW_STATUS = "changeMPFollowStatus";

    public static final String UPDATE_NAVIGATION_TITLE = "updateNavigationTitle";

    public static final String OPEN_AUTHOR_PAGE = "openAuthorPage";

    public static final String OPEN_NEWS_CONTENT = "openNewsContent";

    public static final String OPEN_SHARE_WINDOW = "openShareWindow";

    public static final String OPEN_URL = "openURL";

    public static final String ON_THEME_CHANGED = "onThemeChanged";

    public static final String ON_FONT_CHANGED = "onFontChanged";

    public static final String TRACK_EV = "trackEV";

    public static final String TRACK_PV = "trackPV";

    public static final String TRACK_ACTION = "trackAction";

    public static final String CHANGE_CONTENT_AUTHOR_DISPLAY = "changeContentAuthorDisplay";

    public static final String ON_CONTENT_DATA_UPDATE = "onContentDataUpdate";

    public static final String ON_COLUMN_GROUND_DATA_UPDATE = "onColumnGroundDataUpdate";

    public static final String ON_COLUMN_RECENT_UPDATE = "onColumnRecentUpdate";

    public static final String SET_AUTHOR_REC = "setAuthorRec";

    public static final String PAGE_VISIBLE_CHANGED = "pageVisibleChanged";

    public static final String REQUEST_RECOMMOND_NEWS = "requestRecommondNews";

    /**
     * Its value is openImageSet, which does not follow the constant's name.
     */
    public static final String OPEN_ALBUM = "openImageSet";

    public static final String GESTURE_DISABLE_RECT = "gestureDisableRect";

    public static final String ON_FULL_SCREEN_TOGGLE = "onFullScreenToggle";

}
