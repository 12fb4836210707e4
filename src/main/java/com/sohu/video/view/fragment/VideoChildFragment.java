/*
 * Shows one tab of a vertical video feed with pull-to-refresh and load-more, using a presenter
 * that reports results back through the IVideoChildView callbacks. A single player view from
 * VideoPlayerManager is moved between rows. Tapping a row attaches the player and asks the
 * presenter for that row's recommendation list. After five seconds of playback a horizontal strip
 * of those recommendations slides in. When a video completes, the next recommendation plays and
 * its data is copied into the parent row. Shared state links these steps: currentIndex is the row
 * holding the player, currentBean is the video actually loaded, and recordStart, recordEnd and
 * playProgress mark the watched range sent in analytics events. The first data load waits until
 * the view exists and the fragment is resumed or shown, and it runs once.
 */
package com.sohu.video.view.fragment;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.exception.BaseException;
import com.core.umshare.bean.ShareItem;
import com.core.utils.AppUtils;
import com.core.utils.ImageLoader;
import com.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.live.common.CommonApplication;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.broadcast.NetStateEventMessage;
import com.live.common.collect.CollectManager;
import com.live.common.listener.OnFlowTipClickListener;
import com.live.common.util.BrowsingHistoryUtils;
import com.live.common.util.CommonUtils;
import com.live.common.widget.list.VideoRefreshFooter;
import com.live.common.widget.list.VideoRefreshHeader;
import com.live.common.widget.tagview.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sohu.action_core.Actions;
import com.sohu.action_core.result.PostResult;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.video.R;
import com.sohu.video.adapter.VideoChildAdapter;
import com.sohu.video.adapter.VideoChildRecommendAdapter;
import com.sohu.video.player.VideoPlayerManager;
import com.sohu.video.player.VideoPlayerView;
import com.sohu.video.presenter.VideoChildPresenter;
import com.sohu.video.view.i.IVideoChildView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.video.listener.MSHPlayerListener;

/**
 * Receives the presenter's results through the IVideoChildView callbacks (showVideoList,
 * refreshSuccess, loadMoreSuccess and the failure methods) and drives one shared player that the
 * whole list reuses.
 */
public class VideoChildFragment extends BaseFragment implements IVideoChildView {

    private static final String BASE_URL = "http://m.portal.example/";
    /**
     * Prefix of the share link built in showShareDialog2, followed by the news id, an underscore
     * and the author id.
     */
    private static final String ARTICLE_URL = "http://m.portal.example/a/";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate, so a recreated
     * fragment gets back the values newInstance set through setters.
     */
    public static final String TAB_NAME_KEY = "TAB_NAME";
    public static final String TYPE_KEY = "TYPE";
    public static final String REGION_ID_KEY = "REGION_ID";
    /**
     * Together these gate the first refresh: it runs once the view exists and the fragment has
     * resumed, whichever of onResume or onVisibilityChangedToUser sees that first. Clearing
     * pendingLoad stops the other path from loading again.
     */
    private boolean viewCreated = false;
    private boolean resumed = false;
    private boolean pendingLoad = true;
    /**
     * Feed position that owns the player. Every bounds check treats any negative value as "no
     * row", so the starting -2 behaves like -1 but still differs from every real position in
     * expandItem's comparison.
     */
    private int currentIndex = -2;
    /**
     * Used as the spm value in every bury bean this fragment sends. setTypeIndex fills it.
     */
    private String pageId = "";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private VideoChildAdapter adapter;
    private VideoChildPresenter presenter;
    private String tabName;
    private int typeIndex;
    private long regionId;
    // 视频横竖切和全屏切换
    private boolean fullscreen;
    // 初始化播放记录
    private int progressRecord = 0;
    /**
     * Millisecond bounds of the watched segment reported by reportSegmentEnd, reportPlayRecord and
     * reportPlayTimeRange. When both are equal, those reports are skipped.
     */
    private long recordStart;
    private long recordEnd;
    private long duration;
    /**
     * Latest position and total length from onProgressChange, in the same unit the player reports.
     * The 5000 checks below treat them as milliseconds.
     */
    private long playProgress;
    /**
     * Action label sent with segment reports: "click" after expandItem, "auto_play" after an
     * orientation change, "continue" when a recommendation follows automatically.
     */
    private String playAction = "";
    /**
     * "playing" or "pause", captured when a seek drag starts and sent in reportPlaybackSummary.
     */
    private String playStatus = "";

    /**
     * The bean whose URL is loaded in the player. It is either a feed row or one of that row's
     * recommendation beans, and progress saving and all play reports use it.
     */
    private CommonFocusVideoBean currentBean;
    // 播放器视图
    private VideoPlayerView playerView;
    /**
     * Built in initPlayer and attached to the player only when a video is bound, so rebuilding
     * them affects later bindings only.
     */
    private MSHPlayerListener playerListener;
    private VideoPlayerView.VideoButtonPlayClickListener playClickListener;
    private OnFlowTipClickListener flowTipListener;
    /**
     * Row view passed in by the last expand click. Its non-null state also tells expandItem that a
     * previous player attachment exists to release.
     */
    private ViewGroup currentItemContainer;
    // 拖动进度条的起止位置
    private int clipStart;
    private int clipEnd;
    // 返回详情页的index
    private int lastDetailIndex = -1;

