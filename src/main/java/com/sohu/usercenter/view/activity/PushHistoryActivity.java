/*
 * Lists push notification history with pull-to-refresh and load-more paging. The activity is the
 * view of an MVP pair: PushHistoryPresenter fetches pages and reports back through refreshSuccess,
 * refreshFailure, loadMoreSuccess and loadMoreFailure. Each of these stops the refresh animations,
 * turns paging back on and updates the list or the state view. Items whose row attaches to the
 * window may send one exposure event. Clicks go through routePushItem, which opens a video,
 * article, picture, subject or column page depending on the URL and type. The presenter is
 * detached in onDestroy.
 */
package com.sohu.usercenter.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.exception.BaseException;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.usercenter.PushHistoryBean;
import com.live.common.util.ContentIdUtils;
import com.live.common.util.UrlUtils;
import com.live.common.widget.list.VideoRefreshFooter;
import com.live.common.widget.list.VideoRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.action_core.Actions;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.shdataanalysis.utils.LogPrintUtils;
import com.sohu.usercenter.PushHistoryAdapter;
import com.sohu.usercenter.R;
import com.sohu.usercenter.presenter.IPushHistoryPresenter;
import com.sohu.usercenter.presenter.PushHistoryPresenter;
import com.sohu.usercenter.view.IPushHistoryView;

import java.util.List;

public class PushHistoryActivity extends BaseActivity implements IPushHistoryView {
    private IPushHistoryPresenter presenter;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PushHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needFinishActivity = true;
        SPM_B = "push-history";
        setContentView(R.layout.activity_push_history);
        setSwipeBackEnable(true);

        // The presenter is created before initView because the refresh listeners call it; the
        // first refresh runs only after the views exist.
        presenter = new PushHistoryPresenter(this);

