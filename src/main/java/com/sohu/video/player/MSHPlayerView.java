/*
 * Builds every child view in code in initView, which must run before any other method because each
 * setter and playback call touches those children. Playback goes through MSHVideoView: startPlay
 * opens videoPath on demand, player callbacks are relayed to the page's MSHPlayerListener, and the
 * play button's text follows the play state. Back, full screen and more clicks go to
 * VideoButtonClick when one is set, otherwise to built-in fallbacks. The full screen state lives
 * in mIsFullscreen and is kept in step by switchOrientation, handleConfigurationChanged and
 * handleKeyDown.
 */
package com.sohu.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.live.common.listener.OnFlowTipClickListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.video.listener.MSHPlayerListener;
import tv.danmaku.ijk.media.video.utils.WindowUtils;
import tv.danmaku.ijk.media.video.view.MSHVideoView;

/**
 * A video player view: the video surface with its cover, title, play, back, full screen and more
 * buttons, the mobile-data tip and the next-video tip. Video orientation type 1 is portrait, 2
 * landscape.
 */
public class MSHPlayerView extends FrameLayout {

    /**
     * Page callbacks for the top and bottom buttons; once set, they replace the built-in back and
     * full screen handling.
     */
    public interface VideoButtonClick {
        void onBackClick();

        void onFullScreenClick();

        void onMoreClick();
    }

    /**
     * Called after the view has already played or paused itself, with the state it aimed for.
     */
    public interface VideoButtonPlayClickListener {
        void onPlayClick(boolean shouldPlay);
    }

    protected MSHVideoView videoView;
    protected ImageView coverView;
    protected TextView titleView;
    protected TextView playButton;
    protected TextView backButton;
    protected TextView fullScreenButton;
    protected TextView moreButton;
    protected TextView nextTipView;
    protected LinearLayout flowTipLayout;
    protected TextView flowTipBackButton;

    /**
     * Receives the relayed player events and orientation changes; it may be null.
     */
    protected MSHPlayerListener playerListener;
    private VideoButtonClick videoButtonClick;
    private VideoButtonPlayClickListener playClickListener;
    private OnFlowTipClickListener onFlowTipClickListener;
    /**
     * Null until setVideoPath is called; startPlay does nothing while it is empty.
     */
    private String videoPath;
    /** Whether the page, not the view, decides what a play or pause click does next. */
    private boolean interceptPlayClick;
    private boolean interceptPauseClick;
    /**
     * Checked only when no VideoButtonClick is set.
     */
    private boolean fullscreenClickEnabled = true;
    private boolean backClickEnabled = true;
    /**
     * When false, startPlay does nothing, while pause and stop still work.
     */
    private boolean playable = true;
    /**
     * Flipped by switchOrientation and reset from the real orientation by
     * handleConfigurationChanged.
     */
    private boolean mIsFullscreen;
    /**
     * Lets switchOrientation rotate the activity on calls not made by the user, and lets
     * handleConfigurationChanged request the orientation again.
     */
    private boolean needChangeOrientation;
    private boolean systemAllowChangeOrientation;
    /**
     * Set when this view requests a rotation and cleared by the next configuration change.
     */
    protected boolean orientationChanging;
    /**
     * Defaults to 2, landscape, the only type for which switchOrientation rotates the activity.
     */
    private int videoOrientationType = 2;

    /**
     * Creates no children; initView must be called before the view is used.
     */
    public MSHPlayerView(Context context) {
        super(context);
    }

