// Stand-in for the Umeng share SDK's share request: hands the link or image to the platform's app (a send intent to its package) and reports success; without that app it reports that the platform is not available.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;

import java.io.File;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String link;
    private File image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image.file;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.link = web.url;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The app that shares to the platform; the system share sheet for SYSTEM. */
    private static String appOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    /** Reports start, then the result, from the main thread, as the SDK answers later. */
    public void share() {
        UMShareListener listener = callback;
        SHARE_MEDIA media = platform;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (listener != null) {
                    listener.onStart(media);
                }
                Intent send = new Intent(Intent.ACTION_SEND).setType(image != null ? "image/*" : "text/plain");
                if (image != null) {
                    Uri file = PlatformConfig.fileProvider == null ? Uri.fromFile(image)
                            : FileProvider.getUriForFile(activity, PlatformConfig.fileProvider, image);
                    send.putExtra(Intent.EXTRA_STREAM, file).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    send.putExtra(Intent.EXTRA_TEXT, link);
                }
                String app = appOf(media);
                if (app != null) {
                    activity.getPackageManager().getPackageInfo(app, 0);
                    activity.startActivity(send.setPackage(app));
                } else {
                    activity.startActivity(Intent.createChooser(send, null));
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(media, new UnsupportedOperationException("sharing to " + media + " is not available", e));
                }
                return;
            }
            if (listener != null) {
                listener.onResult(media);
            }
        });
    }
}