        initStatusBar();
        initView();
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }

    private void initView() {
        setTitle("推送历史");
        addBackBtn();
        refreshLayout = findViewById(R.id.push_history_smart_refresh);
        recyclerView = findViewById(R.id.push_history_recycler);
        initRefreshLayout();
        initRecyclerView();
        // The state view wraps the refresh layout and uses the skeleton feed layout while loading.
        initStateView(refreshLayout, R.layout.loading_skeleton_information_flow_layout);
        mStateView.setEmptyIconAttr(this, R.attr.ic_state_empty_notice);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new VideoRefreshHeader(this));
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(this));
        setRefreshEnabled(true);
        // Pull-to-refresh reloads from the first page and sends action event 8038; load-more sends
        // 8039.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.refresh();
            SHEvent.sendActionEventSimple("8038", currentBury, "");
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadMore();
            SHEvent.sendActionEventSimple("8039", currentBury, "");
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PushHistoryAdapter(this, new PushHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int itemPosition) {
                // The adapter reports two positions; only itemPosition is used to index the item
                // list.
                if (adapter == null || adapter.getItems() == null)
                    return;
                List<PushHistoryBean> list = adapter.getItems();
                if (itemPosition < list.size()) {
                    PushHistoryBean pushHistoryBean = list.get(itemPosition);
                    routePushItem(pushHistoryBean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Exposure is recorded when a row attaches, so scrolling an item into view can trigger its
        // event.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (null != view) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    // getChildAdapterPosition returns -1 for views without an adapter position,
                    // which the lower bound excludes.
                    if (position > -1 && position < adapter.getItems().size()) {
                        PushHistoryBean pushHistoryBean = adapter.getItems().get(position);
                        recordExposure(pushHistoryBean);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }


    private void recordExposure(PushHistoryBean pushHistoryBean) {
        if (pushHistoryBean == null) return;
        // Only items with content type 2 are reported, and the record flag on the bean limits each
        // bean instance to one event.
        if (pushHistoryBean.getContentType() == 2 && !pushHistoryBean.isRecord()) {
            pushHistoryBean.setRecord(true);
            LogPrintUtils.logDebug("------曝光---------" + pushHistoryBean.getIndex() + "    title:" + pushHistoryBean.getTitle() + "      url:" + pushHistoryBean.getUrl());
            String type = pushHistoryBean.getType();
            if (type == null || TextUtils.isEmpty(type)) return;
            String url = pushHistoryBean.getUrl();
            String data = "";
            String data1 = "";
            String data2 = "";
            // Type maps to a content kind and ids. E.g. "1" or "2" sends article with the article
            // id and author id, while "4" sends video with empty ids. Unlisted types send empty
            // strings for all of them.
            switch (type) {
                case "1":
                case "2":
                    data = "article";
                    data1 = ContentIdUtils.extractArticleId(url);
                    data2 = ContentIdUtils.extractId(url);
                    break;
                case "picture":
                    data = "picture";
                    data1 = ContentIdUtils.extractPictureId(url);
                    break;
                case "23":
                    data = "subject";
                    data1 = ContentIdUtils.extractSubjectId(url);
                    break;
                case "187":
                    data = "column";
                    data1 = ContentIdUtils.extractColumnId(url);
                    break;
                case "4":
                    data = "video";
                    break;
            }
            // PageInfoBean receives (id, title, secondary id, kind), with spm C part "feed" and
            // the item index as D part.
            SHEvent.sendEv(new PageInfoBean(data1, pushHistoryBean.getTitle(), data2, data), getBuryWithCD("feed", pushHistoryBean.getIndex() + ""));
        }
    }

    /**
     * Pull-to-refresh and load-more are always switched on or off together.
     */
    private void setRefreshEnabled(boolean isEnable) {
        refreshLayout.setEnableRefresh(isEnable);
        refreshLayout.setEnableLoadMore(isEnable);
    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }


    /**
     * The content state shows when the new page has items; then the adapter's whole list is
     * replaced with data.
     */
    @Override
    public void refreshSuccess(List<PushHistoryBean> data) {
        finishRefreshLoading();
        setRefreshEnabled(true);
        if ((adapter.getItems() == null && adapter.getItems().size() > 0) || data.size() > 0) {
            showStateViewContent();
        } else {
            showStateViewEmpty("");
        }
        if (adapter != null) {
            adapter.refreshDate(data);
        }

    }

    @Override
    public void refreshFailure(BaseException exception) {
        finishRefreshLoading();
        setRefreshEnabled(true);
        // A failed refresh shows the retry view only when nothing is loaded; an existing list
        // stays visible.
        if (adapter.getItems() == null || adapter.getItems().size() <= 0) {
            showStateViewRetry();
        }
    }

    @Override
    public void loadMoreSuccess(List<PushHistoryBean> data) {
        finishRefreshLoading();
        setRefreshEnabled(true);
        if (adapter != null) {
            // An empty page is not appended; the copy_writer_base_line text is shown as a toast
            // instead.
            if (data.size() == 0) {
                ToastUtil.showToast(getResources().getString(R.string.copy_writer_base_line));
            } else {
                adapter.loadMoreDate(data);
            }
        }
    }

    @Override
    public void loadMoreFailure(BaseException exception) {
        finishRefreshLoading();
        setRefreshEnabled(true);
        // A failed page leaves the loaded items in place and only shows the network error text.
        ToastUtil.showToast(getResources().getString(R.string.copy_writer_net_error));
    }

    @Override
    public void onBackPressed() {
        // Stops any running refresh or load-more animation before the screen closes.
        finishRefreshLoading();
        super.onBackPressed();
    }

    @Override
    public void beforeFinish() {
        finishRefreshLoading();
    }

    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();
        presenter.refresh();
        // After triggering the reload, action event 8057 is sent with spm parts error/0.
        SHEvent.sendActionEventSimple("8057", getBuryWithCD("error", "0"), "");
    }

    /**
     * Each finish call is made only while its animation is active.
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
     * 按链接类型打开推送内容
     */

    private void openContentByUrl(PushHistoryBean itemBean) {
        // The kind comes from ContentIdUtils.getContentType on the URL, not from the item's type;
        // kinds other than the four cases open nothing.
        if (itemBean == null || itemBean.getUrl() == null || TextUtils.isEmpty(itemBean.getUrl())) return;
        String url = itemBean.getUrl();
        String type = ContentIdUtils.getContentType(url);
        switch (type) {
            case "subject":
                startH5Activity(url, "专题", type, "feed", itemBean.getIndex() + "");
                break;
            case "column":
                startH5Activity(url, "", type, "feed", itemBean.getIndex() + "");
                break;
            case "picture":
                String photoId = ContentIdUtils.extractPictureId(url);
                // The share link carries an spm built from page push-history, block feed and the
                // item index.
                String shareUrl = "https://m.portal.example/picture/" + photoId + "?spm=" + SPMUtils.buildSpm("push-history", "feed", itemBean.getIndex() + "");
                // Bury parameters are set before navigating so the album page can read them.
                setBuryParams("feed", itemBean.getIndex() + "", "");
                Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                        .withString("albumId", photoId)
                        .withString("authorId", UrlUtils.extractPhotoId(url))
                        .withString("shareUrl", shareUrl)
                        .navigation();
                break;
            case "article":
                setSpmcAndSpmd("feed", itemBean.getIndex() + "");
                Actions.build("sohu://com.sohu.mobile/news/article_page")
                        .withString("WEB_URL", url)
                        .withString("articleId", ContentIdUtils.extractArticleId(url))
                        .withString("authorId", ContentIdUtils.extractId(url))
                        .withString("type", "article")
                        .navigation(this, 2003);
                break;
        }
    }

    /**
     * 视频，新闻，图集，专题，栏目跳转
     */

    private void routePushItem(PushHistoryBean itemBean) {
        // Routing order: a "video=1" URL opens the video page first, then a type other than "0"
        // picks a page, and otherwise the URL decides.
        if (itemBean == null) return;
        String type = itemBean.getType();
        String url = itemBean.getUrl();
        String id = UrlUtils.extractId(url);
        String authorId = UrlUtils.extractPhotoId(url);
        // E.g. a URL containing "video=1" with an extractable id opens the video detail page
        // whatever the item's type.
        if (url.contains("video=1") && !TextUtils.isEmpty(id)) {

            setSpmcAndSpmd("feed", itemBean.getIndex() + "");

            Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                    .withContext(this)
                    .withString("mpId", id)
                    .withString("authorId", authorId)
                    .navigation();
            return;
        }
        // A null, empty or "0" type goes to openContentByUrl; other types missing from the switch,
        // such as "4", only reach the debug log.
        if (type != null && !TextUtils.isEmpty(type) && !"0".equals(type)) {
            switch (type) {
                case "1":
                case "2":
                    setSpmcAndSpmd("feed", itemBean.getIndex() + "");
                    Actions.build("sohu://com.sohu.mobile/news/article_page")
                            .withString("WEB_URL", url)
                            .withString("articleId", ContentIdUtils.extractArticleId(url))
                            .withString("authorId", ContentIdUtils.extractId(url))
                            .withString("type", "article")
                            .navigation(this, 2003);
                    break;
                case "3":
                    // Type "3" opens pictures as an H5 page, while URL-based picture routing opens
                    // the native album page.
                    startH5Activity(url, "", "picture", "feed", itemBean.getIndex() + "");
                    break;
                case "23":
                    startH5Activity(url, "专题", "subject", "feed", itemBean.getIndex() + "");
                    break;
                case "187":
                    startH5Activity(url, "", "column", "feed", itemBean.getIndex() + "");
                    break;
            }

            LogPrintUtils.logDebug("-------pushHistoryBean--------" + itemBean.toString());
        } else {
            openContentByUrl(itemBean);
        }
    }
}
