/*
 * Shows the signed-in or guest user's collected items as a paged list that can switch into a
 * multi-select delete mode. The presenter loads the data: onResume or a retry asks it to refresh,
 * and pulling the footer asks it for more. It answers through refreshSuccess, refreshFailure,
 * loadMoreSuccess and loadMoreFailure, which fill the adapter and then choose the state view and
 * whether the edit button shows. The edit button flips the adapter's edit mode. In that mode row
 * taps toggle selection and the select-all and delete buttons act on it; otherwise a tap opens the
 * item through openBySkipType. Each non-date row reports one exposure event the first time it is
 * attached.
 */
package com.sohu.usercenter.view.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.exception.BaseException;
import com.core.utils.LogPrintUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.usercenter.ArticleCollectionBean;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.constant.EventConsts;
import com.live.common.nightmode.NightManager;
import com.live.common.util.ArticleCollectionUtils;
import com.live.common.util.ContentIdUtils;
import com.live.common.widget.list.VideoRefreshFooter;
import com.live.common.widget.list.VideoRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sohu.action_core.Actions;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.usercenter.ArticleCollectionAdapter;
import com.sohu.usercenter.R;
import com.sohu.usercenter.presenter.ArticleCollectionPresenter;
import com.sohu.usercenter.view.IArticleCollectionView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCollectionActivity extends BaseActivity implements View.OnClickListener, IArticleCollectionView {
    public ArticleCollectionPresenter presenter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ArticleCollectionAdapter adapter;
    public TextView editButton;
    public View deleteLayout;
    public TextView allSelectView;
    public TextView deleteView;
    public static final String EDIT_TEXT = "编辑";
    public static final String CANCEL_TEXT = "取消";
    public static final String SELECT_ALL_TEXT = "全选";
    public static final String CANCEL_SELECT_ALL_TEXT = "取消全选";
    /**
     * A value of -1 here, together with an empty pendingId, means no row is waiting to be checked.
     * onResume reads both fields and then resets them to these values on every resume.
     */
    public int pendingPosition = -1;
    public String pendingId = "";

    @Override
    public void beforeFinish() {
        // Stops a running load-more animation so the footer is not left spinning when the activity
        // finishes.
        finishRefreshLoading();
    }

    /**
     * Only load-more needs ending, because initRefreshLayout turns pull-to-refresh off. Each
     * presenter callback calls this before it touches the adapter.
     */
    public final void finishRefreshLoading() {
        if (refreshLayout != null) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.article_collection_recycler);
        recyclerView.setLayoutManager(manager);
        adapter = new ArticleCollectionAdapter(this, new ArticleCollectionAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int type, int index) {
                if (!adapter.isEditMode()) {
                    List<ArticleCollectionBean> list = adapter.getList();
                    // Taps are ignored in edit mode, where onEditClick toggles the selection
                    // instead. The index is bounds-checked so that a stale position never opens
                    // anything.
                    if (index < list.size() && index > -1) {
                        ArticleCollectionBean bean = list.get(index);
                        openBySkipType(bean);
                    }
                }
            }

            @Override
            public void onEditClick(int type, int index) {
                // Edit-mode taps toggle the row's selection. The row is then redrawn and the
                // adapter recomputes its all-selected flag, so the select-all label flips as soon
                // as the last row is ticked or unticked. The delete button's style follows whether
                // any row is still selected.
                if (adapter.isEditMode()) {
                    List<ArticleCollectionBean> list = adapter.getList();
                    if (index < list.size()) {
                        ArticleCollectionBean bean = list.get(index);
                        bean.setSelected(!bean.isSelected());
                        adapter.notifyItemChanged(index);
                        allSelectView.setText(adapter.updateAllSelected() ? CANCEL_SELECT_ALL_TEXT : SELECT_ALL_TEXT);
                        refreshDeleteButton(adapter.hasSelectedItem());
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NotNull View view) {
                // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view that is
                // not bound to a position, so the range check filters it out along with stale
                // indexes.
                int position = recyclerView.getChildAdapterPosition(view);
                if (position > -1 && position < adapter.getList().size()) {
                    ArticleCollectionBean bean = adapter.getList().get(position);
                    // Date rows are section headers rather than content, so they are left out of
                    // exposure reporting; reportExposure itself makes sure each content row counts
                    // only once.
                    if (bean != null && bean.getCategory() != ArticleCollectionAdapter.TYPE_DATE) {
                        reportExposure(bean);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NotNull View view) {

            }
        });
    }

    public final void initRefreshLayout() {
        refreshLayout = findViewById(R.id.article_collection_smart_refresh);
        // With pull-to-refresh off, the list only grows through load-more. A full reload comes
        // only from presenter.refresh, which onResume and the retry button call.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshHeader(new VideoRefreshHeader(this));
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
                SHEvent.sendActionEventSimple("8039", currentBury, "");
            }
        });
    }

    /**
     * The order matters here. initRefreshLayout must run before initStateView, because the state
     * view is built around refreshLayout, and the empty view must be set before its go-home button
     * can be looked up.
     */
    public final void initView() {
        setTitle("我的收藏");
        addBackBtn();
        editButton = findViewById(R.id.header_right_text_btn);
        editButton.setText(EDIT_TEXT);
        editButton.setTextColor(getResources().getColor(R.color.article_collection_tool_bar_text));
        deleteLayout = findViewById(R.id.article_collection_delete_layout);
        allSelectView = findViewById(R.id.article_collection_all_select);
        deleteView = findViewById(R.id.article_collection_delete);
        deleteView.getPaint().setFakeBoldText(true);
        allSelectView.getPaint().setFakeBoldText(true);
        allSelectView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        initRefreshLayout();
        initRecyclerView();
        initStateView(refreshLayout, R.layout.loading_skeleton_information_flow_layout);
        mStateView.setEmptyResource(R.layout.sh_stateview_empty);
        mStateView.setEmptyText("空空如也，快去看精彩内容吧");
        View goHomePageView = mStateView.getmEmptyView().findViewById(R.id.tv_go_home_page);
        goHomePageView.setVisibility(View.VISIBLE);
        // The go-home action closes this screen and posts an event on the default EventBus so that
        // its subscribers can switch to the first page.
        goHomePageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                EventBus.getDefault().post(new EventConsts.MessageMainShowFirstPageEvent());
            }
        });
    }

    @Override
    public void loadMoreFailure(BaseException exception) {
        // A failed page keeps the items already loaded and only shows the network-error toast. The
        // retry view and the hidden edit button are used only when nothing has been loaded at all.
        finishRefreshLoading();
        List<ArticleCollectionBean> list = adapter.getList();
        if (list == null || list.size() == 0) {
            showStateViewRetry();
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
        ToastUtil.show(getResources().getString(R.string.copy_writer_net_error));
    }

    @Override
    public void loadMoreSuccess(List<ArticleCollectionBean> data) {
        finishRefreshLoading();
        // New items are appended to the list. If the page is empty but earlier items exist, the
        // copy_writer_base_line toast is shown and the list stays as it is.
        adapter.appendItems(data);
        List<ArticleCollectionBean> list = adapter.getList();
        if (list == null || list.size() == 0) {
            showStateViewEmpty("");
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            showStateViewContent();
            if (data == null || data.size() == 0) {
                ToastUtil.show(getResources().getString(R.string.copy_writer_base_line));
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Each tap on the header button flips edit mode, and refreshEditState then redraws the
        // header, the delete bar and the labels to match.
        if (id == R.id.header_right_text_btn) {
            if (adapter != null) {
                adapter.setEditMode(!adapter.isEditMode());
                refreshEditState();
            }
        } else if (id == R.id.article_collection_all_select) {
            if (adapter != null) {
                // Select-all works as a toggle. When everything is already selected it clears the
                // selection and greys the delete text; otherwise it calls adapter.enterEditMode
                // and switches the label to cancel-select-all.
                if (adapter.getAllSelected()) {
                    adapter.clearSelection();
                    allSelectView.setText(SELECT_ALL_TEXT);
                    deleteView.setTextColor(getResources().getColor(R.color.pushHistoryTime));
                } else {
                    adapter.enterEditMode();
                    allSelectView.setText(CANCEL_SELECT_ALL_TEXT);
                    deleteView.setTextColor(getResources().getColor(R.color.browse_history_empty_btn));
                }
            }
        } else if (id == R.id.article_collection_delete) {
            if (adapter != null) {
                // deleteSelectedItems returns the ids of the removed items. The success toast and the
                // event are sent only when at least one item was removed.
                JSONArray array = adapter.deleteSelectedItems();
                // Deleting can empty the list, so the empty state replaces it and both the edit
                // button and the delete bar are hidden.
                List<ArticleCollectionBean> list = adapter.getList();
                if (list == null || list.size() == 0) {
                    showStateViewEmpty("");
                    editButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                }
                if (array.length() > 0) {
                    deleteView.setTextColor(getResources().getColor(R.color.pushHistoryTime));
                    ToastUtil.show("删除成功");
                    // The event payload looks like {"id_list":[...removed
                    // ids...],"status":"success"}. If put fails, the partly built object is still
                    // sent.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id_list", array);
                        jsonObject.put("status", "success");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SHEvent.sendActionEventSimple("8195", getBuryWithCD("bottom", "" + 2), jsonObject.toString());
                }
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needFinishActivity = true;
        setSwipeBackEnable(true);
        setContentView(R.layout.activity_article_collection);
        // The presenter gets this activity as its view along with PV_ID. It is created before
        // initView, and onResume, onDestroy, load-more and retry all rely on it being non-null.
        presenter = new ArticleCollectionPresenter(this, PV_ID);
        initStatusBar();
        initView();
        SPM_B = "my-collection";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending row is checked locally only for a guest user. Example: with pendingPosition 3
        // and pendingId "42", a guest whose local record no longer marks "42" as collected has row
        // 3 removed without any network call. If "42" is still collected, nothing happens. A
        // logged-in user, or a resume with nothing pending, triggers a full refresh instead.
        if (pendingPosition != -1 && !TextUtils.isEmpty(pendingId)) {
            if (!SHMUserInfoUtils.isLogin()) {
                if (!ArticleCollectionUtils.isCollected(pendingId)) {
                    // Marks only the pending row as selected so deleteSelectedItems removes exactly
                    // that row; the list becomes empty when it was the last item, which is why the
                    // empty state follows.
                    ArticleCollectionBean bean = adapter.getList().get(pendingPosition);
                    bean.setSelected(true);
                    adapter.deleteSelectedItems();
                    List<ArticleCollectionBean> list = adapter.getList();
                    if (list == null || list.size() == 0) {
                        showStateViewEmpty("");
                        editButton.setVisibility(View.GONE);
                    }
                }
            } else {
                presenter.refresh();
            }

        } else {
            presenter.refresh();
        }
        // The pending state is cleared unconditionally, so a pending row is checked at most once.
        pendingPosition = -1;
        pendingId = "";
    }

    /**
     * 刷新删除按钮
     */
    public final void refreshDeleteButton(boolean selected) {
        // Guards against a call made before initView has found the delete view.
        if (deleteView == null) {
            return;
        }
        TextPaint tp = deleteView.getPaint();
        // Four styles are possible: unselected rows get plain grey text, selected rows get bold
        // yellow text, and each has its own night-mode shade.
        if (!selected) {
            tp.setFakeBoldText(false);
            if (NightManager.getInstance().isNightMode()) {
                deleteView.setTextColor(getResources().getColor(R.color.color_616266));
            } else {
                deleteView.setTextColor(getResources().getColor(R.color.color_A2A2A3));
            }
        } else {
            tp.setFakeBoldText(true);
            if (NightManager.getInstance().isNightMode()) {
                deleteView.setTextColor(getResources().getColor(R.color.color_BB9B0A));
            } else {
                deleteView.setTextColor(getResources().getColor(R.color.color_FFD200));
            }
        }
    }

    /**
     * 刷新编辑状态
     */
    public final void refreshEditState() {
        if (adapter != null) {
            List<ArticleCollectionBean> list = adapter.getList();
            // The button is made INVISIBLE rather than GONE here, so it keeps its space in the
            // header. The presenter callbacks use GONE.
            if (list != null && list.size() > 0) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.INVISIBLE);
            }
            // Entering edit mode reveals the delete bar. Leaving it hides the bar and resets the
            // delete color and select-all label, so the next entry starts from the unselected
            // look. Each transition sends its own event.
            if (adapter.isEditMode()) {
                editButton.setText(CANCEL_TEXT);
                deleteLayout.setVisibility(View.VISIBLE);
                SHEvent.sendActionEventSimple("8414", getBuryWithCD("hdn", "" + 1), "");
            } else {
                editButton.setText(EDIT_TEXT);
                deleteLayout.setVisibility(View.GONE);
                deleteView.setTextColor(getResources().getColor(R.color.pushHistoryTime));

                allSelectView.setText(SELECT_ALL_TEXT);
                SHEvent.sendActionEventSimple("8415", getBuryWithCD("hdn", "" + 1), "");

            }
        }
    }

    @Override
    public void refreshFailure(BaseException exception) {
        finishRefreshLoading();
        // On failure the adapter is given an empty list before the check, so any previous content
        // is dropped rather than left on screen.
        adapter.refreshData(new ArrayList<>());
        List<ArticleCollectionBean> list = adapter.getList();
        if (list == null || list.size() == 0) {
            showStateViewRetry();
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshSuccess(List<ArticleCollectionBean> data) {
        finishRefreshLoading();
        adapter.refreshData(data);
        List<ArticleCollectionBean> list = adapter.getList();
        if (list == null || list.size() == 0) {
            showStateViewEmpty("");
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            showStateViewContent();
        }
    }

    /**
     * 列表曝光埋点，每条只上报一次
     */
    public final void reportExposure(ArticleCollectionBean bean) {
        if (bean == null) {
            return;
        }
        // The record flag on the bean keeps the event to one per item for as long as that bean
        // lives. The type maps skipType 3 to video, 2 to picture and anything else to article, so
        // skipType 1 reports article.
        if (!bean.isRecord()) {
            String type = bean.getSkipType() == 3 ? "video" : (bean.getSkipType() == 2 ? "picture" : "article");
            SHEvent.sendEv(new PageInfoBean("" + bean.getId(), bean.getTitle(), ContentIdUtils.extractId(bean.getUrl()), type), getBuryWithCD("feed", "" + bean.getIndex()));
            bean.setRecord(true);
        }
    }

    /**
     * 重新加载
     */
    @Override
    public void stateViewOnRetryClick() {
        // Retrying reloads from scratch with refresh, not loadMore, and logs the retry as an
        // action event.
        super.stateViewOnRetryClick();
        if (presenter != null) {
            presenter.refresh();
        }
        SHEvent.sendActionEventSimple("8057", getBuryWithCD("error", "" + 0), "");
    }

    public final void openBySkipType(ArticleCollectionBean bean) {
        if (bean == null) {
            return;
        }
        String spmA = "home";
        String spmC = "feed";
        String spmD = "" + bean.getIndex();
        String skipId = bean.getSkipId();
        int skipType = bean.getSkipType();
        String scm = bean.getScm();
        String newsId = "" + bean.getId();
        String authorId = bean.getAuthorId();
        String title = bean.getTitle();
        String index = "" + bean.getIndex();
        // The pieces are joined per type into a URL. Example: skipId "123", authorId "9", a skipId
        // without '?' and scm "x" give ".../a/123_9?spm=<spm>&scm=x". If skipId already has a
        // query, "&spm=" is used instead of "?spm=".
        String suffix1 = (authorId == null || TextUtils.isEmpty(authorId) ? "" : ("_" + authorId));
        String spm = SPMUtils.buildSpm(spmA, spmC, spmD);
        String suffix2 = (skipId != null) && (skipId.contains("?")) ? "&spm=" : "?spm=";
        String suffix3 = (scm == null || TextUtils.isEmpty(scm)) ? "" : ("&scm=" + scm);
        String source = (scm == null || TextUtils.isEmpty(scm)) ? "" : scm;
        // The item's skip type chooses the target: 1 article, 2 album, 3 video, 4 topic, 0 a raw
        // URL, and 5 or 7 a column. Any other value opens nothing. Each branch records bury or scm
        // parameters before it navigates.
        switch (skipType) {
            case 1: {
                String url = "https://m.portal.example/a/" + skipId + suffix1 + suffix2 + spm + suffix3;
                setBuryParams(spmC, spmD, source);
                Actions.build("sohu://com.sohu.mobile/news/article_page")
                        .withString("WEB_URL", url).withString("articleId", skipId + "").withString("authorId", authorId)
                        .withString("type", "article").navigation(this, 2003);
                return;
            }
            case 2: {
                // For an album the web URL is passed only as the share URL, while the page itself
                // is keyed by the item id (newsId), not by skipId.
                String url = "https://m.portal.example/picture/" + skipId + suffix1 + suffix2 + spm + suffix3;
                LogPrintUtils.logDebug("图集地址：" + url);
                setBuryParams(spmC, spmD, source);
                setPageInfoBean(new PageInfoBean(newsId, title, authorId, "picture"));
                Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                        .withString("albumId", newsId)
                        .withString("authorId", authorId)
                        .withString("shareUrl", url).navigation(this, 2002);
                return;
            }
            case 3: {
                // index holds the same string as spmD, so the video page gets the same position
                // parameter as the other types.
                openVideo(bean, spmC, index, scm);
                return;
            }
            case 4: {
                String url = "https://m.portal.example/subject/" + skipId + suffix2 + spm + suffix3;
                if (!TextUtils.isEmpty(suffix3)) {
                    url += suffix3;
                }
                this.scm = source;
                startH5Activity(url, "专题", "subject", spmC, spmD);
                LogPrintUtils.logDebug("专题：" + url);
                return;
            }
            case 0: {
                // Here skipId is taken as a complete URL, and only the spm and scm query parts are
                // appended to it.
                String url = skipId + suffix2 + spm + suffix3;
                this.scm = source;
                startH5Activity(url, "", "promotion", spmC, spmD);
                return;
            }
            case 5:
            case 7: {
                String url = "";
                // A null skipId leaves the URL empty, and the page is opened anyway.
                if (skipId != null) {
                    url = "https://m.portal.example/column/" + skipId + suffix2 + spm + suffix3;
                }
                // Type 7 goes through the hybrid-page route without a request code. Type 5 opens
                // an H5 page and passes newsId in the argument where the other branches pass spmC.
                if (skipType == 7) {
                    setBuryParams(spmC, spmD, source);
                    Actions.build("sohu://com.sohu.mobile/news/hybrid_page")
                            .withString("WEB_URL", url)
                            .withString("type", "columns").navigation();
                } else {
                    this.scm = source;
                    startH5Activity(url, "", "column", newsId, spmD);
                    LogPrintUtils.logDebug("栏目地址：" + url);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Opening quietly does nothing unless the bean has video info with a non-empty video URL. The
     * item's author, ids, title, size and durations are copied into a CommonFocusVideoBean, which
     * is sent to the video detail route as a parcelable with progress set to 0.
     */
    public final void openVideo(ArticleCollectionBean bean, String spmC, String spmD, String scm) {
        if (bean == null) {
            return;
        }
        if (bean.getVideoInfo() == null) {
            return;
        }
        ArticleCollectionBean.VideoInfo videoInfo = bean.getVideoInfo();
        if (videoInfo.getVideoUrl() == null || TextUtils.isEmpty(videoInfo.getVideoUrl())) {
            return;
        }
        CommonFocusVideoBean videoBean = new CommonFocusVideoBean();
        videoBean.setAuthorId("" + bean.getAuthorId());
        videoBean.setNewsId("" + bean.getId());
        videoBean.setVideoId(videoInfo.getVideoId());
        videoBean.setUrl(videoInfo.getVideoUrl());
        videoBean.setAuthorPic(bean.getAuthorPic());
        videoBean.setTitle(bean.getTitle());
        videoBean.setProgressRecord(0);
        videoBean.setSite(videoInfo.getSite());
        videoBean.setWidth(videoInfo.getWidth());
        videoBean.setHeight(videoInfo.getHeight());
        videoBean.setSmartDuration(videoInfo.getSmartDuration());
        videoBean.setDuration("" + videoInfo.getDuration());
        setBuryParams(spmC, spmD, scm);
        Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                .withParcelable("video_bean", videoBean)
                .navigation(this, 2001);
    }

}