    public void initView() {
        Context context = getContext();
        setBackgroundColor(Color.BLACK);
        videoView = new MSHVideoView(context);
        // Added first, so the cover and the controls added after it are drawn on top.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Covers the surface until startPlay hides it, and setVideoPath shows it again.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = label(context, "", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        backButton = label(context, "返回", Gravity.TOP | Gravity.START);
        moreButton = label(context, "更多", Gravity.TOP | Gravity.END);
        // Stays hidden until setShowMoreButton(true).
        moreButton.setVisibility(GONE);
        playButton = label(context, "播放", Gravity.CENTER);
        fullScreenButton = label(context, "全屏", Gravity.BOTTOM | Gravity.END);
        nextTipView = label(context, "即将播放下一条", Gravity.BOTTOM | Gravity.START);
        nextTipView.setVisibility(GONE);

        flowTipLayout = new LinearLayout(context);
        flowTipLayout.setOrientation(LinearLayout.VERTICAL);
        flowTipLayout.setGravity(Gravity.CENTER);
        flowTipLayout.setBackgroundColor(0xCC000000);
        // Clickable so that taps on the tip are consumed and do not reach the controls beneath it.
        flowTipLayout.setClickable(true);
        TextView flowTipText = new TextView(context);
        flowTipText.setTextColor(Color.WHITE);
        flowTipText.setText("正在使用非WiFi网络，播放将产生流量费用");
        flowTipLayout.addView(flowTipText);
        TextView confirm = button(context, "继续播放");
        confirm.setOnClickListener(v -> {
            if (onFlowTipClickListener != null) {
                onFlowTipClickListener.onConfirmClick();
            }
        });
        flowTipLayout.addView(confirm);
        flowTipBackButton = button(context, "返回");
        flowTipBackButton.setOnClickListener(v -> {
            if (onFlowTipClickListener != null) {
                onFlowTipClickListener.onCancelClick();
            }
        });
        flowTipLayout.addView(flowTipBackButton);
        flowTipLayout.setVisibility(GONE);
        // Added last, so it lies above every other child.
        addView(flowTipLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playButton.setOnClickListener(v -> {
            // The view plays and pauses itself, then tells the listener, which may pause again
            // (e.g. on mobile data).
            boolean shouldPlay = !isPlaying();
            if (shouldPlay) {
                startPlay();
            } else {
                pause();
            }
            // The listener gets shouldPlay even when startPlay returned early because the view is
            // not playable or has no path.
            if (playClickListener != null) {
                playClickListener.onPlayClick(shouldPlay);
            }
        });
        // A set VideoButtonClick takes the click even when backClickEnabled is false.
        backButton.setOnClickListener(v -> {
            if (videoButtonClick != null) {
                videoButtonClick.onBackClick();
            } else if (backClickEnabled && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        // Without a page handler, a tap counts as a user request for switchOrientation.
        fullScreenButton.setOnClickListener(v -> {
            if (videoButtonClick != null) {
                videoButtonClick.onFullScreenClick();
            } else if (fullscreenClickEnabled) {
                switchOrientation(true);
            }
        });
        // Without a VideoButtonClick, this button does nothing.
        moreButton.setOnClickListener(v -> {
            if (videoButtonClick != null) {
                videoButtonClick.onMoreClick();
            }
        });
        // Only prepared, completion and error are relayed from here to playerListener.
        videoView.setPlayerListener(new SimpleMSHPlayerListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (playerListener != null) {
                    playerListener.onPrepared(mp);
                }
            }

            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Completion resets the button text so that the next tap starts playback.
                playButton.setText("播放");
                if (playerListener != null) {
                    playerListener.onCompletion(mp);
                }
            }

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                playButton.setText("播放");
                // Returns false when no page listener is set.
                return playerListener != null && playerListener.onError(mp, what, extra);
            }
        });
    }

