/*
 * Shows a paged feed of graphic-word posts in a pull-to-refresh list and, on the pageType 1 tab, a
 * sliding banner that tracks a pending image or video publish. newCommonFocusFragment stores the
 * settings, onCreateView builds the views and the presenter, onActivityCreated wires the refresh
 * layout and list, and lazyDataLoad starts the first refresh once the page is visible, resumed and
 * has a view. The presenter answers through refreshSuccess, loadMoreSuccess and their failure
 * callbacks, which fill the adapter whose list getList reads. @Subscribe methods receive publish
 * messages on the main thread and drive the banner, while retry and give-up buttons call
 * SendImageTextManager.
 */
package com.sohu.mainpage.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.core.network.exception.BaseException;
import com.core.ui.imagewatch.ImageWatcherBuryUtil;
import com.core.ui.imagewatch.ImageWatcherHelper;
import com.core.utils.LogPrintUtils;
import com.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.common.CommonApplication;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.mainpage.ImageData;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.widget.RoundRectImageView;
import com.live.common.widget.list.VideoRefreshFooter;
import com.live.common.widget.list.VideoRefreshHeader;
import com.live.common.widget.tagview.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sohu.mainpage.Presenter.WatchFocusChildPresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.View.IWatchFocusChildView;
import com.sohu.mainpage.activity.FocusDetailActivity;
import com.sohu.mainpage.activity.FocusTopicActivity;
import com.sohu.mainpage.adapter.WatchFocusGraphicWordAdapter;
import com.sohu.mainpage.service.SendImageProgressMessage;
import com.sohu.mainpage.service.SendImageStateMessage;
import com.sohu.mainpage.service.SendImageTextManager;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.shdataanalysis.utils.SHAPPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注二级页面
 */
public class WatchFocusChildFragment extends BaseFragment implements View.OnClickListener, IWatchFocusChildView {

    /* 页面类型 */
    private int pageType = -1;


    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;

    /**
     * Created in onCreateView with the pageType and PV_ID of that moment, so setPageType must run
     * before the view is created to reach the presenter.
     */
    private WatchFocusChildPresenter presenter;

    /* 标签名 */
    private String tabName;

    /**
     * Holds the bean list that getList returns; it stays null until onActivityCreated runs
     * initRecyclerView.
     */
    private WatchFocusGraphicWordAdapter adapter;

    /**
     * Supplied by the factory and passed to the adapter in initRecyclerView, so it must be set
     * before onActivityCreated.
     */
    private ImageWatcherHelper imageWatcherHelper;

    private LinearLayoutManager layoutManager;

    private long regionId;

    /**
     * Built in onCreateView and used by dealWithSendFailure to parse the stored image list JSON.
     */
    private Gson gson;

    /**
     * Prefix of the progress text, so a progress of 42 reads "正在上传42%".
     */
    private String upload_ing = "正在上传";

    /**
     * Together with isVisibleToUser and canLoading these flags gate lazyDataLoad; isFirstLoad is
     * cleared once the first refresh is issued, so later resumes or visibility changes do not
     * reload.
     */
    private boolean isOnViewCreated = false;
    private boolean isOnResume = false;
    private boolean isFirstLoad = true;

    /**
     * Set each time the page becomes visible and sent as the timestamp of the stay event when it
     * hides.
     */
    private long mOnCreatedTime;
    /**
     * Picked from pageType in onCreateView and used as the C segment of every bury bean built
     * here.
     */
    private String SPM_C = "";
    private String SPM_E;


    /**
     * 发布图片
     */
    //发布图片进度条根布局
    private FrameLayout publishRootLayout;
    //发布图片
    private FrameLayout publishImageContainer;
    private RoundRectImageView publishProgressPicture;
    private ImageView publishProgressPlayBtn;
    //发布失败相关view
    private FrameLayout publishErrorLayout;
    private TextView publishErrorRePublish;
    //发布成功view
    private FrameLayout publishSucceedLayout;
    /**
     * Hidden while the result view shows; showSucceedLayout resets its text to 0% for the next
     * upload.
     */
    private TextView publishSucceedProgressText;
    private ProgressBar publishSucceedProgressBar;
    private LinearLayout publishSucceedResult;

    /**
     * Records whether the banner has been slid into view, so the slide animation runs only when
     * this state changes.
     */
    private boolean isShowProgress = false;

