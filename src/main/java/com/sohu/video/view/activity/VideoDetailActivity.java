/*
 * Drives a video detail screen: it takes the video to show from the launching intent or from a
 * detail request, plays it in an MSHPlayerView at the top of the layout, and lists related videos
 * in a RecyclerView below it. The presenter's refresh and load calls feed that list. Player
 * callbacks, seek-bar drags and orientation changes update the shared position fields
 * playbackPosition, segmentStartPosition and segmentEndPosition, and the track* methods turn those
 * into analytics events. Network state, the static AppUtils.allowMobileDataPlay flag and the flow
 * tip together decide whether playback starts or pauses. onCreate must run the init* methods
 * before the first bindVideoToPlayer, because binding quietly does nothing while the player is
 * null and skips the header while the adapter is null.
 */
package com.sohu.video.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.exception.BaseException;
import com.core.umshare.bean.ShareItem;
import com.core.umshare.utils.ShareDialogUtils;
import com.core.utils.AppUtils;
import com.core.utils.DensityUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.PrivacyUtils;
import com.core.utils.ToastUtil;
import com.live.common.ArticleReport.presenter.ArticleReportPresenter;
import com.live.common.ArticleReport.presenter.IArticleReportPresenter;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.report.ReportBean;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.broadcast.NetStateEventMessage;
import com.live.common.collect.CollectManager;
import com.live.common.dialog.ReportDialog;
import com.live.common.init.InitManager;
import com.live.common.listener.OnFlowTipClickListener;
import com.live.common.util.BrowsingHistoryUtils;
import com.live.common.util.CommonUtils;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.widget.list.VideoRefreshFooter;
import com.live.common.widget.privacy.PrivacyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.action_core.Actions;
import com.sohu.action_core.result.PostResult;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.video.R;
import com.sohu.video.adapter.VideoDetailAdapter;
import com.sohu.video.player.MSHPlayerView;
import com.sohu.video.player.VideoPlayerView;
import com.sohu.video.presenter.VideoDetailPresenter;
import com.sohu.video.presenter.i.IVideoDetailPresenter;
import com.sohu.video.view.i.IVideoDetailView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.video.listener.MSHPlayerListener;
import tv.danmaku.ijk.media.video.utils.WindowUtils;

/**
 * Serves as the view for two presenters: IVideoDetailView receives detail and list results, and
 * IArticleReportView receives report outcomes. It also takes adapter item clicks through
 * OnItemClickListener and clicks on the cover back view through onClick.
 */