    /**
     * Values are passed through setters rather than fragment arguments. onSaveInstanceState and
     * onCreate carry them across recreation.
     */
    public static VideoChildFragment newInstance(int typeIndex, long regionId, String tabName) {
        VideoChildFragment fragment = new VideoChildFragment();
        fragment.setTabName(tabName);
        fragment.setTypeIndex(typeIndex);
        fragment.setRegionId(regionId);
        return fragment;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Also derives pageId; for example typeIndex 2 gives "ch3".
     */
    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
        pageId = "ch" + (typeIndex + 1);
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPM_B = "video";
        if (savedInstanceState != null) {
            if (TextUtils.isEmpty(tabName)) {
                tabName = savedInstanceState.getString(TAB_NAME_KEY, "");
            }
            if (typeIndex == 0) {
                typeIndex = savedInstanceState.getInt(TYPE_KEY, 0);
            }
            if (regionId == 0) {
                regionId = savedInstanceState.getLong(REGION_ID_KEY, 0L);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_child_layout, container, false);
        refreshLayout = view.findViewById(R.id.video_child_smart_refresh);
        recyclerView = view.findViewById(R.id.video_child_recycler);
        initStateView(view, R.layout.loading_skeleton_video_layout);
        presenter = new VideoChildPresenter(this, regionId, PV_ID);
        viewCreated = true;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshLayout();
        initRecyclerView();
        initPlayer();
        isChildFragment = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // First resume after the view exists starts the initial load. initPlayer runs again so the
        // shared player view and listeners are fetched fresh at that point.
        if (viewCreated && pendingLoad) {
            pendingLoad = false;
            presenter.refresh();
            initPlayer();
        }
    }

    private void setRefreshEnabled(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
        refreshLayout.setEnableLoadMore(enable);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new VideoRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(mContext));
        setRefreshEnabled(true);

        // Pull-down sends an action event and reloads from the start through presenter.refresh.
        // Load-more appends through presenter.loadData, and the results come back in
        // refreshSuccess or loadMoreSuccess.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SHEvent.sendActionEventSimple("8038", getBuryWithCD(pageId, "0"), "");
                presenter.refresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                SHEvent.sendActionEventSimple("8039", getBuryWithCD(pageId, "0"), "");
                presenter.loadData();
            }
        });
    }

    /**
     * Every presenter result calls this, and only the indicator actually running is stopped. The
     * null check covers a call made before onCreateView assigned refreshLayout.
     */
    private void finishRefreshLoading() {
        if (refreshLayout != null) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Returns the adapter's own list, so bean changes made through it are what the adapter binds.
     * The fallback is a fresh empty list, so every size check fails and no index is read before
     * the adapter exists.
     */
    private List<CommonFocusVideoBean> getList() {
        if (adapter != null && adapter.getVideoList() != null) {
            return adapter.getVideoList();
        }
        return new ArrayList<>();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reports three kinds of events: taps inside a row's recommendation strip,
        // exposures it detects itself, and row actions numbered 1 to 5 handled in
        // handleItemAction.
        adapter = new VideoChildAdapter(mContext, new VideoChildAdapter.OnItemClickListener() {
            @Override
            public void onRecommendItemClick(int fatherIndex, int subIndex) {
                playRecommendVideo(fatherIndex, subIndex);
            }

            @Override
            public void onVideoExposed(String newsId, String title, String authorId, String type, String spmD) {
                SHEvent.sendEv(new PageInfoBean(newsId, title, authorId, type), getBuryWithCD(pageId, spmD));
            }

            @Override
            public void onItemClick(int action, int position, View view) {
                handleItemAction(action, position, view);
            }
        });
        recyclerView.setAdapter(adapter);
        // When a row attaches it realigns a row already playing a recommendation without
        // animation. Both attach and detach send the row's exposure once per bean, using the
        // bean's record flag.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (view == null) return;
                int adapterPosition = recyclerView.getChildAdapterPosition(view);
                // getChildAdapterPosition gives -1 for a view without a bound position, and the
                // upper bound guards against a list replaced by refreshDate.
                if (adapterPosition > -1 && adapterPosition < getList().size()) {
                    CommonFocusVideoBean videoBean = getList().get(adapterPosition);
                    int recommendPlayingPosition = videoBean.getRecommendPlayingPosition();
                    // Only realigns when the stored playing position points at an existing
                    // recommendation. Passing false makes scrollToChildItem jump with scrollBy
                    // instead of animating.
                    if (recommendPlayingPosition != -1 && videoBean.getRecommendBeans() != null
                            && videoBean.getRecommendBeans().size() > recommendPlayingPosition) {
                        scrollRecommendTo(adapterPosition, getList().get(adapterPosition).getRecommendPlayingPosition(), false);
                    }
                    // The flag is set before sending, so the same bean is never reported again on
                    // later attaches or detaches. The spmD is the bean's own index.
                    if (!videoBean.isRecord()) {
                        videoBean.setRecord(true);
                        int index = videoBean.getIndex();
                        SHEvent.sendEv(new PageInfoBean(videoBean.getNewsId(), videoBean.getTitle(), videoBean.getAuthorId(), "video"), getBuryWithCD(pageId, "" + index));
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // findViewById searches the detached row's descendants, so this branch runs only
                // when the view with that id, and with it the player, is inside this row. The
                // player is paused and taken out so it never stays in a recycled row.
                if (view.findViewById(R.id.video_cover_touch_gesture_layout) != null) {
                    playerView.pausePlayback();
                    ViewGroup videoHolder = view.findViewById(R.id.video_child_video_holder);
                    if (videoHolder != null) {
                        videoHolder.removeView(playerView);
                        VideoPlayerManager.getInstance().setPlayerEnabled(false);
                    }
                }
                int adapterPosition = recyclerView.getChildAdapterPosition(view);
                if (adapterPosition > -1 && adapterPosition < getList().size()) {
                    CommonFocusVideoBean videoBean = getList().get(adapterPosition);
                    if (videoBean.getRecommendPlayingPosition() != -1 && videoBean.getRecommendBeans() != null) {
                        videoBean.getRecommendBeans().size();
                    }
                    if (!videoBean.isRecord()) {
                        videoBean.setRecord(true);
                        int index = videoBean.getIndex();
                        SHEvent.sendEv(new PageInfoBean(videoBean.getNewsId(), videoBean.getTitle(), videoBean.getAuthorId(), "video"), getBuryWithCD(pageId, "" + index));
                    }
                }
            }
        });
    }

    /**
     * Action codes from the adapter: 1 attaches and plays inline, 2 and 3 open the detail page and
     * send different click events, 4 toggles collect, 5 shares. Codes 2 and 3 navigate before
     * their own bounds check because gotoVideoDetail checks bounds itself.
     */
    private void handleItemAction(int action, int position, View view) {
        switch (action) {
            case 1:
                expandItem(position, view);
                break;
            case 2:
                openVideoDetailAt(position);
                if (position >= getList().size() || position < 0) return;
                CommonFocusVideoBean videoBean = getList().get(position);
                if (videoBean == null) return;
                // 上报点击用户信息事件
                try {
                    // The generic catch also covers failures in the getters or the event call, so
                    // a reporting error never stops the action.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("author_id", videoBean.getAuthorId());
                    jsonObject.put("name", videoBean.getAuthorName());
                    SHEvent.sendActionEventSimple("8122", getBuryWithCD(pageId, "0"), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 3:
                openVideoDetailFrom(position);
                if (position >= getList().size() || position < 0) return;
                CommonFocusVideoBean focusVideoBean = getList().get(position);
                if (focusVideoBean == null) return;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("content_id", focusVideoBean.getNewsId());
                    jsonObject.put("content_type", "video");
                    SHEvent.sendActionEventSimple("8049", getBuryWithCD(pageId, "0"), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // 点击收藏事件
                if (position >= getList().size() || position < 0) return;
                CommonFocusVideoBean collectVideoBean = getList().get(position);
                if (collectVideoBean == null) return;
                String newsId = collectVideoBean.getNewsId();
                String title = collectVideoBean.getTitle();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("content_id", newsId);
                    jsonObject.put("content_title", title);
                    jsonObject.put("status", "success");
                    jsonObject.put("content_type", "video");
                    jsonObject.put("channel", "collect");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The selected state is read before the asynchronous collect call, so the result
                // handler knows whether this was an uncollect (selected) or a collect request even
                // if the view changes meanwhile.
                boolean isSelected = view.isSelected();
                // The callback gets an Integer result code. The handler returns Object only to
                // satisfy the callback's return type.
                CollectManager.INSTANCE.collect(getLifeCycleOwner(), getActivity(), newsId, isSelected, boo -> handleCollectResult(isSelected, view, jsonObject, boo));
                break;
            case 5:
                // 点击分享事件
                if (position >= getList().size() || position < 0) return;
                CommonFocusVideoBean shareVideoBean = getList().get(position);
                if (shareVideoBean == null) return;
                // 上报点击分享事件
                JSONObject shareJson = new JSONObject();
                try {
                    shareJson.put("content_id", shareVideoBean.getNewsId());
                    shareJson.put("content_title", shareVideoBean.getTitle());
                    shareJson.put("content_type", "video");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Share clicks use the row position as spmD, while most other events use "0".
                SHEvent.sendActionEventSimple("8034", getBuryWithCD(pageId, position + ""), shareJson.toString());
                shareVideo(position, shareVideoBean);
                break;
            default:
                break;
        }
    }

    /**
     * Code 0 means the request succeeded: the icon flips to the opposite of what was selected and
     * the matching collect or uncollect event is sent with currentBury. Any other code only shows
     * a failure toast and keeps the icon as it was.
     */
    private Object handleCollectResult(boolean isSelected, View view, JSONObject jsonObject, Integer code) {
        if (code == 0) {
            if (isSelected) {
                view.setSelected(false);
                SHEvent.sendActionEventSimple("8197", currentBury, jsonObject.toString());
                ToastUtil.showToastString("已取消收藏");
            } else {
                view.setSelected(true);
                SHEvent.sendActionEventSimple("8196", currentBury, jsonObject.toString());
                ToastUtil.showToastString("收藏成功");
            }
        } else {
            ToastUtil.showToastString("操作失败");
        }
        return null;
    }

    /**
     * Applies the collect query result to a row's favicon. Used by updateCollectState; it returns
     * null only because the callback expects a value.
     */
    private static Object setHolderSelected(VideoChildAdapter.CommonFocusHolder holder, Boolean boo) {
        holder.favicon.setSelected(boo);
        return null;
    }

    /**
     * Same favicon update, used by updateRecommendBean after a row's data has been replaced by a
     * recommendation.
     */
    private static Object setHolderSelectedState(VideoChildAdapter.CommonFocusHolder holder, Boolean boo) {
        holder.favicon.setSelected(boo);
        return null;
    }

    private void openVideoDetailAt(int position) {
        gotoVideoDetail(position);
    }

    private void openVideoDetailFrom(int position) {
        gotoVideoDetail(position);
    }

    /**
     * Copies the row through a toJSON round trip and navigates by route with the news id, author
     * id and saved progress, so the detail page can resume where the feed stopped. If
     * updateRecommendBean has already replaced the row's fields, the detail page opens the
     * recommendation shown in that row.
     */
    private void gotoVideoDetail(int position) {
        if (position < getList().size() && position >= 0) {
            String json = getList().get(position).toJSON();
            CommonFocusVideoBean videoBean = new CommonFocusVideoBean(json);
            lastDetailIndex = position;
            Log.e("TAG --- Video", "gotoVideoDetail: " + new Gson().toJson(videoBean));
            Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                    .withString("mpId", videoBean.getNewsId())
                    .withString("authorId", videoBean.getAuthorId())
                    .withInt("record", videoBean.getProgressRecord())
                    .navigationWithoutResult();
        }
    }

    /**
     * Fetches the shared player from VideoPlayerManager and builds its three listeners. They are
     * bound to the player only in attachPlayerToItem, playRecommendVideo and the completion
     * advance, each of which passes all three again.
     */
    private void initPlayer() {
        playerView = VideoPlayerManager.getInstance().getPlayerView();
        playerListener = new MSHPlayerListener() {
            @Override
            public void onOrientationChange(boolean isClick, boolean isFullScreen) {
                // Closes the watched segment at the current position when playing and labels the
                // next segment "auto_play". reportSegmentEnd moves recordStart up to recordEnd, so
                // the next segment starts at the switch point.
                fullscreen = isFullScreen;
                reportOrientationChange(isClick, isFullScreen);
                if (playerView.isPlaying()) {
                    recordEnd = playerView.getCurrentPosition();
                    reportSegmentEnd(recordStart + "", recordEnd + "");
                    playAction = "auto_play";
                }
            }

            @Override
            public void onPrepared(IMediaPlayer mp) {
                // A newly prepared source always starts its segment at zero; info code 334 may
                // then move it forward.
                recordStart = 0;
            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {

            }

            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {

            }

            @Override
            public void onSeekComplete(IMediaPlayer mp) {

            }

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return false;
            }

            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Code 334 opens a segment at the last reported progress, or at progressRecord
                // after seeking there, and marks the playing recommendation state 1. Code 335
                // closes the segment at the last progress, reports it, and marks state 2.
                if (what == 334) {
                    recordStart = playProgress > 0 ? playProgress : 0;
                    // 初始化seek
                    if (progressRecord != 0) {
                        playerView.seekTo(progressRecord);
                        recordStart = progressRecord;
                        progressRecord = 0;
                    }
                    updateRecommendPlayStates(currentIndex, 1);
                } else if (what == 335) {
                    recordEnd = playProgress;
                    reportPlayRecord(recordStart + "", recordEnd + "");
                    updateRecommendPlayStates(currentIndex, 2);
                }
                return false;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onProgressChange(long pt, long td) {
                // Progress is saved on the bean so re-attaching later resumes there. When pt
                // reaches td the saved value is 0, so a finished video restarts from the
                // beginning.
                playProgress = pt;
                duration = td;
                if (currentBean != null && td >= 0 && pt >= 0) {
                    if (pt >= td) {
                        currentBean.setProgressRecord(0);
                    } else {
                        currentBean.setProgressRecord((int) pt);
                        if (playerView != null) {
                            // The next-play tip shows in the last five seconds only if a later
                            // recommendation exists. For example, td 60000 and pt 56000 leave
                            // 4000, and playing position 1 of 4 beans (1 < 3) shows the tip; at
                            // position 3 it is hidden.
                            if ((td - pt < 5000) && currentIndex > -1 && currentIndex < getList().size() && getList().get(currentIndex) != null &&
                                    getList().get(currentIndex).getRecommendBeans() != null && getRecommendPlayingPosition2() < getList().get(currentIndex).getRecommendBeans().size() - 1) {
                                playerView.showNextPlayTip();
                            } else {
                                playerView.hideNextPlayTip();
                            }
                        }
                    }
                }
                // 播放超过5秒，展示推荐列表
                if (pt >= 5000) {
                    // Runs on every progress tick past five seconds. showRecommendList returns
                    // early once the strip is visible, so only the first call builds it.
                    showRecommendList();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Recorded before the null check so playStatus reflects the moment the drag began.
                if (playerView.isPlaying()) {
                    playStatus = "playing";
                } else {
                    playStatus = "pause";
                }
                if (seekBar == null || seekBar.getMax() == 0) return;
                // Duration is parsed as seconds and scaled by the bar fraction; multiplying before
                // dividing keeps integer precision. For example duration "120", progress 25, max
                // 100 gives 120*1000*25/100 = 30000 ms.
                clipStart = Integer.parseInt(currentBean.getDuration()) * 1000 * seekBar.getProgress() / seekBar.getMax();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar != null && seekBar.getMax() != 0) {
                    clipEnd = Integer.parseInt(currentBean.getDuration()) * 1000 * seekBar.getProgress() / seekBar.getMax();
                    reportPlaybackSummary();
                }
                // After a seek on a mobile network, unless mobile play has been allowed, the
                // player pauses and shows the flow tip instead of continuing.
                if (!AppUtils.allowMobileNetPlay && AppUtils.isMobileNet()) {
                    if (playerView != null) {
                        playerView.pausePlayback();
                        restorePlayerState();
                    }
                }
            }

            @Override
            public void onErrorReloadClick() {
                reportFullscreenAction();
                if (!AppUtils.allowMobileNetPlay && AppUtils.isMobileNet()) {
                    if (playerView != null) {
                        playerView.pausePlayback();
                        restorePlayerState();
                    }
                }
                if (playerView != null && playerView.getCurrentPosition() == 0) {
                    prefetchVideoInfo(currentIndex);
                }
            }

            @Override
            public void onErrorViewShow(boolean isFullScreen) {
                // The segment ends at the player's current position, because progress callbacks
                // may not have reached it before the error. The playing recommendation is marked
                // state 2 so the strip stops showing it as active.
                recordEnd = playerView.getCurrentPosition();
                reportPlayError();
                updateRecommendPlayStates(currentIndex, 2);
                if (recordStart != -1 && recordEnd != -1)
                    reportPlayRecord(recordStart + "", recordEnd + "");
            }

            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Closes the final segment at the last progress, then resets recordStart and the
                // saved progress so the finished video restarts from zero if played again.
                recordEnd = playProgress;
                // 停留上报
                reportPlayFinish();
                reportPlayRecord(recordStart + "", recordEnd + "");
                // 播放完毕，重置停留时长
                recordStart = 0;
                if (currentBean != null) {
                    currentBean.setProgressRecord(0);
                }
                // 播放结束后，若有推荐流则播放推荐流中的下一个视频
                if (playerView != null) {
                    playerView.hideNextPlayTip();
                }
                // The advance to the next recommendation runs from a Runnable posted 50 ms later
                // on the list.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentIndex > -1 && currentIndex < getList().size()) {
                            // Labels the segment that follows as an automatic continuation in
                            // later reports.
                            playAction = "continue";
                            CommonFocusVideoBean videoBean = getList().get(currentIndex);
                            if (videoBean != null && videoBean.getRecommendBeans() != null
                                    && videoBean.getRecommendPlayingPosition() > -1 && videoBean.getRecommendPlayingPosition() < videoBean.getRecommendBeans().size()) {
                                List<CommonFocusVideoBean> beans = videoBean.getRecommendBeans();
                                // 已经到达最后一个推荐视频
                                if (videoBean.getRecommendPlayingPosition() == beans.size() - 1) {
                                    updateRecommendPlayStates(currentIndex, 3);
                                    if (VideoPlayerManager.getInstance().isFullScreen()) {
                                        FragmentActivity activity = getActivity();
                                        if (activity != null) {
                                            activity.onBackPressed();
                                        }
                                    }
                                    VideoPlayerManager.getInstance().setPlayerShown(false);
                                    if (playerView != null) {
                                        ViewGroup parent = (ViewGroup) playerView.getParent();
                                        if (parent != null) {
                                            parent.removeView(playerView);
                                        }
                                    }
                                    return;
                                }
                                // 更新recommendPos推荐列表中播放的进度
                                videoBean.setRecommendPlayingPosition(videoBean.getRecommendPlayingPosition() + 1);
                                if (videoBean.getRecommendPlayingPosition() < beans.size()) {
                                    // 播放推荐列表的下一个视频
                                    currentBean = beans.get(videoBean.getRecommendPlayingPosition());
                                    if (currentBean == null) {
                                        return;
                                    }
                                    updateRecommendPlayStates(currentIndex, 1);
                                    scrollRecommendTo(currentIndex, videoBean.getRecommendPlayingPosition(), true);
                                    // The next 334 info event seeks to this saved position.
                                    progressRecord = currentBean.getProgressRecord();
                                    // 播放历史记录
                                    BrowsingHistoryUtils.recordBrowse(1, currentBean.getNewsId(), currentBean.getAuthorId());
                                    int width = currentBean.getWidth();
                                    int height = currentBean.getHeight();
                                    // Sources wider than tall get orientation type 2, all others
                                    // type 1.
                                    playerView.setVideoOrientationType(width > height ? 2 : 1);
                                    playerView.setTitle(currentBean.getTitle());
                                    playerView.setSmartDuration(currentBean.getSmartDuration());
                                    playerView.setVideoPath(currentBean.getUrl());
                                    playerView.setFlowCoverPath(AppUtils.getImageUrl(currentBean.getCover()));
                                    playerView.setPlayerListener(playerListener);
                                    playerView.setOnFlowTipClickListener(flowTipListener);
                                    playerView.setPlayClickListener(playClickListener);
                                    // Decides from the network state whether playback starts or
                                    // the flow tip shows.
                                    syncPlayerView();
                                    // 更新全局播放器当前留播放位置
                                    VideoPlayerManager.getInstance().setFocusPosition(currentIndex);
                                    VideoPlayerManager.getInstance().setMaxPosition(getList().size());
                                    VideoPlayerManager.getInstance().setPlayerEnabled(true);
                                    if (VideoPlayerManager.getInstance().isFullScreen()) {
                                        VideoPlayerManager.getInstance().toggleScreenOrientation();
                                    }
                                }
                                // 用推荐视频的信息更新父条目
                                updateRecommendBean(currentIndex, videoBean.getRecommendPlayingPosition());
                            }
                        }
                    }
                }, 50);
            }
        };

        // Handles the two buttons of the mobile-network tip. Confirm leaves fullscreen, reports,
        // and releases the player 200 ms later; cancel allows mobile play and resumes.
        flowTipListener = new OnFlowTipClickListener() {
            @Override
            public void onConfirmClick() {
                if (VideoPlayerManager.getInstance().isFullScreen()) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                hidePlayerControls();
                reportPlayShown();
                if (playerView != null) {
                    playerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            releasePlayerView();
                        }
                    }, 200);
                }
            }

            @Override
            public void onCancelClick() {
                // A static flag checked by every gate in this fragment, so after one cancel mobile
                // play is no longer interrupted anywhere it is read.
                AppUtils.allowMobileNetPlay = true;
                if (playerView != null) {
                    hidePlayerControls();
                    playerView.play();
                }
                reportPlayStart();
            }
        };

        playClickListener = new VideoPlayerView.VideoButtonPlayClickListener() {

            @Override
            public void onPlayClick(boolean shouldPlay) {
                // Starting playback runs the mobile-network gate; pausing reports the watched
                // range without moving recordStart.
                if (shouldPlay) {
                    if (!AppUtils.allowMobileNetPlay && AppUtils.isMobileNet()) {
                        if (playerView != null) {
                            playerView.pausePlayback();
                            restorePlayerState();
                        }
                    }
                } else {
                    reportPlayTimeRange();
                }
            }
        };
    }

    /**
     * The previous attachment is released only when another row is tapped and a container was set
     * before, so the first tap and repeated taps on the same row skip the reset. The player goes
     * into the tapped view, and recommendations for that row are requested.
     */
    private void expandItem(int position, View view) {
        if (currentIndex != position && playerView != null && currentItemContainer != null) {
            // 释放上个播放器视图
            releasePlayerView();
        }
        playAction = "click";
        currentItemContainer = (ViewGroup) view;
        currentIndex = position;
        attachPlayerToItem(currentItemContainer, currentIndex);
        // 点击拉取推荐流信息
        prefetchVideoInfo(currentIndex);
        // Row 0 is scrolled back to the top 50 ms later, after the attachment has changed its
        // layout.
        if (position == 0) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            }, 50);
        }

    }

    /**
     * Builds the strip for the row owning the player only if it has recommendations, the row is
     * laid out, and the strip is still hidden, so repeated calls do nothing. The cast requires the
     * strip to sit in a FrameLayout.
     */
    private void showRecommendList() {
        if (layoutManager == null || currentIndex < 0 || currentIndex >= getList().size()) return;
        CommonFocusVideoBean videoBean = getList().get(currentIndex);
        if (videoBean == null || videoBean.getRecommendBeans() == null || videoBean.getRecommendBeans().size() <= 0)
            return;
        View itemView = layoutManager.findViewByPosition(currentIndex);
        if (itemView == null) return;
        RecyclerView recyclerView = itemView.findViewById(R.id.video_child_list);
        if (recyclerView != null && recyclerView.getVisibility() != View.VISIBLE) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            // The strip starts 218 dp above its place, hidden behind the row, and animateTopMargin
            // slides it down to zero.
            layoutParams.topMargin = -Utils.dp2px(CommonApplication.getContext(), 218.0F);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            List<CommonFocusVideoBean> beans = videoBean.getRecommendBeans();
            VideoChildRecommendAdapter adapter = new VideoChildRecommendAdapter(mContext, beans, new VideoChildRecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int fatherIndex, int subIndex) {
                    playRecommendVideo(fatherIndex, subIndex);
                }
            });
            // The adapter hands this parent index back in its click callback, so
            // playRecommendVideo knows which row the strip belongs to.
            adapter.setFatherIndex(currentIndex);
            recyclerView.setAdapter(adapter);
            // 出现动画
            animateTopMargin(recyclerView, Utils.dp2px(CommonApplication.getContext(), 218.0F), 0);
            // Records on the bean that the strip is showing.
            videoBean.setShowRecommendUI(true);
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    if (view == null) return;
                    int position = recyclerView.getChildAdapterPosition(view);
                    // Each recommendation's exposure is reported once through its record flag. The
                    // spmD joins the 1-based row and the bean index, for example row 2 and index 3
                    // give "3-3".
                    if (position > -1 && position < beans.size()) {
                        CommonFocusVideoBean bean = beans.get(position);
                        if (!bean.isRecord()) {
                            bean.setRecord(true);
                            int buryIndex = bean.getIndex();
                            // Index 0 is the currently playing video inserted by showVideoList,
                            // so it is not reported again as a recommend exposure.
                            if (buryIndex == 0) return;
                            SHEvent.sendEv(new PageInfoBean(bean.getNewsId(), bean.getTitle(), bean.getAuthorId(), "video"), getBuryWithCD(pageId, (currentIndex + 1) + "-" + buryIndex));
                        }

                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });
            // For row 0 the outer list, not the strip, is scrolled back to the top after the strip
            // grows the row.
            if (currentIndex == 0) {
                this.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VideoChildFragment.this.recyclerView.scrollToPosition(0);
                    }
                }, 50);
            }
        }
    }

    /**
     * Animates over 400 ms and writes the negated value as the top margin. From 654 to 0, for
     * example, the margin moves from -654 px up to 0.
     */
    private void animateTopMargin(View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = -value;
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Ignores taps on a recommendation already in state 1 or 2. When the tap belongs to another
     * row, the player is reset and moved into that row's holder; within the same row it is
     * re-added only if it has no parent.
     */
    private void playRecommendVideo(int fatherIndex, int subIndex) {
        if (fatherIndex < 0 || fatherIndex >= getList().size()) return;
        CommonFocusVideoBean videoBean = getList().get(fatherIndex);
        if (videoBean == null) return;
        List<CommonFocusVideoBean> beans = videoBean.getRecommendBeans();
        if (beans == null || subIndex < 0 || subIndex >= beans.size()) return;
        CommonFocusVideoBean bean = beans.get(subIndex);
        if (bean.getPlayState() == 2 || bean.getPlayState() == 1) return;
        if (currentIndex != fatherIndex) {
            releasePlayerView();
            if (fatherIndex < getList().size() && recyclerView != null) {
                View itemView = layoutManager.findViewByPosition(fatherIndex);
                // findViewByPosition finds only laid-out rows; the strip being tapped means this
                // row is on screen.
                ViewGroup videoHolder = ((VideoChildAdapter.CommonFocusHolder) recyclerView.getChildViewHolder(itemView)).videoHolder;
                videoHolder.addView(playerView);
            }
        } else {
            if (playerView.getParent() == null) {
                if (fatherIndex < getList().size() && recyclerView != null) {
                    View itemView = layoutManager.findViewByPosition(fatherIndex);
                    ViewGroup videoHolder = ((VideoChildAdapter.CommonFocusHolder) recyclerView.getChildViewHolder(itemView)).videoHolder;
                    videoHolder.addView(playerView);
                }
            }
        }

        scrollRecommendTo(fatherIndex, subIndex, true);
        // currentIndex must be set before setCurrentRecommendPosition below, which stores the
        // position on the row at currentIndex.
        currentIndex = fatherIndex;
        currentBean = beans.get(subIndex);
        progressRecord = currentBean.getProgressRecord();
        BrowsingHistoryUtils.recordBrowse(1, currentBean.getNewsId(), currentBean.getAuthorId());
        int width = currentBean.getWidth();
        int height = currentBean.getHeight();
        playerView.setVideoOrientationType(width > height ? 2 : 1);
        playerView.setTitle(currentBean.getTitle());
        playerView.setSmartDuration(currentBean.getSmartDuration());
        playerView.setVideoPath(currentBean.getUrl());
        playerView.setFlowCoverPath(AppUtils.getImageUrl(currentBean.getCover()));
        playerView.setPlayerListener(playerListener);
        playerView.setOnFlowTipClickListener(flowTipListener);
        playerView.setPlayClickListener(playClickListener);
        syncPlayerView();
        // 上报推荐视频点击事件
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", currentBean.getNewsId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The click event's spmD is the 1-based row and the recommendation's index, for example
        // "1-2".
        SHEvent.sendActionEventSimple("8459 ", getBuryWithCD(pageId, (fatherIndex + 1) + "-" + currentBean.getIndex()), jsonObject.toString());
        // 设置推荐流播放位置
        setCurrentRecommendPosition(subIndex);
        // 更新全局播放器当前留播放位置
        VideoPlayerManager.getInstance().setRecyclerView(recyclerView);
        VideoPlayerManager.getInstance().setFocusPosition(fatherIndex);
        VideoPlayerManager.getInstance().setMaxPosition(getList().size());
        VideoPlayerManager.getInstance().setPlayerEnabled(true);
        // 更新推荐视频播放状态
        for (int i = 0; i < beans.size(); i++) {
            CommonFocusVideoBean bean1 = beans.get(i);
            if (i == subIndex) {
                bean1.setPlayState(2);
            } else {
                bean1.setPlayState(0);
            }
        }
        refreshItemView(fatherIndex);
        updateRecommendBean(fatherIndex, subIndex);
    }

    /**
     * If the target item is not laid out yet, the strip first scrolls it into view and tries again
     * 100 ms later; if it is still missing then, nothing more happens. cb chooses an animated or
     * instant scroll.
     */
    private void scrollRecommendTo(int parentPosition, int currentPosition, boolean cb) {
        if (parentPosition >= getList().size() || recyclerView == null) return;
        View itemView = layoutManager.findViewByPosition(parentPosition);
        if (itemView == null) return;
        RecyclerView horizontal = itemView.findViewById(R.id.video_child_list);
        if (horizontal == null || horizontal.getLayoutManager() == null) return;
        // 判断item是否可见，判断item宽度，算出差值
        LinearLayoutManager manager = (LinearLayoutManager) horizontal.getLayoutManager();
        View childView = manager.findViewByPosition(currentPosition);
        if (childView == null) {
            horizontal.scrollToPosition(currentPosition);
            horizontal.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View itemChild = manager.findViewByPosition(currentPosition);
                    if (itemChild == null) return;
                    scrollToChildItem(currentPosition, horizontal, manager, itemChild, cb);
                }
            }, 100);
        } else {
            scrollToChildItem(currentPosition, horizontal, manager, childView, cb);
        }
    }

    /**
     * Centres the item in the strip's visible width. For example, width 1080 and item width 400
     * give off 680; an item whose left edge is at 900 gets dx 900-340 = 560, leaving it at 340
     * with 340 px on each side.
     */
    private void scrollToChildItem(int position, RecyclerView child, LinearLayoutManager manager, View childView, boolean cb) {
        int width = childView.getWidth();
        Rect rect = new Rect();
        child.getGlobalVisibleRect(rect);
        int recyclerWidth = rect.right - rect.left;
        int off = recyclerWidth - width;
        int firstIndex = manager.findFirstVisibleItemPosition();
        // Child views are counted from the first visible item, so position minus firstIndex
        // selects the target view.
        View firstView = child.getChildAt(position - firstIndex);
        int dx = firstView.getLeft() - off / 2;
        if (cb) {
            child.smoothScrollBy(dx, 0);
        } else {
            child.scrollBy(dx, 0);
        }
    }

    /**
     * Sets the given state on the row's playing recommendation and 0 on all others. A state 2
     * never replaces a state 3. The strip redraw uses the currentIndex field, which is what every
     * caller passes.
     */
    private void updateRecommendPlayStates(int parentIndex, int state) {
        if (parentIndex <= -1 || parentIndex >= getList().size()) return;
        CommonFocusVideoBean videoBean = getList().get(parentIndex);
        if (videoBean != null && videoBean.getRecommendBeans() != null) {
            List<CommonFocusVideoBean> recommendBeans = videoBean.getRecommendBeans();
            for (int i = 0; i < recommendBeans.size(); i++) {
                CommonFocusVideoBean bean = recommendBeans.get(i);
                if (bean == null) continue;
                if (i == videoBean.getRecommendPlayingPosition()) {
                    // 播放完成(3)的状态不被暂停状态(2)覆盖
                    if (bean.getPlayState() == 3 && state == 2) continue;
                    bean.setPlayState(state);
                } else {
                    bean.setPlayState(0);
                }
            }
        }
        refreshItemView(currentIndex);
    }

    /**
     * Only the row's inner strip adapter is notified. Notifying while the strip is computing
     * layout makes RecyclerView throw, so that case is skipped and the change shows on the next
     * bind.
     */
    private void refreshItemView(int currentIndex) {
        if (currentIndex >= getList().size() || recyclerView == null) return;
        View parentItemView = layoutManager.findViewByPosition(currentIndex);
        if (parentItemView == null) return;
        VideoChildAdapter.CommonFocusHolder holder = (VideoChildAdapter.CommonFocusHolder) recyclerView.getChildViewHolder(parentItemView);
        if (holder != null) {
            RecyclerView recyclerView1 = holder.recyclerView;
            if (recyclerView1 != null && recyclerView1.getAdapter() != null && !recyclerView1.isComputingLayout()) {
                recyclerView1.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Plays on Wi-Fi, when mobile play is allowed, or when no connection is reported at all; only
     * a mobile network without permission shows the flow tip instead of playing. The video path
     * must be set before this runs.
     */
    private void syncPlayerView() {
        if (AppUtils.isNetConnected()) {
            if (AppUtils.isWifi()) {
                hidePlayerControls();
                playerView.play();
            } else {
                if (AppUtils.allowMobileNetPlay) {
                    hidePlayerControls();
                    playerView.play();
                } else {
                    restorePlayerState();
                }
            }
        } else {
            hidePlayerControls();
            playerView.play();
        }
    }

    /**
     * Here currentIndex is the recommendation position, not the field. The recommendation's fields
     * are copied onto the parent bean, so later reads of the row (detail page, sharing, collect)
     * use the recommendation.
     */
    private void updateRecommendBean(int index, int currentIndex) {
        if (index <= -1 || index >= getList().size()) return;
        CommonFocusVideoBean videoBean = getList().get(index);
        if (videoBean == null) return;
        List<CommonFocusVideoBean> recommendBeans = videoBean.getRecommendBeans();
        if (recommendBeans == null || currentIndex >= recommendBeans.size()) return;
        CommonFocusVideoBean bean = recommendBeans.get(currentIndex);
        if (bean == null) return;
        videoBean.setVideoId(bean.getVideoId());
        videoBean.setNewsId(bean.getNewsId());
        videoBean.setTitle(bean.getTitle());
        videoBean.setAuthorId(bean.getAuthorId());
        videoBean.setAuthorName(bean.getAuthorName());
        videoBean.setAuthorPic(bean.getAuthorPic());
        videoBean.setUrl(bean.getUrl());
        videoBean.setHeight(bean.getHeight());
        videoBean.setWidth(bean.getWidth());
        videoBean.setDuration(bean.getDuration());
        videoBean.setSmartDuration(bean.getSmartDuration());
        videoBean.setCover(bean.getCover());
        videoBean.setSite(bean.getSite());
        videoBean.setPlayingCount(bean.getPlayingCount());
        videoBean.setScm(bean.getScm());
        videoBean.setCommentCount(bean.getCommentCount());
        videoBean.setLikeCount(bean.getLikeCount());
        videoBean.setProgressRecord(bean.getProgressRecord());
        // Converts the adapter position to a child index by subtracting the first visible item.
        // getChildAt returns null past the last child, so an off-screen row only gets its data
        // updated.
        int position = index - layoutManager.findFirstVisibleItemPosition();
        if (position >= 0) {
            View itemView = recyclerView.getChildAt(position);
            if (itemView == null) return;
            if (recyclerView.getChildViewHolder(itemView) == null) return;
            VideoChildAdapter.CommonFocusHolder holder = (VideoChildAdapter.CommonFocusHolder) recyclerView.getChildViewHolder(itemView);
            ImageLoader.loadImageUrl(mContext, AppUtils.getImageUrl(videoBean.getCover()), holder.cover.imageView);
            holder.title.setText(videoBean.getTitle());
            holder.duration.setText(videoBean.getSmartDuration());
            holder.authorName.setText(videoBean.getAuthorName());
            ImageLoader.loadImageUrl(mContext, AppUtils.getImageUrl(videoBean.getAuthorPic()), holder.authorPic.imageView);
            try {
                // 更新收藏状态
                CollectManager.INSTANCE.isCollected(getLifeCycleOwner(), getActivity(), videoBean.getNewsId(), boo -> setHolderSelectedState(holder, boo));
            } catch (Exception exception) {
            }
        }
    }


    /**
     * Pauses callers use this to show the flow tip in place of the gesture layer. The tip's back
     * button shows only in fullscreen, where it is needed to leave.
     */
    private void restorePlayerState() {
        if (playerView == null) return;
        playerView.setFlowTipVisible(true);
        playerView.setFlowTipBackVisible(VideoPlayerManager.getInstance().isFullScreen());
        playerView.setGestureLayoutVisible(false);
    }

    /**
     * Reverses restorePlayerState; each call to play() in this fragment comes right after it.
     */
    private void hidePlayerControls() {
        if (playerView == null) return;
        playerView.setFlowTipVisible(false);
        playerView.setGestureLayoutVisible(true);
    }

    /**
     * Stores the position on the row at the currentIndex field, so callers must set currentIndex
     * first.
     */
    private void setCurrentRecommendPosition(int subIndex) {
        if (getList() == null || currentIndex <= -1 || getList().size() <= currentIndex) return;
        getList().get(currentIndex).setRecommendPlayingPosition(subIndex);
    }

    /**
     * Stops and detaches the shared player and tells the manager no row holds it. When the player
     * has no parent, only the reset and disable run.
     */
    private void releasePlayerView() {
        if (playerView != null) {
            playerView.reset();
            ViewGroup rootView = (ViewGroup) playerView.getParent();
            if (rootView != null) {
                rootView.removeView(playerView);
            }
            VideoPlayerManager.getInstance().setPlayerEnabled(false);
        }
    }

    /**
     * addView throws if the player still has a parent, which is why expandItem and
     * playRecommendVideo release it first. The catch then skips all the binding steps that follow.
     */
    private void attachPlayerToItem(ViewGroup container, int index) {
        try {
            if (container != null) {
                container.addView(playerView);
            } else {
                View itemView = layoutManager.findViewByPosition(index);
                ViewGroup videoHolder = ((VideoChildAdapter.CommonFocusHolder) recyclerView.getChildViewHolder(itemView)).videoHolder;
                videoHolder.addView(playerView);
            }
            // When the row is already partway through its recommendations, the recommendation at
            // the stored position is played and centred in the strip instead of the row's own
            // video.
            currentBean = getList().get(index);
            // 若正在播放推荐流，则取推荐流中当前的视频
            int position = currentBean.getRecommendPlayingPosition();
            if (position > -1 && currentBean.getRecommendBeans() != null && currentBean.getRecommendBeans().size() > position) {
                currentBean = currentBean.getRecommendBeans().get(position);
                // getRecommendPlayingPosition2 reads the currentIndex field, which expandItem set
                // to index just before, so it equals position here.
                scrollRecommendTo(index, getRecommendPlayingPosition2(), true);
            }
            progressRecord = currentBean.getProgressRecord();
            // 播放历史记录
            BrowsingHistoryUtils.recordBrowse(1, currentBean.getNewsId(), currentBean.getAuthorId());
            int width = currentBean.getWidth();
            int height = currentBean.getHeight();
            if (width > height) {
                playerView.setVideoOrientationType(2);
            } else {
                playerView.setVideoOrientationType(1);
            }
            playerView.setTitle(currentBean.getTitle());
            playerView.setSmartDuration(currentBean.getSmartDuration());
            playerView.setVideoPath(currentBean.getUrl());
            playerView.setFlowCoverPath(AppUtils.getImageUrl(currentBean.getCover()));
            playerView.setPlayerListener(playerListener);
            playerView.setOnFlowTipClickListener(flowTipListener);
            playerView.setPlayClickListener(playClickListener);
            syncPlayerView();
            // 更新全局播放器当前留播放位置
            VideoPlayerManager.getInstance().setRecyclerView(recyclerView);
            VideoPlayerManager.getInstance().setFocusPosition(index);
            VideoPlayerManager.getInstance().setMaxPosition(getList().size());
            VideoPlayerManager.getInstance().setPlayerEnabled(true);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Returns -1 when no valid row owns the player; otherwise returns that row's stored
     * recommendation position.
     */
    private int getRecommendPlayingPosition2() {
        if (getList() == null || currentIndex <= -1 || getList().size() <= currentIndex)
            return -1;
        return getList().get(currentIndex).getRecommendPlayingPosition();
    }

    /**
     * Requests recommendations only for a row that has none yet. The presenter answers through
     * showVideoList, which attaches the list to currentBean.
     */
    private void prefetchVideoInfo(int currentIndex) {
        if (presenter == null || currentIndex >= getList().size()) return;

        HashMap<String, String> params = new HashMap<>();
        CommonFocusVideoBean bean = getList().get(currentIndex);
        if (bean == null) return;
        if (bean.getRecommendBeans() != null && bean.getRecommendBeans().size() > 0) return;
        params.put("newsId", bean.getNewsId());
        presenter.init(params);

    }

    /**
     * Sent from onErrorViewShow with the video id, title and fullscreen flag; spmD is the current
     * bean's index.
     */
    private void reportPlayError() {
        if (currentBean == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.currentBean.getVideoId());
            jsonObject.put("title", this.currentBean.getTitle());
            jsonObject.put("is_fullscreen", fullscreen ? "1" : "0");
            jsonObject.put("play_error", "play_error1");
            SHEvent.sendActionEventSimple("8275", getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent when the user taps reload on the error view, with the same payload shape minus the
     * error field.
     */
    private void reportFullscreenAction() {
        if (currentBean == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.currentBean.getVideoId());
            jsonObject.put("title", this.currentBean.getTitle());
            jsonObject.put("is_fullscreen", fullscreen ? "1" : "0");
            SHEvent.sendActionEventSimple("8274", getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the drag bounds to whole seconds, for example 30000 ms becomes "30", and sends them
     * with the status captured when the drag began.
     */
    private void reportPlaybackSummary() {
        if (currentBean == null) return;
        String start = (clipStart / 1000) + "";
        String end = (clipEnd / 1000) + "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.currentBean.getVideoId());
            jsonObject.put("title", this.currentBean.getTitle());
            jsonObject.put("start_time", start);
            jsonObject.put("end_time", end);
            jsonObject.put("status", playStatus);
            jsonObject.put("is_fullscreen", fullscreen ? "1" : "0");
            SHEvent.sendActionEventSimple("8044", getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event code depends on whether the player is now fullscreen, and the full_screen label
     * depends on isClick: true gives "fs_gravity", false gives "fs_button".
     */
    private void reportOrientationChange(boolean isClick, boolean isFullScreen) {
        if (currentBean == null) return;
        String eventType = isFullScreen ? "8276" : "8302";
        String fullScreen = isClick ? "fs_gravity" : "fs_button";
        String status = playerView.isPlaying() ? "playing" : "pause";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", currentBean.getVideoId());
            jsonObject.put("title", currentBean.getTitle());
            jsonObject.put("full_screen", fullScreen);
            jsonObject.put("status", status);
            SHEvent.sendActionEventSimple(eventType, getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent from onCompletion before the final segment report, using the news id as id.
     */
    private void reportPlayFinish() {
        if (currentBean == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.currentBean.getNewsId());
            jsonObject.put("title", this.currentBean.getTitle());
            jsonObject.put("is_fullscreen", fullscreen ? "1" : "0");
            SHEvent.sendActionEventSimple("8303", getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent when the mobile-network tip is confirmed.
     */
    private void reportPlayShown() {
        if (currentBean == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.currentBean.getVideoId());
            jsonObject.put("title", this.currentBean.getTitle());
            jsonObject.put("is_fullscreen", fullscreen ? "1" : "0");
            SHEvent.sendActionEventSimple("8461", getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent when the mobile-network tip is cancelled and playback resumes.
     */
    private void reportPlayStart() {
        if (currentBean == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.currentBean.getVideoId());
            jsonObject.put("title", this.currentBean.getTitle());
            jsonObject.put("is_fullscreen", fullscreen ? "1" : "0");
            SHEvent.sendActionEventSimple("8460", getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent on a manual pause. It covers recordStart to recordEnd in whole seconds and does not
     * move recordStart, so a later segment report may cover the same range.
     */
    private void reportPlayTimeRange() {
        if (currentBean == null || recordStart == recordEnd) return;
        String start = (recordStart / 1000L) + "";
        String end = (recordEnd / 1000L) + "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.currentBean.getVideoId());
            jsonObject.put("title", this.currentBean.getTitle());
            jsonObject.put("start_time", start);
            jsonObject.put("end_time", end);
            jsonObject.put("is_fullscreen", fullscreen ? "1" : "0");
            SHEvent.sendActionEventSimple("8043", getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The values come from the recordStart and recordEnd fields. After sending, recordStart moves
     * to recordEnd, so for example 12500 and 47900 give start "12", end "47", refill "1", and the
     * next segment begins at 47900.
     */
    private void reportSegmentEnd(String start, String end) {
        if (currentBean == null || recordStart == recordEnd) return;
        long startL = recordStart / 1000;
        end = (recordEnd / 1000) + "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.currentBean.getNewsId());
            jsonObject.put("title", this.currentBean.getTitle());
            jsonObject.put("is_fullscreen", fullscreen ? "0" : "1");
            jsonObject.put("start_time", startL + "");
            jsonObject.put("end_time", end);
            jsonObject.put("refill", startL > 0 ? "1" : "0");
            jsonObject.put("action", playAction);
            SHEvent.sendActionEventSimple("8042", getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recordStart = recordEnd;
    }

    /**
     * Same payload as reportSegmentEnd but leaves recordStart untouched; onCompletion resets it
     * itself afterwards.
     */
    private void reportPlayRecord(String start, String end) {
        if (currentBean == null || recordStart == recordEnd) return;
        long startL = recordStart / 1000;
        end = (recordEnd / 1000) + "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.currentBean.getNewsId());
            jsonObject.put("title", this.currentBean.getTitle());
            jsonObject.put("is_fullscreen", fullscreen ? "1" : "0");
            jsonObject.put("start_time", startL + "");
            jsonObject.put("end_time", end);
            jsonObject.put("refill", startL > 0 ? "1" : "0");
            jsonObject.put("action", playAction);
            SHEvent.sendActionEventSimple("8042", getBuryWithCD(pageId, currentBean.getIndex() + ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a cover thumbnail first, then opens the share dialog with the row position as spmD.
     * If resolving fails, no dialog opens.
     */
    private void shareVideo(int position, CommonFocusVideoBean videoBean) {
        if (getActivity() == null) return;
        if (videoBean == null) return;
        buildCoverImageObservable(videoBean)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        showShareDialog2(url, videoBean, getBuryWithCD(pageId, "" + position));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        new StringBuilder().append("accept() called with: throwable = [").append(throwable).append("]");
                    }
                });
    }

    /**
     * A bean without a cover uses a fixed logo image. Otherwise a 128 by 128 thumbnail is
     * requested from the image service route, and the "url" extra of the result becomes the share
     * image.
     */
    private Observable<String> buildCoverImageObservable(CommonFocusVideoBean videoBean) {
        if (videoBean == null || TextUtils.isEmpty(videoBean.getCover())) {
            return Observable.just("https://media.portal.example/mobile_app/mobile_logo/mobile_logo.jpg");
        }
        return Actions.build("sohu://com.telvira.common/sohu_image_service").withContext(getActivity())
                .withString("originUrl", CommonUtils.withScheme(videoBean.getCover(), false))
                .withDouble("w", 128.0d)
                .withDouble("h", 128.0d)
                .navigationWithRx()
                .map(new Function<PostResult, String>() {

                    @Override
                    public String apply(PostResult postResult) throws Exception {
                        return (String) postResult.getExtras().get("url");
                    }
                });
    }

    /**
     * The link is ARTICLE_URL, the news id, "_" and the author id; for example news id "123" and
     * author "45" end in "123_45". The dialog opens only when the host is a BaseActivity.
     */
    private void showShareDialog2(String cover, CommonFocusVideoBean videoBean, BuryPointBean pointBean) {
        if (videoBean == null) return;
        String newsId = videoBean.getNewsId();

        ShareItem shareItem = new ShareItem();
        shareItem.url = ARTICLE_URL + newsId + "_" + videoBean.getAuthorId();
        shareItem.imageUrl = cover;
        shareItem.title = videoBean.getTitle();
        shareItem.description = "上新闻门户，知天下";
        shareItem.contentId = newsId;
        shareItem.contentType = "video";
        shareItem.coverUrl = videoBean.getCover();
        shareItem.accessToken = SHMUserInfoUtils.getAccessToken();
        shareItem.showAuthor = true;
        shareItem.authorId = videoBean.getAuthorId();
        shareItem.authorName = videoBean.getAuthorName();
        shareItem.authorIcon = videoBean.getAuthorPic();
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showShareDialog(shareItem, pointBean);
        }
    }

    @Override
    public void showVideoList(String msg, List<CommonFocusVideoBean> list) {
        if (currentBean != null && list != null) {
            CommonFocusVideoBean bean = new CommonFocusVideoBean();
            bean.setVideoId(currentBean.getVideoId());
            bean.setNewsId(currentBean.getNewsId());
            bean.setTitle(currentBean.getTitle());
            bean.setAuthorId(currentBean.getAuthorId());
            bean.setAuthorName(currentBean.getAuthorName());
            bean.setAuthorPic(currentBean.getAuthorPic());
            bean.setUrl(currentBean.getUrl());
            bean.setHeight(currentBean.getHeight());
            bean.setWidth(currentBean.getWidth());
            bean.setDuration(currentBean.getDuration());
            bean.setSmartDuration(currentBean.getSmartDuration());
            bean.setCover(currentBean.getCover());
            bean.setSite(currentBean.getSite());
            bean.setPlayingCount(currentBean.getPlayingCount());
            bean.setScm(currentBean.getScm());
            bean.setCommentCount(currentBean.getCommentCount());
            bean.setLikeCount(currentBean.getLikeCount());
            bean.setProgressRecord(currentBean.getProgressRecord());
            bean.setPlayState(1);
            // 当前播放的视频作为推荐流的第一个
            list.add(0, bean);
            for (int i = 0; i < list.size(); i++) {
                CommonFocusVideoBean bean1 = list.get(i);
                if (bean1 != null) {
                    bean1.setIndex(i);
                }
            }
            // The list and playing position 0 go on currentBean, which is the row itself when it
            // was attached through attachPlayerToItem with no list yet.
            currentBean.setRecommendBeans(list);
            currentBean.setRecommendPlayingPosition(0);
        }
    }

    /**
     * Ties collect queries to the view lifecycle; getViewLifecycleOwner throws if called before
     * onCreateView or after the view is destroyed.
     */
    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return getViewLifecycleOwner();
    }

    /**
     * 当前页面名称
     */
    @Override
    public String getPageName() {
        return tabName;
    }

    @Override
    public void loadMoreFailure(BaseException error) {
        finishRefreshLoading();
        ToastUtil.showToast(getResources().getString(R.string.copy_writer_net_error));
    }

    /**
     * An empty page keeps the current list and only shows the copy_writer_base_line string.
     */
    @Override
    public void loadMoreSuccess(List<CommonFocusVideoBean> result) {
        finishRefreshLoading();
        if (result == null || result.size() == 0) {
            ToastUtil.showToast(getResources().getString(R.string.copy_writer_base_line));
            return;
        }
        adapter.loadMoreDate(result);
    }

    /**
     * The retry view replaces the content only when there is nothing to show; otherwise the old
     * list stays visible.
     */
    @Override
    public void refreshFailure(BaseException error) {
        showStateViewContent();
        finishRefreshLoading();
        if (adapter.getVideoList() == null || adapter.getVideoList().size() <= 0) {
            showStateViewRetry();
        }
    }

    /**
     * Before the list is replaced, the old row's playing recommendation is marked state 2 (a state
     * 3 stays). The list then returns to the top.
     */
    @Override
    public void refreshSuccess(List<CommonFocusVideoBean> result) {
        showStateViewContent();
        finishRefreshLoading();
        updateRecommendPlayStates(currentIndex, 2);
        adapter.refreshDate(result);
        if (getList().size() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Resets the shared player and detaches the view from the presenter so late results do not
     * reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.reset();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(TAB_NAME_KEY, tabName);
        outState.putInt(TYPE_KEY, typeIndex);
        outState.putLong(REGION_ID_KEY, regionId);
        super.onSaveInstanceState(outState);
    }

    /**
     * The retry event uses "error" as its spm value instead of pageId.
     */
    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();
        if (presenter != null) presenter.refresh();
        String spmD = "error";
        SHEvent.sendActionEventSimple("8057", getBuryWithCD(spmD, "0"), "");
    }

    /**
     * autoRefresh starts the header animation and fires the refresh listener above, which sends
     * the refresh event and calls presenter.refresh. It is skipped while a refresh is already
     * running.
     */
    @Override
    public void reload(String param) {
        super.reload(param);
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendNetState(NetStateEventMessage message) {
        if (message == null) return;
        int netType = message.state;
        if (netType == 2) {
            if (playerView != null && playerView.getParent() != null && playerView.isFlowTipVisible()) {
                hidePlayerControls();
                playerView.play();
            }
        } else if (netType == 3) {
            if (playerView != null && playerView.isPlaying() && !AppUtils.allowMobileNetPlay) {
                playerView.pausePlayback();
                restorePlayerState();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Back in portrait, 150 ms later, the strip is centred again on the playing recommendation
        // and its data is re-applied to the row.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 切回竖屏后，推荐流滚动到正在播放的位置
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollRecommendTo(currentIndex, getRecommendPlayingPosition2(), true);
                    updateRecommendBean(currentIndex, getRecommendPlayingPosition2());
                }
            }, 150);
        }
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        if (viewCreated && pendingLoad && resumed) {
            pendingLoad = false;
            presenter.refresh();
            initPlayer();
        }
        // Hidden while fullscreen only pauses, so the fullscreen player survives; otherwise the
        // player is released. When shown again, fullscreen playback resumes and the collect state
        // of the last detail row is refreshed.
        if (!isVisibleToUser) {
            if (VideoPlayerManager.getInstance().isFullScreen()) {
                VideoPlayerManager.getInstance().getPlayerView().pausePlayback();
            } else {
                releasePlayerView();
            }
        } else {
            if (VideoPlayerManager.getInstance().isFullScreen()) {
                VideoPlayerManager.getInstance().getPlayerView().play();
            }
            updateCollectState(lastDetailIndex);
        }
        // Showing records the start time and bury bean. Hiding sends the stay event with that
        // start time and the current time, then publishes this page's bury bean globally.
        if (isVisibleToUser) {
            mOnCreatedTime = System.currentTimeMillis();
            currentBury = getCurrentBuryBean();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_index", typeIndex + "");
                jsonObject.put("timestamp", mOnCreatedTime + "");
                jsonObject.put("log_time", System.currentTimeMillis() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("8359", BuryUtils.copyBeanWithSpm(currentBury, pageId, "0"), jsonObject.toString());
            GlobalBuryManager.setGlobalBean(BuryUtils.copyBeanWithSpm(currentBury, pageId, spmD));
        }
    }

    /**
     * Re-queries whether the row's video is collected and updates its favicon. Nothing happens
     * when the row is out of range or not laid out.
     */
    public void updateCollectState(int currentIndex) {
        if (currentIndex <= -1 || currentIndex >= getList().size() || recyclerView == null || layoutManager == null)
            return;
        CommonFocusVideoBean videoBean = getList().get(currentIndex);
        if (videoBean == null) return;
        View itemView = layoutManager.findViewByPosition(currentIndex);
        if (itemView == null) return;
        VideoChildAdapter.CommonFocusHolder holder = (VideoChildAdapter.CommonFocusHolder) recyclerView.getChildViewHolder(itemView);
        if (holder != null && holder.favicon != null) {
            // 更新收藏状态
            CollectManager.INSTANCE.isCollected(getLifeCycleOwner(), getActivity(), videoBean.getNewsId(), boo -> setHolderSelected(holder, boo));
        }
    }
}
