/*
 * Shows the follow tab: a strip of followed authors, the followed-content feed, and a "guess you
 * like" or recommended author section, all held by one SubscriptionAdapter and filled by an
 * ISubscriptionPresenter that answers through the ISubscriptionView callbacks below.
 * Pull-to-refresh, retry, login, reload and returns from child screens all lead to
 * presenter.refreshSubscription, whose success handler picks lists out of a map by spm key
 * according to login state. Adapter callbacks route taps to article, album, H5, video or author
 * pages and to follow or unfollow requests. Exposure and action tracking events are sent
 * alongside.
 */
package com.sohu.mainpage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.exception.BaseException;
import com.core.network.utils.NetworkUtils;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.utils.AppUtils;
import com.core.utils.LogPrintUtils;
import com.core.utils.ReadNewsManager;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.constant.EventConsts;
import com.live.common.manager.SessionManager;
import com.live.common.manager.WrapContentLinearLayoutManager;
import com.live.common.widget.list.VideoRefreshFooter;
import com.live.common.widget.list.VideoRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.action_core.Actions;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.mainpage.Presenter.ISubscriptionPresenter;
import com.sohu.mainpage.Presenter.SubscriptionPresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.activity.RecSubActivity;
import com.sohu.mainpage.adapter.SubscriptionAdapter;
import com.sohu.mainpage.listener.OnHeaderChangeListener;
import com.sohu.news.flutter.DorbeLioFlutterActivity;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionFragment extends BaseFragment implements ISubscriptionView {

    /**
     * Login states compared by fragmentShow; oldLoginState starts at -1, which matches neither,
     * until the first load records one.
     */
    private static final int LOGIN_YES = 1;
    private static final int LOGIN_NOT = 2;
    /**
     * Request codes that onActivityResult uses to tell which child screen returned: author detail,
     * the recommended list, or the followed-author list.
     */
    private static final int REQUEST_AUTHOR = 100;
    private static final int REQUEST_SUB_LIST = 102;
    private static final int REQUEST_MY_SUB_LIST = 103;

    private ColorLinerLayout refreshTip;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * While true, newly attached rows send no exposure event; changeBottomItemTitleColor raises it
     * for 300 ms around its notifyItemChanged.
     */
    private boolean stopEV = false;
    /**
     * Set by both refresh callbacks, so fragmentShow does nothing until the first load has
     * finished, successfully or not.
     */
    private boolean hasLoad = false;

    private SubscriptionAdapter subscriptionAdapter;
    private ISubscriptionPresenter presenter;

    /**
     * Author of the most recent follow-button tap, kept so the asynchronous attention callbacks
     * can report it; a second tap before the first reply overwrites it.
     */
    private String authorId = "";
    // 标记刷新是否由 reload 触发，此时下拉刷新回调里不再发送 Tab 刷新事件
    private boolean needAnim = false;
    private int oldLoginState = -1; // 1为登录，2为没登录

    private OnHeaderChangeListener onHeaderChangeListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SPM_B is the page segment used in page-view tracking and handed to the login flow.
        SPM_B = "follow";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subscription_layout, container, false);

        refreshTip = rootView.findViewById(R.id.subscription_update_tip);
        refreshLayout = rootView.findViewById(R.id.subscription_refresh_layout);
        recyclerView = rootView.findViewById(R.id.subscription_list);
        //骨架屏
        int sleetonLayout = R.layout.loading_skeleton_information_flow_layout;
        // Installs the skeleton layout as the loading state; changeBottomDialogErrorState later
        // swaps it for content or the retry view.
        initStateView(rootView, sleetonLayout);

        // The presenter is created here, so a presenter call made before onCreateView would find
        // it null; most callers below check for that.
        presenter = new SubscriptionPresenter(this,PV_ID);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refresh header and listeners first, then the list and adapter; both rely on the views
        // looked up in onCreateView.
        initRefreshLayout();
        initList();
    }

    @Override
    public void commonLazyLoad() {
        super.commonLazyLoad();
        // First data load for the tab, run when the base class triggers lazy loading.
        presenter.refreshSubscription();
    }

    @Override
    public void getBufferData(List<ArticleCommonBean> beanList) {
    }

    public void changeTheme() {
        if (subscriptionAdapter != null) {
            subscriptionAdapter.changeTheme();
        }
    }

    private void initRefreshLayout() {
        // Over-scroll drag starts off; enableRefreshLayout toggles it together with load-more
        // after each successful refresh.
        refreshLayout.setEnableOverScrollDrag(false);
        VideoRefreshHeader videoRefreshHeader = new VideoRefreshHeader(mContext);
        // Pulling the refresh header re-shows the host's header through the listener set by
        // setOnHeaderChangeListener.
        videoRefreshHeader.setScrollListener(() -> {
            if (onHeaderChangeListener != null) {
                onHeaderChangeListener.onShowHeader();
            }
        });
        refreshLayout.setRefreshHeader(videoRefreshHeader);
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(mContext));

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A user pull posts a HomeTabRefreshEvent for tab 2; when reload started the refresh,
            // needAnim is true and reload decides about its own event, so none is sent here.
            if (!needAnim) {
                EventConsts.HomeTabRefreshEvent event = new EventConsts.HomeTabRefreshEvent();
                event.tabIndex = 2;
                event.selectedTabIndex = 2;
                EventBus.getDefault().post(event);
            }
            // 8038   下拉刷新
            SHEvent.sendActionEventSimple("8038", currentBury, "");
            if (presenter != null) {
                presenter.refreshSubscription();
            }
            // Cleared after every refresh, so only the single refresh started by reload skips the
            // event.
            needAnim = false;
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (presenter != null) {
                // Appends the next page; the result arrives in loadMoreSubscriptionSuccess or
                // loadMoreSubscriptionFailure, both of which end the footer animation.
                presenter.loadMoreSubscription();
            }
            // 8039 上拉下一页
            SHEvent.sendActionEventSimple("8039", currentBury, "");
        });
    }

    private void initList() {
        // Every row that attaches is a candidate exposure; rows scrolled back into view attach
        // again, so deduplication is left to buryEVPoint through hasRead.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (stopEV) {
                    return;
                }
                int position = recyclerView.getChildAdapterPosition(view);
                // The position is zero-based, so this fires when the eleventh adapter row
                // attaches, before the bounds check below, and again each time that row
                // re-attaches.
                if (position == 10) {
                    // 滑动到第10个 item 时，发送 Tab 刷新事件
                    EventConsts.HomeTabRefreshEvent event = new EventConsts.HomeTabRefreshEvent();
                    event.tabIndex = 1;
                    event.selectedTabIndex = 2;
                    EventBus.getDefault().post(event);
                }
                // getChildAdapterPosition gives -1 (NO_POSITION) for a view without an adapter
                // position; the upper bound keeps the index inside the adapter's list.
                if (position < 0 || position >= subscriptionAdapter.getList().size()) {
                    return;
                }

                ArticleCommonBean bean = subscriptionAdapter.getList().get(position);
                buryEVPoint(bean);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        subscriptionAdapter = new SubscriptionAdapter(getActivity());
        recyclerView.setAdapter(subscriptionAdapter);
        // Adapter callbacks; listSource tells which section (my followed authors, guess-you-like,
        // recommended) the tap came from.
        subscriptionAdapter.setOnItemClickListener(new SubscriptionAdapter.OnItemClickListener() {
            @Override
            public void onEVBury(int listSource, ArticleCommonBean bean) {
                // Section items report their own exposure through the two-argument buryEVPoint,
                // separate from the row-attach path.
                buryEVPoint(listSource, bean);
            }

            @Override
            public void onItemClick(int position) {
                if (position < 0) {
                    return;
                }
                // Opens the content first and then marks it read; both steps use the same list
                // index.
                if (subscriptionAdapter != null && subscriptionAdapter.getList() != null && subscriptionAdapter.getList().size() > position) {
                    ArticleCommonBean bean = subscriptionAdapter.getList().get(position);
                    if (bean == null) {
                        return;
                    }
                    // 点击某item内容后，改item的标题颜色变掉。
                    onClickByItemBean(bean);
                    changeBottomItemTitleColor(position);
                }
            }

            @Override
            public void onRefreshClick() {
                if (presenter != null) {
                    // Reloads only the recommended section; the reply goes to refreshRecSubSuccess
                    // or refreshRecSubFailure.
                    presenter.refreshRecSub();
                }
                // 推荐订阅的刷新
                buryRecRefresh();
            }

            @Override
            public void onLoginClick() {
                startToLogin("follow");
            }

            @Override
            public void onSubscriptionClick(int listSource, int itemSource, ArticleCommonBean bean, int position) {
                // itemSource 1 is the avatar and 2 the follow button, as the inline comments mark;
                // the MY section handles avatar taps only.
                if (listSource == SubscriptionAdapter.TYPE_SUBSCRIPTION_MY) {
                    //我的订阅列表
                    if (itemSource == 1) {
                        //订阅头像点击

                        if (bean != null) {
                            // Only this section opens author detail with isFollow true; the spmC
                            // values per section are followfd-recid here, myfollowid and recid in
                            // the branches below.
                            onAuthorPicClick(bean.authorId + "",
                                    true, "followfd-recid", bean.index + "", bean.scm);
                        }

                    }
                } else if (listSource == SubscriptionAdapter.TYPE_SUBSCRIPTION_GUESS_YOU_LIKE) {
                    //我关注的订阅列表
                    if (itemSource == 1) {
                        //订阅头像点击

                        if (bean != null) {
                            onAuthorPicClick(bean.authorId + "",
                                    false, "myfollowid", bean.index + "", bean.scm);
                        }

                    } else if (itemSource == 2) {
                        //关注按钮点击
                        if (!SHMUserInfoUtils.isLogin()) {
                            // A logged-out tap opens login and drops the follow; a completed login
                            // refreshes the whole page instead of retrying it.
                            startToLogin("follow");
                            return;
                        }
                        if (presenter != null) {
                            authorId = bean.authorId + "";
                            // Chooses the request from the bean's current isSubscribed; the
                            // adapter is updated only in the success callbacks, so a failure
                            // leaves the button as it was.
                            if (bean.isSubscribed) {
                                //如果已经关注，取消关注
                                presenter.cancelAttention(SubscriptionAdapter.TYPE_SUBSCRIPTION_GUESS_YOU_LIKE, position, "" + bean.authorId);
                            } else {
                                //如果没有关注，添加关注
                                presenter.attention(SubscriptionAdapter.TYPE_SUBSCRIPTION_GUESS_YOU_LIKE, position, "" + bean.authorId);
                            }
                        }
                    }
                } else if (listSource == SubscriptionAdapter.TYPE_SUBSCRIPTION_RECOMMEND) {
                    //推荐订阅列表
                    if (itemSource == 1) {
                        //订阅头像点击

                        if (bean != null) {
                            onAuthorPicClick(bean.authorId + "",
                                    false, "recid", bean.index + "", bean.scm);
                        }

                    } else if (itemSource == 2) {
                        //关注按钮点击
                        if (!SHMUserInfoUtils.isLogin()) {
                            startToLogin("follow");
                            return;
                        }
                        // Same toggle as above, tagged with the recommended section so the success
                        // callback updates that list.
                        if (presenter != null) {
                            authorId = bean.authorId + "";
                            if (bean.isSubscribed) {
                                //如果已经关注，取消关注
                                presenter.cancelAttention(SubscriptionAdapter.TYPE_SUBSCRIPTION_RECOMMEND, position, bean.authorId + "");
                            } else {
                                //如果没有关注，添加关注
                                presenter.attention(SubscriptionAdapter.TYPE_SUBSCRIPTION_RECOMMEND, position, bean.authorId + "");
                            }
                        }
                    }

                }
            }

            @Override
            public void onSeeMoreClick(int listSource) {
                // The guess-you-like and recommended "more" links both open RecSubActivity under
                // REQUEST_SUB_LIST and differ only in their spm values.
                if (listSource == SubscriptionAdapter.TYPE_SUBSCRIPTION_GUESS_YOU_LIKE) {
                    // 我的订阅-更多
                    setBuryParams("followfd-recid-more", "0", "");
                    Intent intent = new Intent(getActivity(), RecSubActivity.class);
                    intent.putExtra("spm", "smshwap.follow.followfd-recid-more");
                    startActivityForResult(intent, REQUEST_SUB_LIST, "followfd-recid-more", "0");
                } else if (listSource == SubscriptionAdapter.TYPE_SUBSCRIPTION_RECOMMEND) {
                    // 推荐订阅 - 更多
                    setBuryParams("recid-more", "0", "");
                    Intent intent = new Intent(getActivity(), RecSubActivity.class);
                    intent.putExtra("spm", "smshwap.follow.recid-more");
                    startActivityForResult(intent, REQUEST_SUB_LIST, "recid-more", "0");
                } else if (listSource == SubscriptionAdapter.TYPE_SUBSCRIPTION_MY) {
                    // 我关注的 - 更多

                    if (!SHMUserInfoUtils.isLogin()) {
                        // 跳登录
                        startToLogin("follow");
                        return;
                    }
                    // Logged-in users reach the Flutter FollowAuthorList route; its result comes
                    // back under REQUEST_MY_SUB_LIST.
                    setBuryParams("myfollowid-more", "0", "");
                    Intent intent = new Intent(getActivity(), DorbeLioFlutterActivity.class);
                    intent.putExtra("routeName", "FollowAuthorList");
                    startActivityForResult(intent, REQUEST_MY_SUB_LIST, "myfollowid-more", "0");
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is the pixel distance of this scroll step; steps of 6 px or less either way
                // leave the header alone. Example: dy 10 hides it, dy -10 shows it, dy 4 does
                // nothing.
                if (dy > 6) {
                    // 隐藏
                    if (onHeaderChangeListener != null) {
                        onHeaderChangeListener.onHideHeader();
                    }

                } else if (dy < -6) {
                    // 显示
                    if (onHeaderChangeListener != null) {
                        onHeaderChangeListener.onShowHeader();
                    }

                }
            }
        });

    }

    /**
     * 点击作者头像，跳转作者详情页
     */
    private void onAuthorPicClick(String authorId, boolean isFollow, String spmC, String spmD, String referScm) {
        // An empty id shows a toast and opens nothing, and no tracking parameters are set.
        if (TextUtils.isEmpty(authorId)) {
            ToastUtil.showShortToast("authorId 参数错误");
            return;
        }
        // Tracking parameters are stored before the Flutter AuthorDetail route opens; a
        // needRefresh flag returned under REQUEST_AUTHOR reloads the page.
        setBuryParams(spmC, spmD, referScm);
        Intent intent = new Intent(getActivity(), DorbeLioFlutterActivity.class);
        intent.putExtra("routeName", "AuthorDetail/" + authorId);
        intent.putExtra("isFollow", isFollow);
        startActivityForResult(intent, REQUEST_AUTHOR);
    }

    /**
     * 点击内容 cell
     *
     * @param bean
     */
    private void onClickByItemBean(ArticleCommonBean bean) {
        if (bean == null) {
            return;
        }
        // The bean's index as text, for example index 3 gives "3"; it is the spm D segment here
        // and goes into the rec/fd spm appended to each URL.
        String spmDStr = bean.index + "";
        String spmCStr = SPMUtils.buildSpm("rec", "fd", spmDStr + "");
        String scm = bean.scm;

        // Types 1, 2 and 5 open the article page (request code 2003), 3 the album page (2002), 8
        // an H5 page and 4 the video page; any other type does nothing.
        switch (bean.contentType) {
            case 1:
            case 2:
                //文章,跳转到 article 模版
                String url = bean.url;
                String articleUrl = "https://m.sohu.com" + url + "&spm=" + spmCStr;
                setBuryParams("myfollowfd", spmDStr, scm);
                Actions.build("sohu://com.sohu.mobile/news/article_page").withString("WEB_URL", articleUrl)
                        .withString("articleId", bean.id + "")
                        .withString("authorId", bean.authorId + "")
                        .withString("type", "article")
                        .withString("referScm", bean.scm)
                        .navigation(getActivity(), 2003);
                break;
            case 3:
                //组图，跳转组图详情页
                String albumUrl = "https://m.sohu.com" + bean.url + "&spm=" + spmCStr;
                setBuryParams("myfollowfd", spmDStr, scm);
                // Only the album branch sets a PageInfoBean before navigating, labelling the
                // content as picture.
                setPageInfoBean(new PageInfoBean(bean.id + "", bean.title, bean.authorId + "", "picture"));
                Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                        .withString("albumId", bean.id + "")
                        .withString("authorId", bean.authorId + "")
                        .withString("shareUrl", albumUrl)
                        .navigation(getActivity(), 2002);
                break;
            case 8:
                //专题,跳转h5
                String h5URL = "https://m.sohu.com" + bean.url + "&spm=" + spmCStr;
                // this.scm is the fragment's field, reset to empty in onVisibilityChangedToUser,
                // not the bean's scm in the local variable; when set it is appended as-is to the
                // H5 URL.
                if (!TextUtils.isEmpty(this.scm)) {
                    h5URL = h5URL + this.scm;
                }
                setBuryParams("myfollowfd", spmDStr, scm);
                startH5Activity(h5URL, "专题", "subject", "myfollowfd", spmDStr, scm);
                break;
            case 5:
                //跳转article模版
                String articleUrl1 = "https://m.sohu.com" + bean.url + "&spm=" + spmCStr;
                setBuryParams("myfollowfd", spmDStr, scm);
                Actions.build("sohu://com.sohu.mobile/news/article_page").withString("WEB_URL", articleUrl1)
                        .withString("articleId", bean.id + "")
                        .withString("authorId", bean.authorId + "")
                        .withString("type", "article")
                        .withString("referScm", bean.scm)
                        .navigation(getActivity(), 2003);
                break;
            case 4:
                //视频
                setBuryParams("myfollowfd", spmDStr, scm);
                startVideoDetailActivity(bean, "myfollowfd", spmDStr + "", scm);
                break;
        }
    }

    /**
     * Pull-to-refresh stays on either way; without recommended data load-more is switched off and
     * over-scroll drag on instead.
     */
    private void enableRefreshLayout(boolean enable) {
        if (refreshLayout != null) {
            if (enable) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableOverScrollDrag(false);
            } else {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableOverScrollDrag(true);
            }
        }
    }

    @Override
    public void refreshSubscriptionSuccess(Map<String, List<ArticleCommonBean>> beanMap) {
        // Marks the first load done and records the login state, so fragmentShow can later detect
        // a change.
        hasLoad = true;
        updateLoginState();
        //加载完成
        finishBottomRefreshLoading();
        if (subscriptionAdapter != null) {
            // Logged in with a non-empty myfollowfd feed shows my authors, guess-you-like and the
            // feed; logged in with an empty feed shows my authors and the recommended list with no
            // feed; logged out shows only the recommended list.
            if (SHMUserInfoUtils.isLogin()) {
                List<ArticleCommonBean> subscriptionList = beanMap.get("smshwap.follow.myfollowid");
                subscriptionAdapter.updateMySubscription(subscriptionList);
                List<ArticleCommonBean> mySubscriptionList = beanMap.get("smshwap.follow.myfollowfd");
                if (mySubscriptionList != null && mySubscriptionList.size() > 0) {
                    List<ArticleCommonBean> likeSubscriptionList = beanMap.get("smshwap.follow.followfd-recid");
                    subscriptionAdapter.updateLikeSubscription(likeSubscriptionList);
                    // The second refreshDate argument is true in both logged-in branches and false
                    // when logged out.
                    subscriptionAdapter.refreshDate(mySubscriptionList, true);
                } else {
                    List<ArticleCommonBean> likeSubscriptionList = beanMap.get("smshwap.follow.recid");
                    subscriptionAdapter.updateRecommendSubscription(likeSubscriptionList);
                    subscriptionAdapter.refreshDate(null, true);
                }
            } else {
                List<ArticleCommonBean> recSubscriptionList = beanMap.get("smshwap.follow.recid");
                subscriptionAdapter.updateRecommendSubscription(recSubscriptionList);

                subscriptionAdapter.refreshDate(null, false);
            }
        }
        // Picks content or the retry view from whether the adapter holds data after the update.
        changeBottomDialogErrorState();    //处理状态问题
        // hasRecData decides whether load-more is offered; see enableRefreshLayout.
        enableRefreshLayout(subscriptionAdapter.hasRecData());
    }

    @Override
    public void refreshSubscriptionFailure(String message) {
        // A failed load also counts as loaded, so a later login change still makes fragmentShow
        // reload.
        hasLoad = true;
        updateLoginState();

        //加载失败
        finishBottomRefreshLoading();
        // Existing rows stay on screen; the retry view appears only when the adapter has no data.
        changeBottomDialogErrorState();    //处理状态问题
        ToastUtil.showToast("网络出错了，请重试");
    }

    @Override
    public void cancelAttentionSucceed(int listSource, int position) {
        if (subscriptionAdapter != null) {
            // Updates the row at this position in the given section; the tracked authorId is the
            // one stored at tap time.
            subscriptionAdapter.cancelSubscribe(listSource, position);
        }
        // 取关 —— 成功
        buryAttention(false, true, authorId, listSource, position);

        // 订阅关注变化则 sessionId 刷新。
        SessionManager.getInstance().refreshSessionId();
    }

    /**
     * On failure only tracking happens; the adapter keeps its state, so the button keeps showing
     * the pre-tap state.
     */
    @Override
    public void cancelAttentionFailure(int listSource, int position, BaseException baseException) {
        // 取关，失败
        buryAttention(false, false, authorId, listSource, position);
    }

    @Override
    public void onAttentionSucceed(int listSource, int position) {
        LogPrintUtils.logDebug("childPos:" + position);
        if (subscriptionAdapter != null) {
            subscriptionAdapter.subscribe(listSource, position);
        }
        // 埋点：关注操作 - 成功
        buryAttention(true, true, authorId, listSource, position);

        // 订阅关注变化则 sessionId 刷新。
        SessionManager.getInstance().refreshSessionId();
    }

    @Override
    public void onAttentionFailure(int listSource, int position, BaseException baseException) {
        // 埋点：关注操作 - 失败
        buryAttention(true, false, authorId, listSource, position);
    }

    @Override
    public void refreshRecSubSuccess(Map<String, List<ArticleCommonBean>> beanMap) {
        // Only the recommended list is replaced, and notifyRecSub redraws that section without
        // touching the feed.
        if (beanMap != null) {
            List<ArticleCommonBean> beanList = beanMap.get("smshwap.follow.recid");
            subscriptionAdapter.updateRecommendSubscription(beanList);
            subscriptionAdapter.notifyRecSub();
        }
    }

    @Override
    public void refreshRecSubFailure(String message) {
        ToastUtil.showToast("网络出错了，请重试");
    }

    @Override
    public void loadMoreSubscriptionSuccess(Map<String, List<ArticleCommonBean>> beanMap) {
        finishBottomRefreshLoading();
        if (subscriptionAdapter != null) {
            // A load-more page carries only the followed feed, read from the myfollowfd key and
            // appended.
            List<ArticleCommonBean> beanList = beanMap.get("smshwap.follow.myfollowfd");
            subscriptionAdapter.loadMoreDate(beanList);
        }
    }

    @Override
    public void loadMoreSubscriptionFailure(String message) {
        finishBottomRefreshLoading();
        changeBottomDialogErrorState();    //处理状态问题

        // While the device is online a failed page is silent apart from ending the footer and the
        // state check.
        if (!NetworkUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络出错了，请重试");
        }
    }

    /**
     * Slides the tip up 120 px over 350 ms and hides it at the end; when the tip is not visible
     * the call does nothing.
     */
    private void hideRefreshTip() {
        if (refreshTip != null && refreshTip.getVisibility() == View.VISIBLE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -120);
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

    private void showRefreshTip() {
        if (refreshTip != null && refreshTip.getVisibility() != View.VISIBLE) {
            // Slides the tip down from 100 px above into place over 350 ms, making it visible as
            // the animation starts, and schedules hideRefreshTip 2 s after it lands; a tip already
            // visible is not shown again.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -100, 0);
            translateAnimation.setDuration(350);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    refreshTip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    refreshTip.postDelayed(() -> hideRefreshTip(), 2000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            refreshTip.startAnimation(translateAnimation);
        }
    }

    /**
     * Ends whichever animation is running, footer load-more or header refresh, so the refresh and
     * load-more callbacks share one helper; the header closes after a 50 ms delay.
     */
    private void finishBottomRefreshLoading() {
        if (refreshLayout != null) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(50);
            }
        }
    }

    /**
     * Adapter data, not the outcome of the last request, decides between content and retry.
     */
    private void changeBottomDialogErrorState() {
        if (subscriptionAdapter != null && subscriptionAdapter.hasData()) {
            showStateViewContent();
        } else {
            showStateViewRetry();
        }
    }

    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();

        // Retry uses the same full refresh as a pull.
        if (presenter != null) {
            presenter.refreshSubscription();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_AUTHOR and REQUEST_MY_SUB_LIST need getExtras() to be non-null before
        // needRefresh is read; REQUEST_SUB_LIST reads it directly, and a missing extra counts as
        // false.
        if (requestCode == REQUEST_AUTHOR) {
            if (data != null && data.getExtras() != null) {
                if (data.getBooleanExtra("needRefresh", false)) {
                    //订阅
                    if (presenter != null) {
                        presenter.refreshSubscription();
                    }
                }
            }
        } else if (requestCode == REQUEST_MY_SUB_LIST) {
            if (data != null && data.getExtras() != null) {
                if (data.getBooleanExtra("needRefresh", false)) {
                    //更多页面 刷新 订阅
                    if (presenter != null) {
                        presenter.refreshSubscription();
                    }
                }
            }
        } else if (requestCode == REQUEST_SUB_LIST) {
            //更多页面跳转回来的订阅 刷新
            if (data != null && data.getBooleanExtra("needRefresh", false)) {
                if (presenter != null) {
                    presenter.refreshSubscription();
                }
            }
        }
    }

    private void startVideoDetailActivity(ArticleCommonBean bean, String spmB, String spmD, String referScm) {
        // Requires videoInfo with a non-empty videoUrl; otherwise nothing opens.
        if (bean != null && bean.videoInfo != null) {
            if (TextUtils.isEmpty(bean.videoInfo.videoUrl)) {
                //视频地址为空
                return;
            }
            // The bean is filled from the article and its videoInfo; the route itself carries only
            // the news id and author id read back from it.
            CommonFocusVideoBean videoBean = new CommonFocusVideoBean();
            videoBean.setAuthorId(bean.authorId + "");
            videoBean.setNewsId(bean.id + "");
            videoBean.setVideoId(bean.videoInfo.videoId);
            videoBean.setUrl(bean.videoInfo.videoUrl);
            videoBean.setAuthorPic(bean.authorPic);
            videoBean.setTitle(bean.title);
            videoBean.setPublicTime(bean.publicTime + "");
            videoBean.setProgressRecord(0);
            videoBean.setSite(bean.videoInfo.site);
            videoBean.setWidth(bean.videoInfo.videoWidth);
            videoBean.setHeight(bean.videoInfo.videoHeight);
            videoBean.setSmartDuration(bean.videoInfo.smartDuration);
            videoBean.setDuration(bean.videoInfo.duration + "");
            setBuryParams(spmB, spmD, referScm);
            Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                    .withString("mpId", videoBean.getNewsId())
                    .withString("authorId", videoBean.getAuthorId())
                    .navigation(getActivity(), 2001);
        }
    }

    /**
     * b goes to authorizeWithPlatform as the second argument after the page spm B; every caller in
     * this class passes "follow".
     */
    private void startToLogin(String b) {
        //跳转登录
        if (getActivity() == null) {
            return;
        }
        // The host activity must be a BaseActivity or this cast throws; on success the user info
        // is saved before the page reloads.
        SHMLoginUtils.authorizeWithPlatform(SPM_B, b, (BaseActivity) getActivity(), new SHMAuthorListener() {

            @Override
            public void onStart(SHMPlatformMedia platform) {

            }

            @Override
            public void onComplete(SHMPlatformMedia platform, int action, SHMUserInfo userInfo) {
                SHMUserInfoUtils.saveUserInfo(userInfo);

                if (presenter != null) {
                    presenter.refreshSubscription();
                }
            }

            // Errors and cancels are ignored, and the page keeps its logged-out content.
            @Override
            public void onError(SHMPlatformMedia platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHMPlatformMedia platform) {

            }
        });
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        // Becoming visible starts a new page-view window: the start time, spm C and D, scm and
        // page info are reset, and currentBury is rebuilt for later action events.
        if (isVisibleToUser) {
            mOnCreatedTime = System.currentTimeMillis();
            spmC = "0";
            spmD = "0";
            scm = "";
            pageInfoBean = new PageInfoBean();

            // 更新当前页面pvDataBean
            currentBury = getCurrentBuryBean();
        }
    }

    public void pvBury() {
        // Nothing is sent without a current tracking bean or when that bean is flagged to skip.
        if (currentBury == null || currentBury.isSkip) {
            return;
        }
        String spm = SPMUtils.buildSpm(SPM_B, spmC, spmD);
        // The page view runs from the time recorded in onVisibilityChangedToUser to now; the
        // global tracking bean is then set from this page's spm B, C and D.
        SHEvent.sendPvEvent(mOnCreatedTime + "", System.currentTimeMillis() + "", null, currentBury);
        GlobalBuryManager.setGlobalBean(BuryUtils.createBeanWithSpm(SPM_B, spmC, spmD, scm, pageInfoBean, spm, PV_ID));
    }

    @Override
    public void reload(String pvId) {
        super.reload(pvId);
        // Set before autoRefresh so the refresh listener it starts skips its own tab event and
        // then clears the flag.
        needAnim = true;
        if (AppUtils.reloadWithTabRefresh) {
            EventConsts.HomeTabRefreshEvent event = new EventConsts.HomeTabRefreshEvent();
            event.tabIndex = 2;
            event.selectedTabIndex = 2;
            event.forceRefresh = true;
            EventBus.getDefault().post(event);
        }
        if (recyclerView != null) {
            // Scrolls to the top, then starts a header refresh in code; the 8079 action is sent
            // whether or not a refresh layout exists.
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }

        // 8079  刷新
        SHEvent.sendActionEventSimple("8079", currentBury, "");

    }

    public void setOnHeaderChangeListener(OnHeaderChangeListener onHeaderChangeListener) {
        this.onHeaderChangeListener = onHeaderChangeListener;
    }

    public void show() {
        // Scrolls to the top only when the list has rows.
        if (subscriptionAdapter != null && subscriptionAdapter.getList() != null && subscriptionAdapter.getList().size() > 0) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Marks types 1, 2, 3 and 5 as read in ReadNewsManager and on the bean; video and subject
     * items are left unmarked.
     */
    private void changeBottomItemTitleColor(int position) {
        if (subscriptionAdapter != null && subscriptionAdapter.getList() != null
                && subscriptionAdapter.getList().size() > position) {
            ArticleCommonBean bean = subscriptionAdapter.getList().get(position);
            if (bean == null) {
                return;
            }
            switch (bean.contentType) {
                case 1:
                case 2:
                case 3:
                case 5:
                    ReadNewsManager.getInstance().markAsRead((int) bean.id);
                    bean.hasRead = true;
                    if (subscriptionAdapter != null) {
                        // stopEV blocks exposure for every row that attaches, not only this one,
                        // until the delayed reset 300 ms later.
                        stopEV = true;
                        subscriptionAdapter.notifyItemChanged(position);
                        if (refreshLayout != null) {
                            // 延时后再次打开埋点屏幕曝光开关，避免因notify而产生的埋点
                            refreshLayout.postDelayed(() -> stopEV = false, 300);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * @param type               true 关注 false 取关
     * @param isSuccess          是否成功
     * @param authorId           authorId
     * @param listSource         来源列表
     * @param childPositionInAdp 位置
     */
    private void buryAttention(boolean type, boolean isSuccess, String authorId, int listSource, int childPositionInAdp) {
        // The extra JSON carries author, user, time and state, 1 for success and 0 for failure; a
        // JSONException drops the fields not yet added, and the event is still sent.
        JSONObject ext = new JSONObject();
        try {
            ext.put("authorId", authorId);
            ext.put("userId", SHMUserInfoUtils.getUserId());
            ext.put("passport", "");
            ext.put("timeStamp", System.currentTimeMillis());
            ext.put("state", isSuccess ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 8582 reports a follow and 8583 an unfollow.
        String buryId = type ? "8582" : "8583";


        BuryPointBean bean = new BuryPointBean();
        // Page-level fields come from currentBury; only spmC and spmD differ per event.
        bean.pvId = currentBury.pvId;
        bean.scm = currentBury.scm;
        bean.spm = currentBury.spm;
        bean.spmB = currentBury.spmB;
        bean.pageInfoBean = currentBury.pageInfoBean;
        // Events from the MY section get no spmC here.
        if (listSource == SubscriptionAdapter.TYPE_SUBSCRIPTION_GUESS_YOU_LIKE) {
            bean.spmC = "followfd-recid";
        } else if (listSource == SubscriptionAdapter.TYPE_SUBSCRIPTION_RECOMMEND) {
            //推荐订阅列表
            bean.spmC = "recid";
        }
        // spmD is one-based: adapter position 0 is reported as "1".
        bean.spmD = (childPositionInAdp + 1) + "";
        SHEvent.sendActionEventSimple(buryId, bean, ext.toString());
    }

    /**
     * Tapping refresh in the recommended section sends action 8945 under spmC recid.
     */
    private void buryRecRefresh() {
        BuryPointBean bean = new BuryPointBean();
        bean.pvId = currentBury.pvId;
        bean.scm = currentBury.scm;
        bean.spm = currentBury.spm;
        bean.spmB = currentBury.spmB;
        bean.spmC = "recid";
        bean.pageInfoBean = currentBury.pageInfoBean;
        SHEvent.sendActionEventSimple("8945", bean, "");
    }

    private void buryEVPoint(ArticleCommonBean bean) {
        if (bean != null) {
            // hasRead is also set when an item is tapped (changeBottomItemTitleColor) and by the
            // two-argument buryEVPoint, so any of those suppresses this exposure.
            if (bean.hasRead) {
                // 如果已经计过，后续滑动都不再计算
                return;
            }
            // Marked before the type switch, so an item of an unlisted type is marked too and
            // never reported.
            bean.hasRead = true;
            String spmDStr = bean.index + "";
            String contentId = "";
            String title = "";
            String aId = "";
            String contentType = "";
            boolean hasSet = false;
            // Tracking labels by type: 1, 2 and 5 article, 3 picture, 4 video, 8 subject.
            switch (bean.contentType) {
                case 1:
                case 2:
                case 5:
                    contentId = bean.id + "";
                    title = bean.title;
                    aId = bean.authorId + "";
                    contentType = "article";
                    hasSet = true;
                    break;
                case 3:
                    contentId = bean.id + "";
                    title = bean.title;
                    aId = bean.authorId + "";
                    contentType = "picture";
                    hasSet = true;
                    break;
                case 4:
                    contentId = bean.id + "";
                    title = bean.title;
                    aId = bean.authorId + "";
                    contentType = "video";
                    hasSet = true;
                    break;
                case 8:
                    contentId = bean.id + "";
                    title = bean.title;
                    aId = bean.authorId + "";
                    contentType = "subject";
                    hasSet = true;
                    break;
            }
            if (hasSet) {
                // Reported under spm C myfollowfd with the item's index as D.
                SHEvent.sendEv(
                        new PageInfoBean(contentId, title, aId, contentType), getBuryWithCD("myfollowfd", spmDStr));
            }

        }
    }

    /**
     * Unlike the one-argument form, hasRead is set here but never checked, so each onEVBury call
     * reports again unless the bean is a record.
     */
    private void buryEVPoint(int listSource, ArticleCommonBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.isRecord) {
            // 记录不需要上报
            return;
        }
        bean.hasRead = true;
        String contentId = bean.id + "";
        String title = bean.title;
        String aId = bean.authorId + "";
        String spmDStr = bean.index + "";
        String spmBStr = "";
        // The section picks the C segment: myfollowid, followfd-recid or recid; any other section
        // leaves it empty.
        switch (listSource) {
            case SubscriptionAdapter.TYPE_SUBSCRIPTION_MY:
                spmBStr = "myfollowid";
                break;
            case SubscriptionAdapter.TYPE_SUBSCRIPTION_GUESS_YOU_LIKE:
                spmBStr = "followfd-recid";
                break;
            case SubscriptionAdapter.TYPE_SUBSCRIPTION_RECOMMEND:
                spmBStr = "recid";
                break;
        }

        SHEvent.sendEv(
                new PageInfoBean(contentId, title, aId, "follow"), getBuryWithCD(spmBStr, spmDStr));
    }

    private void updateLoginState() {
        oldLoginState = SHMUserInfoUtils.isLogin() ? LOGIN_YES : LOGIN_NOT;
    }

    /**
     * Compares the current login state with the one recorded at the last load. Example: loaded
     * while logged out (2), now logged in (1), so the page reloads and the adapter is cleared at
     * once instead of keeping the old sections.
     */
    public void fragmentShow() {
        if (!hasLoad) {
            return;
        }
        int currentState = SHMUserInfoUtils.isLogin() ? LOGIN_YES : LOGIN_NOT;
        if (currentState != oldLoginState) {
            if (presenter != null) {
                presenter.refreshSubscription();
                if (subscriptionAdapter != null) {
                    subscriptionAdapter.clearAllData();
                }
            }
        }
    }

    /**
     * @return 从fragment 获取生命周期的方法
     */
    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        // Returns the view's lifecycle, so anything observing it stops with the view;
        // getViewLifecycleOwner throws when no view exists.
        return getViewLifecycleOwner();
    }

}