public class VideoDetailActivity extends BaseActivity implements
        IVideoDetailView,
        VideoDetailAdapter.OnItemClickListener, View.OnClickListener,
        IArticleReportView {

    /**
     * Share links are this prefix followed by the newsId, an underscore and the authorId;
     * buildShareItem does the concatenation.
     */
    private static final String shareBaseUrl = "http://m.news.example/a/";
    /**
     * Intent extra holding the video as a JSON string. initIntent reads it only when no Parcelable
     * was passed under KEY_VIDEO_BEAN.
     */
    public static final String KEY_VIDEO_BEAN_FROM_FLUTTER = "video_bean_from_flutter";
    /**
     * Report reasons, built lazily by initReportBean the first time the report dialog opens. The
     * index the dialog returns is looked up in this list, so the order of the entries matters.
     */
    private ArrayList<ReportBean> reportBeans;

    private RecyclerView recyclerView;
    private VideoDetailAdapter adapter;
    private IVideoDetailPresenter presenter;

    private SmartRefreshLayout refreshLayout;
    //视频播放相关
    private FrameLayout playerContainer;
    /**
     * Created and configured in initPlayer; most later methods dereference it without a null
     * check, so they depend on initPlayer having run in onCreate.
     */
    private MSHPlayerView player;
    /**
     * The video currently loaded in the player. selectVideo copies fields into this same object,
     * while getVideoDetailsSuccess replaces the reference outright; most track* methods send
     * nothing while it is null.
     */
    private CommonFocusVideoBean currentVideo;
    // 是否自动播放（播放完当前视频后）
    private boolean autoPlayEnabled = true;
    /**
     * Sent as the action field of segment events: auto_play at start and after a rotation during
     * playback, click when a list item is chosen, continue when playback advances on its own after
     * completion.
     */
    private String playAction = "";
    // 用户是点击 暂停播放 的行为
    private String playState = "";
    // 是否全屏
    private boolean fullscreen = false;

    public static final String KEY_VIDEO_BEAN = "video_bean";
    /**
     * Start offset read from the incoming bean in initPlayer. The 334 info callback seeks to it
     * once and then sets it back to 0, so later starts of the player begin from the top.
     */
    private int progressRecord;
    // 开始拖动 播放进度 时播放进度
    private int seekStartTime;
    // 结束拖动 播放进度 时播放进度
    private int seekEndTime;

    // 当前播放进度
    private long playbackPosition;
    // 连续片段播放起始位置
    private long segmentStartPosition;
    // 连续片段播放结束位置
    private long segmentEndPosition;

    /**
     * The network-state handler returns early while this is false, so connectivity changes never
     * pause or start the player while the page is not in the foreground.
     */
    private boolean resumed = false; // 用于判断 activity 是否已经 onResume 了
    public IArticleReportPresenter articleReportPresenter;

    // 详情页埋点需要的参数
    private String contentId = "";
    /**
     * contentId and authorId come from the intent's mpId and authorId extras. When both are
     * non-empty, onCreate asks the presenter for the full detail; they also serve as fallbacks for
     * reports and page info.
     */
    private String authorId = "";

    // 页面启动时间 用于计算加载耗时
    private long pageStartTime = 0;
    /**
     * Stamped just before loadDetail so that getVideoDetailsSuccess can report how long the
     * request took.
     */
    private long requestStartTime = 0;
    /**
     * These three are one-shot flags for load-timing events. firstLaunch guards the create-time
     * event, detailPending guards the event sent when no detail is requested, and shouldReportLoad
     * guards the first-prepare event; a detail failure or an error view also clears it.
     */
    private boolean firstLaunch = true;
    private boolean detailPending = true;
    private boolean shouldReportLoad = true;

    /**
     * Copied into pageInfoBean.request_id at the end of onCreate.
     */
    public String requestId = "";
    /**
     * When true, initIntent sends an extra event carrying the content and author ids.
     */
    private boolean fromPush = false;
    /**
     * Updated on every scroll with the last visible adapter position. The idle-scroll check
     * compares it with the item count to trigger loading more.
     */
    private int lastVisiblePosition = 0;


    /**
     * Resolves the share image URL. A missing bean or an empty cover yields a fixed default image
     * at once; otherwise the cover is sent through an action route to an image service that
     * returns a 128 by 128 variant asynchronously.
     */
    private Observable<String> buildCoverUrlObservable(final CommonFocusVideoBean info) {
        if (info == null || TextUtils.isEmpty(info.getCover())) {
            return Observable.just("https://media.news.example/mobile_app/mobile_logo/mobile_logo.jpg");
        }
        String cover = info.getCover();
        // withScheme normalizes the cover URL so that the image service receives an absolute
        // address.
        cover = CommonUtils.withScheme(cover, false);
        return Actions.build("sohu://com.telvira.common/sohu_image_service")
                .withContext(this)
                .withString("originUrl", cover)
                .withDouble("w", 128)
                .withDouble("h", 128)
                .navigationWithRx()
                .map(new Function<PostResult, String>() {
                    @Override
                    public String apply(PostResult postResult) throws Exception {
                        // The image service returns the URL in its extras under "url". In RxJava 2
                        // a null from map becomes an onError, so a missing key reaches the
                        // subscriber's error consumer and no share happens.
                        return (String) postResult.getExtras().get("url");
                    }
                });
    }

    /**
     * Builds the share payload from currentVideo plus the resolved cover URL, and returns null
     * when no video is loaded. shareAndBury and showShareDialog receive whatever this returns.
     */
    private ShareItem buildShareItem(String shareCoverUrl) {
        if (currentVideo == null) {
            return null;
        }
        ShareItem shareItem = new ShareItem();
        shareItem.contentId = currentVideo.getNewsId();
        shareItem.contentType = "video";
        // For example, newsId "123" and authorId "45" give shareBaseUrl + "123_45".
        shareItem.url = shareBaseUrl + currentVideo.getNewsId() + "_" + currentVideo.getAuthorId();
        shareItem.imageUrl = shareCoverUrl;
        shareItem.title = currentVideo.getTitle();
        shareItem.description = "上搜狐，知天下";
        shareItem.showReport = true;
        shareItem.coverUrl = currentVideo.getCover();
        // The current login token is attached, so a share made while logged out carries whatever
        // SHMUserInfoUtils returns in that state.
        shareItem.accessToken = SHMUserInfoUtils.getAccessToken();
        shareItem.showAuthor = true;
        shareItem.authorId = currentVideo.getAuthorId();
        shareItem.authorName = currentVideo.getAuthorName();
        shareItem.authorIcon = currentVideo.getAuthorPic();
        return shareItem;
    }

    /**
     * Callback for CollectManager. result is unboxed in the comparison, so it must not be null; 0
     * means success, and any other value only shows a failure toast and leaves the button state
     * unchanged.
     */
    private Object onCollectResult(boolean isCollect, View button, JSONObject obj, Integer result) {
        if (result != 0) {
            ToastUtil.showToastString("操作失败");
            return null;
        }
        // isCollect is the button's selected state captured before the request. Selected means the
        // video was already collected, so success flips the button to unselected and sends the
        // un-collect event.
        if (isCollect) {
            // 目前已收藏
            button.setSelected(false);
            SHEvent.sendActionEventSimple("8197", currentBury, obj.toString());
            ToastUtil.showToastString("已取消收藏");
        } else {
            // 目前未收藏
            button.setSelected(true);
            SHEvent.sendActionEventSimple("8196", currentBury, obj.toString());
            ToastUtil.showToastString("收藏成功");
        }
        return null;
    }

    /**
     * Switches playback to the list entry at index. It copies that entry into currentVideo,
     * rebinds the player and reloads the related list for the new newsId.
     */
    private void selectVideo(int index) {
        // The load timer restarts even when the guard below rejects the index, so the next prepare
        // measures from this call.
        pageStartTime = System.currentTimeMillis();
        // Rejects negative or out-of-range indexes and lists with two or fewer entries. For
        // example, a list of size 3 accepts indexes 0 to 2, while a list of size 2 accepts none.
        if (index <= -1 || getVideoList() == null || index >= getVideoList().size() || getVideoList().size() <= 2) {
            return;
        }

        CommonFocusVideoBean target = getVideoList().get(index);
        if (target == null) {
            return;
        }
        // Happens only when no video was ever set; the copy below then fills a fresh bean.
        if (currentVideo == null) {
            currentVideo = new CommonFocusVideoBean();
        }

        // Fields are copied into the existing bean rather than keeping the list entry, so later
        // changes to currentVideo, such as the progress reset below, do not touch the adapter's
        // data.
        currentVideo.setVideoId(target.getVideoId());
        currentVideo.setNewsId(target.getNewsId());
        currentVideo.setTitle(target.getTitle());
        currentVideo.setAuthorId(target.getAuthorId());
        currentVideo.setAuthorName(target.getAuthorName());
        currentVideo.setAuthorPic(target.getAuthorPic());
        currentVideo.setUrl(target.getUrl());
        currentVideo.setHeight(target.getHeight());
        currentVideo.setWidth(target.getWidth());
        currentVideo.setDuration(target.getDuration());
        currentVideo.setSmartDuration(target.getSmartDuration());
        currentVideo.setCover(target.getCover());
        currentVideo.setSite(target.getSite());
        currentVideo.setScm(target.getScm());
        currentVideo.setPlayingCount(target.getPlayingCount());
        currentVideo.setPublicTime(target.getPublicTime());
        currentVideo.setCommentCount(target.getCommentCount());
        currentVideo.setLikeCount(target.getLikeCount());

        // A video chosen from the list always starts from the beginning and counts as not yet
        // exposed, unlike the intent's bean, whose progressRecord initPlayer keeps.
        currentVideo.setProgressRecord(0);
        currentVideo.setRecord(false);
        currentVideo.setIndex(target.getIndex());

        // Binding comes first so the header and the player show the new video before refreshData
        // asks the presenter for its related list.
        bindVideoToPlayer();
        refreshData();
    }

    /**
     * Builds the player, puts it into the container and wires every player callback. It reads
     * currentVideo, so initIntent must run first, and bindVideoToPlayer afterwards relies on the
     * player existing.
     */
    private void initPlayer() {
        playerContainer = findViewById(R.id.video_detail_player_container);
        player = new MSHPlayerView(this);
        player.initView();
        // 关闭 原生 播放按钮 点击事件
        player.setInterceptPlayClick(true);
        // The player's own play, pause, full-screen and back taps are switched off here. The
        // activity's reactions are supplied below through setVideoButtonClick and
        // setPlayClickListener.
        player.setInterceptPauseClick(true);
        // 关闭原生 全屏按钮 点击 事件
        player.setFullscreenClickEnabled(false);
        // 关闭原生 返回按钮 点击 事件
        player.setBackClickEnabled(false);
        // The more button leads to showShare through onMoreClick below.
        player.setShowMoreButton(true);


        // Inserted at index 0 so any views the layout already places in the container are drawn
        // over the player.
        playerContainer.addView(player, 0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) player.getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // The same 210 dp height is used by setPortraitLayout and exitFullscreen, which keeps the
        // portrait layouts in agreement.
        lp.height = DensityUtils.dp2px(210);
        player.setLayoutParams(lp);


        // The callbacks below feed the segment fields: playbackPosition follows progress, and each
        // segment event runs from segmentStartPosition to segmentEndPosition, after which the
        // start moves forward.
        player.setPlayerListener(new MSHPlayerListener() {

            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Each newly prepared stream starts a fresh segment at 0; the 334 info callback
                // may then move it to a resume offset.
                segmentStartPosition = 0;
                if (shouldReportLoad) {
                    JSONObject obj = new JSONObject();
                    // Time since pageStartTime, which onCreate and selectVideo set. For example, a
                    // prepare 3200 ms after the page opened reports 3200, while one after 6000 ms
                    // sends nothing.
                    long time = System.currentTimeMillis() - pageStartTime;
                    try {
                        obj.put("time", time);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BuryPointBean spmB = new BuryPointBean();
                    spmB.spm = SPMUtils.buildSpm(SPM_B, "0", "0");
                    if (time < 5 * 1000) {
                        SHEvent.sendActionEventSimple("9665", spmB, obj.toString());
                    }
                    // Cleared whether or not the event was sent, so only the first prepare after
                    // launch is ever measured.
                    shouldReportLoad = false;
                }
            }

            @Override
            public void onErrorReloadClick() {
                // Retrying after an error first sends the close event. If the connection is mobile
                // and data play is not allowed, the player is paused and the flow tip is shown
                // instead of continuing.
                trackPlayClose();
                // 移动网络且未允许流量播放时暂停
                if (!AppUtils.allowMobileDataPlay && AppUtils.isMobileNetwork()) {
                    if (player != null) {
                        player.pause();
                        showPlayerControls();
                    }
                }
            }

            @Override
            public void onErrorViewShow(boolean isCenterVisibility) {
                // An error view also cancels the pending load-time event and closes the segment at
                // the last known position before sending the error event.
                shouldReportLoad = false;
                segmentEndPosition = playbackPosition;
                trackPlayError();
                if (segmentStartPosition != -1) {
                    if (segmentEndPosition != -1) {
                        trackPlaySegment();
                    }
                }
            }

            @Override
            public void onProgressChange(long progress, long duration) {
                // Stored before the validity check, so playbackPosition keeps even a negative
                // progress value.
                playbackPosition = progress;

                if (duration < 0 || progress < 0 || player == null) {
                    return;
                }
                if (progress <= duration) {
                    // The next-video tip shows in the last five seconds. For example, with
                    // duration 60000 and progress 56000 the gap is 4000, so the tip is shown; at
                    // progress 50000 it is hidden.
                    if (duration - progress < 5 * 1000) {
                        player.showNextTip();
                    } else {
                        player.hideNextTip();
                    }
                }
            }


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 记录拖动前的播放状态
                if (player.isPlaying()) {
                    playState = "playing";
                } else {
                    playState = "pause";
                }
                // playState is recorded before this guard, so trackSeekEvent still has a status
                // even when no start time can be computed.
                if (seekBar == null || seekBar.getMax() == 0 || currentVideo == null) {
                    return;
                }
                // 如果Duration 是 null 或者 empty，直接返回
                if (TextUtils.isEmpty(currentVideo.getDuration())) {
                    return;
                }
                if (TextUtils.isDigitsOnly(currentVideo.getDuration())) {
                    // The duration is in seconds and the bar position is proportional. For
                    // example, duration "120" with progress 50 of max 100 gives 120*1000*50/100 =
                    // 60000 ms.
                    seekStartTime = Integer.parseInt(currentVideo.getDuration()) * 1000 * seekBar.getProgress() / seekBar.getMax();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Computes the seek end the same way as the start and sends the seek event. Only a
                // numeric duration and a non-zero bar maximum produce an event.
                if (seekBar != null && seekBar.getMax() != 0) {
                    if (currentVideo != null) {
                        if (!TextUtils.isEmpty(currentVideo.getDuration())
                                && TextUtils.isDigitsOnly(currentVideo.getDuration())) {
                            if ("playing".equals(playState)) {
                                // When playback was running before the drag, the segment watched
                                // so far is closed at the current position and a new one opens at
                                // the same point.
                                segmentEndPosition = playbackPosition;
                                trackPlaySegment();
                                segmentStartPosition = segmentEndPosition;
                            }
                            seekEndTime = Integer.parseInt(currentVideo.getDuration()) * 1000 * seekBar.getProgress() / seekBar.getMax();
                            trackSeekEvent();
                        }
                    }
                }
                // seekbar 拖动结束后,移动端网络环境监听
                if (!AppUtils.allowMobileDataPlay && AppUtils.isMobileNetwork()) {
                    // A seek can restart playback, so the mobile-data rule is checked again and
                    // the player is paused with the flow tip if needed.
                    if (player != null) {
                        player.pause();
                        showPlayerControls();
                    }
                }

            }

            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {

            }

            @Override
            public void onCompletion(IMediaPlayer mediaPlayer) {
                // Closes the final segment before any reset. trackPlaySegment still sends the
                // previous playAction, because playAction changes to continue only afterwards.
                segmentEndPosition = playbackPosition;
                // 播放结束
                trackPlayEnd();
                trackPlaySegment();
                segmentStartPosition = 0;
                // Auto-advance always plays list index 1, through selectVideo's guard, and then
                // sends the non-click variant of the play-action event.
                if (autoPlayEnabled) {
                    if (getVideoList() != null && getVideoList().size() > 0) {
                        playAction = "continue";
                        selectVideo(1);
                        trackPlayAction(false);
                    }
                }
            }


            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Returning false leaves error handling to the player itself.
                return false;
            }

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Info code 334 opens a segment, and 335 closes one and sends it.
                switch (what) {
                    case 334:
                        segmentStartPosition = playbackPosition;
                        // The resume offset is applied once: the player seeks to it, the segment
                        // starts there, and the field is reset so later 334 events do not seek
                        // again.
                        if (progressRecord != 0) {
                            player.seekTo(progressRecord);
                            segmentStartPosition = progressRecord;
                            progressRecord = 0;
                        }
                        break;
                    case 335:
                        segmentEndPosition = playbackPosition;
                        trackPlaySegment();
                        break;
                }
                return false;
            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {

            }

            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {

            }


            @Override
            public void onOrientationChange(boolean overByOrientationSensor, boolean toFullScreen) {
                // Tracks the full-screen state reported by the player; every is_fullscreen field
                // in later events reads this flag.
                fullscreen = toFullScreen;
                trackOrientationChange(overByOrientationSensor, toFullScreen);
                // Rotating during playback closes the segment and sends a progress event;
                // trackPlayProgress moves segmentStartPosition forward, so the next segment starts
                // at the rotation point.
                if (player.isPlaying()) {
                    segmentEndPosition = playbackPosition;
                    trackPlayProgress();
                    playAction = "auto_play";
                }
            }
        });

        // Buttons on the flow tip that appears when playback would use mobile data.
        player.setOnFlowTipClickListener(new OnFlowTipClickListener() {

            @Override
            public void onConfirmClick() {
                // Leaves full screen if needed, stops the player and shows the cover instead of
                // playing.
                onVideoBack();
                hidePlayerControls();
                player.stopPlay();
                player.setCoverVisible(true);
                trackPlayResume();
            }

            @Override
            public void onCancelClick() {
                // Sets the static flag that every later mobile-data check reads, so the choice
                // lasts beyond this screen, and then starts playback.
                AppUtils.allowMobileDataPlay = true;
                if (player != null) {
                    hidePlayerControls();
                    player.startPlay();
                }
                trackPlayStarted();
            }
        });

        // Back goes through onBackPressed, so full screen is left before the page closes; the
        // full-screen button toggles the layouts.
        player.setVideoButtonClick(new VideoPlayerView.VideoButtonClick() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFullScreenClick() {
                portraitScaleBtnClick();
            }

            @Override
            public void onMoreClick() {
                showShare();
            }
        });
        // Receives the play and pause taps the player intercepts; isPlayStart tells which one
        // happened.
        player.setPlayClickListener(isPlayStart -> {
            togglePlay(isPlayStart);
        });

        // Only the intent or Flutter bean reaches this point with a possible progress record.
        // playAction is set so the first segment is labelled auto_play.
        if (currentVideo != null) {
            playAction = "auto_play";
            progressRecord = currentVideo.getProgressRecord();
        }

    }

    /**
     * A start tap on mobile data without permission is undone at once with pause and the flow tip.
     * A pause tap sends the exit event for the current segment bounds.
     */
    private void togglePlay(boolean start) {
        if (start) {
            if (!AppUtils.allowMobileDataPlay && AppUtils.isMobileNetwork()) {
                if (player != null) {
                    player.pause();
                    showPlayerControls();
                }
            }
        } else {
            trackPlayExit();
        }
    }

    /**
     * position indexes reportBeans and must be in range for get. The report targets the playing
     * video when there is one, otherwise the ids passed in the intent.
     */
    private void onReportSelected(int position) {
        ReportBean bean = reportBeans.get(position);
        if (bean != null) {
            String newsId = contentId;
            String authorId = this.authorId;
            if (currentVideo != null) {
                newsId = currentVideo.getNewsId();
                authorId = currentVideo.getAuthorId();
            }
            articleReportPresenter.reportArticle(newsId, authorId, bean.id);
        }
    }


    /**
     * Pushes currentVideo into the player and starts or holds playback by network type. It then
     * fixes the screen orientation if the player is already full screen.
     */
    private void bindVideoToPlayer() {
        if (player == null) return;
        if (currentVideo == null) return;

        updateHeaderData();

        // 判断视频是横屏还是竖屏
        int width = currentVideo.getWidth();
        int height = currentVideo.getHeight();
        // 2 means wider than tall and 1 means the rest. For example, 1920x1080 gives 2, while
        // 720x1280 or a square video gives 1.
        player.setVideoOrientationType(width > height ? 2 : 1);

        String url = currentVideo.getUrl();
        // Every bind records a browse entry, including rebinds of the same video from
        // getVideoDetailsSuccess.
        BrowsingHistoryUtils.recordBrowse(1, currentVideo.getNewsId(), currentVideo.getAuthorId());
        player.setVideoPath(url);
        player.setFlowCoverPath(AppUtils.formatImageUrl(currentVideo.getCover()));
        player.setTitle(currentVideo.getTitle());

        // Wi-Fi, or mobile data already allowed, starts at once; other connected networks hold
        // playback behind the flow tip until the user chooses.
        if (AppUtils.isNetworkConnected()) {
            // 判断网络环境
            if (AppUtils.isWifi()) {
                hidePlayerControls();
                player.startPlay();
            } else if (AppUtils.allowMobileDataPlay) {
                // 已允许流量播放
                hidePlayerControls();
                player.startPlay();
            } else {
                showPlayerControls();
            }
        } else {
            // With no connection the player is still started, leaving the failure to the player's
            // own error handling and its error view.
            hidePlayerControls();
            player.startPlay();
        }

        // While full screen, a newly bound video of a different shape is rotated to match, judged
        // by WindowUtils' screen orientation value of 1, or of 0 or 8.
        if (player.isFullscreen()) {
            int videoOrientationType = player.getVideoOrientationType();
            if (WindowUtils.getScreenOrientation(this) == 1) {
                if (videoOrientationType == 2) {
                    player.switchOrientation(true);
                }
            } else if (WindowUtils.getScreenOrientation(this) == 0 || WindowUtils.getScreenOrientation(this) == 8) {
                if (videoOrientationType == 1) {
                    player.switchOrientation(true);
                }
            }
        }
    }

    /**
     * Fills the adapter's header with the playing video's text fields; both currentVideo and the
     * adapter must exist, otherwise nothing changes.
     */
    public void updateHeaderData() {
        if (currentVideo == null || adapter == null) {
            return;
        }
        HashMap<String, String> headerData = new HashMap<>();
        headerData.put("newsId", currentVideo.getNewsId());
        headerData.put("title", currentVideo.getTitle());
        headerData.put("authorName", currentVideo.getAuthorName());
        headerData.put("publishTime", currentVideo.getPublicTime());
        headerData.put("playingCount", currentVideo.getPlayingCount());
        headerData.put("authorPic", currentVideo.getAuthorPic());
        adapter.setVideoInfo(headerData);
    }

    /**
     * Shows the flow tip and marks the player not playable; hidePlayerControls below undoes both,
     * and every path that starts playback calls it first.
     */
    private void showPlayerControls() {
        if (player == null) {
            return;
        }
        player.setFlowTipVisible(true);
        player.setPlayable(false);
    }

    private void hidePlayerControls() {
        if (player == null) {
            return;
        }
        player.setFlowTipVisible(false);
        player.setPlayable(true);
    }


    /**
     * Sends the share-click event; content_id comes from the intent's mpId extra, while the title
     * comes from currentVideo.
     */
    private void buryPointShareClick() {
        JSONObject json = new JSONObject();
        try {
            String title = "";
            if (currentVideo != null) {
                title = currentVideo.getTitle();
            }
            json.put("content_id", contentId);
            json.put("content_title", title);
            json.put("content_type", "video");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8034", currentBury, json.toString());
    }

    /**
     * Logs a share outcome. status is success, cancel or failure, and the channel is set only for
     * the three listed media, so any other medium is logged without one.
     */
    private void buryShare(SHARE_MEDIA share_media, ShareItem shareItem, BuryPointBean bury, String status) {
        JSONObject json = new JSONObject();
        try {
            json.put("content_id", shareItem.contentId);
            json.put("content_title", shareItem.title);
            json.put("status", status);
            json.put("content_type", "video");
            if (SHARE_MEDIA.WEIXIN == share_media) {
                json.put("channel", "wechat");
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
                json.put("channel", "moment");
            } else if (SHARE_MEDIA.QQ == share_media) {
                json.put("channel", "QQ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8037", bury, json.toString());
    }

    /**
     * Reads the launch extras. The Parcelable bean wins; otherwise the bean is built from the JSON
     * string extra, and that constructor also receives whatever getStringExtra returns when the
     * extra is absent.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {

            // 没有传入 Parcelable 时使用 Flutter 传入的 json 字符串
            currentVideo = intent.getParcelableExtra(KEY_VIDEO_BEAN);
            if (currentVideo == null) {
                String beanStr = intent.getStringExtra(KEY_VIDEO_BEAN_FROM_FLUTTER);
                currentVideo = new CommonFocusVideoBean(beanStr);
            }

            // These ids may differ from the bean's own ids; onCreate uses them to decide whether
            // to load the full detail.
            contentId = intent.getStringExtra("mpId");
            authorId = intent.getStringExtra("authorId");

            requestId = intent.getStringExtra("requestId");
            fromPush = intent.getBooleanExtra("fromPush", false);
        }

        // Runs even when the intent is null, but fromPush is then false, so no event is sent.
        if (fromPush) {
            JSONObject contentJson = new JSONObject();
            try {
                contentJson.put("content_id", contentId);
                contentJson.put("author_id", authorId);
                contentJson.put("content_type", 2);
            } catch (JSONException e) {
                // A JSONException from put is rethrown unchecked, so this event is never skipped
                // silently.
                throw new RuntimeException(e);
            }
            SHEvent.sendActionEventSimple("9572", getCurrentBuryBean(), contentJson.toString());
        }
    }

    /**
     * Attaches the adapter and two listeners: one sends an exposure event the first time each item
     * attaches, the other loads more when scrolling stops at the last item.
     */
    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemOnClickListener(this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NotNull View view) {
                // Uses the adapter position, which can be -1 for a view being removed; the range
                // check drops that case.
                int index = recyclerView.getChildAdapterPosition(view);
                if (index > -1 && index < getVideoList().size()) {
                    CommonFocusVideoBean videoBean = getVideoList().get(index);
                    if (videoBean != null) {
                        if (videoBean.getIndex() != -1) {
                            // isRecord marks the bean as exposed, so scrolling an item out and
                            // back does not resend it, and beans with index -1 are never reported.
                            if (!videoBean.isRecord()) {
                                videoBean.setRecord(true);
                                int position = videoBean.getIndex();
                                SHEvent.sendEv(new PageInfoBean(videoBean.getNewsId(), videoBean.getTitle(), videoBean.getAuthorId(), "video"), getBuryWithCD("fd", position + ""));
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NotNull View view) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Load-more fires only when the stored last visible position equals the last
                // index. For example, with 10 items the last visible position must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                    if (lastVisiblePosition == itemCount - 1) {
                        presenter.loadData();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Both pull-to-refresh and pull-to-load are off; loading more is driven by the scroll listener
     * and the footer click instead.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, where the base class reads it when preparing the status bar.
        isChangeStatusBarColor = true;

        super.onCreate(savedInstanceState);
        pageStartTime = System.currentTimeMillis();
        setSwipeBackEnable(true);

        // SPM_B must be set before the presenters and the timing events below, since they all read
        // it.
        SPM_B = "v-article";
        setContentView(R.layout.activity_video_detail);

        // Presenters are created before initIntent so that any later call can use them; PV_ID
        // comes from the base class.
        presenter = new VideoDetailPresenter(this, PV_ID);
        // The article report presenter needs the stored suv value; an empty string is passed
        // through as is.
        SharePreferenceUtil sp = SharePreferenceUtil.getInstance("suv", this);
        String suv = sp.getString("suv");
        articleReportPresenter = new ArticleReportPresenter(this, PV_ID, suv);
        // This order is required: extras first, then the view lookups that initRefreshLayout and
        // initRecyclerView use, then the player that reads currentVideo.
        initIntent();
        initView();
        initRefreshLayout();
        initRecyclerView();
        initPlayer();

        // The first bind plays the intent's bean at once; refreshData then loads its related list.
        bindVideoToPlayer();
        refreshData();

        // Measures only the synchronous setup above, from pageStartTime to now.
        if (firstLaunch) {
            JSONObject obj = new JSONObject();
            long time = System.currentTimeMillis() - pageStartTime;
            try {
                obj.put("time", time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BuryPointBean spmB = new BuryPointBean();
            spmB.spm = SPMUtils.buildSpm(SPM_B, "0", "0");
            SHEvent.sendActionEventSimple("9708", spmB, obj.toString());
            firstLaunch = false;
        }

        // When both ids are present the full detail is requested, and getVideoDetailsSuccess later
        // rebinds the player with it; otherwise the detail event is sent here with time 0.
        if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(authorId)) {
            requestStartTime = System.currentTimeMillis();
            presenter.loadDetail(contentId, authorId);
        } else if (detailPending) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("time", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BuryPointBean spmB = new BuryPointBean();
            spmB.spm = SPMUtils.buildSpm(SPM_B, "0", "0");
            SHEvent.sendActionEventSimple("9709", spmB, obj.toString());

            detailPending = false;
        }
        // Set at the end, so the request id from the intent is stored on the page info.
        pageInfoBean.request_id = requestId;
    }


    /**
     * Pairs server reason ids with labels; the ids are not in order, so the list index and the
     * reason id must not be mixed up.
     */
    private void initReportBean() {
        reportBeans = new ArrayList<ReportBean>();
        reportBeans.add(new ReportBean(1, "广告软文"));
        reportBeans.add(new ReportBean(2, "低俗色情"));
        reportBeans.add(new ReportBean(8, "内容不完整"));
        reportBeans.add(new ReportBean(5, "标题党"));
        reportBeans.add(new ReportBean(3, "常识性谣言"));
        reportBeans.add(new ReportBean(7, "政治谣言"));

    }

    /**
     * Must run before initRefreshLayout and initRecyclerView, which use these fields without null
     * checks.
     */
    private void initView() {
        refreshLayout = findViewById(R.id.refresh_top_comment);
        recyclerView = findViewById(R.id.recycler_video_detail_album);
    }

    /**
     * Like most track* methods below, it sends nothing without a video, catches any exception and
     * uses video-play with the video's list index as the click position.
     */
    private void trackPlayError() {
        if (currentVideo == null) {
            return;
        }
        try {
            JSONObject content = new JSONObject();
            content.put("id", currentVideo.getVideoId());
            content.put("title", currentVideo.getTitle());
            content.put("is_fullscreen", fullscreen ? "1" : "0");
            content.put("play_error", "play_error1");
            String curContent = content.toString();
            SHEvent.sendActionEventSimple(
                    "8275",
                    getBuryWithCD("video-play", "" + currentVideo.getIndex()),
                    curContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent when the user retries after a playback error.
     */
    private void trackPlayClose() {
        if (currentVideo == null) {
            return;
        }
        try {
            JSONObject content = new JSONObject();
            content.put("id", currentVideo.getVideoId());
            content.put("title", currentVideo.getTitle());
            content.put("is_fullscreen", fullscreen ? "1" : "0");
            String curContent = content.toString();
            SHEvent.sendActionEventSimple(
                    "8274",
                    getBuryWithCD("video-play", "" + currentVideo.getIndex()),
                    curContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the drag bounds from milliseconds to whole seconds by integer division. For
     * example, 60000 and 95500 give "60" and "95".
     */
    private void trackSeekEvent() {
        if (currentVideo == null) {
            return;
        }
        String startTime = seekStartTime / 1000 + "";
        String endTime = seekEndTime / 1000 + "";
        try {
            JSONObject content = new JSONObject();
            content.put("id", currentVideo.getVideoId());
            content.put("title", currentVideo.getTitle());
            content.put("start_time", startTime);
            content.put("end_time", endTime);
            // playState is playing or pause as captured when the drag began.
            content.put("status", playState);
            content.put("is_fullscreen", fullscreen ? "1" : "0");
            String curContents = content.toString();
            SHEvent.sendActionEventSimple(
                    "8044",
                    getBuryWithCD("video-play", "" + currentVideo.getIndex()),
                    curContents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent on every footer click, whether it loaded more or refreshed.
     */
    private void trackFeedClick() {
        if (currentVideo != null) {
            JSONObject objContents = new JSONObject();
            try {
                objContents.put("id", currentVideo.getVideoId());
                objContents.put("title", currentVideo.getTitle());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("8056", getBuryWithCD("fd", "0"), objContents.toString());
        }
    }

    /**
     * The event id depends on direction: entering full screen sends 8276 and leaving sends 8302.
     * The trigger is fs_gravity for a sensor rotation and fs_button otherwise.
     */
    private void trackOrientationChange(boolean overByOrientationSensor, boolean toFullScreen) {
        if (currentVideo == null) {
            return;
        }
        String eventId = toFullScreen ? "8276" : "8302";
        String fullscreenWay = overByOrientationSensor ? "fs_gravity" : "fs_button";
        String statusStr = player.isPlaying() ? "playing" : "pause";
        try {
            JSONObject content = new JSONObject();
            content.put("id", currentVideo.getVideoId());
            content.put("title", currentVideo.getTitle());
            content.put("full_screen", fullscreenWay);
            content.put("status", statusStr);
            String curContent = content.toString();
            SHEvent.sendActionEventSimple(
                    eventId,
                    getBuryWithCD("video-play", "" + currentVideo.getIndex()),
                    curContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This event's id field carries the newsId, as the segment events do, while the start, close
     * and error events carry the videoId.
     */
    private void trackPlayEnd() {
        if (currentVideo == null) {
            return;
        }
        try {
            JSONObject content = new JSONObject();
            content.put("id", currentVideo.getNewsId());
            content.put("title", currentVideo.getTitle());
            content.put("is_fullscreen", fullscreen ? "1" : "0");
            String curContent = content.toString();
            SHEvent.sendActionEventSimple("8303", getBuryWithCD("video-play", "" + currentVideo.getIndex()), curContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent when the user declines mobile-data playback on the flow tip.
     */
    private void trackPlayResume() {
        if (currentVideo == null) {
            return;
        }
        try {
            JSONObject content = new JSONObject();
            content.put("id", currentVideo.getVideoId());
            content.put("title", currentVideo.getTitle());
            content.put("is_fullscreen", fullscreen ? "1" : "0");
            SHEvent.sendActionEventSimple("8461", getBuryWithCD("video-play", "" + currentVideo.getIndex()), content.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent when the user allows mobile-data playback on the flow tip.
     */
    private void trackPlayStarted() {
        if (currentVideo == null) {
            return;
        }
        try {
            JSONObject content = new JSONObject();
            content.put("id", currentVideo.getVideoId());
            content.put("title", currentVideo.getTitle());
            content.put("is_fullscreen", fullscreen ? "1" : "0");
            SHEvent.sendActionEventSimple("8460", getBuryWithCD("video-play", "" + currentVideo.getIndex()), content.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the open segment when playback is paused by the user; it neither updates nor resets
     * the segment fields.
     */
    private void trackPlayExit() {
        if (currentVideo == null) {
            return;
        }
        // A zero-length segment is dropped, for example when pause follows immediately after a
        // split.
        if (segmentStartPosition == segmentEndPosition) {
            return;
        }

        String startTime = segmentStartPosition / 1000L + "";
        String endTime = segmentEndPosition / 1000L + "";
        try {
            JSONObject content = new JSONObject();
            content.put("id", currentVideo.getVideoId());
            content.put("title", currentVideo.getTitle());
            content.put("start_time", startTime);
            content.put("end_time", endTime);
            content.put("is_fullscreen", fullscreen ? "1" : "0");
            String curContent = content.toString();
            SHEvent.sendActionEventSimple(
                    "8043",
                    getBuryWithCD("video-play", "" + currentVideo.getIndex()),
                    curContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the related list for currentVideo, and does nothing without a presenter, a video or
     * a newsId.
     */
    private void refreshData() {
        if (presenter == null) {
            return;
        }

        if (currentVideo == null) {
            return;
        }

        if (currentVideo.getNewsId() == null) {
            return;
        }

        // The newsId is parsed as a base-10 int, so a non-numeric id makes parseInt throw
        // NumberFormatException.
        presenter.selectTab(Integer.parseInt(currentVideo.getNewsId()));
        presenter.refresh();
    }

    /**
     * Sends one watched segment in seconds; the callers that continue playing move
     * segmentStartPosition forward themselves.
     */
    private void trackPlaySegment() {
        if (currentVideo == null) {
            return;
        }
        if (segmentStartPosition == segmentEndPosition) {
            return;
        }
        long startRecord = segmentStartPosition / 1000L;
        String endTime = segmentEndPosition / 1000L + "";
        try {
            JSONObject content = new JSONObject();
            content.put("id", currentVideo.getNewsId());
            content.put("title", currentVideo.getTitle());
            content.put("is_fullscreen", fullscreen ? "1" : "0");
            content.put("start_time", startRecord + "");
            content.put("end_time", endTime);
            // refill marks a segment that did not start at 0. For example, a start of 12000 ms
            // gives start_time "12" and refill "1", while a start below 1000 ms gives "0".
            content.put("refill", startRecord <= 0 ? "0" : "1");
            content.put("action", playAction);
            String curContent = content.toString();
            SHEvent.sendActionEventSimple(
                    "8042",
                    getBuryWithCD("video-play", "" + currentVideo.getIndex()),
                    curContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the platform share for one medium and logs the outcome through buryShare. isSkip is
     * set on currentBury first, before the share screen opens.
     */
    private void shareAndBury(final SHARE_MEDIA shareMedia, final ShareItem shareItem, final BuryPointBean bury) {
        if (currentBury != null) {
            currentBury.isSkip = true;
        }
        ShareDialogUtils.share(this, shareMedia, shareItem, new ShareDialogUtils.ShareCallback() {
            @Override
            public void onBeforeShare(SHARE_MEDIA share_media) {
            }

            @Override
            public void onShareStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onReportClick(ShareItem item) {
            }

            @Override
            public void onShareResult(SHARE_MEDIA share_media) {
                ToastUtil.showToast("分享成功");
                buryShare(shareMedia, shareItem, bury, "success");
            }

            @Override
            public void onShareCancel(SHARE_MEDIA share_media) {
                ToastUtil.showToast("分享取消");
                buryShare(shareMedia, shareItem, bury, "cancel");
            }

            @Override
            public void onShareError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showToast("分享错误");
                LogPrintUtils.logDebug(throwable.getMessage() + "");
                buryShare(shareMedia, shareItem, bury, "failure");
            }

            @Override
            public void onPosterClick(Bitmap bitmap) {
            }

            @Override
            public void onLinkCopied(String link) {
            }

            // Sharing waits for the privacy agreement. Agreeing records consent, runs InitManager
            // and only then resumes the share through callback; refusing records the refusal and
            // the share never continues.
            @Override
            public void onPrivacyRequired(Runnable callback) {
                // 需要先同意隐私协议 才可分享
                PrivacyDialog privacyDialog = new PrivacyDialog(VideoDetailActivity.this, new PrivacyDialog.OnPrivacyClickListener() {
                    @Override
                    public void onAgree() {
                        PrivacyUtils.agreePrivacy();
                        InitManager.INSTANCE.init("FIRST_PAGE", VideoDetailActivity.this.getApplication(), null, new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.run();
                                }
                            }
                        });
                    }

                    @Override
                    public void onRefuse() {
                        PrivacyUtils.disagreePrivacy();
                    }
                });
                privacyDialog.showShareTip();
            }
        });
    }

    /**
     * Builds the reason list on first use; each chosen index is passed to onReportSelected.
     */
    private void showReportDialog() {
        if (reportBeans == null) {
            initReportBean();
        }
        new ReportDialog(this, reportBeans, (index) -> {
            onReportSelected(index);
        })
                .setShowTip(true)
                .show();
    }

    /**
     * Resolves the cover URL first, then builds the share item, logs the click and opens the share
     * dialog. When the URL lookup fails, the error consumer receives the failure and no dialog
     * appears.
     */
    private void showShare() {
        buildCoverUrlObservable(currentVideo).subscribe(new Consumer<String>() {
            @Override
            public void accept(String url) throws Exception {
                ShareItem shareItem = buildShareItem(url);
                buryPointShareClick();
                showShareDialog(shareItem, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                new StringBuilder().append("accept() called with: throwable = [").append(throwable).append("]");
            }
        });
    }

    /**
     * Like trackPlaySegment, but after sending it moves segmentStartPosition to
     * segmentEndPosition, so the next segment continues from the rotation point.
     */
    private void trackPlayProgress() {
        if (currentVideo == null) {
            return;
        }
        if (segmentStartPosition == segmentEndPosition) {
            return;
        }
        long startTime = segmentStartPosition / 1000L;
        String endTime = segmentEndPosition / 1000L + "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", currentVideo.getNewsId());
            obj.put("title", currentVideo.getTitle());
            obj.put("is_fullscreen", fullscreen ? "0" : "1");
            obj.put("start_time", startTime + "");
            obj.put("end_time", endTime);
            obj.put("refill", startTime > 0 ? "1" : "0");
            obj.put("action", playAction);
            String content = obj.toString();
            SHEvent.sendActionEventSimple(
                    "8042",
                    getBuryWithCD("video-play", "" + currentVideo.getIndex()),
                    content);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached even when building or sending the event threw, so the segment always advances
        // once it was non-empty.
        segmentStartPosition = segmentEndPosition;
    }

    /**
     * isJSHandle true sends 9027 and false sends 9028; start and end times are always empty
     * strings here.
     */
    private void trackPlayAction(boolean isJSHandle) {
        if (currentVideo == null) {
            return;
        }
        String eventId = "";
        if (isJSHandle) {
            eventId = "9027";
        } else {
            eventId = "9028";
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", currentVideo.getNewsId());
            obj.put("title", currentVideo.getTitle());
            obj.put("start_time", "");
            obj.put("end_time", "");
            obj.put("is_fullscreen", fullscreen ? "1" : "0");
            String content = obj.toString();
            SHEvent.sendActionEventSimple(eventId, getBuryWithCD("video-play", "" + currentVideo.getIndex()), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread, so the player can be touched directly. States
     * other than 2 and 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendNetState(NetStateEventMessage netStateEventMessage) {
        if (netStateEventMessage == null) {
            return;
        }

        switch (netStateEventMessage.state) {

            // Pauses running playback and shows the flow tip unless mobile-data play was already
            // allowed.
            case 3:
                if (!resumed) {
                    return;
                }
                if (player != null && player.isPlaying()) {
                    if (!AppUtils.allowMobileDataPlay) {
                        player.pause();
                        showPlayerControls();
                    }
                }
                break;
            // Resumes only when the flow tip is up, meaning playback was held back by the
            // mobile-data rule.
            case 2:
                if (!resumed) {
                    return;
                }
                // getParent confirms the player is still attached to its container before playback
                // restarts.
                if (player != null && player.getParent() != null) {
                    if (player.isFlowTipShowing()) {
                        hidePlayerControls();
                        player.startPlay();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Stretches the container to the whole screen and turns swipe-back off; setPortraitLayout
     * restores the 210 dp height and turns it back on.
     */
    private void setFullscreenLayout() {
        ViewGroup.LayoutParams lp = playerContainer.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerContainer.setLayoutParams(lp);
        setSwipeBackEnable(false);
    }

    private void setPortraitLayout() {
        ViewGroup.LayoutParams lp = playerContainer.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(210);
        playerContainer.setLayoutParams(lp);
        setSwipeBackEnable(true);
    }

    /**
     * Landscape videos, type 2, let the player handle the change and size the container by the new
     * orientation. Portrait videos, type 1, enter full screen on any configuration change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (player != null) {

            if (player.getVideoOrientationType() == 2) {
                player.handleConfigurationChanged(newConfig);

                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setFullscreenLayout();
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setPortraitLayout();
                }
            } else if (player.getVideoOrientationType() == 1) {
                enterFullscreen();
            }
        }
    }

    /**
     * Used for portrait videos: it hides the status bar, expands both the container and the
     * player, and marks the player full screen so back handling knows to undo it.
     */
    private void enterFullscreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFullscreenLayout();
        ViewGroup.LayoutParams lp = player.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        player.setLayoutParams(lp);
        player.setmIsFullscreen(true);
        setSwipeBackEnable(false);
    }

    /**
     * Shrinks only the player; callers pair it with setPortraitLayout so the container shrinks
     * too.
     */
    private void exitFullscreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams lp = player.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(210);
        player.setLayoutParams(lp);
        player.setmIsFullscreen(false);
        setSwipeBackEnable(true);
    }

    /**
     * Toggles layout full screen without rotating; onVideoBack follows the same path for portrait
     * videos.
     */
    public void portraitScaleBtnClick() {
        if (player.isFullscreen()) {
            // 全屏转竖屏
            setPortraitLayout();
            exitFullscreen();
        } else {
            // 竖屏转全屏
            enterFullscreen();
        }
    }

    /**
     * Never returns null itself when there is no adapter, but passes through whatever getAlbumList
     * returns.
     */
    private List<CommonFocusVideoBean> getVideoList() {
        if (adapter != null) {
            return adapter.getAlbumList();
        }
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public String getPageName() {
        return "视频详情页";
    }

    /**
     * A failed detail request cancels both pending load events; the intent's bean keeps playing.
     */
    @Override
    public void getVideoDetailsFailure(BaseException e) {
        detailPending = false;
        shouldReportLoad = false;
    }

    /**
     * Reports the request time since requestStartTime, swaps in the fetched bean and rebinds,
     * which restarts playback and reloads the related list.
     */
    @Override
    public void getVideoDetailsSuccess(CommonFocusVideoBean item) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("time", System.currentTimeMillis() - requestStartTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BuryPointBean spmB = new BuryPointBean();
        spmB.spm = SPMUtils.buildSpm(SPM_B, "0", "0");
        SHEvent.sendActionEventSimple("9709", spmB, obj.toString());
        currentVideo = item;
        bindVideoToPlayer();
        refreshData();
    }

    /**
     * Replaces the list and scrolls to the top; refreshFailure shows the error and clears the list
     * in the same way.
     */
    @Override
    public void refreshSuccess(List<CommonFocusVideoBean> result) {
        if (adapter != null) {
            adapter.setAlbumList(result);
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void refreshFailure(BaseException e) {
        ToastUtil.showToast(e.getMessage());
        if (adapter != null) {
            adapter.setAlbumList(new ArrayList<>());
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Appends the next page; a failed load-more changes nothing.
     */
    @Override
    public void loadMoreSuccess(List<CommonFocusVideoBean> result) {
        if (adapter != null) {
            adapter.appendAlbumList(result);
        }
    }

    @Override
    public void loadMoreFailure(BaseException e) {

    }

    /**
     * Only the cover's back view is handled; it finishes the activity without the full-screen
     * check that onBackPressed makes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_cover_back) {
            finish();
        }
    }

    /**
     * content_id falls back to the playing videoId when no mpId was passed, and is set before
     * super.onPause runs.
     */
    @Override
    public void onPause() {
        String contentId;
        if (TextUtils.isEmpty(this.contentId)) {
            contentId = currentVideo != null ? String.valueOf(currentVideo.getVideoId()) : "";
        } else {
            contentId = this.contentId;
        }

        pageInfoBean.content_id = contentId;
        super.onPause();
        resumed = false;
        if (player != null) {
            player.pause();
            // Orientation following is switched off while paused; onResume turns it back on.
            player.setNeedChangeOrientation(false);
        }
    }

    /**
     * Back first leaves full screen; only when onVideoBack does not consume it does the page
     * close.
     */
    @Override
    public void onBackPressed() {
        if (onVideoBack()) return;
        super.onBackPressed();
    }

    /**
     * Returns true when it handled back. Landscape videos rotate back through the player, portrait
     * videos shrink the layouts, and outside full screen it returns false.
     */
    public boolean onVideoBack() {
        if (!player.isFullscreen()) {
            return false;
        }
        // 横屏视频全屏时返回
        if (player.getVideoOrientationType() == 2) {
            player.switchOrientation(true);
            return true;
        }
        if (player.getVideoOrientationType() == 1) {
            setPortraitLayout();
            exitFullscreen();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (player != null) {
            player.setNeedChangeOrientation(true);
            // The player may rotate with the device only when getRotationStatus reports 1.
            player.setSystemAllowChangeOrientation(getRotationStatus(getApplicationContext()) == 1);
        }
    }

    /**
     * Releases the player and detaches the presenter so its pending results no longer reach this
     * view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    @Override
    public void onArticleReportSucceed() {
        ToastUtil.showToastString("举报成功");
    }

    @Override
    public void onArticleReportFailure(String mesg) {
        ToastUtil.showToastString(mesg);
    }

    /**
     * Dispatches adapter clicks by view id. position matters only for album items, where it
     * indexes the list.
     */
    @Override
    public void onItemClick(int viewId, int position, View view) {
        switch (viewId) {
            case VideoDetailAdapter.CLICK_FAVICON: {
                if (currentVideo != null) {
                    String newsId = currentVideo.getNewsId();
                    String title = currentVideo.getTitle();
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("content_id", newsId);
                        obj.put("content_title", title);
                        obj.put("status", "success");
                        obj.put("content_type", "video");
                        obj.put("channel", "collect");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The selected state before the call decides between collect and un-collect;
                    // onCollectResult flips it on success.
                    final boolean isCollect = view.isSelected();
                    CollectManager.INSTANCE.collect(getLifeCycleOwner(), this, newsId, isCollect, (result) -> onCollectResult(isCollect, view, obj, result));
                }
                break;
            }
            // Each share button resolves the cover asynchronously and then shares to its medium
            // with its own share-area position.
            case VideoDetailAdapter.CLICK_SHARE_WECHAT:
                buildCoverUrlObservable(currentVideo).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        shareAndBury(SHARE_MEDIA.WEIXIN, buildShareItem(url), getBuryWithCD("share-area", "wechat"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        new StringBuilder().append("accept() called with: throwable = [").append(throwable).append("]");
                    }
                });
                break;
            case VideoDetailAdapter.CLICK_SHARE_FRIEND:
                buildCoverUrlObservable(currentVideo).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        shareAndBury(SHARE_MEDIA.WEIXIN_CIRCLE, buildShareItem(url), getBuryWithCD("share-area", "moment"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        new StringBuilder().append("accept() called with: throwable = [").append(throwable).append("]");
                    }
                });
                break;
            case VideoDetailAdapter.CLICK_SHARE_QQ:
                buildCoverUrlObservable(currentVideo).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        shareAndBury(SHARE_MEDIA.QQ, buildShareItem(url), getBuryWithCD("share-area", "QQ"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        new StringBuilder().append("accept() called with: throwable = [").append(throwable).append("]");
                    }
                });
                break;
            // Chosen items autoplay on completion, switch playback and send the click variant of
            // the play-action event.
            case VideoDetailAdapter.CLICK_ALBUM_ITEM:
                autoPlayEnabled = true;
                playAction = "click";
                selectVideo(position);
                setSpmcAndSpmd("fd", String.valueOf(position));
                trackPlayAction(true);
                break;
            // With more than two items the next page loads; otherwise the related list is
            // requested again for the playing video.
            case VideoDetailAdapter.CLICK_FOOTER:
                if (presenter != null) {
                    if (getVideoList().size() > 2) {
                        presenter.loadData();
                    } else {
                        if (currentVideo != null) {
                            presenter.selectTab(Integer.valueOf(currentVideo.getNewsId()));
                            presenter.refresh();
                        }
                    }
                }
                trackFeedClick();
                break;
            default:
                break;
        }

    }

    /**
     * The player gets the first chance at every key and consumes what it handles.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (player.handleKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The base class handles the click first, then the report reason dialog opens.
     */
    @Override
    public void onReportBtnClick(ShareItem shareItem) {
        super.onReportBtnClick(shareItem);
        showReportDialog();
    }

    /**
     * Content type 6 with the playing video's ids; currentVideo must be non-null here, and a
     * JSONException is rethrown unchecked.
     */
    @Override
    public String screenShotParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("content_type", 6);
            json.put("content_id", currentVideo.getNewsId());
            json.put("author_id", currentVideo.getAuthorId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json.toString();
    }
}