    /**
     * Makes a button, adds it as a direct child that wraps its content, and places it at the given
     * gravity.
     */
    private TextView label(Context context, String text, int gravity) {
        TextView view = button(context, text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /**
     * Builds the view but does not add it; the flow tip adds these to its own layout.
     */
    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // 12dp of padding in pixels; at density 3 this is 36px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setInterceptPlayClick(boolean intercept) {
        interceptPlayClick = intercept;
    }

    public void setInterceptPauseClick(boolean intercept) {
        interceptPauseClick = intercept;
    }

    public void setFullscreenClickEnabled(boolean enabled) {
        fullscreenClickEnabled = enabled;
    }

    public void setBackClickEnabled(boolean enabled) {
        backClickEnabled = enabled;
    }

    public void setShowMoreButton(boolean show) {
        moreButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setVideoButtonClick(VideoButtonClick click) {
        videoButtonClick = click;
    }

    public void setPlayClickListener(VideoButtonPlayClickListener listener) {
        playClickListener = listener;
    }

    public void setPlayerListener(MSHPlayerListener listener) {
        playerListener = listener;
    }

    public void setOnFlowTipClickListener(OnFlowTipClickListener listener) {
        onFlowTipClickListener = listener;
    }

    /**
     * A new path releases the current player and shows the cover again; the path is only opened by
     * the next startPlay.
     */
    public void setVideoPath(String path) {
        videoPath = path;
        videoView.release();
        playButton.setText("播放");
        coverView.setVisibility(VISIBLE);
    }

    public void setFlowCoverPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            // An empty path keeps whatever image the cover already had.
            Glide.with(getContext()).load(path).into(coverView);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCoverVisible(boolean visible) {
        coverView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFlowTipVisible(boolean visible) {
        flowTipLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isFlowTipShowing() {
        return flowTipLayout.getVisibility() == VISIBLE;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    /** Opens the video path on the first start and plays; a non-playable view stays still. */
    public void startPlay() {
        if (!playable || TextUtils.isEmpty(videoPath)) {
            return;
        }
        // setVideoPath is skipped when the video view already reports this path, so a start after
        // a pause only calls start.
        if (!videoPath.equals(videoView.getVideoPath())) {
            videoView.setVideoPath(videoPath);
        }
        videoView.start();
        coverView.setVisibility(GONE);
        playButton.setText("暂停");
    }

    public void pause() {
        videoView.pause();
        playButton.setText("播放");
    }

    /**
     * Releases like release, and also resets the button text.
     */
    public void stopPlay() {
        videoView.release();
        playButton.setText("播放");
    }

    /**
     * Leaves the button text unchanged.
     */
    public void release() {
        videoView.release();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void seekTo(long msec) {
        videoView.seekTo(msec);
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void showNextTip() {
        nextTipView.setVisibility(VISIBLE);
    }

    public void hideNextTip() {
        nextTipView.setVisibility(GONE);
    }

    public int getVideoOrientationType() {
        return videoOrientationType;
    }

    public void setVideoOrientationType(int type) {
        videoOrientationType = type;
    }

    public boolean isFullscreen() {
        return mIsFullscreen;
    }

    public void setmIsFullscreen(boolean fullscreen) {
        mIsFullscreen = fullscreen;
    }

    public void setNeedChangeOrientation(boolean need) {
        needChangeOrientation = need;
    }

    public void setSystemAllowChangeOrientation(boolean allow) {
        systemAllowChangeOrientation = allow;
    }

    /**
     * Outside an activity it reports portrait.
     */
    public int getWindowScreenOrientation() {
        return getContext() instanceof Activity ? WindowUtils.getScreenOrientation((Activity) getContext())
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Turns the activity between portrait and landscape for a landscape video; a portrait video
     * only toggles the full screen flag.
     */
    public void switchOrientation(boolean byUser) {
        // The target state; mIsFullscreen is updated only after the rotation request.
        boolean fullscreen = !mIsFullscreen;
        // Example: a landscape video (type 2) tapped in portrait requests landscape and sets
        // orientationChanging, while a portrait video (type 1) skips this and only flips the flag.
        // Calls not made by the user rotate only when needChangeOrientation is set.
        if (videoOrientationType == 2 && (byUser || needChangeOrientation) && getContext() instanceof Activity) {
            orientationChanging = true;
            ((Activity) getContext()).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mIsFullscreen = fullscreen;
        if (playerListener != null) {
            // Arguments are the old and new full screen states, so entering full screen passes
            // false, true.
            playerListener.onOrientationChange(!fullscreen, fullscreen);
        }
    }

    public void handleConfigurationChanged(Configuration newConfig) {
        // The rotation has landed, so the changing flag is cleared and full screen follows the
        // real orientation, whatever caused it.
        orientationChanging = false;
        mIsFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // When the system may not rotate on its own, the orientation just reached is requested
        // explicitly so the activity stays fixed there.
        if (!systemAllowChangeOrientation && needChangeOrientation && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mIsFullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Back in full screen leaves full screen first. */
    public boolean handleKeyDown(int keyCode) {
        // Any other key, or back outside full screen, returns false so the caller handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullscreen) {
            switchOrientation(true);
            return true;
        }
        return false;
    }
}
