/*
 * Shows the user's browsing history as a paged list with a multi-select delete mode, and opens
 * each entry in the detail screen that matches its skip type. BrowsingHistoryPresenter loads the
 * data and reports back through the IBrowsingHistoryView callbacks. onResume asks for a fresh
 * first page, and the footer's load-more asks for later pages, because pull-down refresh is
 * switched off. The adapter holds the list plus each item's edit and selection state, while this
 * activity keeps the edit button, select-all button and delete bar in step with it. Exposure is
 * reported once per item as rows attach.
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
import com.live.common.bean.usercenter.ArticleCollectionBean;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.constant.EventConsts;
import com.live.common.nightmode.NightManager;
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
import com.sohu.usercenter.BrowsingHistoryAdapter;
import com.sohu.usercenter.R;
import com.sohu.usercenter.presenter.BrowsingHistoryPresenter;
import com.sohu.usercenter.view.IBrowsingHistoryView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览历史页面
 */
public class BrowsingHistoryActivity extends BaseActivity implements IBrowsingHistoryView, View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BrowsingHistoryAdapter adapter;
    private BrowsingHistoryPresenter presenter;
    private View deleteLayout;
    private TextView deleteButton;
    private TextView allSelectButton;
    private TextView editButton;
    /**
     * Header button text outside edit mode; updateEditState swaps it with cancelLabel whenever the
     * mode toggles.
     */
    private static final String editLabel = "编辑";
    private static final String cancelLabel = "取消";
    /**
     * Select-all button text, replaced by cancelSelectAllLabel while every item is selected.
     */
    private static final String selectAllLabel = "全选";
    private static final String cancelSelectAllLabel = "取消全选";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needFinishActivity = true;
        setContentView(R.layout.activity_browsing_history);
        setSwipeBackEnable(true);
        // Created before initView wires up the load-more listener that calls it; onDestroy
        // detaches the view from it.
        presenter = new BrowsingHistoryPresenter(this, PV_ID);
        initStatusBar();
        initView();
        SPM_B = "view-history";
    }

    /**
     * Only the footer's load-more animation is stopped, since refresh is disabled. The method does
     * nothing when no load is running or the layout is not yet bound.
     */
    private void finishRefreshLoading() {
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.browsing_history_recycler);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BrowsingHistoryAdapter(this, new BrowsingHistoryAdapter.OnItemClickListener() {
            @Override
            public void onEditClick(int position, int index) {
                if (adapter.isEditMode()) {
                    List<ArticleCollectionBean> articleCollectionList = adapter.getList();
                    if (index < articleCollectionList.size()) {
                        ArticleCollectionBean articleCollectionBean = articleCollectionList.get(index);
                        articleCollectionBean.setSelected(!articleCollectionBean.isSelected());
                        adapter.notifyItemChanged(index);
                        allSelectButton.setText(adapter.isAllSelected() ? cancelSelectAllLabel : selectAllLabel);
                        updateDeleteStyle(adapter.hasSelected());
                    }
                }
            }

            @Override
            public void onItemClick(int position, int index) {
                //非编辑状态点击跳步
                if (!adapter.isEditMode()) {
                    List<ArticleCollectionBean> articleCollectionList = adapter.getList();
                    if (index < articleCollectionList.size() && index > -1) {
                        ArticleCollectionBean articleCollectionBean = articleCollectionList.get(index);
                        openItem(articleCollectionBean);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Exposure is hooked to row attachment. Each row that comes into view is looked up by
        // adapter position, where -1 and out-of-range positions are skipped. Date header rows
        // (CATEGORY_DATE) are never reported.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NotNull View view) {
                int index = recyclerView.getChildAdapterPosition(view);
                if (index > -1 && index < adapter.getList().size()) {
                    ArticleCollectionBean articleCollectionBean = adapter.getList().get(index);
                    if (articleCollectionBean != null) {
                        if (articleCollectionBean.getCategory() != BrowsingHistoryAdapter.CATEGORY_DATE) {
                            //上报列表Item一次性曝光事件
                            reportItemExposure(articleCollectionBean);
                        }
                    }
                }
            }
            @Override
            public void onChildViewDetachedFromWindow(@NotNull View view) {
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.browsing_history_smart_refresh);
        //下拉刷新关闭
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshHeader(new VideoRefreshHeader(this));
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(this));
        // Load-more is the only paging trigger on this page; each one also sends an action event
        // tagged with currentBury.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
                SHEvent.sendActionEventSimple("8039", currentBury, "");
            }
        });
    }

    private void initView() {
        setTitle("浏览历史");
        addBackBtn();
        // The shared header's right text button serves as the edit/cancel toggle.
        editButton = findViewById(R.id.header_right_text_btn);
        editButton.setText(editLabel);
        editButton.setTextColor(getResources().getColor(R.color.article_collection_tool_bar_text));
        deleteLayout = findViewById(R.id.browsing_history_delete_layout);
        allSelectButton = findViewById(R.id.browsing_history_all_select);
        deleteButton = findViewById(R.id.browsing_history_delete);
        deleteButton.getPaint().setFakeBoldText(true);
        allSelectButton.getPaint().setFakeBoldText(true);
        allSelectButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        initRefreshLayout();
        initRecyclerView();
        // The state view wraps the refresh layout. It shows a skeleton while loading and a custom
        // empty layout whose go-home button is made visible.
        initStateView(refreshLayout, R.layout.loading_skeleton_information_flow_layout);
        mStateView.setEmptyResource(R.layout.sh_stateview_empty);
        String defaultSting = "空空如也，快去看精彩内容吧";
        mStateView.setEmptyText(defaultSting);
        View goHomeButton = mStateView.getmEmptyView().findViewById(R.id.tv_go_home_page);
        goHomeButton.setVisibility(View.VISIBLE);
        goHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this page first, then posts the event that asks the main screen to show
                // its first page.
                finish();
                EventBus.getDefault().post(new EventConsts.MessageMainShowFirstPageEvent());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the page becomes visible, including on return
        // from a detail screen opened by openItem.
        presenter.refresh();
    }

    @Override
    public void refreshSuccess(List<ArticleCollectionBean> list) {
        finishRefreshLoading();
        // refreshData replaces the adapter's contents. An empty result then shows the empty state
        // and hides the edit button; otherwise the content is shown.
        adapter.refreshData(list);
        //更新编辑按钮与空布局的展示
        List<ArticleCollectionBean> dataList = adapter.getList();
        if (dataList == null || dataList.size() == 0) {
            showStateViewEmpty("");
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            showStateViewContent();
        }
    }

    @Override
    public void refreshFailure(BaseException e) {
        finishRefreshLoading();
        // On failure, the list is replaced with an empty one before the check below, and the retry
        // view is shown for an empty list.
        adapter.refreshData(new ArrayList<>());
        //更新编辑按钮与空布局的展示
        List<ArticleCollectionBean> dataList = adapter.getList();
        if (dataList == null || dataList.size() == 0) {
            showStateViewRetry();
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreSuccess(List<ArticleCollectionBean> list) {
        finishRefreshLoading();
        // Pages are appended to the existing list. If a page comes back empty while older items
        // remain, the copy_writer_base_line string is shown as a toast.
        adapter.appendList(list);
        //更新编辑按钮与空布局的展示
        List<ArticleCollectionBean> dataList = adapter.getList();
        if (dataList == null || dataList.size() == 0) {
            showStateViewEmpty("");
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            showStateViewContent();
            if (list == null || list.size() == 0) {
                ToastUtil.showToast(getResources().getString(R.string.copy_writer_base_line));
            }
        }
    }

    @Override
    public void loadMoreFailure(BaseException e) {
        // Items already loaded stay on screen; the retry view appears only when nothing is loaded.
        finishRefreshLoading();
        //更新编辑按钮与空布局的展示
        List<ArticleCollectionBean> dataList = adapter.getList();
        if (dataList == null || dataList.size() == 0) {
            showStateViewRetry();
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The edit toggle flips the adapter's mode first, so updateEditState reads the new mode
        // when it syncs the header text, delete bar and events.
        if (id == R.id.header_right_text_btn) {
            if (adapter != null) {
                adapter.setEditMode(!adapter.isEditMode());
                updateEditState();
            }
        } else if (id == R.id.browsing_history_all_select) {
            if (adapter != null) {
                // Select-all works as a toggle. When everything is already selected, it clears the
                // selection and sets the delete text to pushHistoryTime. Otherwise it calls
                // enterEditMode and uses browse_history_empty_btn.
                if (adapter.isAllSelected()) {
                    adapter.clearSelection();
                    allSelectButton.setText(selectAllLabel);
                    deleteButton.setTextColor(getResources().getColor(R.color.pushHistoryTime));
                } else {
                    adapter.enterEditMode();
                    allSelectButton.setText(cancelSelectAllLabel);
                    deleteButton.setTextColor(getResources().getColor(R.color.browse_history_empty_btn));
                }
            }
        } else if (id == R.id.browsing_history_delete) {
            if (adapter != null) {
                // The array returned by deleteSelected becomes the id_list of the report. When it
                // is empty, no toast or event is sent.
                JSONArray jsonArray = adapter.deleteSelected();
                // 列表为空时去处理空视图和编辑/取消按钮
                List<ArticleCollectionBean> dataList = adapter.getList();
                // The delete bar is hidden as well, because no items remain to select.
                if (dataList == null || dataList.size() == 0) {
                    showStateViewEmpty("");
                    editButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                }
                //批量删除上报
                if (jsonArray.length() > 0) {
                    deleteButton.setTextColor(getResources().getColor(R.color.pushHistoryTime));
                    ToastUtil.showToast("删除成功");
                    JSONObject object = new JSONObject();
                    try {
                        object.put("id_list", jsonArray);
                        object.put("status", "success");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The payload is a JSON object holding id_list and status. If put throws, the
                    // exception is only printed and the event is still sent with whatever fields
                    // were added.
                    SHEvent.sendActionEventSimple("8195", getBuryWithCD("bottom", "2"), object.toString());
                }
            }
        }
    }

    /**
     * 根据是否有选中项更新删除按钮样式
     */
    private void updateDeleteStyle(boolean hasSelected) {
        // Returns early if the delete button has not been bound yet.
        if (deleteButton == null) {
            return;
        }
        TextPaint paint = deleteButton.getPaint();
        // With no selection, the text is plain and muted; with a selection, it is bold and uses
        // the accent colour. Each branch picks a day or night variant from NightManager.
        if (!hasSelected) {
            paint.setFakeBoldText(false);
            if (NightManager.getInstance().isNightMode()) {
                deleteButton.setTextColor(getResources().getColor(R.color.color_616266));
            } else {
                deleteButton.setTextColor(getResources().getColor(R.color.color_A2A2A3));
            }
        } else {
            paint.setFakeBoldText(true);
            if (NightManager.getInstance().isNightMode()) {
                deleteButton.setTextColor(getResources().getColor(R.color.color_BB9B0A));
            } else {
                deleteButton.setTextColor(getResources().getColor(R.color.color_FFD200));
            }
        }
    }

    private void updateEditState() {
        if (adapter != null) {
            // When the list is empty, the edit button is set to INVISIBLE here, keeping its header
            // space, whereas the data callbacks use GONE.
            List<ArticleCollectionBean> articleCollectionList = adapter.getList();
            if (articleCollectionList != null && articleCollectionList.size() > 0) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.INVISIBLE);
            }
            // Entering edit mode shows the delete bar. Leaving it resets the delete colour, hides
            // the bar and restores the select-all label. Each direction sends its own action
            // event.
            if (adapter.isEditMode()) {
                editButton.setText(cancelLabel);
                deleteLayout.setVisibility(View.VISIBLE);
                SHEvent.sendActionEventSimple("8414", getBuryWithCD("hdn", "1"), "");
            } else {
                editButton.setText(editLabel);
                deleteButton.setTextColor(getResources().getColor(R.color.pushHistoryTime));
                deleteLayout.setVisibility(View.GONE);
                allSelectButton.setText(selectAllLabel);
                SHEvent.sendActionEventSimple("8415", getBuryWithCD("hdn", "1"), "");
            }
        }
    }

    /**
     * 列表Item一次性曝光事件上报
     */
    private void reportItemExposure(ArticleCollectionBean articleInfo) {
        // Each bean carries a record flag that is set after its first report, so the exposure
        // event goes out at most once per bean instance, however often its row re-attaches.
        if (articleInfo == null) return;
        if (!articleInfo.isRecord()) {
            String typeName;
            // Skip type selects the reported content type: 3 gives video, 2 gives picture, and
            // anything else gives article. For example, skipType 4 is reported as article.
            if (articleInfo.getSkipType() == 3) {
                typeName = "video";
            } else if (articleInfo.getSkipType() == 2) {
                typeName = "picture";
            } else {
                typeName = "article";
            }
            // The content id sent is extracted from the item URL, and the event position is the
            // item's own index, not its row position.
            SHEvent.sendEv(
                    new PageInfoBean(articleInfo.getId() + "",
                            articleInfo.getTitle(),
                            ContentIdUtils.extractId(articleInfo.getUrl()),
                            typeName),
                    getBuryWithCD("feed",articleInfo.getIndex() + ""));
            articleInfo.setRecord(true);
        }
    }

    /**
     * Item点击事件跳转
     */
    private void openItem(ArticleCollectionBean articleCollectionBean) {
        // Builds the tracking parts shared by every target, then dispatches on skip type. Skip
        // types other than 0 to 5 and 7 do nothing.
        if (articleCollectionBean == null) return;
        String currentIndex = articleCollectionBean.getId() + "";
        String currentAuthorId = articleCollectionBean.getAuthorId();
        String currentArticleTitle = articleCollectionBean.getTitle();
        String index = articleCollectionBean.getIndex() + "";
        String contentId = articleCollectionBean.getSkipId();
        int skipType = articleCollectionBean.getSkipType();
        String referScm = articleCollectionBean.getScm();
        String spmD = ""; //默认
        // A non-empty author id becomes an underscore-prefixed suffix, used only in the article
        // URL.
        if (currentAuthorId != null && !TextUtils.isEmpty(currentAuthorId)) {
            spmD = "_" + currentAuthorId;
        }
        String articleSpm = SPMUtils.buildSpm("home", "feed", index);
        String pageParamsSpm = "";
        // The separator depends on whether the content id already has a query. For example,
        // "abc?x=1" gets "&spm=" and "abc" gets "?spm=".
        if (contentId != null && contentId.contains("?")) {
            pageParamsSpm = "&spm=";
        } else {
            pageParamsSpm = "?spm=";
        }
        String articleScm = "";
        // A missing scm leaves articleScm empty and sets referScm to an empty string, so the scm
        // field and setBuryParams never receive null.
        if (referScm != null && !TextUtils.isEmpty(referScm)) {
            articleScm = "&scm=" + referScm;
        } else {
            referScm = "";
        }
        switch (skipType) {
            case 0: //促活
                // scm is a field of the base activity, assigned before the H5 page starts.
                scm = referScm;
                startH5Activity(contentId + pageParamsSpm + articleSpm + articleScm, "", "promotion", "feed", index);
                break;
            case 1: //文章
                // The article URL is built as base path + content id + author suffix + spm + scm.
                // The page is opened for a result with request code 2003.
                String articleUrl = "https://m.portal.example/a/" + contentId + spmD + pageParamsSpm + articleSpm + articleScm;
                setBuryParams("feed", index, referScm);
                Actions.build("sohu://com.sohu.mobile/news/article_page")
                        .withString("WEB_URL", articleUrl)
                        .withString("articleId", contentId + "")
                        .withString("authorId", currentAuthorId)
                        .withString("type", "article")
                        .withString("referScm", articleScm)
                        .navigation(this, 2003);
                break;
            case 2:   //图集
                String pictureUrl = "https://m.portal.example/picture/" + contentId + pageParamsSpm + articleSpm + articleScm;
                LogPrintUtils.logDebug("图集地址：" + pictureUrl);
                setBuryParams("feed", index + "", referScm);
                // The album page gets the item's own id as its album id, and the page info bean
                // records it with the picture type.
                setPageInfoBean(new PageInfoBean(currentIndex, currentArticleTitle, currentAuthorId, "picture"));
                Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                        .withString("albumId", currentIndex)
                        .withString("authorId", currentAuthorId)
                        .withString("shareUrl", pictureUrl)
                        .navigation(this, 2002);
                break;
            case 3:     //视频
                // Video items go through openVideoDetail, which opens nothing unless the item has
                // a video URL.
                openVideoDetail(articleCollectionBean, "feed", index, articleCollectionBean.getScm());
                break;
            case 4:  //专题
                String subjectUrl = "https://m.portal.example/subject/" + contentId + pageParamsSpm + articleSpm + articleScm;
                if (!TextUtils.isEmpty(articleScm)) {
                    subjectUrl += articleScm;
                }
                scm = referScm;
                startH5Activity(subjectUrl, "专题", "subject", "feed", index + "");
                LogPrintUtils.logDebug("专题：" + subjectUrl);
                break;
            case 5: //栏目
            case 7:
                String columnUrl = "";
                if (contentId != null) {
                    columnUrl = "https://m.portal.example/column/" + contentId + pageParamsSpm + articleSpm + articleScm;
                }
                // Types 5 and 7 share the column URL, which stays empty when contentId is null.
                // Type 7 opens the hybrid page through the action route without a result. Type 5
                // uses startH5Activity and passes the item id as an event argument.
                if (skipType == 7) {
                    setBuryParams("feed", index, referScm);
                    //栏目跳转页面
                    Actions.build("sohu://com.sohu.mobile/news/hybrid_page")
                            .withString("WEB_URL", columnUrl)
                            .withString("type", "columns")
                            .navigation();
                } else {
                    scm = referScm;
                    //栏目跳转页面
                    startH5Activity(columnUrl, "", "column", currentIndex, index + "");
                    LogPrintUtils.logDebug("栏目地址：" + columnUrl);
                }
                break;

        }
    }

    /**
     * 打开视频详情页
     */
    private void openVideoDetail(ArticleCollectionBean articleCollectionBean, String eventA, String eventB, String scm) {
        // Returns without navigating when the video info is missing or its URL is empty. The item
        // and video fields are copied into a CommonFocusVideoBean with progress 0. Only the news
        // id and author id are passed to the detail page, which is opened for a result with
        // request code 2001.
        if (articleCollectionBean == null || articleCollectionBean.getVideoInfo() == null)
            return;
        ArticleCollectionBean.VideoInfo videoInfo = articleCollectionBean.getVideoInfo();
        if (videoInfo != null) {
            if (videoInfo.getVideoUrl() == null || TextUtils.isEmpty(videoInfo.getVideoUrl())) {
                return;
            }
            CommonFocusVideoBean videoBean = new CommonFocusVideoBean();
            videoBean.setAuthorId(articleCollectionBean.getAuthorId() + "");
            videoBean.setNewsId(articleCollectionBean.getId() + "");
            videoBean.setVideoId(videoInfo.getVideoId());
            videoBean.setUrl(videoInfo.getVideoUrl());
            videoBean.setAuthorPic(articleCollectionBean.getAuthorPic());
            videoBean.setTitle(articleCollectionBean.getTitle());
            videoBean.setProgressRecord(0);
            videoBean.setSite(videoInfo.getSite());
            videoBean.setWidth(videoInfo.getWidth());
            videoBean.setHeight(videoInfo.getHeight());
            videoBean.setSmartDuration(videoInfo.getSmartDuration());
            videoBean.setDuration(videoInfo.getDuration() + "");
            setBuryParams(eventA, eventB, scm);
            Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                    .withString("mpId", videoBean.getNewsId())
                    .withString("authorId", videoBean.getAuthorId())
                    .navigation(this, 2001);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter once the activity is destroyed.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void beforeFinish() {
        // Stops any running load-more animation before the page finishes.
        finishRefreshLoading();
    }

    @Override
    public void stateViewOnRetryClick() {
        // Retry reloads from the first page and sends an action event for the error state.
        super.stateViewOnRetryClick();
        if (presenter != null) {
            presenter.refresh();
        }
        SHEvent.sendActionEventSimple("8057", getBuryWithCD("error", "0"), "");
    }
}
