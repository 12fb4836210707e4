/*
 * Action service, registered under the path in its @Action annotation, that shares a local image
 * file through the Umeng share utilities. serve first injects the imagePath and type extras and
 * returns if no path was given. It then shares from the most recently recorded activity, to a
 * target chosen from type. The share listener only logs each callback, so the caller gets no
 * result back.
 */
package com.sohu.mobile.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.core.umshare.utils.ShareUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.mobile.MyApplication;
import com.sohu.pushlibrary.LogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享图片
 */
@Action(path = "sohu://com.telvira.home/share_image")
public class ShareImageUtil extends AbsService {

    private static final String TAG = "ShareImageUtil";

    /**
     * Set by injection from the imagePath extra; if it is null or empty, serve stops before
     * sharing anything.
     */
    @Extra
    public String imagePath;

    @Extra
    public int type = 1; // 1：微信好友 2：微信朋友圈

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {

        // Fills the @Extra fields before the checks below read them.
        Actions.inject(this);

        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        // When no last activity is available, the method returns without sharing.
        Activity activity = MyApplication.mLastActivity.get();

        if (activity != null) {

            // Defaults to WEIXIN, so a type other than 1 or 2, such as 3, still shares to WEIXIN.
            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
            switch (type) {
                case 1: // 微信好友
                    share_media = SHARE_MEDIA.WEIXIN;
                    break;
                case 2: // 微信朋友圈
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
            }

            ShareUtils.shareImageFile(activity, imagePath, share_media, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    LogUtil.debugWithTag(TAG, "onStart() called with: share_media = [" + share_media + "]");
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtil.debugWithTag(TAG, "onResult() called with: share_media = [" + share_media + "]");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    LogUtil.debugWithTag(TAG, "onError() called with: share_media = [" + share_media + "], throwable = [" + throwable + "]");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    LogUtil.debugWithTag(TAG, "onCancel() called with: share_media = [" + share_media + "]");
                }
            });
        }
    }
}
