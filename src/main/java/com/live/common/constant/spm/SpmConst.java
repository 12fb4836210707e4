/*
 * Supplies short segment names, mostly lower case and hyphenated, along with two dotted prefixes
 * built from such segments, the digit strings "1" to "4", a float ratio and an int index. Many
 * values appear under two or three field names with identical text, and several values are
 * prefixes of others. Every string is a compile-time constant copied into callers, and the one
 * instance holds no state.
 */
package com.live.common.constant.spm;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SpmConst {

    /**
     * Has no state of its own; every value is a static field.
     */
    @NotNull
    public static final SpmConst instance = new SpmConst();
    /**
     * shan and shanAlt hold the same text, as do pic/picAlt, picFd/picFdAlt, follow/followAlt,
     * column/columnAlt and the other fields ending in Alt. Changing one field of a pair leaves its
     * twin as it was.
     */
    @NotNull
    public static final String shan = "shan";
    @NotNull
    public static final String hdn = "hdn";
    /**
     * The digit values are strings, so spmValue3 + spmValue4 concatenates to "34" rather than
     * adding up to 7.
     */
    @NotNull
    public static final String spmValue3 = "3";
    @NotNull
    public static final String h5Container = "h5-container";
    @NotNull
    public static final String bottom = "bottom";
    @NotNull
    public static final String spmValue4 = "4";
    @NotNull
    public static final String novel = "novel";
    @NotNull
    public static final String pic = "pic";
    @NotNull
    public static final String back = "back";
    @NotNull
    public static final String picAlt = "pic";
    @NotNull
    public static final String picFd = "pic-fd";
    @NotNull
    public static final String share = "share";
    @NotNull
    public static final String picFdAlt = "pic-fd";
    @NotNull
    public static final String commentFd = "comment-fd";
    @NotNull
    public static final String wechat = "wechat";
    @NotNull
    public static final String passportLogin = "passport-login";
    @NotNull
    public static final String input = "input";
    @NotNull
    public static final String moment = "moment";
    @NotNull
    public static final String vFscreen = "v-fscreen";
    @NotNull
    public static final String expressBar = "express-bar";
    /**
     * QQ, Qzone and Linkcopy keep their mixed case. equals is case-sensitive, so "qq" would not
     * match QQ.
     */
    @NotNull
    public static final String QQ = "QQ";
    @NotNull
    public static final String pubEssay = "pub-essay";
    @NotNull
    public static final String funArea = "fun-area";
    @NotNull
    public static final String collect = "collect";
    @NotNull
    public static final String selectVideo = "select-video";
    @NotNull
    public static final String personalinfo = "personalinfo";
    @NotNull
    public static final String Qzone = "Qzone";
    @NotNull
    public static final String recordVideo = "record-video";
    @NotNull
    public static final String create = "create";
    @NotNull
    public static final String Linkcopy = "Linkcopy";
    @NotNull
    public static final String clipAction = "clip-action";
    @NotNull
    public static final String action = "action";
    @NotNull
    public static final String close = "close";
    @NotNull
    public static final String selectCover = "select-cover";
    /**
     * ch, ch1, chNav, chMine, chRec and chNews all start with "ch". A startsWith(ch) test matches
     * every one of them, so picking one out needs equals.
     */
    @NotNull
    public static final String chMine = "ch-mine";
    @NotNull
    public static final String cancel = "cancel";
    @NotNull
    public static final String pubVideo = "pub-video";
    @NotNull
    public static final String chRec = "ch-rec";
    @NotNull
    public static final String send = "send";
    @NotNull
    public static final String columns = "columns";
    @NotNull
    public static final String chNews = "ch-news";
    @NotNull
    public static final String more = "more";
    @NotNull
    public static final String column = "column";
    @NotNull
    public static final String recentC = "recent-c";
    @NotNull
    public static final String comBox = "com-box";
    @NotNull
    public static final String content = "content";
    @NotNull
    public static final String allC = "all-c";
    @NotNull
    public static final String commentAlt = "comment";
    @NotNull
    public static final String srpage = "srpage";
    @NotNull
    public static final String commentText = "comment-text";
    @NotNull
    public static final String reBtn = "re-btn";
    @NotNull
    public static final String commentArea = "comment-area";
    @NotNull
    public static final String fdLatest = "fd-latest";
    @NotNull
    public static final String passport = "passport";
    @NotNull
    public static final String commentDetail = "comment-detail";
    @NotNull
    public static final String fdRec = "fd-rec";
    @NotNull
    public static final String weather = "weather";
    @NotNull
    public static final String h5Backup = "h5-backup";
    @NotNull
    public static final String pulledFeed = "pulled-feed";
    @NotNull
    public static final String changeCity = "change-city";
    @NotNull
    public static final String eTopics = "e-topics";
    @NotNull
    public static final String ad = "ad";
    @NotNull
    public static final String lastLogin = "last-login";
    @NotNull
    public static final String about = "about";
    /**
     * recid is a prefix of recidMore ("recid-more") and of recidlist, just as myfollowid is of
     * myfollowidMore and followfdRecid is of followfdRecidMore.
     */
    @NotNull
    public static final String recid = "recid";
    @NotNull
    public static final String easyLogin = "easy-login";
    @NotNull
    public static final String followlist = "followlist";
    @NotNull
    public static final String recidMore = "recid-more";
    @NotNull
    public static final String phoneChange = "phone-change";
    @NotNull
    public static final String myComment = "my-comment";
    @NotNull
    public static final String myfollowid = "myfollowid";
    @NotNull
    public static final String phone = "phone";
    @NotNull
    public static final String myReceive = "my-receive";
    @NotNull
    public static final String myfollowidMore = "myfollowid-more";
    @NotNull
    public static final String followAlt = "follow";
    @NotNull
    public static final String weatherAlt = "weather";
    @NotNull
    public static final String followfdRecid = "followfd-recid";
    /**
     * Equals smshwap + "." + home + "." + column + ".". The trailing dot lets one more segment be
     * appended, so smshwapHomeColumnPrefix + spmValue3 gives "smshwap.home.column.3".
     */
    @NotNull
    public static final String smshwapHomeColumnPrefix = "smshwap.home.column.";
    @NotNull
    public static final String publishInfo = "publish-info";
    @NotNull
    public static final String followfdRecidMore = "followfd-recid-more";
    /**
     * Built the same way with feed in place of column, so appending spmValue1 yields
     * "smshwap.home.feed.1".
     */
    @NotNull
    public static final String smshwapHomeFeedPrefix = "smshwap.home.feed.";
    /**
     * This is a float, not a double. (double) sampleRatio == 0.2 is false because 0.2f is stored
     * as about 0.200000003, so compare it against float values.
     */
    public static final float sampleRatio = 0.2f;
    @NotNull
    public static final String recidlist = "recidlist";
    @NotNull
    public static final String myfollowfd = "myfollowfd";
    /**
     * Holds the int 0, the first position in a zero-based list.
     */
    public static final int defaultIndex = 0;
    @NotNull
    public static final String smshwap = "smshwap";
    @NotNull
    public static final String userSpace = "user-space";
    @NotNull
    public static final String idlist = "idlist";
    @NotNull
    public static final String home = "home";
    @NotNull
    public static final String privacySetting = "privacy-setting";
    /**
     * shareBottom and shareBottomAlt both hold "share-bottom". As compile-time constants they are
     * interned to one object, but comparisons should still use equals.
     */
    @NotNull
    public static final String shareBottom = "share-bottom";
    @NotNull
    public static final String rec = "rec";
    @NotNull
    public static final String shanAlt = "shan";
    /**
     * This is the third field holding "weather", after weather and weatherAlt, and each of the
     * three can be edited independently.
     */
    @NotNull
    public static final String weatherAlt2 = "weather";
    @NotNull
    public static final String localNews = "local-news";
    @NotNull
    public static final String searchBox = "search-box";
    @NotNull
    public static final String fdVideo = "fd-video";
    @NotNull
    public static final String follow = "follow";
    @NotNull
    public static final String searchText = "search-text";
    @NotNull
    public static final String loginToast = "login-toast";
    @NotNull
    public static final String video = "video";
    @NotNull
    public static final String columnAlt = "column";
    @NotNull
    public static final String emergency = "emergency";
    @NotNull
    public static final String shortContent = "short-content";
    @NotNull
    public static final String schedule = "schedule";
    @NotNull
    public static final String vpVote = "vp-vote";
    @NotNull
    public static final String vArticle = "v-article";
    @NotNull
    public static final String feed = "feed";
    @NotNull
    public static final String navVision = "nav-vision";
    @NotNull
    public static final String essay = "essay";
    @NotNull
    public static final String topNav = "top-nav";
    @NotNull
    public static final String fdVision = "fd-vision";
    /**
     * essay is a prefix of essayD ("essay-d"), just as fd is of fdD, fdVideo, fdVision, fdLatest
     * and fdRec.
     */
    @NotNull
    public static final String essayD = "essay-d";
    @NotNull
    public static final String error = "error";
    @NotNull
    public static final String votePopup = "vote-popup";
    @NotNull
    public static final String my = "my";
    @NotNull
    public static final String shareBox = "share-box";
    @NotNull
    public static final String authorInfo = "author-info";
    @NotNull
    public static final String phoneLogin = "phone-login";
    @NotNull
    public static final String shareArea = "share-area";
    @NotNull
    public static final String shareBottomAlt = "share-bottom";
    @NotNull
    public static final String mpInfo = "mp-info";
    @NotNull
    public static final String commentFooter = "comment-footer";
    @NotNull
    public static final String myFollow = "my-follow";
    @NotNull
    public static final String info = "info";
    @NotNull
    public static final String videoRec = "video-rec";
    @NotNull
    public static final String myCollectionAlt = "my-collection";
    @NotNull
    public static final String myCollection = "my-collection";
    @NotNull
    public static final String videoPlay = "video-play";
    @NotNull
    public static final String viewHistoryAlt = "view-history";
    @NotNull
    public static final String pushHistory = "push-history";
    @NotNull
    public static final String fd = "fd";
    @NotNull
    public static final String pushHistoryAlt = "push-history";
    @NotNull
    public static final String viewHistory = "view-history";
    @NotNull
    public static final String fdD = "fd-d";
    @NotNull
    public static final String mpManage = "mp-manage";
    @NotNull
    public static final String setting = "setting";
    @NotNull
    public static final String loginArea = "login-area";
    @NotNull
    public static final String novelAlt = "novel";
    @NotNull
    public static final String feedback = "feedback";
    /**
     * Uses an underscore in "third_login" where the other multi-word values use hyphens, so
     * splitting on '-' treats it as a single word.
     */
    @NotNull
    public static final String thirdLogin = "third_login";
    @NotNull
    public static final String settingAlt = "setting";
    @NotNull
    public static final String privacy = "privacy";
    @NotNull
    public static final String funList = "fun-list";
    @NotNull
    public static final String myCommentAlt = "my-comment";
    @NotNull
    public static final String service = "service";
    /**
     * "fun-list1".startsWith(funList) is true, so a prefix test on funList also catches this
     * value.
     */
    @NotNull
    public static final String funList1 = "fun-list1";
    @NotNull
    public static final String myReceiveAlt = "my-receive";
    @NotNull
    public static final String subject = "subject";
    @NotNull
    public static final String chNav = "ch-nav";
    /**
     * spmValue1 and spmValue1Alt both hold "1". Together with spmValue2, spmValue3 and spmValue4,
     * they cover "1" to "4" as text.
     */
    @NotNull
    public static final String spmValue1 = "1";
    @NotNull
    public static final String author = "author";
    @NotNull
    public static final String ch = "ch";
    @NotNull
    public static final String spmValue1Alt = "1";
    @NotNull
    public static final String express = "express";
    @NotNull
    public static final String ch1 = "ch1";
    @NotNull
    public static final String spmValue2 = "2";

    /**
     * Because the constructor is private, no instance besides instance can be made outside the
     * class.
     */
    private SpmConst() {
    }

}
