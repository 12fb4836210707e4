// Stand-in for Baidu Mobads' feed ad loader: there is no ad service here, so every request reports no fill.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    /** The code that a request without fill reports. */
    private static final int NO_FILL = 0;

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /** Reports onNoAd from the main thread, as the SDK answers later. */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd(NO_FILL, "no ad for place " + adPlaceId));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
