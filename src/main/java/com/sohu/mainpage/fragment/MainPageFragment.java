/*
 * Shows the home feed: a fragment that owns a RecyclerView of sections fed by a presenter, a
 * load-more layout, a sticky plate header, a floating next-section button and a banner that
 * reports refresh progress. When the view is created it asks the presenter for cached data and
 * then for a network refresh. Cached rows fill the list first, and a delayed handler message shows
 * the updating banner only if the network has not yet succeeded while cache is on screen. A
 * successful refresh sets isRefreshSuccess, which gates exposure (EV) reporting and paging; each
 * list row that attaches to the window drives both. Clicks on items, columns and the plate header
 * all go through onClickByItemBean, which builds an spm tag, stores bury parameters and navigates
 * by skip type.
 */
package com.sohu.mainpage.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.ui.nightmode.util.ViewAttributeUtil;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.utils.AppUtils;
import com.core.utils.DensityUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.ReadNewsManager;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.express.ExpressData;
import com.live.common.bean.mainpage.MainPageItemBean;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.bean.mainpage.VideoInfo;
import com.live.common.bean.mainpage.response.GameDetailResponse;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.broadcast.NetStateEventMessage;
import com.live.common.manager.GSON;
import com.live.common.nightmode.NightManager;
import com.live.common.widget.CircleChangeRefreshHeader;
import com.live.common.widget.ScrollLinearLayoutManager;
import com.live.common.widget.list.VideoRefreshFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.Presenter.IMainPagePresenter;
import com.sohu.mainpage.Presenter.MainPagePresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.adapter.MainPageSectionAdapter;
import com.sohu.mainpage.customview.HomePageColumnView;
import com.sohu.mainpage.customview.PlateHeader;
import com.sohu.mainpage.listener.OnHeaderChangeListener;
import com.sohu.mainpage.utils.AppLaunchTimeUtil;
import com.sohu.mainpage.viewmodel.MainPageViewModel;
import com.sohu.mainpage.widget.ZhihuFloatingButton;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IMainPageView so that the presenter created in onCreateView can push cache, refresh
 * and paging results back here; the View.OnClickListener side serves only the refresh banner.
 */
public class MainPageFragment extends BaseFragment implements IMainPageView, View.OnClickListener {

    /**
     * True from smoothMoveToPosition until a scroll settles idle with no second pass pending.
     * While it is true, upward scrolls and header pulls do not ask the listener to show the
     * header, so a button-driven jump does not bring the header back.
     */
    private boolean isNextSectionBtnClick;

    /**
     * 刷新状态相关
     */
    private static final String MSG_REFRESH_ING = "正在更新内容";
    private static final String MSG_REFRESH_FAILURE = "加载失败，点击重试";
    private static final String MSG_REFRESH_SUCCESS = "已更新成功";

    /**
     * Banner states handled by changeRefreshType. typeRefresh starts as FAILURE, and
     * refreshTipClick re-requests data only while it is FAILURE and no refresh has succeeded yet.
     */
    private static final int TYPE_REFRESH_ING = 1;
    private static final int TYPE_REFRESH_FAILURE = 2;
    private static final int TYPE_REFRESH_SUCCESS = 3;

    /**
     * The what-code of the delayed message that reveals the updating banner. onViewCreated posts
     * it 1500 ms after the first requests, and both refresh callbacks remove it.
     */
    private static final int MESSAGE_SHOW_REFRESH_TIP = 122;
    private int typeRefresh = TYPE_REFRESH_FAILURE;

    /**
     * Set in onCreate; reportLoadTimeEvent measures the elapsed time from this value.
     */
    private long launchTime = 0L;
    /**
     * Set in onViewCreated and passed as the end time of the one-off before-request duration
     * report.
     */
    private long requestDataTime = 0L;

    private IMainPagePresenter presenter;

    /**
     * Obtained in onCreate, so changeTheme, buryAppStartDuration and onViewCreated need onCreate
     * to have run first.
     */
    private MainPageViewModel vm;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CircleChangeRefreshHeader circleChangeRefreshHeader;

    private MainPageSectionAdapter adapter;

    private ZhihuFloatingButton floatBtn;
    private ScrollLinearLayoutManager linearLayoutManager;
    private OnHeaderChangeListener onHeaderChangeListener;
    /**
     * Section of the plate header row currently shown. changePlateHeaderState sets it, and the
     * plate header click listener built in initViewAction reads it.
     */
    private MainPageItemBean.SectionBean plateHeaderSectionBean;

    private ColorLinerLayout refreshTip;
    private TextView refreshText;
    private ImageView refreshIcon;

    private PlateHeader plateHeader;

    /**
     * Adapter position of the header row whose title the plate header shows. It is -1 when the
     * first visible row belongs to no section; findNextPlateHeaderIndex starts its search one past
     * it.
     */
    private int showPlateHeaderIndex = -1;//当前显示的PlateHeader指针
    /**
     * Position of the first viewType 7 (column) row, recomputed after each network refresh.
     * onScrolled passes it to buryColumnEVPoint, so exposure is tracked for that one column row
     * only.
     */
    private int columnPosition = -1;//当前专栏的指针

    /**
     * Becomes true once a network refresh returns a non-empty list and is never reset in this
     * class. Exposure reporting, next-section loading and the banner logic all check it.
     */
    private boolean isRefreshSuccess = false;//是否刷新成功
    private boolean hasBufferData = false;//是否有缓存数据
    /**
     * Raised for 300 ms around a single-row notifyItemChanged in changeItemTitleColor, so that the
     * rebinding does not count as a new exposure or trigger paging in the attach listener.
     */
    private boolean stopEV = false;//是否停止EV打点

    /**
     * 已读条目的位置
     */
    private ArrayList<Integer> hasReadItems;

    /**
     * Created in onCreate on the looper of the calling thread; it carries the delayed banner
     * message and the delayed hide after a refresh success.
     */
    private Handler mSwitchHandler;

    /**
     * Each flag allows its timing report at most once per fragment instance: the first for the
     * before-request duration, the second for the request-data duration. refreshFailure clears the
     * second so that a later success does not report it.
     */
    private boolean needReportState1 = true;
    private boolean needReportState2 = true;
    private boolean needReportState3 = true;

    /**
     * When the target row lies below the visible rows, smoothMoveToPosition first scrolls toward
     * it and stores the target here. Once the scroll goes idle, onScrollStateChanged calls it
     * again so the row is aligned near the top.
     */
    private boolean mShouldScroll = false;
    private int mToPosition = -1;