    /**
     * Tab position, reported one-based as page_index in the stay event.
     */
    private int index;

    /**
     * Stores the settings on fields through setters; onCreateView reads pageType and
     * initRecyclerView reads the image watcher, so all of them must be set before the fragment is
     * shown.
     */
    public static WatchFocusChildFragment newCommonFocusFragment(int type, int index, long regionId, String tabName, ImageWatcherHelper imageWatcherHelper) {
        WatchFocusChildFragment watchFocusChildFragment = new WatchFocusChildFragment();
        watchFocusChildFragment.setTabName(tabName);
        watchFocusChildFragment.setPageType(type);
        watchFocusChildFragment.setIndex(index);
        watchFocusChildFragment.setRegionId(regionId);
        watchFocusChildFragment.setImgWatcher(imageWatcherHelper);
        return watchFocusChildFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the inherited SPM_B before onCreateView builds the presenter's bury values.
        SPM_B = "essay";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View contentView = layoutInflater.inflate(R.layout.fragment_watch_focus_child_layout, viewGroup, false);
        gson = new Gson();
        refreshLayout = contentView.findViewById(R.id.watch_focus_child_smart_refresh);
        recyclerView = contentView.findViewById(R.id.watch_focus_child_recycler);
        // pageType 1 also starts with noPvLike true, which makes onVisibilityChangedToUser skip
        // the stay event; for this type that branch never resets the flag.
        if(pageType == 1){
            SPM_C = "ch-mine";
            noPvLike = true;
        }else if(pageType == 3){
            SPM_C = "ch-news";
        }else{
            SPM_C = "ch-rec";
        }

        // UI
        publishRootLayout = contentView.findViewById(R.id.watch_focus_child_publish_root_layout);
        publishImageContainer = contentView.findViewById(R.id.watch_focus_child_publish_img_container);
        publishProgressPicture = contentView.findViewById(R.id.watch_focus_child_publish_img);
        publishProgressPlayBtn = contentView.findViewById(R.id.watch_focus_child_publish_img_play);
        publishErrorLayout = contentView.findViewById(R.id.watch_focus_child_publish_error_layout);
        publishErrorRePublish = contentView.findViewById(R.id.watch_focus_child_publish_error_republish);
        TextView publishErrorGiveUp = contentView.findViewById(R.id.watch_focus_child_publish_error_give_up);
        publishSucceedLayout = contentView.findViewById(R.id.watch_focus_child_publish_succeed_layout);
        publishSucceedProgressText = contentView.findViewById(R.id.watch_focus_child_publish_succeed_progress_text);
        publishSucceedProgressBar = contentView.findViewById(R.id.watch_focus_child_publish_progress_bar);
        publishSucceedResult = contentView.findViewById(R.id.watch_focus_child_publish_succeed_result);


        publishErrorGiveUp.setOnClickListener(this);
        publishErrorRePublish.setOnClickListener(this);


        initStateView(refreshLayout, R.layout.loading_skeleton_video_layout);

        // Shown by showStateViewEmpty, which changeErrorViewState uses only for pageType 1 when a
        // refresh succeeds with an empty list.
        mStateView.setEmptyText("还没有发过东西，尝试一下吧～");

        // The presenter keeps the pageType it is given here, so a later setPageType does not
        // change what it loads.
        this.presenter = new WatchFocusChildPresenter(this, pageType, PV_ID);
        presenter.setSpm(SPMUtils.buildSpmWithPrefix("smshwap", "video", "0", "0", SPM_E));
        presenter.setAccountId("0");
        // Set last so lazyDataLoad only runs once the presenter above exists.
        isOnViewCreated = true;
        return contentView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isChildFragment = true;
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Runs from onActivityCreated, after onCreateView has found refreshLayout.
        refreshLayout.setRefreshHeader(new VideoRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(mContext));
        enableRefreshAndLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                SHEvent.sendActionEventSimple("8038", getBuryWithCD(SPM_C, "0"), "");
                // A pull refresh is skipped while a preload from onGlobalLayout is pending; the
                // spinner still closes because the pending load-more callback calls
                // finishRefreshLoading, which ends both states.
                if (presenter != null && !isPreLoading) {
                    presenter.refreshGraphicWords();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                SHEvent.sendActionEventSimple("8039", getBuryWithCD(SPM_C, "0"), "");
                LogPrintUtils.logDebug("pull loadmore" + layoutManager.findLastCompletelyVisibleItemPosition());
                if (presenter != null) {
                    // Pull-up load-more does not check hasMoreData or isPreLoading, so it calls
                    // the presenter even after an empty page.
                    presenter.loadMoreGraphicWords();
                }
            }
        });
    }

    /**
     * 初始化 recycler
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives currentBury as it is now; onVisibilityChangedToUser later reassigns
        // the field, but that does not reach this adapter.
        adapter = new WatchFocusGraphicWordAdapter(getContext(), pageType, imageWatcherHelper, currentBury,PV_ID);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view == null) {
                    return;
                }
                // The record flag lives on the bean, so each bean object sends its exposure event
                // at most once however often it scrolls back into view; the bean's own index, not
                // the adapter position, becomes the D segment.
                int p = recyclerView.getChildAdapterPosition(view);
                if (p > -1 && p < getList().size()) {  //每条数据只上报一次曝光
                    WatchFocusGraphicWordBean bean = getList().get(p);
                    if (!bean.isRecord()) {
                        bean.setRecord(true);
                        int index = bean.getIndex();
                        PageInfoBean pageInfoBean = new PageInfoBean("" + bean.getEssayId(), "", "", "essay");
                        SHEvent.sendEv(pageInfoBean, getBuryWithCD(SPM_C, "" + index));
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        //回调跳转视频全屏
        adapter.setJumpVideoFullScreenListener(new WatchFocusGraphicWordAdapter.JumpVideoFullScreenListener() {
            @Override
            public void onJumpVideoFullScreen() {
                // Marks that the next hide comes from going full screen, so
                // onVisibilityChangedToUser skips the stay event for it.
                noPvLike = true;
            }
        });

        //条目点击与话题点击监听
        adapter.setOnItemViewClickListener(new WatchFocusGraphicWordAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(WatchFocusGraphicWordBean bean, String spmC) {
                Context context = getContext();
                Intent intent = new Intent(context, FocusDetailActivity.class);
                intent.putExtra("watchFocusGraphicWordBean", bean);
                intent.putExtra("watchFocusPageType", pageType);
                // The bean index, as a string, is passed as the D segment of the jump.
                startActivity(intent, spmC, bean.getIndex() + "");
            }

            @Override
            public void onTopicClick(String topicName, String spmD) {
                Intent intent = new Intent(getContext(), FocusTopicActivity.class);
                intent.putExtra(FocusTopicActivity.TOPIC_TITLE, topicName);
                startActivity(intent, SPM_C, spmD);
            }
        });
        // Forwards the adapter's two bury values to setBuryParams with an empty third value.
        adapter.setBuryCallback((s, s1) -> setBuryParams(s, s1, ""));
        // Runs on every layout pass, so hasMoreData and isPreLoading are what stop repeated calls.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Preloads when the last fully visible row is within ten of the end: with 30
                // items, position 20 triggers and 19 does not. With no fully visible row the
                // position is -1, so a list of 9 or fewer items (for example 5, where -1 >= -5)
                // preloads at once.
                int nextIndex = layoutManager.findLastCompletelyVisibleItemPosition();
                if (
                        adapter.getItemCount() != 0 &&
                                hasMoreData &&
                                !isPreLoading &&
                                nextIndex >= adapter.getItemCount() - 10
                ) {
                    isPreLoading = true;
                    presenter.loadMoreGraphicWords();
                }
            }
        });
    }

    /**
     * An empty list after a successful refresh shows the empty view on pageType 1 and the retry
     * view elsewhere; after a failure it always shows retry. A non-empty list keeps the content
     * view either way, so a failed refresh leaves old items on screen.
     */
    private void changeErrorViewState(boolean canShowEmpty) {
        if (getList().size() == 0) {
            if (canShowEmpty) {
                if (pageType == 1) {
                    showStateViewEmpty("");
                } else {
                    showStateViewRetry();
                }
            } else {
                showStateViewRetry();
            }
        } else {
            showStateViewContent();
        }
    }

    /**
     * Ends whichever of load-more or refresh is running; it returns quietly if the view was never
     * created.
     */
    private void finishRefreshLoading() {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    private void enableRefreshAndLoadMore(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
        refreshLayout.setEnableLoadMore(enable);
    }

    /**
     * 是否可以刷新
     *
     * @param canRefreshLoading 是否可以
     */
    public void setCanLoading(boolean canRefreshLoading) {
        // Only gates lazyDataLoad; setting it back to true starts nothing until the next resume or
        // visibility change.
        canLoading = canRefreshLoading;
    }

    @Override
    public void refreshSuccess(List<WatchFocusGraphicWordBean> list) {
        // A null list leaves the adapter unchanged, and a null or empty list shows the
        // end-of-content toast; the list is scrolled to the top only when it has items.
        finishRefreshLoading();
        if (adapter != null && list != null) {
            adapter.refreshDate(list);
        }
        if (list == null || list.size() == 0) {
            ToastUtil.showToast(getResources().getString(R.string.copy_writer_base_line));
        }

        if (getList().size() > 0) {
            recyclerView.scrollToPosition(0);
        }
        changeErrorViewState(true);
    }

    @Override
    public void refreshFailure(BaseException e) {
        finishRefreshLoading();
        changeErrorViewState(false);
    }

    private boolean hasMoreData = true;
    private boolean isPreLoading = false;

    private boolean canLoading = true;

    @Override
    public void loadMoreSuccess(List<WatchFocusGraphicWordBean> list) {
        finishRefreshLoading();
        // Clearing the flag lets the next layout pass start another preload once the new rows are
        // laid out.
        if (isPreLoading) {
            isPreLoading = false;
        }
        if (adapter != null && list != null) {
            adapter.loadMoreDate(list);
        }
        // Only the first empty page clears hasMoreData and shows the toast, so repeated empty
        // pages stay silent and onGlobalLayout stops preloading.
        if (hasMoreData && (list == null || list.size() == 0)) {
            hasMoreData = false;
            ToastUtil.showToast(getResources().getString(R.string.copy_writer_base_line));
        }
    }

    @Override
    public void loadMoreFailure(BaseException e) {
        finishRefreshLoading();
        if (isPreLoading) {
            isPreLoading = false;
        }
        // The list is left unchanged, and clearing isPreLoading above lets the next layout pass
        // try again.
        ToastUtil.showToast(getResources().getString(R.string.copy_writer_net_error));
    }

    /**
     * Returns the adapter's live list, or a new empty list before the adapter exists so callers
     * can call size safely; anything added to that fallback list is lost.
     */
    private List<WatchFocusGraphicWordBean> getList() {
        if (adapter != null && adapter.getGraphicWordBeans() != null) {
            return adapter.getGraphicWordBeans();
        }
        return new ArrayList<>();
    }

    @Override
    public void reload(String type) {
        super.reload(type);
        // autoRefresh runs the OnRefreshListener above, so the refresh event and the isPreLoading
        // check apply here as well.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both setups need the views found in onCreateView, so they run here rather than in
        // onCreate.
        super.onActivityCreated(savedInstanceState);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onVisibilityChangedToUser also calls lazyDataLoad, so whichever of the two callbacks
        // comes last with every flag set starts the first load.
        isOnResume = true;
        lazyDataLoad();
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    /**
     * Public and set to true by pageType 1 and by the full-screen video callback; it is read when
     * the page hides.
     */
    public boolean noPvLike;

    public static final int TYPE_SEND_IMAGE = 1;
    public static final int TYPE_SEND_VIDEO = 2;
    /**
     * Holds TYPE_SEND_IMAGE or TYPE_SEND_VIDEO once a failure is seen; while it is -1, the
     * republish button only sends its event.
     */
    private int sendFailureType = -1;

    /**
     * 处理发布失败消息
     */
    private void dealWithSendFailure() {
        // A stored publish state of 5 takes the image branch and returns for every pageType, even
        // though only pageType 1 acts on it, so the video check is reached only when that state
        // differs. Called on each qualifying lazyDataLoad for pageType 1 and whenever the page
        // becomes visible.
        int sendType = SharePreferenceUtil.getPublishState();
        //判断发布图文失败
        if (sendType == 5) {
            if (pageType == 1) {
                String picPath = "";
                boolean isHasPicture = true;
                sendFailureType = TYPE_SEND_IMAGE;
                showFailureLayout();
                String json = SharePreferenceUtil.getPublishImages();
                if (json != null && !TextUtils.isEmpty(json)) {
                    // Gson throws on malformed JSON and this call does not catch it; a parsed
                    // empty list falls back to the default cover with the image area hidden.
                    ArrayList<ImageData> data = gson.fromJson(json, new TypeToken<List<ImageData>>() {
                    }.getType());
                    if (data != null && data.size() > 0) {
                        picPath = data.get(0).path;
                    } else {
                        isHasPicture = false;
                    }
                } else {
                    isHasPicture = false;
                }
                setPicture(picPath);
                showProgressLayout(isHasPicture, false);
            }
            return;
        }
        if (SharePreferenceUtil.getVideoState() == 2 && pageType == 1) {
            sendFailureType = TYPE_SEND_VIDEO;
            showFailureLayout();
            String json = SharePreferenceUtil.getVideoInfo();
            String videoPath = "";
            String imagePath = "";
            String content = "";
            int duration = 0;
            boolean isSave = false;
            // A JSONException leaves imagePath empty, so setPicture shows the default cover;
            // missing keys give empty strings through optString.
            try {
                JSONObject jsonObject = new JSONObject(json);
                videoPath = jsonObject.optString("video_path");
                imagePath = jsonObject.optString("image_path");
                content = jsonObject.optString("content");
                duration = jsonObject.optInt("video_duration");
                isSave = jsonObject.optBoolean("save");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setPicture(imagePath);
            // The video banner always shows the image area and the play button.
            showProgressLayout(true, true);
        }
    }

    /**
     * 懒加载
     */
    private void lazyDataLoad() {
        // For pageType 1 the first refresh waits until one of the two static ImageWatcherBuryUtil
        // flags is set; until then isFirstLoad stays true, so every later qualifying call retries.
        // Other types load at once and set focusTabLoaded, which lets a pageType 1 page load
        // afterwards.
        if (isVisibleToUser && isOnViewCreated && isFirstLoad && isOnResume && canLoading) {
            if (pageType == 1) {
                if (ImageWatcherBuryUtil.focusTabLoaded) {
                    isFirstLoad = false;
                    presenter.refreshGraphicWords();
                } else if (ImageWatcherBuryUtil.fromFocusTab) {
                    isFirstLoad = false;
                    presenter.refreshGraphicWords();
                }
                dealWithSendFailure();
            } else {
                isFirstLoad = false;
                presenter.refreshGraphicWords();
                ImageWatcherBuryUtil.focusTabLoaded = true;
            }
        }
    }


    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isInit) {
        lazyDataLoad();
        if(isVisibleToUser){
            mOnCreatedTime = System.currentTimeMillis();
            dealWithSendFailure();
            currentBury = getCurrentBuryBean();
        }else{   //上报页面停留数据
            // While the image viewer is showing, a hide is ignored and no stay event is sent, and
            // mOnCreatedTime keeps its old value.
            if(ImageWatcherBuryUtil.isImageWatcherShowing){
                return;
            }
            JSONObject other = new JSONObject();
            try {
                // The expression evaluates from left to right, so an index of 0 becomes "1", not
                // "01".
                other.put("page_index", index + 1 + "");
                other.put("timestamp", mOnCreatedTime + "");
                other.put("log_time", System.currentTimeMillis() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 发送stay事件
            if(!noPvLike){
                noPvLike = false;
                SHEvent.sendActionEventSimple("8359", BuryUtils.copyBeanWithSpm(currentBury, SPM_C, "0"), other.toString());
                GlobalBuryManager.setGlobalBean(BuryUtils.copyBeanWithSpm(currentBury, SPM_C, this.spmD));
            }else if(pageType != 1){
                noPvLike = false;
            }

        }
    }



    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }

    public int getPageType() {
        return pageType;
    }

    public void setImgWatcher(ImageWatcherHelper imgWatcher) {
        this.imageWatcherHelper = imgWatcher;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 重试
     */
    @Override
    public void stateViewOnRetryClick() {
        // Retry reloads through the presenter directly and sends its event with "error" as the C
        // segment.
        super.stateViewOnRetryClick();
        if (presenter != null) {
            presenter.refreshGraphicWords();
        }
        SHEvent.sendActionEventSimple("8057", getBuryWithCD("error", "0"), "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The retry path is picked by the failure type recorded by dealWithSendFailure or
        // sendImageState.
        if (id == R.id.watch_focus_child_publish_error_republish) {
            if (sendFailureType == TYPE_SEND_IMAGE) {
                againImagePublish();
            } else if (sendFailureType == TYPE_SEND_VIDEO) {
                againVideoPublish();
            }
            SHEvent.sendActionEventSimple("8301", getBuryWithCD(SPM_C, "0"), "");
        } else if (id == R.id.watch_focus_child_publish_error_give_up) {
            giveUpPublish();
            SHEvent.sendActionEventSimple("8297", getBuryWithCD(SPM_C, "0"), "");
        }
    }

    private void againImagePublish() {
        // Clearing oldPicture makes setPicture reload the cover even for the same path, and
        // setProgress(0) switches the banner from the failure view to a 0% progress view.
        oldPicture = "";
        setProgress(0);
        List<ImageData> images = getLocalImages();
        String path = "";
        if (images != null && images.size() > 0) {
            path = images.get(0).path;
            setPicture(path);
        } else {
            publishProgressPicture.setImageResource(R.drawable.bg_default_cover);
        }
        // Offline, the failure view comes back and nothing is sent.
        if (SHAPPUtils.isNetworkConnected(CommonApplication.getContext())) {
            SendImageTextManager.getInstance().setPvId(PV_ID).SendOnFail();
        } else {
            showFailureLayout();
        }
    }

    private void againVideoPublish() {
        oldPicture = "";
        setProgress(0);
        if (SHAPPUtils.isNetworkConnected(CommonApplication.getContext())) {
            SendImageTextManager.getInstance().setPvId(PV_ID).sendVideoOnFailure();
        } else {
            showFailureLayout();
        }
    }

    /**
     * Returns null when nothing is stored, which againImagePublish treats like an empty list.
     */
    private List<ImageData> getLocalImages() {
        String json = SharePreferenceUtil.getPublishImages();
        if (json != null) {
            Gson gson = new Gson();
            ArrayList<ImageData> list = gson.fromJson(json, new TypeToken<List<ImageData>>() {
            }.getType());
            return list;
        }
        return null;
    }

    /**
     * Hides the banner first, then tells the shared manager to drop the pending publish.
     */
    private void giveUpPublish() {
        hideProgressLayout();
        SendImageTextManager.getInstance().givePublish();
    }


    //是否有图片，调节图片距离左端
    private void isHasPicture(boolean hasPic) {
        // With a picture the progress text and result move 64 dp and the republish button 58 dp to
        // the right to leave room for the thumbnail; without one all three sit 15 dp from the edge
        // and the progress bar is hidden. The casts need each view's parent to be a FrameLayout.
        publishImageContainer.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        publishSucceedProgressBar.setVisibility(!hasPic ? View.GONE : View.VISIBLE);
        int sucRlMargin = hasPic ? Utils.dp2px(CommonApplication.getContext(), 64) : Utils.dp2px(CommonApplication.getContext(), 15);
        int errorMargin = hasPic ? Utils.dp2px(CommonApplication.getContext(), 58) : Utils.dp2px(CommonApplication.getContext(), 15);
        FrameLayout.LayoutParams upParams = (FrameLayout.LayoutParams) publishSucceedResult.getLayoutParams();
        upParams.leftMargin = sucRlMargin;
        publishSucceedResult.setLayoutParams(upParams);
        FrameLayout.LayoutParams upingParams = (FrameLayout.LayoutParams) publishSucceedProgressText.getLayoutParams();
        upingParams.leftMargin = sucRlMargin;
        publishSucceedProgressText.setLayoutParams(upingParams);
        FrameLayout.LayoutParams errorParams = (FrameLayout.LayoutParams) publishErrorRePublish.getLayoutParams();
        errorParams.leftMargin = errorMargin;
        publishErrorRePublish.setLayoutParams(errorParams);
    }

    /**
     * Animates a negative top margin over 300 ms: a value equal to the banner height plus 1 dp
     * pushes it fully above its parent, and 0 shows it. For example, a height of 120 px with 1 dp
     * at 3 px runs 123 to 0 to slide it in. The cast needs the banner's parent to be a
     * LinearLayout.
     */
    private void changeProgressBarState(int start, int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.setDuration(300);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) publishRootLayout.getLayoutParams();
                params.topMargin = -value;
                publishRootLayout.requestLayout();

            }
        });
        va.start();
    }

    private void showProgressLayout(boolean hasPicture, boolean isPlayBtnShow) {
        if (publishRootLayout == null) {
            return;
        }
        // The picture layout is updated on every call, but the slide-in runs only when the banner
        // is not already shown.
        isHasPicture(hasPicture);
        if (publishRootLayout.getVisibility() != View.VISIBLE) {
            publishRootLayout.setVisibility(View.VISIBLE);
        }
        if (!isShowProgress) {
            publishProgressPlayBtn.setVisibility(isPlayBtnShow ? View.VISIBLE : View.GONE);
            changeProgressBarState(publishRootLayout.getHeight()
                    + Utils.dp2px(CommonApplication.getContext(), 1), 0);
            isShowProgress = true;
        }
    }

    private void hideProgressLayout() {
        // Clears the cached path so the next setPicture with any path reloads the image.
        oldPicture = "";
        setPicture("");
        if (publishRootLayout == null) {
            return;
        }
        if (isShowProgress) {
            changeProgressBarState(0,
                    publishRootLayout.getHeight() + Utils.dp2px(CommonApplication.getContext(), 1));
            isShowProgress = false;
        }
    }

    private void setProgress(int startProgress) {
        publishErrorLayout.setVisibility(View.GONE);
        publishSucceedLayout.setVisibility(View.VISIBLE);
        publishSucceedProgressText.setVisibility(View.VISIBLE);
        publishSucceedResult.setVisibility(View.GONE);
        // Progress is capped at 99, so 100 reads "正在上传99%"; completion is shown by
        // showSucceedLayout instead.
        if (startProgress >= 100) {
            startProgress = 99;
        }
        publishSucceedProgressText.setText(upload_ing + startProgress + "%");
        publishSucceedProgressBar.setProgress(startProgress);
    }

    /**
     * Path of the image last sent to Glide; repeated progress messages carrying the same path skip
     * the reload.
     */
    private String oldPicture = "";

    private void setPicture(String path) {
        // An empty path shows the default cover without clearing oldPicture, so callers that later
        // show the same path again must clear oldPicture first, as hideProgressLayout and the
        // republish methods do.
        if (path == null || TextUtils.isEmpty(path)) {
            publishProgressPicture.setImageResource(R.drawable.bg_default_cover);
        } else if (!path.equals(oldPicture)) {
            oldPicture = path;
            Glide.with(CommonApplication.getContext()).load(path).centerCrop()
                    .priority(Priority.LOW).placeholder(R.drawable.watch_focus_def_bg).error(R.drawable.watch_focus_def_bg).into(publishProgressPicture);
        }
    }

    private void showSucceedLayout() {
        publishErrorLayout.setVisibility(View.GONE);
        publishSucceedLayout.setVisibility(View.VISIBLE);
        publishSucceedProgressText.setVisibility(View.GONE);
        publishSucceedResult.setVisibility(View.VISIBLE);
        publishSucceedProgressText.setText(upload_ing + "0%");
    }

    private void showFailureLayout() {
        publishErrorLayout.setVisibility(View.VISIBLE);
        publishSucceedLayout.setVisibility(View.GONE);
    }

    /**
     * 更新进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendImageProgress(SendImageProgressMessage message) {
        if (pageType != 1) {
            return;
        }
        showProgressLayout(true, message.type == 3);
        int progress = message.process;
        if (progress >= 0 && progress <= 100) {
            setProgress(progress);
        }
        setPicture(message.path);
    }

    /**
     * 更新发布状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendImageState(SendImageStateMessage message) {
        if (pageType != 1) {
            return;
        }
        if (message.state == 4) {
            showSucceedLayout();
            hideProgressLayout();
            ToastUtil.showToast("发布成功");
            if (presenter != null) {
                presenter.refreshGraphicWords();
            }

        } else if (message.state == 5) {
            // The failure type is re-read from the stored states; if neither matches, the previous
            // sendFailureType stays, and the play button appears only for a video failure.
            if (SharePreferenceUtil.getPublishState() == 5) {
                if (pageType == 1) {
                    sendFailureType = TYPE_SEND_IMAGE;
                }
            } else {
                if (SharePreferenceUtil.getVideoState() == 2 && pageType == 1) {
                    sendFailureType = TYPE_SEND_VIDEO;
                }
            }
            showProgressLayout(!message.onlyText, sendFailureType == TYPE_SEND_VIDEO);
            showFailureLayout();
        } else if (message.state == 6) {
            giveUpPublish();
        }
    }

    @Override
    public String getPageName() {
        // Uses the tab name given to the factory, so it is null if none was set.
        return tabName;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        // Returns the view lifecycle, which AndroidX only provides while the fragment has a view;
        // outside that window getViewLifecycleOwner throws.
        return getViewLifecycleOwner();
    }
}
