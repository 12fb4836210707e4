/*
 * Static helpers for focus-feed items: mapping the device brand to a code, building a ShareItem
 * from a post, loading an image with Glide, deriving a post's content type and jump URL from its
 * referenced article, sending a click event, and opening the video detail page. The helpers share
 * no state. judgeContentType changes the passed bean and its reference in place.
 */
package com.sohu.mainpage.utils;

import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.core.umshare.bean.ShareItem;
import com.core.utils.LogPrintUtils;
import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.Article;
import com.live.common.bean.mainpage.FocusVideoInfo;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.R;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusUtil {

    /**
     * Upper-cases Build.BRAND and tests a fixed list of substrings in order, returning the first
     * match's code from "2" to "10", or "11" when none matches. A brand containing two listed
     * substrings gets the code of the earlier check.
     */
    public static String brandType() {
        String brand = Build.BRAND;
        String brandUpperCase = brand.toUpperCase(Locale.getDefault());
        if (brandUpperCase.contains("HUAWEI")) {
            return "2";
        }
        if (brandUpperCase.contains("XIAOMI")) {
            return "3";
        }
        if (brandUpperCase.contains("REDMI")) {
            return "4";
        }
        if (brandUpperCase.contains("HONOR")) {
            return "5";
        }
        if (brandUpperCase.contains("VIVO")) {
            return "6";
        }
        if (brandUpperCase.contains("OPPO")) {
            return "7";
        }
        if (brandUpperCase.contains("REALME")) {
            return "8";
        }
        if (brandUpperCase.contains("SAMSUNG")) {
            return "9";
        }
        if (brandUpperCase.contains("NUBIA")) {
            return "10";
        }
        return "11";
    }

    /**
     * 分享
     */
    public static ShareItem getShareItem(WatchFocusGraphicWordBean watchFocusGraphicWordBean, String spm) {
        // The share URL is the essay id appended to a fixed base, with the spm value added as a
        // query parameter.
        ShareItem share = new ShareItem();
        String shareUrl = "http://m.portal.example/kd/" + watchFocusGraphicWordBean.getEssayId() + "?spm=" + spm;
        share.url = shareUrl;
        int watchFocusType = watchFocusGraphicWordBean.getType();
        // Type 6 takes its image from the first entry of images, or a fixed logo when the list is
        // null or empty. It picks one of two title phrases depending on whether contentType is 1.
        if (watchFocusType == 6) {
            //图文
            List<WatchFocusGraphicWordBean.ImagesBean> imagesBeanList = watchFocusGraphicWordBean.getImages();
            if (imagesBeanList != null && imagesBeanList.size() > 0) {
                share.imageUrl = imagesBeanList.get(0).getUrl();
            } else {
                share.imageUrl = "https://media.portal.example/mobile_app/mobile_logo/mobile_logo.jpg";
            }
            if (watchFocusGraphicWordBean.getContentType() == 1) {
                share.title = watchFocusGraphicWordBean.getAuthorName() + "发布了一则短文";
            } else {
                share.title = watchFocusGraphicWordBean.getAuthorName() + "发布了一组图文";
            }
            share.description = watchFocusGraphicWordBean.getContent();
        } else if (watchFocusType == 7) {
            FocusVideoInfo focusVideoInfo = watchFocusGraphicWordBean.getVideoInfo();
            share.title = watchFocusGraphicWordBean.getAuthorName() + "发布了一条短视频";
            if (focusVideoInfo != null) {
                share.imageUrl = focusVideoInfo.getCover();
            }
            share.description = watchFocusGraphicWordBean.getContent();
        } else if (watchFocusType == 8) {
            share.title = watchFocusGraphicWordBean.getAuthorName() + "发布了一则短文";
            share.imageUrl = "https://media.portal.example/mobile_app/mobile_logo/mobile_logo.jpg";
            share.description = watchFocusGraphicWordBean.getContent();
        }
        // In this method contentId is the essay id as a string and contentType is the fixed value
        // "essay".
        share.contentId = "" + watchFocusGraphicWordBean.getEssayId();
        share.contentType = "essay";
        return share;
    }

    /**
     * Loads picSrc as a center-cropped bitmap at low priority, showing the same drawable while
     * loading and on error. Glide.with on the application context ties the request to the
     * application's lifetime rather than to a screen's.
     */
    public static void glideLoad(String picSrc, ImageView imageView) {
        RequestBuilder drawableRequestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(CommonApplication.getContext())
                .asBitmap()
                .load(picSrc)
                .centerCrop())
                .placeholder(R.drawable.focus_long_article_img_bg))
                .error(R.drawable.focus_long_article_img_bg))
                .priority(Priority.LOW);

        drawableRequestBuilder.into(imageView);
    }

    /**
     * 短文
     * 根据reference.type设置内容类型，文章、图集等类型同时设置跳转url
     */
    public static void judgeContentType(WatchFocusGraphicWordBean watchFocusGraphicWordBean) {
        // Maps reference.type to contentType: 1→5, 2→6, 3→7, 4→8, 5→9, 23→10, 187→11. Types 1, 2
        // and 5 also get a URL built from skipId and authorId joined by an underscore, and other
        // types keep their URL. An unlisted type or a null reference leaves the bean unchanged.
        Article reference = watchFocusGraphicWordBean.getReference();
        if (reference != null) {
            int referenceType = reference.getType();
            if (referenceType == 1) {
                watchFocusGraphicWordBean.setContentType(5);
                reference.setUrl("https://m.portal.example/a/" + reference.getSkipId() + "_" + reference.getAuthorId());
            } else if (referenceType == 2) {
                watchFocusGraphicWordBean.setContentType(6);
                reference.setUrl("https://m.portal.example/a/" + reference.getSkipId() + "_" + reference.getAuthorId());
            } else if (referenceType == 3) {
                watchFocusGraphicWordBean.setContentType(7);
            } else if (referenceType == 4) {
                watchFocusGraphicWordBean.setContentType(8);
            } else if (referenceType == 5) {
                watchFocusGraphicWordBean.setContentType(9);
                reference.setUrl("https://m.portal.example/a/" + reference.getSkipId() + "_" + reference.getAuthorId());
            } else if (referenceType == 23) {
                watchFocusGraphicWordBean.setContentType(10);
            } else if (referenceType == 187) {
                watchFocusGraphicWordBean.setContentType(11);
            }
        }

    }


    /**
     * 长文点击上报
     * content_id=短文id,reference_id=关联内容id,
     * skip_type=关联内容的skipType,skip_id=关联内容的skipId,content_type=essay
     */
    public static void longEssayClickBury(BuryPointBean buryPointBean, WatchFocusGraphicWordBean watchFocusGraphicWordBean, Article reference) {
        // Only buryPointBean and reference are null-checked, so watchFocusGraphicWordBean must be
        // non-null. A JSONException is printed, and the event is still sent with the fields put
        // before it.
        if (buryPointBean == null || reference == null) {
            LogPrintUtils.logDebug("buryPointBean或reference为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content_id", watchFocusGraphicWordBean.getEssayId());
            jsonObject.put("reference_id", reference.getId());
            jsonObject.put("skip_type", reference.getSkipType());
            jsonObject.put("skip_id", reference.getSkipId());
            jsonObject.put("content_type", "essay");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8407", buryPointBean, jsonObject.toString());
    }

    /**
     * 视频
     */
    public static void startVideoDetailActivity(Article reference, String channelName, String pageParam, String floatStr) {
        // Opens the detail page only when reference, its videoInfo and a non-empty videoUrl are
        // all present; otherwise it does nothing.
        if (reference != null) {
            Article.VideoInfo videoInfo = reference.getVideoInfo();
            if (videoInfo != null) {
                if (videoInfo.getVideoUrl() == null || TextUtils.isEmpty(videoInfo.getVideoUrl())) {
                    return;
                }
                // The bean is filled from the reference and videoInfo, but only newsId and
                // authorId reach the navigation call. These are the reference's id and author id
                // as strings.
                CommonFocusVideoBean currentData = new CommonFocusVideoBean();
                currentData.setAuthorId(reference.getAuthorId() + "");
                currentData.setNewsId(reference.getId() + "");
                // videoId must be a decimal string, because Long.parseLong is not caught here; for
                // example, "abc" throws NumberFormatException out of this method.
                currentData.setVideoId(Long.parseLong(videoInfo.getVideoId()));
                currentData.setUrl(videoInfo.getVideoUrl());
                currentData.setAuthorPic(reference.getAuthorPic());
                currentData.setTitle(reference.getTitle());
                currentData.setPublicTime(reference.getPublicTime());
                currentData.setProgressRecord(0);
                currentData.setWidth(videoInfo.getWidth());
                currentData.setHeight(videoInfo.getHeight());
                currentData.setSmartDuration(videoInfo.getSmartDuration());
                currentData.setDuration("" + videoInfo.getDuration());
                Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                        .withString("mpId", currentData.getNewsId())
                        .withString("authorId", currentData.getAuthorId())
                        .navigation();
            }
        }
    }

}