    /**
     * Time of the latest refresh request, used only for the elapsed-time logs in refreshSuccess
     * and refreshFailure.
     */
    private long start = 0;

    /**
     * Reports startup timing and is called only from refreshSuccess on first launch, with status
     * 1. Status 1 also reports the request-data duration once, measured from
     * AppUtils.requestStartTime. The main duration runs from AppUtils.launchStartTime and
     * subtracts the splash time only when that is positive and shorter than the total. For
     * example, 3200 ms total with a 1200 ms splash reports 2000, while a 4000 ms splash leaves
     * 3200.
     */
    private void buryAppStartDuration(int status, String sourceType) {
        boolean b = status == 1;
        if (b) {
            if (needReportState2) {
                needReportState2 = false;
                vm.reportRequestDataDuration(AppUtils.requestStartTime, System.currentTimeMillis(), sourceType);
            }
        }
        JSONObject jo = new JSONObject();
        long duration = System.currentTimeMillis() - AppUtils.launchStartTime;
        long splash_duration = AppUtils.splashDuration;
        if (splash_duration > 0 && duration > splash_duration) {
            duration = duration - splash_duration;
        }
        try {
            jo.put("status", status);
            jo.put("ani_duration", 0);
            jo.put("duration", duration);
            jo.put("start_screen", AppUtils.startScreen);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is sent even if building the JSON threw, carrying whatever fields were put
        // before the exception.
        SHEvent.sendActionEventSimple("8177", currentBury, jo.toString());
    }

    /**
     * 专栏-打点
     */
    private void buryColumnEVPoint(int position) {
        if (!isRefreshSuccess) {
            return;
        }
        // Out-of-range or -1 positions (no column found) end here, as does a call made before the
        // adapter has rows.
        if (adapter == null || adapter.getList() == null || position <= -1 || adapter.getList().size() <= position) {
            return;
        }
        MainPageItemBean bean = adapter.getList().get(position);
        if (bean == null || bean.getViewType() != 7) {
            return;
        }
        //专栏是否打点过
        boolean isColumnEVRecord = isColumnEVRecord(bean);
        if (isColumnEVRecord) {
            return;
        }
        // Null when the row is not laid out, which means it is off screen.
        View columnView = linearLayoutManager.findViewByPosition(position);
        if (columnView == null) {
            return;
        }
        if (columnView instanceof HomePageColumnView) {
            int lineOneTop = ((HomePageColumnView) columnView).getLineOneTop();
            int lineTwoTop = ((HomePageColumnView) columnView).getLineTwoTop();
            int showHeight = recyclerView.getHeight() - columnView.getTop();
            if (showHeight > lineTwoTop) {
                //打点第二行的专栏
                buryEVColumnLineTwo(bean);
            } else if (showHeight > lineOneTop) {
                //打点第一行的专栏
                buryEVColumnLineOne(bean);
            }
        }
    }

    /**
     * 专栏-打点-第一行
     */
    private void buryEVColumnLineOne(MainPageItemBean bean) {
        if (bean == null || bean.getItems() == null || bean.getItems().size() <= 0) {
            return;
        }
        List<MainPageSectionBean.ItemBean> items = bean.getItems();
        //打点第一、二个专栏
        recordColumnItemEV(items.get(0), "1");
        if (items.size() > 1) {
            recordColumnItemEV(items.get(1), "2");
        }
    }

    /**
     * 专栏-打点-第二行
     */
    private void buryEVColumnLineTwo(MainPageItemBean bean) {
        if (bean == null || bean.getItems() == null || bean.getItems().size() <= 0) {
            return;
        }
        List<MainPageSectionBean.ItemBean> items = bean.getItems();
        //从第三个专栏开始打点
        for (int i = 2; i < items.size(); i++) {
            MainPageSectionBean.ItemBean itemBean = items.get(i);
            recordColumnItemEV(itemBean, (i + 1) + "");
        }
    }

    /**
     * 其他类型数据-打点
     */
    private void buryEVPoint(MainPageItemBean bean) {
        if (!isRefreshSuccess) {
            return;
        }
        if (bean == null || bean.getViewType() == 7
                || bean.getViewType() == 1004
                || bean.getViewType() == 1002 || bean.isRecord()) {
            //专栏单独打点
            return;
        }
        // The row is marked before the spm_d check, so a row whose spm_d is 0 is consumed without
        // sending anything and is never reconsidered.
        bean.setRecord(true);
        int spmD = bean.getSpm_d();
        if (spmD == 0) {
            return;
        }
        String spmD1 = spmD + "";
        MainPageItemBean.SectionBean sectionBean = bean.getSectionBean();
        // The plate type defaults to the row's section id, or to an empty string when the row has
        // no section.
        String type = sectionBean != null ? sectionBean.getId() : "";
        String scm1 = "";
        String title = "";
        String refreshId = "";
        String channelCode = "";
        String pageType = "";
        switch (bean.getViewType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 1001:
                MainPageSectionBean.ItemBean itemBean = bean.getItemBean();
                if (itemBean != null) {
                    refreshId = itemBean.getId() + "";
                    title = itemBean.getTitle();
                    channelCode = itemBean.getAuthorId();
                    scm1 = itemBean.getScm();
                    pageType = "article";
                }
                break;
            case 5:
            case 11:
            case 41:
                MainPageSectionBean.ItemBean itemBean1 = bean.getItemBean();
                if (itemBean1 != null) {
                    refreshId = itemBean1.getId() + "";
                    title = itemBean1.getTitle();
                    channelCode = itemBean1.getAuthorId();
                    scm1 = itemBean1.getScm();
                    pageType = "video";
                }
                break;
            case 1007:
                type = "emergency";
                break;
            case 1000:
                MainPageItemBean.SectionBean sectionBean1 = bean.getSectionBean();
                if (sectionBean1 != null) {
                    refreshId = sectionBean1.getId() + "";
                    title = sectionBean1.getTitle();
                }
                break;
            default:
                break;
        }
        PageInfoBean pageInfoBean = new PageInfoBean(refreshId, title, channelCode, pageType);
        // Passes the plate type, the spm_d as text and the item's scm (empty for non-item rows) to
        // the inherited bury builder.
        BuryPointBean buryPointBean = getBuryWithCDAndScm(type, spmD1, scm1);
        SHEvent.sendEv(pageInfoBean, buryPointBean);
    }

    /**
     * 单个专栏中的item-打点
     */
    private void buryItemEVPoint(int position, int subPosition) {
        if (!isRefreshSuccess) {
            return;
        }
        if (position <= -1 || position >= adapter.getList().size()) {
            return;
        }
        MainPageItemBean bean = adapter.getList().get(position);
        String plate = "0";
        MainPageItemBean.SectionBean sectionBean = bean.getSectionBean();
        if (sectionBean != null) {
            plate = sectionBean.getId();
        }
        List<MainPageSectionBean.ItemBean> items = bean.getItems();
        if (items == null || subPosition <= -1 || subPosition >= items.size()) {
            return;
        }
        MainPageSectionBean.ItemBean itemBean = items.get(subPosition);
        if (itemBean == null || itemBean.isRecord()) {
            return;
        }
        itemBean.setRecord(true);
        String spmDStr = (subPosition + 1) + "";
        PageInfoBean pageInfoBean = new PageInfoBean(itemBean.getId() + "", itemBean.getTitle(), itemBean.getAuthorId(), "article");
        BuryPointBean buryPointBean = getBuryWithCD(plate, spmDStr);
        SHEvent.sendEv(pageInfoBean, buryPointBean);
    }

    /**
     * 下一个板块的按钮点击
     */
    private void buryNextSectionClick() {
        SHEvent.sendActionEventSimple("8463", currentBury, "");
    }

    /**
     * 根据当前adapter的情况改变界面显示
     */
    private void changeErrorViewState() {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            showStateViewContent();
            floatBtn.setVisibility(View.VISIBLE);
        } else {
            showStateViewRetry();
            floatBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 改变tittle显示颜色
     *
     * @param position    点击的父项位置
     * @param subPosition 点击的子项位置
     */
    private void changeItemTitleColor(boolean isItem, int position, int subPosition) {
        if (adapter == null || adapter.getList() == null || adapter.getList().size() <= position) {
            return;
        }
        MainPageItemBean bean = adapter.getList().get(position);
        if (bean == null) {
            return;
        }
        //标记已读后 改变字体颜色
        int viewType = bean.getViewType();
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 11:
            case 1001:
                //判断是否点击item & 是否子项为负数,如果是则表示单个item点击,打开一个阅读页
                if (isItem && subPosition == -1) {//单个新闻
                    MainPageSectionBean.ItemBean item = bean.getItemBean();
                    if (item != null) {
                        ReadNewsManager.getInstance().markAsRead(item.getId());//先标记已读
                        item.setHasRead(true);//再改变已经标记已读
                        if (adapter != null) {
                            // The changed row may be attached again while it rebinds, and the
                            // attach listener would then repeat exposure and paging. The flag is
                            // cleared 300 ms later on the list's thread.
                            stopEV = true;
                            adapter.notifyItemChanged(position);//刷新item,改变标题字体颜色
                            if (recyclerView != null) {
                                recyclerView.postDelayed(() -> stopEV = false, 300);
                            }
                        }
                    }
                }
                break;
            default:
        }
    }

    /**
     * Keeps the plate header in step with the first visible row. Each row bean stores the position
     * of its section header, or -1 when it has none. For example, if row 12 is first visible and
     * points to header row 9, the header shows row 9's title and showPlateHeaderIndex becomes 9.
     * The "feed" section hides the floating button, and sections with a homepage button show it on
     * the header.
     */
    private void changePlateHeaderState(int index) {
        if (index < 0) {
            return;
        }
        if (adapter == null || adapter.getList() == null || index >= adapter.getList().size()) {
            return;
        }
        MainPageItemBean indexBean = adapter.getList().get(index);
        int plateHeaderIndex = indexBean.getPlateHeaderIndex();
        if (plateHeaderIndex == -1) {
            //不包含plateHeader
            showPlateHeaderIndex = plateHeaderIndex;
            return;
        }
        MainPageItemBean phBean = adapter.getList().get(plateHeaderIndex);
        if (phBean.getViewType() == 1000) {
            MainPageItemBean.SectionBean sectionBean = phBean.getSectionBean();
            plateHeader.setTitle(sectionBean.getTitle());
            plateHeaderSectionBean = sectionBean;
            showPlateHeaderIndex = plateHeaderIndex;
            if (phBean.getSectionBean() != null) {
                if ("feed".equals(phBean.getSectionBean().getId())) {
                    floatBtn.setVisibility(View.GONE);
                } else {
                    floatBtn.setVisibility(View.VISIBLE);
                }
                if (phBean.getSectionBean().getHomepageButton() != null) {
                    plateHeader.showPageBtn(phBean.getSectionBean().getHomepageButton());
                } else {
                    plateHeader.hidePageBtn();
                }
            }
        }
    }

    /**
     * 改变刷新状态
     */
    private void changeRefreshType(int refreshType) {
        typeRefresh = refreshType;
        switch (refreshType) {
            case TYPE_REFRESH_ING:
                refreshIcon.setImageResource(R.mipmap.icon_main_update_refresh);
                refreshText.setText(MSG_REFRESH_ING);
                startRefreshICONRotation();
                break;
            case TYPE_REFRESH_FAILURE:
                refreshIcon.setImageResource(R.mipmap.icon_main_update_failure);
                refreshText.setText(MSG_REFRESH_FAILURE);
                stopRefreshICONRotation();
                break;
            case TYPE_REFRESH_SUCCESS:
                refreshIcon.clearAnimation();
                refreshIcon.setImageResource(R.mipmap.icon_main_update_finish);
                refreshText.setText(MSG_REFRESH_SUCCESS);
                stopRefreshICONRotation();
                break;
            default:
                break;
        }
    }

    /**
     * 寻找下一个PlateHeader
     */
    private int findNextPlateHeaderIndex() {
        if (adapter == null || adapter.getList() == null || adapter.getList().size() <= showPlateHeaderIndex) {
            return -1;
        }
        List<MainPageItemBean> all = adapter.getList();
        int startFindPositon = 0;
        if (showPlateHeaderIndex > -1) {
            //如果为-1则从第0个位置开始寻找
            //否则从当前指向的下一个位置开始寻找
            startFindPositon = showPlateHeaderIndex + 1;
        }
        for (int i = startFindPositon; i < all.size(); i++) {
            if (1000 == all.get(i).getViewType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 完成刷新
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
     * 获取专栏的指针
     */
    private int getColumnPosition() {
        if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            List<MainPageItemBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                MainPageItemBean mainPageItemBean = list.get(i);
                if (mainPageItemBean.getViewType() == 7) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Checked for each row that attaches. The next section is requested only when the row is the
     * header position the adapter holds as its paging trigger, a network refresh has succeeded,
     * the network is up, and the section is not "feed".
     */
    private void getNextSectionData(MainPageItemBean bean, int position) {
        if (bean == null || bean.getViewType() != 1000) {
            return;
        }
        if (position != adapter.getPlateHeaderIndex()) {
            //不是adapter记录的PlateHeader位置，则返回
            return;
        }
        if (!isRefreshSuccess || !AppUtils.isNetworkAvailable()) {
            return;
        }
        if ("feed".equals(bean.getSectionBean().getId())) {
            return;
        }
        presenter.loadMoreData();
    }

    /**
     * 获取赛事信息
     */
    private void getWorldCupData() {
        presenter.getWorldCupData(this, new RequestListener<GameDetailResponse>() {
            @Override
            public void onSuccess(GameDetailResponse data) {
                MainPageSectionBean bean = new MainPageSectionBean();
                bean.setType("world_cup");
                bean.setGameDetail(data);
                List<MainPageSectionBean> list = new ArrayList<>();
                list.add(bean);
                BuryPointBean buryPointBean = BuryUtils.createBean("home", "schedule", "0", PV_ID);
                PageInfoBean pageInfoBean = new PageInfoBean("", "", "", "");
                SHEvent.sendEv(pageInfoBean, buryPointBean);
                adapter.loadWorldCupDate(list);
            }
        });
    }

    /**
     * 跳转到下一个PlateHeader
     */
    private void gotoNextPlateHeader() {
        //寻找下一个PlateHeader的位置
        int nextPlateHeaderIndex = findNextPlateHeaderIndex();
        // The next header is found relative to the one currently shown, so repeated taps walk
        // through the sections in order.
        if (nextPlateHeaderIndex <= -1 || nextPlateHeaderIndex >= adapter.getList().size()) {
            //如果找不到 退出
            return;
        }
        smoothMoveToPosition(nextPlateHeaderIndex);
    }

    /**
     * 隐藏刷新提示文字
     */
    private void hideRefreshTip() {
        if (refreshTip != null && refreshTip.getVisibility() == View.VISIBLE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0, 0, 0, -120);
            translateAnimation.setDuration(350);

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    refreshTip.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            refreshTip.startAnimation(translateAnimation);
        }
    }

    /**
     * 初始化首页列表
     */
    private void initRecyclerView() {
        linearLayoutManager = new ScrollLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MainPageSectionAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MainPageSectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(boolean isItem, int position, int subPosition) {
                if (position < 0) {
                    //点击无效
                    return;
                }
                String spmD1;
                MainPageSectionBean.ItemBean itemBean;
                String type;
                List<MainPageSectionBean.ItemBean> items;
                String title;
                String refreshId = "";
                String channelCode = "";
                String scm1 = "";
                if (adapter == null || adapter.getList() == null || adapter.getList().size() <= position) {
                    return;
                }
                MainPageItemBean bean = adapter.getList().get(position);
                if (bean == null) {
                    return;
                }
                if (isItem) {
                    //点击的是item
                    if (subPosition == -1) {
                        //subPosition为-1则为单个item，否则为专栏子item
                        itemBean = bean.getItemBean();
                        if (itemBean == null) {
                            return;
                        }
                        type = bean.getSectionBean().getId();
                        spmD1 = bean.getSpm_d() + "";
                        refreshId = itemBean.getId() + "";
                        title = itemBean.getTitle();
                        channelCode = itemBean.getAuthorId();
                        scm1 = itemBean.getScm();
                        onClickByItemBean(itemBean, type, spmD1, refreshId,
                                itemBean.getSkipType(), itemBean.getSkipId(), channelCode, scm1, title);
                    } else {
                        //如果点击专栏的子item item的下标
                        items = bean.getItems();
                        if (items != null && items.size() > subPosition) {
                            itemBean = items.get(subPosition);
                            if (itemBean == null) {
                                return;
                            }
                            type = bean.getSectionBean().getId();
                            spmD1 = (subPosition + 1) + "";
                            refreshId = itemBean.getId() + "";
                            title = itemBean.getTitle();
                            channelCode = itemBean.getAuthorId();
                            scm1 = itemBean.getScm();
                            onClickByItemBean(itemBean, type, spmD1, refreshId,
                                    itemBean.getSkipType(), itemBean.getSkipId(), channelCode, scm1, title);
                        }
                    }
                } else {
                    //整个专栏的点击
                    MainPageItemBean.SectionBean sectionBean = bean.getSectionBean();
                    if (sectionBean == null) {
                        return;
                    }
                    type = sectionBean.getId();//板块名
                    spmD1 = "more";
                    refreshId = sectionBean.getId();
                    title = sectionBean.getTitle();
                    onClickByItemBean(null, type, spmD1, refreshId,
                            sectionBean.getSkipType(), sectionBean.getSkipId(), channelCode, scm1, title);
                }
                changeItemTitleColor(isItem, position, subPosition);
            }

            @Override
            public void onItemEV(int position, int subPosition) {
                buryItemEVPoint(position, subPosition);
            }

            @Override
            public void onNewsFlashClick(int type) {
            }

            // data[0] is the categories position and data[1] the type passed to the presenter. The
            // click event is sent even when the array is too short and no request follows.
            @Override
            public void onRefreshClick(int[] data) {
                SHEvent.sendActionEventSimple("8945", getBuryWithCD("fd-video", "0"), "");
                if (data.length >= 2) {
                    int categoriesPosition = data[0];
                    int type = data[1];
                    presenter.refreshFirstScene(getViewLifecycleOwner(), categoriesPosition, type);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a scroll stops, a stored second pass takes priority. Otherwise the
                // programmatic-jump flag is cleared so that normal header behavior resumes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        smoothMoveToPosition(mToPosition);
                    } else {
                        isNextSectionBtnClick = false;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The 6 px threshold ignores small jitters. Scrolling down hides the header and
                // shrinks the button; scrolling up shows the header unless a button jump is in
                // progress.
                if (dy > 6) {//向下滑动
                    if (onHeaderChangeListener != null) {
                        onHeaderChangeListener.onHideHeader();
                    }
                    if (floatBtn != null) {
                        floatBtn.shrink();
                    }
                } else if (dy < -6) {
                    if (!isNextSectionBtnClick && onHeaderChangeListener != null) {
                        onHeaderChangeListener.onShowHeader();
                    }
                }
                // Runs on every scroll callback, so the header title and column exposure follow
                // the list continuously.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                changePlateHeaderState(firstVisibleItemPosition);//每次列表滑动时，判断显示当前的PlateHeader
                buryColumnEVPoint(columnPosition);//打点专栏的EV
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            // Every row entering the list triggers the paging check and then exposure reporting.
            // stopEV suppresses both while a read mark rebinds a row.
            @Override
            public void onChildViewAttachedToWindow(@NotNull View view) {
                if (stopEV) {
                    return;
                }
                int position = recyclerView.getChildAdapterPosition(view);
                if (position > -1 && position < adapter.getList().size()) {
                    MainPageItemBean bean = adapter.getList().get(position);
                    //获取下一个板块的数据
                    getNextSectionData(bean, position);
                    //发送上报曝光
                    buryEVPoint(bean);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NotNull View view) {

            }

        });

    }

    /**
     * 初始化刷新相关
     */
    private void initRefresh() {
        // Pull-to-refresh is disabled and load-more enabled, with over-scroll drag allowed. The
        // header is still installed so that changeTheme can color its progress circle. The
        // multi-purpose listener's only effect is showing the page header while pulling, unless a
        // button jump is running.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        circleChangeRefreshHeader = new CircleChangeRefreshHeader(mContext);
        //对上拉下拉监听
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                if (!isNextSectionBtnClick) {
                    if (onHeaderChangeListener != null) {
                        onHeaderChangeListener.onShowHeader();
                    }
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }


            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

        });
        refreshLayout.setRefreshHeader(circleChangeRefreshHeader);
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(mContext));
        // Ends the indicator at once and only logs an event; no data is requested from here.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            finishRefreshLoading();
            SHEvent.sendActionEventSimple("8656", currentBury, "");
        });

        // Asks the presenter for the next section. finishRefreshLoading in the load callbacks ends
        // the footer.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (presenter != null) {
                presenter.loadMoreData();
            }
            SHEvent.sendActionEventSimple("8039", currentBury, "");
        });
    }

    @SuppressLint("HandlerLeak")
    private void initSwitchHandler() {
        // Runs on the looper of the thread that called onCreate. The message shows the updating
        // banner only when cache is on screen and no network refresh has succeeded. On a fast
        // network, either refresh callback removes the message before 1500 ms and the banner never
        // appears.
        mSwitchHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MESSAGE_SHOW_REFRESH_TIP) {
                    if (!isRefreshSuccess && hasBufferData) {
                        changeRefreshType(TYPE_REFRESH_ING);
                        showRefreshTip();
                    }
                }
            }
        };
    }

    /**
     * view点击事件
     */
    private void initViewAction() {
        //刷新提示
        refreshTip.setOnClickListener(this);
        // The first tap only shrinks the button after 200 ms; later taps jump to the next section
        // header and log the click.
        floatBtn.setListener(new ZhihuFloatingButton.OnMyClickListener() {
            @Override
            public void onClick() {
                gotoNextPlateHeader();
                buryNextSectionClick();
            }

            @Override
            public void onFirstClick() {
                recyclerView.postDelayed(() -> floatBtn.shrink(), 200);
            }
        });
        // Opens the current section's "more" target, with the section id as both plate type and
        // refresh id. It depends on changePlateHeaderState having set plateHeaderSectionBean.
        plateHeader.setListener(() -> onClickByItemBean(null, plateHeaderSectionBean.getId(), "more",
                plateHeaderSectionBean.getId(), plateHeaderSectionBean.getSkipType(),
                plateHeaderSectionBean.getSkipId(), "", "", plateHeaderSectionBean.getTitle()));
    }

    /**
     * Returns false as soon as one item is unrecorded. Null or empty item lists count as fully
     * recorded.
     */
    private boolean isColumnEVRecord(MainPageItemBean bean) {
        boolean isColumnEVRecord = true;
        if (bean != null && bean.getItems() != null && bean.getItems().size() > 0) {
            List<MainPageSectionBean.ItemBean> items = bean.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).isRecord()) {
                    isColumnEVRecord = false;
                    break;
                }
            }
        }
        return isColumnEVRecord;
    }

    /**
     * 重新设置数据
     */
    private void notifyDataSetChanged() {
        if (linearLayoutManager == null || adapter == null || adapter.getList() == null) {
            return;
        }
        hasReadItems.clear();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Both positions are -1 when no rows are laid out, in which case nothing is rebound.
        if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
            List<MainPageItemBean> list = adapter.getList();
            if (firstVisibleItemPosition <= -1 || firstVisibleItemPosition >= list.size()
                    || lastVisibleItemPosition <= -1 || lastVisibleItemPosition >= list.size()) {
                return;
            }
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                MainPageItemBean bean = list.get(i);
                if (bean == null) {
                    continue;
                }
                int viewType = bean.getViewType();
                switch (viewType) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 1001:
                        if (bean.getItemBean() != null && !bean.getItemBean().isHasRead()) {
                            MainPageSectionBean.ItemBean itemBean = bean.getItemBean();
                            if (ReadNewsManager.getInstance().isRead(itemBean.getId())) {
                                itemBean.setHasRead(true);
                                hasReadItems.add(i);
                            }
                        }
                        break;
                    default:
                }
            }
            if (hasReadItems.size() > 1) {
                adapter.notifyItemRangeChanged(hasReadItems.get(0), hasReadItems.size());
            } else if (hasReadItems.size() == 1) {
                adapter.notifyItemChanged(hasReadItems.get(0));
            }
        }
    }

    /**
     * 通过点击Bean对象进行跳转
     *
     * @param item       Item实体类
     * @param plateType  板块的名称
     * @param plateIndex 板块的指针
     * @param refreshId  新闻的id
     * @param skipType   跳转类型
     * @param skipId     跳转的地址或其他标记位
     */
    private void onClickByItemBean(MainPageSectionBean.ItemBean item,
                                   String plateType, String plateIndex, String refreshId,
                                   int skipType, String skipId, String channelCode, String scm, String title) {
        String authorSuffix;
        if (channelCode != null && !TextUtils.isEmpty(channelCode)) {
            authorSuffix = "_" + channelCode;
        } else {
            authorSuffix = "";
        }
        String spm = SPMUtils.buildSpm("home", plateType, plateIndex);
        String hasUrlMark = "?";
        if (skipId != null && skipId.contains(hasUrlMark)) {
            hasUrlMark = "&";
        }
        //buryScm用于打点，scmParam用于拼接地址
        String buryScm = scm;
        String scmParam;
        if (scm != null && !TextUtils.isEmpty(scm)) {
            scmParam = "&scm=" + scm;
        } else {
            buryScm = "";
            scmParam = "";
        }
        // The skip type selects the target: 1 article, 2 album, 3 video, 4 subject page, 5 or 7
        // column, and 0 a URL taken whole from skipId. Any other value does nothing. Request codes
        // 2001 to 2003 come back through onActivityResult.
        switch (skipType) {
            case 1:
                //文章
                String url = "https://m.portal.example/a/" + skipId + authorSuffix
                        + hasUrlMark + "spm=" + spm + scmParam;
                setBuryParams(plateType, "" + plateIndex, buryScm);
                Actions.build("sohu://com.sohu.mobile/news/article_page")
                        .withString("WEB_URL", url)
                        .withString("articleId", skipId + "")
                        .withString("authorId", channelCode)
                        .withString("type", "article")
                        .withString("referScm", scm)
                        .navigation(getActivity(), 2003);
                break;
            case 2:
                //图集
                url = "https://m.portal.example/picture/" + skipId + hasUrlMark + "spm=" + spm + scmParam;
                LogPrintUtils.logDebug("图集地址：" + url);
                setBuryParams(plateType, plateIndex + "", buryScm);
                PageInfoBean pageInfoBean = new PageInfoBean(refreshId, title, channelCode, "picture");
                setPageInfoBean(pageInfoBean);
                Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                        .withString("albumId", refreshId)
                        .withString("authorId", channelCode)
                        .withString("shareUrl", url)
                        .navigation(getActivity(), 2002);
                break;
            case 3:
                //视频
                startVideoDetailActivity(item, plateType, plateIndex + "", scm);
                break;
            case 4:
                //专题
                url = "https://m.portal.example/subject/" + skipId + hasUrlMark + "spm=" + spm + scmParam;
                if (!TextUtils.isEmpty(scmParam)) {
                    url += scmParam;
                }
                startH5Activity(url, "专题", "subject", plateType, plateIndex + "", buryScm);
                LogPrintUtils.logDebug("专题：" + url);
                break;
            case 5:
            case 7:
                //专栏
                String columnUrl = "";
                // Without a skipId the column URL stays empty and is still passed on.
                if (skipId != null) {
                    columnUrl = "https://m.portal.example/column/" + skipId + hasUrlMark + "spm=" + spm + scmParam;
                }
                if (skipType == 7) {
                    setBuryParams(plateType, plateIndex, buryScm);
                    Actions.build("sohu://com.sohu.mobile/news/hybrid_page")
                            .withString("WEB_URL", columnUrl)
                            .withString("type", "columns")
                            .navigation();
                } else {
                    startH5Activity(columnUrl, "", "column", refreshId, plateIndex + "", buryScm);
                    LogPrintUtils.logDebug("栏目地址：" + columnUrl);
                }
                break;
            case 0:
                //其他
                url = skipId + hasUrlMark + "spm=" + spm + scmParam;
                startH5Activity(url, "", "promotion", plateType, plateIndex, buryScm);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the item recorded and sends a column exposure with the given 1-based slot as d; items
     * already recorded are ignored.
     */
    private void recordColumnItemEV(MainPageSectionBean.ItemBean itemBean, String subPosition) {
        if (itemBean != null && !itemBean.isRecord()) {
            itemBean.setRecord(true);
            BuryPointBean buryPointBean = BuryUtils.createBean("home", "column", subPosition, PV_ID);
            PageInfoBean pageInfoBean = new PageInfoBean(itemBean.getId() + "", itemBean.getTitle(), "", "column");
            SHEvent.sendEv(pageInfoBean, buryPointBean);
        }
    }

    /**
     * 点击刷新提示后重新刷新
     */
    private void refreshTipClick() {
        if (!isRefreshSuccess && typeRefresh == TYPE_REFRESH_FAILURE && presenter != null) {
            changeRefreshType(TYPE_REFRESH_ING);
            start = System.currentTimeMillis();
            presenter.refreshData();
        }
    }

    /**
     * 显示刷新提示文字
     */
    private void showRefreshTip() {
        if (refreshTip != null && refreshTip.getVisibility() != View.VISIBLE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0, 0, -100, 0);
            translateAnimation.setDuration(350);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    refreshTip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            refreshTip.startAnimation(translateAnimation);
        }
    }

    //滑动到指定位置
    private void smoothMoveToPosition(int position) {
        //目标在可见范围外时先滚动，滚动停止后再次调用以对齐到顶部
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstPosition) {
            //第一种可能:跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            //第二种可能:跳转位置在第一个可见项之后，且在最后一个可见项之前
            int targetIndex = position - firstPosition;
            if (targetIndex >= 0 && targetIndex < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(targetIndex).getTop();
                if (position == 0) {
                    recyclerView.smoothScrollBy(0, top);
                } else {
                    recyclerView.smoothScrollBy(0, top + DensityUtils.dp2px(10f));
                }
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
            //第三种可能:跳转位置在最后可见项之后
            this.mShouldScroll = true;
            this.mToPosition = position;
        }
        isNextSectionBtnClick = true;
    }

    /**
     * 开始刷新刷新按钮的动画
     */
    private void startRefreshICONRotation() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(0);
        refreshIcon.setAnimation(rotateAnimation);
    }

    /**
     * 启动VideoDetail页面
     */
    private void startVideoDetailActivity(MainPageSectionBean.ItemBean item, String plate, String index, String scm1) {
        if (item == null || item.getVideoInfo() == null) {
            return;
        }
        VideoInfo videoInfo = item.getVideoInfo();
        if (videoInfo.getVideoUrl() == null || TextUtils.isEmpty(videoInfo.getVideoUrl())) {
            return;
        }
        CommonFocusVideoBean local = new CommonFocusVideoBean();
        local.setAuthorId(item.getAuthorId() + "");
        local.setAuthorName(item.getAuthorName());
        local.setNewsId(item.getId() + "");
        local.setVideoId(videoInfo.getVideoId());
        local.setUrl(videoInfo.getVideoUrl());
        local.setCover(item.getCover());
        local.setAuthorPic(item.getAuthorPic());
        local.setTitle(item.getTitle());
        local.setPublicTime(item.getPublicTime());
        local.setProgressRecord(0);
        local.setSite(videoInfo.getSite());
        local.setWidth(videoInfo.getWidth());
        local.setHeight(videoInfo.getHeight());
        local.setSmartDuration(videoInfo.getSmartDuration());
        local.setDuration(videoInfo.getDuration() + "");
        setBuryParams(plate, index, scm1);
        Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                .withString("mpId", local.getNewsId())
                .withString("authorId", local.getAuthorId())
                .navigation(getActivity(), 2001);
    }

    /**
     * 停止刷新刷新按钮的动画
     */
    private void stopRefreshICONRotation() {
        if (refreshIcon != null && refreshIcon.getAnimation() != null) {
            refreshIcon.clearAnimation();
        }
    }

    /**
     * Chooses day or night colors for the plate header icon and the refresh circle, tells the view
     * model, and rebinds the whole list and banner only while attached to an activity. It needs vm
     * and adapter, so onCreateView calls it after initRecyclerView.
     */
    public void changeTheme() {
        boolean isDark = NightManager.getInstance().isNightMode();
        if (plateHeader != null) {
            if (isDark) {
                plateHeader.setMoreImg(R.mipmap.icon_more_yellow_night);
            } else {
                plateHeader.setMoreImg(R.mipmap.icon_more_yellow_day);
            }
        }
        if (circleChangeRefreshHeader != null) {
            if (circleChangeRefreshHeader.progressBar != null) {
                if (isDark) {
                    circleChangeRefreshHeader.progressBar.setCircleColor(getResources().getColor(R.color.color_BB9B0A));
                    LogPrintUtils.logDebug("夜间模式");
                } else {
                    circleChangeRefreshHeader.progressBar.setCircleColor(getResources().getColor(R.color.Y1));
                    LogPrintUtils.logDebug("白天模式");
                }
            }
        }
        vm.changeTheme(isDark);
        if (getActivity() != null) {
            Resources.Theme theme = getActivity().getTheme();
            adapter.notifyDataSetChanged();
            ViewAttributeUtil.applyBackgroundDrawable(refreshTip, theme, R.attr.shape_main_page_update_tip_bg);
            refreshText.setTextColor(mContext.getResources().getColor(R.color.main_page_update_text));
        }
    }

    /**
     * 获取缓存的数据失败
     */
    @Override
    public void getBufferDataFailure() {
        hasBufferData = false;
    }

    /**
     * 获取缓存的数据成功
     */
    @Override
    public void getBufferDataSucceeded(List<MainPageSectionBean> list) {
        showStateViewContent();
        if (list != null && list.size() > 0) {
            hasBufferData = true;
        }
        if (adapter != null) {
            adapter.refreshDate(list);
            changeErrorViewState();
        }
        presenter.getBufferImportantData();
    }

    /**
     * 获取缓存的快讯失败
     */
    @Override
    public void getBufferExpressFailure() {

    }

    /**
     * 获取缓存的快讯成功
     */
    @Override
    public void getBufferExpressSucceeded(List<ExpressData> list) {
        if (adapter != null) {
            adapter.setExpressData(list);
        }
    }

    /**
     * 获取缓存的重要新闻成功
     */
    @Override
    public void getBufferImportantDataSucceeded(List<MainPageSectionBean> list) {
        if (getDataSize() > 1) {
            return;
        }
        loadMoreSuccess(list);
        reportLoadTimeEvent();
    }

    /**
     * 获取adapter中数据的数量
     */
    @Override
    public int getDataSize() {
        return adapter.getItemCount();
    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return MainPageFragment.this.getViewLifecycleOwner();
    }

    /**
     * 加载快讯失败
     */
    @Override
    public void loadExpressNewsFailed(BaseException e) {

    }

    /**
     * Shows the newly loaded express items and serializes the whole list to JSON so that the
     * presenter can cache it for the next launch.
     */
    @Override
    public void loadExpressNewsSucceeded(List<ExpressData> list) {
        if (adapter != null) {
            adapter.setExpressData(list);
        }
        String json = GSON.getInstance().toJson(list, new TypeToken<List<ExpressData>>() {
        }.getType());
        if (presenter != null) {
            presenter.saveBufferExpress(json);
        }
    }

    /**
     * 加载更多失败
     */
    @Override
    public void loadMoreFailure(String error) {
        finishRefreshLoading();
        changeErrorViewState();
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error);
        }
    }

    /**
     * 加载更多成功
     */
    @Override
    public void loadMoreSuccess(List<MainPageSectionBean> list) {
        finishRefreshLoading();
        adapter.loadMoreDate(list);
        changeErrorViewState();
        if (list == null || list.size() == 0) {
            String title = getResources().getString(R.string.copy_writer_base_line);
            ToastUtil.showToast(title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2001 to 2003 match the navigations in onClickByItemBean and
        // startVideoDetailActivity; any of them, and 2000, set the inherited isBack to 1.
        switch (requestCode) {
            case 2000:
            case 2001:
            case 2002:
            case 2003:
                isBack = 1;
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        // Logs the click, jumps to the top if rows exist, then retries only if the banner is in
        // the failure state.
        if (v.getId() == R.id.main_page_update_tip) {
            SHEvent.sendActionEventSimple("8623 ", currentBury, "");
            //首页刷新确认按钮
            if (recyclerView != null && adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            refreshTipClick();
        }
    }

    /**
     * Records launchTime and names the page for burying. It creates the handler before the view
     * exists so that onViewCreated can post to it. The view model receives an "emergency" bury
     * bean and a callback that routes its bury parameters through setBuryParams.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchTime = System.currentTimeMillis();

        //埋点相关
        fg_name = "MainPageFragment";
        SPM_B = "home";
        initSwitchHandler();
        vm = new ViewModelProvider(this).get(MainPageViewModel.class);
        BuryPointBean buryWithCD = getBuryWithCD("emergency", "0");
        vm.setBuryPointBean(buryWithCD);
        vm.setUpdateBuryParams((page, index, s) -> {
            setBuryParams(page, index, s);
            return null;
        });
    }

    /**
     * The order matters: views are found before the init methods use them, hasReadItems is
     * created, changeTheme runs after the adapter exists, and the presenter is created last.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_page, container, false);
        refreshLayout = view.findViewById(R.id.main_page_refresh_layout);
        recyclerView = view.findViewById(R.id.main_page_recycler_view);
        initStateView(view, R.layout.loading_skeleton_home_layout);
        plateHeader = view.findViewById(R.id.main_page_plate_header);
        plateHeader.hideDivider();
        floatBtn = view.findViewById(R.id.main_page_float_btn);
        refreshTip = view.findViewById(R.id.main_page_update_tip);
        refreshIcon = view.findViewById(R.id.main_page_update_img);
        refreshText = view.findViewById(R.id.main_page_update_text);
        hasReadItems = new ArrayList<>();
        initRefresh();
        initRecyclerView();
        initViewAction();
        changeTheme();
        presenter = new MainPagePresenter(this, PV_ID);
        return view;
    }

    /**
     * Removing every pending message and runnable keeps the delayed banner and hide from running
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (mSwitchHandler != null) {
            mSwitchHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Requests cache and a network refresh one after the other, then posts the updating-banner
     * message for 1500 ms later. The before-request duration is reported once, ending at
     * requestDataTime.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.getBufferData();
            start = System.currentTimeMillis();
            requestDataTime = System.currentTimeMillis();
            if (needReportState1) {
                vm.reportBeforeRequestDataDuration(AppUtils.beforeRequestStartTime, requestDataTime);
                needReportState1 = false;
            }
            AppUtils.requestStartTime = System.currentTimeMillis();//记录请求开始时间
            presenter.refreshData();
        }
        if (mSwitchHandler != null) {
            mSwitchHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_REFRESH_TIP, 1500);
        }
    }

    /**
     * On becoming visible, resets the page's spm parts, scm, page info and bury bean, and restarts
     * the PV timer. It then rechecks read marks on the visible rows.
     */
    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            mOnCreatedTime = System.currentTimeMillis();
            spmC = "0";
            spmD = "0";
            scm = "";
            pageInfoBean = new PageInfoBean();
            currentBury = getCurrentBuryBean();
        }
        if (isVisibleToUser) {
            notifyDataSetChanged();
        }
    }

    /**
     * Updates spmC only when c is non-empty. It skips the PV when there is no current bury bean or
     * it is marked skip. Otherwise it sends a PV spanning from mOnCreatedTime to now and publishes
     * a global bury bean built from the same spm parts.
     */
    public void pvBury(String c) {
        if (!TextUtils.isEmpty(c)) {
            spmC = c;
        }
        if (currentBury == null || currentBury.isSkip) {
            return;
        }
        String buryKey = SPMUtils.buildSpm(SPM_B, spmC, spmD);
        SHEvent.sendPvEvent(mOnCreatedTime + "", System.currentTimeMillis() + "", null, currentBury);
        BuryPointBean bean = BuryUtils.createBeanWithSpm(SPM_B, spmC, spmD, scm, pageInfoBean, buryKey, PV_ID);
        GlobalBuryManager.setGlobalBean(bean);
    }

    /**
     * 刷新失败
     */
    @Override
    public void refreshFailure(String error) {
        needReportState2 = false;
        needReportState3 = false;
        LogPrintUtils.logDebug("wan网络刷新失败   ----  " + (System.currentTimeMillis() - start));
        finishRefreshLoading();
        changeErrorViewState();
        if (!isRefreshSuccess && hasBufferData) {
            if (mSwitchHandler != null) {
                mSwitchHandler.removeMessages(MESSAGE_SHOW_REFRESH_TIP);
            }
            changeRefreshType(TYPE_REFRESH_FAILURE);
            recyclerView.postDelayed(this::showRefreshTip, 500);
        }
    }

    /**
     * 刷新首场景数据成功
     */
    @Override
    public void refreshFirstSceneSuccess(List<MainPageSectionBean> list, int categoriesIndex, int type) {
        if (adapter != null) {
            if (list != null && list.size() > 0) {
                adapter.refreshFirstScene(list.get(0), categoriesIndex, type);
            }
        }
    }

    /**
     * 刷新首场景数据失败
     */
    @Override
    public void refreshFirstSceneFailure(String error) {

    }

    /**
     * 刷新成功
     */
    @Override
    public void refreshSuccess(List<MainPageSectionBean> list, String sourceType) {
        if (!isRefreshSuccess) {
            if (list != null && list.size() > 0) {
                isRefreshSuccess = true;
            }
        }
        LogPrintUtils.logDebug("wan网络刷新成功   ----  " + (System.currentTimeMillis() - start));
        finishRefreshLoading();
        adapter.refreshDate(list);
        changeErrorViewState();
        if (mSwitchHandler != null) {
            mSwitchHandler.removeMessages(MESSAGE_SHOW_REFRESH_TIP);
        }
        changeRefreshType(TYPE_REFRESH_SUCCESS);
        if (hasBufferData) {
            mSwitchHandler.postDelayed(this::hideRefreshTip, 600);
        }
        if (SPUtils.getBoolean2("showWorldCup", false)) {
            getWorldCupData();
        }
        if (AppUtils.isFirstLaunch) {
            AppUtils.isFirstLaunch = false;
            buryAppStartDuration(1, sourceType);
        }
        //从网络获取数据成功后记录，用来计算首页启动速度
        AppLaunchTimeUtil.HomePageShowTime = System.currentTimeMillis();
        AppLaunchTimeUtil.recordAppLaunchTime(getCurrentBuryBean());
        columnPosition = getColumnPosition();
        if (presenter != null && isRefreshSuccess) {
            presenter.loadMoreData();
        }
        String json = GSON.getInstance().toJson(list, new TypeToken<List<MainPageSectionBean>>() {
        }.getType());
        if (presenter != null) {
            presenter.saveBufferData(json);
        }
    }

    @Override
    public void reload(String msg) {
        //接受重载消息从而进行刷新操作
        if (recyclerView != null && adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
            // Jumps to the top only when rows exist, so the refresh result is seen from the start.
            recyclerView.scrollToPosition(0);
        }
        if (presenter != null) {
            refreshTipClick();
            start = System.currentTimeMillis();
            presenter.refreshData();
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("tab_title", "首页");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8079", currentBury, jo.toString());
    }

    /**
     * 上报五秒内的加载时间事件
     */
    @Override
    public void reportLoadTimeEvent() {
        long l = System.currentTimeMillis() - launchTime;
        JSONObject jo = new JSONObject();
        try {
            jo.put("time", l);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BuryPointBean buryPointBean = BuryUtils.createBean(SPM_B, "0", "0", PV_ID);
        Log.e("TAG --- time", "reportLoadTimeEvent: " + l);
        if (l < 5000) {
            SHEvent.sendActionEventSimple("9663", buryPointBean, jo.toString());
        }
    }

    public void setBurySpm(String plate, String c, String d) {
        setBuryParams(plate, c, d);
    }

    public void setOnHeaderChangeListener(OnHeaderChangeListener onHeaderChangeListener) {
        this.onHeaderChangeListener = onHeaderChangeListener;
    }

    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();
        if (presenter != null) {
            presenter.refreshData();
        }
        SHEvent.sendActionEventSimple("8057", getBuryWithCD("error", "0"), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendNetState(NetStateEventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        int state = eventMessage.state;
    }
}
