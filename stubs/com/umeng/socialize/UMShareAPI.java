// Stand-in for the Umeng share SDK's sign-in API: no platform app or account service is reachable, so every profile request reports to its UMAuthListener that the platform is not available; nothing is sent anywhere.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action code that profile results carry. */
    private static final int ACTION_GET_PROFILE = 2;
    /** The mark of a share SDK of 7.1.0 or later: the common library's UMConfigure.init looks for a field of this name and, missing it, warns in a toast. */
    private static boolean isZyb = true;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /** Reports start, then the error, from the main thread, as the SDK answers later. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE,
                    new UnsupportedOperationException("sign-in with " + platform + " is not available"));
        });
    }

    /** No sign-in or share is ever pending here, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
