/*
 * Builds bottom-aligned share dialogs for articles and topics and routes each tapped entry to
 * WeChat or QQ through ShareUtils, to a video-share SDK, to the clipboard, to EventBus or to the
 * caller's ShareCallback; it also hosts the font-size picker. createShareDialog and
 * createTopicShareDialog inflate the same layout, set entry visibility from ShareItem flags, wire
 * click handlers, show the dialog and only then install the content view on its window. The WeChat
 * and QQ entries go through share(), which checks privacy consent before forwarding the SDK's
 * lifecycle events to the callback. Several handlers write back into the passed ShareItem (url,
 * imageUrl), so an item reused across taps keeps those changes. Font size is saved under
 * "font_size" and broadcast as a FontSizeEvent.
 */
package com.core.umshare.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.core.ui.FontSizeSeekBar;
import com.core.umshare.FontSizeEvent;
import com.core.umshare.R;
import com.core.umshare.bean.ShareItem;
import com.core.umshare.bean.SharePostEvent;
import com.core.umshare.bean.ShareTransCode;
import com.core.utils.LogPrintUtils;
import com.core.utils.PrivacyUtils;
import com.core.utils.SPUtils;
import com.sohu.sohuvideoshare.ShareLinkMessageObject;
import com.sohu.sohuvideoshare.SohuVideoShareSDK;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class ShareDialogUtils {

    /**
     * 显示分享弹窗
     *
     * @param activity   Activity 实例，用于创建 Dialog
     * @param item       分享内容数据
     * @param callback   分享事件回调
     */
    public static Dialog createShareDialog(AppCompatActivity activity,
                                           ShareItem item,
                                           ShareCallback callback) {
        // Returns null instead of a dialog when there is nothing to show or the activity is
        // finishing, because showing a dialog on a finishing activity can fail with a bad window
        // token. Callers must null-check the result.
        if (activity == null || item == null || activity.isFinishing()) {
            return null;
        }
        // --------- 1. inflate 布局 -----------
        View rootView = activity.getLayoutInflater()
                .inflate(R.layout.dialog_share, null);
        // --------- 2. 创建 Dialog ------------
        final AlertDialog shareDialog = new AlertDialog.Builder(activity, R.style.style_share_bg).create();
        // --------- 3. 获取子 View ------------
        View weChatView = rootView.findViewById(R.id.share_pop_wechat);
        View forwardView = rootView.findViewById(R.id.share_pop_forward);
        // Forward is GONE rather than INVISIBLE, so when showForward is false its slot collapses
        // and the neighbouring entries close the gap.
        forwardView.setVisibility(item.showForward ? View.VISIBLE : View.GONE);
        View weChatFriends = rootView.findViewById(R.id.share_pop_friend_circle);
        View qqView = rootView.findViewById(R.id.share_pop_qq);
        View qqZoneView = rootView.findViewById(R.id.share_pop_qq_zone);
        View copyUrlView = rootView.findViewById(R.id.share_pop_copy_url);
        View reportView = rootView.findViewById(R.id.share_pop_report);
        View fontSizeView = rootView.findViewById(R.id.share_pop_font_size);
        View cancelView = rootView.findViewById(R.id.btn_share_cancel);
        View screenShotView = rootView.findViewById(R.id.share_pop_screen_shot);
        TextView title = rootView.findViewById(R.id.tv_share_title);
        View posterLayout = rootView.findViewById(R.id.ll_share_poster);
        View shareLabel = rootView.findViewById(R.id.iv_share_label);
        ImageView posterView = rootView.findViewById(R.id.iv_share_poster);
        View blankView = rootView.findViewById(R.id.view_blank);

        // 视频分享
        View icSohuVideo = rootView.findViewById(R.id.share_pop_sohu_video);
        View icSohuVideoMessage = rootView.findViewById(R.id.share_pop_sohu_video_message);


        // 截屏
        if (item.showScreenShot) {
            screenShotView.setVisibility(View.VISIBLE);
        } else {
            screenShotView.setVisibility(View.GONE);
        }
        // The click does nothing unless item.screenShotCallback is set. When it is set, the
        // callback gets 1 if showFontSize is true and 2 otherwise.
        screenShotView.setOnClickListener(v -> screenShotAndDismiss(item, shareDialog, v));

        // INVISIBLE keeps the two cells' layout space, while GONE in the next block removes it.
        // Trace: showFontSize=false and showReport=false leave font-size INVISIBLE and report
        // GONE. showFontSize=true and showReport=false leave font-size VISIBLE and report GONE.
        if (item.showFontSize) {
            fontSizeView.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.VISIBLE);
        } else {
            fontSizeView.setVisibility(View.INVISIBLE);
            reportView.setVisibility(View.INVISIBLE);
        }
        // This block runs last and wins: report is shown only with showReport, so showFontSize
        // alone never leaves report visible, and showReport always removes the font-size entry.
        if (item.showReport) {
            fontSizeView.setVisibility(View.GONE);
            reportView.setVisibility(View.VISIBLE);
        } else {
            reportView.setVisibility(View.GONE);
        }

        // ---------- 文章海报 ----------
        if ("article".equals(item.contentType) && item.posterBitmap != null && !item.posterBitmap.isRecycled()) {
            // The poster section appears only for contentType "article" with a live bitmap. The
            // recycled check matters because the posted scaling step copies this bitmap, and
            // copying a recycled bitmap throws.
            blankView.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText("分享文章");
            posterLayout.setVisibility(View.VISIBLE);
            // The label shows while the SHOW_SHARE_LABEL preference is true, and it defaults to
            // true. This method never writes the key, so unlike the topic dialog the label shows
            // on every article poster until the key is changed.
            shareLabel.setVisibility(SPUtils.getBoolean2(SHOW_SHARE_LABEL, true)? View.VISIBLE : View.GONE);
            posterView.setVisibility(View.VISIBLE);
            // Tapping the poster only notifies the callback and leaves the dialog open. The
            // scaling below is posted so it runs after layout, when getWidth() returns the
            // measured width instead of 0.
            posterView.setOnClickListener(v -> onPosterClick(callback, item, v));
            // 缩放适配 view
            posterView.post(() -> scalePosterToView(posterView, item));
        }
        // ---------- 6. 分享按钮点击 ------------
        weChatView.setOnClickListener(v -> shareToWeChat(activity, item, callback, shareDialog, v));
        // Forward closes the dialog and posts a SharePostEvent that carries the activity and item,
        // leaving the handling to an EventBus subscriber.
        forwardView.setOnClickListener(v -> postShareEvent(shareDialog, activity, item, v));
        weChatFriends.setOnClickListener(v -> shareToWeChatCircle(activity, item, callback, shareDialog, v));
        qqView.setOnClickListener(v -> shareToQq(activity, item, callback, shareDialog, v));
        qqZoneView.setOnClickListener(v -> shareToQzone(activity, item, callback, shareDialog, v));
        // Both video-share entries call the video SDK directly instead of going through share(),
        // so neither the privacy check nor the ShareCallback lifecycle methods are involved.
        icSohuVideo.setOnClickListener(v -> shareSohuVideoLink(item, activity, shareDialog, v));
        icSohuVideoMessage.setOnClickListener(v -> shareSohuVideoMessage(item, activity, shareDialog, v));
        copyUrlView.setOnClickListener(v -> copyLink(activity, item, callback, shareDialog, v));
        fontSizeView.setOnClickListener(v -> onFontSizeClick(shareDialog, activity, v));
        reportView.setOnClickListener(v -> reportItem(shareDialog, callback, item, v));
        cancelView.setOnClickListener(v -> dismissClick(shareDialog, v));

        // --------- 7. 展示弹窗 ------------
        shareDialog.show();

        // The window is configured after show() because AlertDialog builds its own content the
        // first time it is shown, and that would replace a view set earlier. getWindow() is
        // null-checked before use.
        Window window = shareDialog.getWindow();
        if (window != null) {
            window.setContentView(rootView);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, wrap-content height and bottom gravity together make the dialog sit as a
            // sheet along the bottom edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.color_share);
            window.setAttributes(lp);
        }
        return shareDialog;
    }

    /**
     * 直接分享逻辑封装。
     *
     * @param activity       Activity 上下文
     * @param platform       分享平台
     * @param shareItem      分享内容
     * @param shareCallback  回调统一处理（可选）
     */
    public static void share(AppCompatActivity activity,
                             SHARE_MEDIA platform,
                             ShareItem shareItem,
                             ShareCallback shareCallback) {

        /*---------- 1. 隐私检查 ----------*/
        if (!PrivacyUtils.isPrivacyAgreed()) {
            // Without consent the share is deferred. The Runnable re-enters share(), so consent is
            // checked again after the user agrees. With a null callback the share is dropped
            // silently.
            if (shareCallback != null) {
                shareCallback.onPrivacyRequired(() ->
                        share(activity, platform, shareItem, shareCallback));
            }
            return;
        }
        doShare(activity, platform, shareItem, shareCallback);
    }

    private static void doShare(AppCompatActivity activity,
                                SHARE_MEDIA platform,
                                ShareItem shareItem,
                                ShareCallback shareCallback) {

        // onBeforeShare fires once consent is confirmed and before the SDK is called, so it always
        // precedes onShareStart.
        if (shareCallback != null) { shareCallback.onBeforeShare(platform); }

        // Each listener method logs and forwards to the callback method with the matching name. A
        // JSONException thrown by the callback's onShareStart propagates through onStart.
        ShareUtils.shareItem(activity, shareItem, platform, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) throws JSONException {
                LogPrintUtils.logDebug("onStart()----------------");
                if (shareCallback != null) { shareCallback.onShareStart(media); }
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                LogPrintUtils.logDebug("onResult()----------------");
                if (shareCallback != null) { shareCallback.onShareResult(media); }
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                LogPrintUtils.logDebug("onError()----------------");
                if (shareCallback != null) { shareCallback.onShareError(media, t); }
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                LogPrintUtils.logDebug("onCancel()----------------");
                if (shareCallback != null) { shareCallback.onShareCancel(media); }
            }
        });
    }

    /**
     * Needs a non-null activity, because the layout is inflated from it without a check. The
     * font-size dialog works on its own and can also be opened from either share dialog.
     */
    public static void showFontSizeDialog(Activity activity) {
        View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_font_size, null);
        final AlertDialog fontSizeDialog = new AlertDialog.Builder(activity).create();
        View cancelView = rootView.findViewById(R.id.btn_share_cancel);
        // The layout's seekBar view must be a FontSizeSeekBar, or this cast throws
        // ClassCastException. The saved progress is restored from "font_size", with 1 when nothing
        // is stored.
        SeekBar seekBar = (FontSizeSeekBar) rootView.findViewById(R.id.seekBar);
        // 从缓存读取字体大小进度
        seekBar.setProgress(SPUtils.getInt2("font_size", 1));

        // The listener is attached after setProgress, so restoring the saved value does not write
        // it back or post an event. fromUser is ignored, so any later change, from a drag or from
        // code, is saved and broadcast.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is saved before the event is posted, so a subscriber that reads
                // "font_size" from SPUtils while handling the event sees the new value.
                SPUtils.put2("font_size", progress);
                FontSizeEvent fontSizeEvent = new FontSizeEvent();
                fontSizeEvent.fontSize = progress;
                // 发送字体大小事件
                EventBus.getDefault().post(fontSizeEvent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Cancel only closes this dialog. Every progress change was already saved and posted as it
        // happened.
        cancelView.setOnClickListener(v -> cancelDialog(fontSizeDialog, v));
        fontSizeDialog.show();
        // The window is set up the same way and for the same reason as in the share dialogs: after
        // show(), at full width, along the bottom edge.
        Window window = fontSizeDialog.getWindow();
        if (window != null) {
            window.setContentView(rootView);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.color_share);
            window.setAttributes(lp);
        }
    }

    // ------------------ 回调接口 ------------------

    public interface ShareCallback {
        /** 需要先同意隐私协议时触发，同意后可执行传入的 Runnable 继续分享 */
        void onPrivacyRequired(Runnable afterAgree);

        /** 分享即将开始（隐私检查通过后调用） */
        void onBeforeShare(SHARE_MEDIA platform);

        /** 外部 SDK 开始回调 */
        void onShareStart(SHARE_MEDIA platform) throws JSONException;

        /**
         * Forwarded from the SDK's onResult.
         */
        void onShareResult(SHARE_MEDIA platform);

        /**
         * Forwarded from the SDK's onCancel.
         */
        void onShareCancel(SHARE_MEDIA platform);

        /**
         * Forwarded from the SDK's onError together with its Throwable.
         */
        void onShareError(SHARE_MEDIA platform, Throwable t);

        /**
         * Receives item.posterBitmap itself, not the scaled copy shown in the dialog, and the
         * dialog stays open.
         */
        void onPosterClick(Bitmap posterBitmap);

        /**
         * Receives item.url with any appended "?" but without the tracking code that is put on the
         * clipboard.
         */
        void onLinkCopied(String url);

        /**
         * Called after the share dialog has been dismissed.
         */
        void onReportClick(ShareItem item);
    }

    /**
     * 创建话题分享 Dialog
     *
     * @param activity    Activity 实例，用于创建 Dialog
     * @param item        分享内容数据
     * @param callback    分享事件回调
     * @return 创建好的 Dialog
     */
    public static Dialog createTopicShareDialog(AppCompatActivity activity,
                                                ShareItem item,
                                                ShareCallback callback) {
        // Same guard as createShareDialog: null is returned when the activity is finishing or an
        // argument is null.
        if (activity == null || item == null || activity.isFinishing()) {
            return null;
        }
        // --------- 1. inflate 布局 -----------
        View rootView = activity.getLayoutInflater()
                .inflate(R.layout.dialog_share, null);
        // --------- 2. 创建 Dialog ------------
        final AlertDialog shareDialog = new AlertDialog.Builder(activity, R.style.style_share_bg).create();
        // --------- 3. 获取子 View ------------
        View weChatView = rootView.findViewById(R.id.share_pop_wechat);
        View forwardView = rootView.findViewById(R.id.share_pop_forward);
        // The topic dialog uses its own copy-link entry. The general copy entry and the ll_line2
        // row are hidden a few lines below.
        View topicCopyUrlView = rootView.findViewById(R.id.share_pop_copy_url_topic);
        topicCopyUrlView.setVisibility(View.VISIBLE);
        forwardView.setVisibility(item.showForward ? View.VISIBLE : View.GONE);
        View weChatFriends = rootView.findViewById(R.id.share_pop_friend_circle);
        View qqView = rootView.findViewById(R.id.share_pop_qq);
        View qqZoneView = rootView.findViewById(R.id.share_pop_qq_zone);
        View copyUrlView = rootView.findViewById(R.id.share_pop_copy_url);
        // The video-share entries stay wired here as well, and they also skip share() and its
        // privacy check.
        View sohuVideoView = rootView.findViewById(R.id.share_pop_sohu_video);
        View sohuVideoMessageView = rootView.findViewById(R.id.share_pop_sohu_video_message);
        View ll_line2 = rootView.findViewById(R.id.ll_line2);
        // Hiding ll_line2 with GONE removes that whole row from the sheet's height.
        ll_line2.setVisibility(View.GONE);
        copyUrlView.setVisibility(View.GONE);
        View reportView = rootView.findViewById(R.id.share_pop_report);
        View fontSizeView = rootView.findViewById(R.id.share_pop_font_size);
        View cancelView = rootView.findViewById(R.id.btn_share_cancel);
        View screenShotView = rootView.findViewById(R.id.share_pop_screen_shot);
        TextView title = rootView.findViewById(R.id.tv_share_title);
        View posterLayout = rootView.findViewById(R.id.ll_share_poster);
        View shareLabel = rootView.findViewById(R.id.iv_share_label);
        ImageView posterView = rootView.findViewById(R.id.iv_share_poster);
        View blankView = rootView.findViewById(R.id.view_blank);

        // 截屏
        if (item.showScreenShot) {
            screenShotView.setVisibility(View.VISIBLE);
        } else {
            screenShotView.setVisibility(View.GONE);
        }
        // Behaves like the article screenshot handler: it does nothing without screenShotCallback
        // and passes 1 or 2 depending on showFontSize.
        screenShotView.setOnClickListener(v -> screenShotAndDismissTopic(item, shareDialog, v));

        // The topic dialog has no showReport override, so report simply follows showFontSize:
        // VISIBLE with it, INVISIBLE without, while keeping its layout space.
        if (item.showFontSize) {
            fontSizeView.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.VISIBLE);
        } else {
            fontSizeView.setVisibility(View.INVISIBLE);
            reportView.setVisibility(View.INVISIBLE);
        }

        // ---------- 话题海报 ----------
        if ("topic".equals(item.contentType) && item.posterBitmap != null && !item.posterBitmap.isRecycled()) {
            // The poster appears only for contentType "topic" with a non-recycled bitmap, and the
            // title reads "分享话题" instead of the article title.
            blankView.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText("分享话题");
            posterLayout.setVisibility(View.VISIBLE);
            // The label is shown once. The preference is read, defaulting to true, and then set to
            // false straight away, so every later topic dialog with a poster hides the label.
            shareLabel.setVisibility(SPUtils.getBoolean2(SHOW_TOPIC_SHARE_LABEL, true)? View.VISIBLE : View.GONE);
            SPUtils.put2(SHOW_TOPIC_SHARE_LABEL, false);
            posterView.setVisibility(View.VISIBLE);
            // The poster tap only reports the bitmap through the callback. Scaling is posted so it
            // runs after layout has measured posterView.
            posterView.setOnClickListener(v -> onTopicPosterClick(callback, item, v));
            // 缩放适配 view
            posterView.post(() -> scaleTopicPosterToView(posterView, item));
        }
        // ---------- 6. 分享按钮点击 ------------
        weChatView.setOnClickListener(v -> shareTopicToWeChat(item, activity, callback, shareDialog, v));
        // Forward does the same as in the article dialog: it dismisses and posts a SharePostEvent.
        forwardView.setOnClickListener(v -> postTopicShareEvent(shareDialog, activity, item, v));
        weChatFriends.setOnClickListener(v -> shareTopicToWeChatCircle(item, activity, callback, shareDialog, v));
        qqView.setOnClickListener(v -> shareTopicToQq(item, activity, callback, shareDialog, v));
        qqZoneView.setOnClickListener(v -> shareTopicToQzone(item, activity, callback, shareDialog, v));
        sohuVideoView.setOnClickListener(v -> shareTopicSohuVideoLink(item, activity, shareDialog, v));
        sohuVideoMessageView.setOnClickListener(v -> shareTopicSohuVideoMessage(item, activity, shareDialog, v));
        // Topic copy-link adds the topic tracking code instead of the app one.
        topicCopyUrlView.setOnClickListener(v -> copyTopicLink(activity, item, callback, shareDialog, v));
        fontSizeView.setOnClickListener(v -> onTopicFontSizeClick(shareDialog, activity, v));
        reportView.setOnClickListener(v -> reportTopic(shareDialog, callback, item, v));
        cancelView.setOnClickListener(v -> dismissTopicClick(shareDialog, v));

        // --------- 7. 展示弹窗 ------------
        shareDialog.show();

        // Window setup is identical to the article dialog and must also stay after show().
        Window window = shareDialog.getWindow();
        if (window != null) {
            window.setContentView(rootView);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.color_share);
            window.setAttributes(lp);
        }
        return shareDialog;
    }



    /**
     * With a null screenShotCallback the method returns before dismissing, so the dialog stays
     * open.
     */
    private static void screenShotAndDismiss(ShareItem item, AlertDialog shareDialog, View v){
        if (item.screenShotCallback == null) return;
        item.screenShotCallback.onScreenShot(item.showFontSize ? 1 : 2);
        dismissDialog(shareDialog);
    }

    /**
     * The poster bitmap goes to the callback as it is, and a null callback makes the tap a no-op.
     */
    private static void onPosterClick(ShareCallback shareCallback, ShareItem item, View v) {
        if (shareCallback != null) shareCallback.onPosterClick(item.posterBitmap);
    }

    // ---------- 6. 分享按钮点击 ------------
    private static void shareToWeChat(AppCompatActivity activity, ShareItem item, ShareCallback shareCallback, AlertDialog shareDialog, View v) {
        // The dialog is dismissed right after share() returns, without waiting for any SDK result.
        // If consent is still pending, the dialog closes anyway while the callback asks for
        // consent.
        share(activity, SHARE_MEDIA.WEIXIN, item, shareCallback);
        dismissDialog(shareDialog);
    }

    /**
     * Calls dismiss() directly instead of dismissDialog, so it does not check isShowing first.
     */
    private static void postShareEvent(AlertDialog shareDialog, AppCompatActivity activity, ShareItem item, View v){
        shareDialog.dismiss();
        SharePostEvent shareEvent = new SharePostEvent(activity, item);
        EventBus.getDefault().post(shareEvent);
    }

    /**
     * WeChat moments: the same flow as shareToWeChat with the WEIXIN_CIRCLE platform.
     */
    private static void shareToWeChatCircle(AppCompatActivity activity, ShareItem item, ShareCallback shareCallback, AlertDialog shareDialog, View v){
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, item, shareCallback);
        dismissDialog(shareDialog);
    }

    /**
     * QQ: the same flow with the QQ platform. The article dialog adds no tracking code to the URL.
     */
    private static void shareToQq(AppCompatActivity activity, ShareItem item, ShareCallback shareCallback, AlertDialog shareDialog, View v){
        share(activity, SHARE_MEDIA.QQ, item, shareCallback);
        dismissDialog(shareDialog);
    }

    /**
     * QZone: the same flow with the QZONE platform.
     */
    private static void shareToQzone(AppCompatActivity activity, ShareItem item, ShareCallback shareCallback, AlertDialog shareDialog, View v){
        share(activity, SHARE_MEDIA.QZONE, item, shareCallback);
        dismissDialog(shareDialog);
    }

    /**
     * An empty or null imageUrl is replaced by the default cover URL, which is also written back
     * into item.imageUrl so later shares of the same item see it. The SDK gets 1 here and 2 in
     * shareSohuVideoMessage.
     */
    private static void shareSohuVideoLink(ShareItem item, AppCompatActivity activity, AlertDialog shareDialog, View v){
        ShareLinkMessageObject object = new ShareLinkMessageObject();
        object.setLinkTitle(item.title);
        String url = item.imageUrl;
        if (url == null || url.isEmpty()) {
            // 使用默认图片url
            url = "https://cdn.example/img/default_share.png";
            item.imageUrl = url;
        }
        object.setCoverUrl(url);
        object.setJumpUrl(item.url);
        SohuVideoShareSDK.share(activity, 1, object);
        dismissDialog(shareDialog);
    }

    /**
     * This is the same as shareSohuVideoLink except that the SDK gets 2, and the title is set
     * after the cover fallback instead of before it.
     */
    private static void shareSohuVideoMessage(ShareItem item, AppCompatActivity activity, AlertDialog shareDialog, View v){
        ShareLinkMessageObject object = new ShareLinkMessageObject();
        String url = item.imageUrl;
        if (url == null || url.isEmpty()) {
            // 使用默认图片url
            url = "https://cdn.example/img/default_share.png";
            item.imageUrl = url;
        }
        object.setLinkTitle(item.title);
        object.setCoverUrl(url);
        object.setJumpUrl(item.url);
        SohuVideoShareSDK.share(activity, 2, object);
        dismissDialog(shareDialog);
    }

    private static void copyLink(AppCompatActivity activity, ShareItem item, ShareCallback shareCallback, AlertDialog shareDialog, View v){
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        if (!item.url.contains("?")) {
            item.url += "?";
        }
        String title = item.title;
        // The title rule: an empty title becomes "示例站点", a title that already contains it is left
        // unchanged, and any other title gets " - 示例站点" appended.
        if (TextUtils.isEmpty(title)) {
            title = "示例站点";
        } else if (!title.contains("示例站点")) {
            title = title + " - 示例站点";
        }
        ClipData clip = ClipData.newPlainText("url", item.url + ShareTransCode.APP_COPY_LINK_SHARE + " " + title);
        // Writing to the clipboard is skipped if the clipboard service is unavailable, but the
        // callback and the dismiss still run.
        if (clipboard != null) clipboard.setPrimaryClip(clip);
        if (shareCallback != null) shareCallback.onLinkCopied(item.url);
        dismissDialog(shareDialog);
    }

    /**
     * The share dialog closes first, so only the font-size dialog is on screen.
     */
    private static void onFontSizeClick(AlertDialog shareDialog, AppCompatActivity activity, View v){
        dismissDialog(shareDialog);
        showFontSizeDialog(activity);
    }

    /**
     * The dialog is dismissed before the callback runs, so the report handler can open its own UI
     * without the sheet covering it.
     */
    private static void reportItem(AlertDialog shareDialog, ShareCallback shareCallback, ShareItem item, View v){
        dismissDialog(shareDialog);
        if (shareCallback != null) shareCallback.onReportClick(item);
    }

    /**
     * Used by the cancel button. It is null-safe through dismissDialog.
     */
    private static void dismissClick(AlertDialog shareDialog, View v){
        dismissDialog(shareDialog);
    }

    /**
     * The scale is view width divided by bitmap width and applies to both axes, so the aspect
     * ratio is kept. Example: a 1080 px view and a 540×800 bitmap give 2.0 and a 1080×1600 copy.
     * If the view width is 0, the copy would be 0 wide and createBitmap throws.
     */
    private static void scalePosterToView(ImageView posterView, ShareItem item) {
        int targetWidth = posterView.getWidth();
        float scaleFactor = (float) targetWidth / item.posterBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactor, scaleFactor);
        // 创建缩放后的Bitmap
        Bitmap newBitmap = Bitmap.createBitmap(item.posterBitmap, 0, 0, item.posterBitmap.getWidth(), item.posterBitmap.getHeight(), matrix, true);
        // 设置ImageView的Bitmap
        posterView.setImageBitmap(newBitmap);
    }



    /**
     * The font-size cancel delegates to the shared null-safe dismiss.
     */
    private static void cancelDialog(AlertDialog dialog, View v) {
        dismissDialog(dialog);
    }

    /**
     * Tolerates a null dialog and one already dismissed, so repeated taps or two handlers closing
     * the same dialog do no harm.
     */
    private static void dismissDialog(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }



    // 话题部分

    private static void screenShotAndDismissTopic(ShareItem item, AlertDialog shareDialog, View v){
        // Identical to screenShotAndDismiss: without a callback the dialog stays open.
        if (item.screenShotCallback == null) return;
        item.screenShotCallback.onScreenShot(item.showFontSize ? 1 : 2);
        dismissDialog(shareDialog);
    }

    /**
     * Passes the unscaled topic poster bitmap to the callback and leaves the dialog open.
     */
    private static void onTopicPosterClick(ShareCallback shareCallback, ShareItem item, View v){
        if (shareCallback != null) shareCallback.onPosterClick(item.posterBitmap);
    }

    /**
     * Uses the same width-fit scaling as scalePosterToView, with the same requirement that the
     * view has a non-zero width.
     */
    private static void scaleTopicPosterToView(ImageView posterView, ShareItem item){
        int targetWidth = posterView.getWidth();
        float scaleFactor = (float) targetWidth / item.posterBitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactor, scaleFactor);
        // 创建缩放后的Bitmap
        Bitmap newBitmap = Bitmap.createBitmap(item.posterBitmap, 0, 0, item.posterBitmap.getWidth(), item.posterBitmap.getHeight(), matrix, true);
        // 设置ImageView的Bitmap
        posterView.setImageBitmap(newBitmap);
    }

    // ---------- 6. 分享按钮点击 ------------
    private static void shareTopicToWeChat(ShareItem item, AppCompatActivity activity, ShareCallback shareCallback, AlertDialog shareDialog, View v){
        // The topic tracking code is added with appendQuery and stored back into item.url. Tapping
        // twice with the same item adds it a second time, so the URL then carries both copies.
        String url = item.url;
        item.url = ShareUtils.appendQuery(url, ShareTransCode.TOPIC_WECHAT_SHARE);
        share(activity, SHARE_MEDIA.WEIXIN, item, shareCallback);
        dismissDialog(shareDialog);
    }

    /**
     * Same as postShareEvent: it dismisses directly and posts a SharePostEvent.
     */
    private static void postTopicShareEvent(AlertDialog shareDialog, AppCompatActivity activity, ShareItem item, View v){
        shareDialog.dismiss();
        SharePostEvent shareEvent = new SharePostEvent(activity, item);
        EventBus.getDefault().post(shareEvent);
    }

    /**
     * Adds the moments tracking code and then shares to WEIXIN_CIRCLE. This also changes item.url.
     */
    private static void shareTopicToWeChatCircle(ShareItem item, AppCompatActivity activity, ShareCallback shareCallback, AlertDialog shareDialog, View v){
        String url = item.url;
        item.url = ShareUtils.appendQuery(url, ShareTransCode.TOPIC_WECHAT_MOMENTS_SHARE);
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, item, shareCallback);
        dismissDialog(shareDialog);
    }

    /**
     * Adds the topic QQ tracking code before sharing and changes item.url.
     */
    private static void shareTopicToQq(ShareItem item, AppCompatActivity activity, ShareCallback shareCallback, AlertDialog shareDialog, View v){
        String url = item.url;
        item.url = ShareUtils.appendQuery(url, ShareTransCode.TOPIC_QQ_SHARE);
        share(activity, SHARE_MEDIA.QQ, item, shareCallback);
        dismissDialog(shareDialog);
    }

    /**
     * Adds the topic QZone tracking code before sharing and changes item.url.
     */
    private static void shareTopicToQzone(ShareItem item, AppCompatActivity activity, ShareCallback shareCallback, AlertDialog shareDialog, View v){
        String url = item.url;
        item.url = ShareUtils.appendQuery(url, ShareTransCode.TOPIC_QZONE_SHARE);
        share(activity, SHARE_MEDIA.QZONE, item, shareCallback);
        dismissDialog(shareDialog);
    }



    /**
     * Matches shareSohuVideoLink: it falls back to the default cover, writes it into item.imageUrl
     * and passes 1 to the SDK.
     */
    private static void shareTopicSohuVideoLink(ShareItem item, AppCompatActivity activity, AlertDialog shareDialog, View v){
        ShareLinkMessageObject object = new ShareLinkMessageObject();
        String url = item.imageUrl;
        if (url == null || url.isEmpty()) {
            // 使用默认图片url
            url = "https://cdn.example/img/default_share.png";
            item.imageUrl = url;
        }
        object.setLinkTitle(item.title);
        object.setCoverUrl(url);
        object.setJumpUrl(item.url);
        SohuVideoShareSDK.share(activity, 1, object);
        dismissDialog(shareDialog);
    }

    /**
     * Matches shareSohuVideoMessage: it uses the same cover fallback and passes 2 to the SDK.
     */
    private static void shareTopicSohuVideoMessage(ShareItem item, AppCompatActivity activity, AlertDialog shareDialog, View v){
        ShareLinkMessageObject object = new ShareLinkMessageObject();
        String url = item.imageUrl;
        if (url == null || url.isEmpty()) {
            // 使用默认图片url
            url = "https://cdn.example/img/default_share.png";
            item.imageUrl = url;
        }
        object.setLinkTitle(item.title);
        object.setCoverUrl(url);
        object.setJumpUrl(item.url);
        SohuVideoShareSDK.share(activity, 2, object);
        dismissDialog(shareDialog);
    }

    /**
     * Matches copyLink but appends TOPIC_COPY_LINK_SHARE directly after the ensured "?". It does
     * not use appendQuery, so the clipboard text is url, "?", the code, a space and the title.
     */
    private static void copyTopicLink(AppCompatActivity activity, ShareItem item, ShareCallback shareCallback, AlertDialog shareDialog, View v){
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        if (!item.url.contains("?")) {
            item.url += "?";
        }
        String title = item.title;
        if (TextUtils.isEmpty(title)) {
            title = "示例站点";
        } else if (!title.contains("示例站点")) {
            title = title + " - 示例站点";
        }
        ClipData clip = ClipData.newPlainText("url", item.url + ShareTransCode.TOPIC_COPY_LINK_SHARE + " " + title);
        if (clipboard != null) clipboard.setPrimaryClip(clip);
        if (shareCallback != null) shareCallback.onLinkCopied(item.url);
        dismissDialog(shareDialog);
    }

    /**
     * Same as onFontSizeClick: the share dialog closes before the font-size dialog opens.
     */
    private static void onTopicFontSizeClick(AlertDialog shareDialog, AppCompatActivity activity, View v){
        dismissDialog(shareDialog);
        showFontSizeDialog(activity);
    }

    /**
     * Dismisses first, then hands the item to onReportClick. A null callback only closes the
     * dialog.
     */
    private static void reportTopic(AlertDialog shareDialog, ShareCallback shareCallback, ShareItem item, View v){
        dismissDialog(shareDialog);
        if (shareCallback != null) shareCallback.onReportClick(item);
    }

    /**
     * The topic cancel uses the same null-safe dismiss as the article one.
     */
    private static void dismissTopicClick(AlertDialog shareDialog, View v){
        dismissDialog(shareDialog);
    }

    /**
     * Preference key for the article poster label. Reads default to true, and no method in this
     * class writes it.
     */
    public static final String SHOW_SHARE_LABEL = "show_share_label";
    /**
     * Preference key for the topic poster label. createTopicShareDialog sets it to false after its
     * first read.
     */
    public static final String SHOW_TOPIC_SHARE_LABEL = "show_topic_share_label";
}
