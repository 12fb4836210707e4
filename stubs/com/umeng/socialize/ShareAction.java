// Stand-in for the Umeng share SDK's share request: no platform app is reachable, so share() reports to its UMShareListener that the platform is not available; nothing is sent anywhere.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Reports start, then the error, from the main thread, as the SDK answers later. */
    public void share() {
        UMShareListener listener = callback;
        SHARE_MEDIA media = platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onStart(media);
            } catch (JSONException e) {
                listener.onError(media, e);
                return;
            }
            listener.onError(media, new UnsupportedOperationException("sharing to " + media + " is not available"));
        });
    }
}
