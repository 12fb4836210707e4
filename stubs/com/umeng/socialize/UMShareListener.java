// Stand-in for the Umeng share SDK's share callback.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform) throws JSONException;

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}
