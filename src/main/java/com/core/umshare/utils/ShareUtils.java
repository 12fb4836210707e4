/*
 * Starts UMShare ShareAction requests that send a bitmap, a local image file or a web link to one
 * chosen platform, with results reported to the given UMShareListener. A web link comes from a
 * ShareItem. shareItem passes the item's fields to shareWeb, which rewrites the title, uses
 * appendQuery to add a platform tag to the URL, and then wraps the URL in a UMWeb with an optional
 * thumbnail.
 */
package com.core.umshare.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.core.umshare.bean.ShareItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 分享工具类
 */
public class ShareUtils {

    public static String appendQuery(String link, String query) {
        String url = link;
        if (!link.contains("?")) {//不带?时补上

            url += "?";
        }
        url += query;
        return url;
    }

    public static void shareBitmap(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, UMShareListener umShareListener) {
        // The same bitmap is both the shared image and its thumbnail.
        UMImage thumb = new UMImage(activity, bitmap);
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(thumb);
        new ShareAction(activity).withMedia(image).setPlatform(platform).setCallback(umShareListener).share();
    }

    public static void shareImageFile(Activity activity, String path, SHARE_MEDIA platform, UMShareListener callback) {
        UMImage thumb = new UMImage(activity, new File(path));
        UMImage image = new UMImage(activity, new File(path));
        image.setThumb(thumb);
        new ShareAction(activity).withMedia(image).setPlatform(platform).setCallback(callback).share();
    }

    public static void shareItem(Activity activity, ShareItem share, SHARE_MEDIA platform, UMShareListener umShareListener) {
        // A null item returns without sharing, so the listener never gets a callback.
        if (share == null) {
            return;
        }
        shareWeb(activity,platform,share.url,share.imageUrl,share.title,share.description,umShareListener);
    }

    private static void shareWeb(Activity activity, SHARE_MEDIA platform, String url, String thumbUrl, String title, String des, UMShareListener umShareListener) {
        // An empty title becomes the fixed suffix text alone, and a title that already contains
        // that text is kept. Any other title gets " - " plus the text, so "Rain" becomes "Rain - "
        // followed by it.
        if (TextUtils.isEmpty(title)) {
            title = "示例新闻";
        } else if (!title.contains("示例新闻")) {
            title = title + " - 示例新闻";
        }
        // A null URL means nothing is shared and the listener is never called.
        if (url != null) {
            // URLs containing "xtopic" are left untouched, and platforms outside the four cases
            // below also keep the URL as given.
            if (!url.contains("xtopic")) {
                switch (platform) {
                    case WEIXIN:
                        url = ShareUtils.appendQuery(url, "&_trans_=010005_appwxfx_appwxfx");
                        break;
                    case WEIXIN_CIRCLE:
                        url = ShareUtils.appendQuery(url, "&_trans_=010005_appwxpyqfx_appwxpyqfx");
                        break;
                    case QQ:
                        url = ShareUtils.appendQuery(url, "&_trans_=010002_appqqfx_appqqfx");
                        break;
                    case QZONE:
                        url = ShareUtils.appendQuery(url, "&_trans_=010003_appqqkjfx_appqqkjfx");
                        break;
                }
            }
            // The link is passed to UMWeb as is; the title is set separately.
            String webUrl = url;

            UMWeb shareURL = new UMWeb(webUrl);

            // A thumbnail is attached only when thumbUrl is non-empty.
            if (!TextUtils.isEmpty(thumbUrl)) {
                UMImage umImage = new UMImage(activity, thumbUrl);
                shareURL.setThumb(umImage);
            }
            shareURL.setTitle(title);
            shareURL.setDescription(des);
            new ShareAction(activity).setPlatform(platform).withMedia(shareURL).setCallback(umShareListener).share();
        }
    }

}
