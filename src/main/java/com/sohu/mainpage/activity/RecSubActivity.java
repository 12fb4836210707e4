/*
 * Lists the recommended accounts of one CIS feed, each with a follow button. The feed's spm from
 * the intent is given to RecSubPresenter and also picks that feed's list out of each result map.
 * Pull-to-refresh is off, and both the first load and every load-more call refreshData. Tapping a
 * row opens the author page in the Flutter activity. Tapping follow needs a logged-in user, then
 * follows or unfollows through the presenter and updates the row on success.
 */
package com.sohu.mainpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.exception.BaseException;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.mvp.presenter.RecSubPresenter;
import com.live.common.mvp.view.IRecSubView;
import com.live.common.widget.list.VideoRefreshFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.action_annotation.Action;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.mainpage.R;
import com.sohu.mainpage.adapter.RecSubAdapter;
import com.sohu.news.flutter.DorbeLioFlutterActivity;

import java.util.List;
import java.util.Map;

/**
 * "More" page of the subscription tab: pages through the accounts of the CIS feed handed in as
 * "spm" and follows or unfollows them; after a change the result asks the tab to refresh
 * ("needRefresh").
 */
@Action(path = "sohu://com.sohu.mobile/mainpage/recsub_page")
public class RecSubActivity extends BaseActivity implements IRecSubView, RecSubAdapter.OnItemClickListener {
    private String cisSpm;
    private RecSubPresenter presenter;
    private RecSubAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec_sub);
        addBackBtn();
        TextView title = findViewById(R.id.header_title);
        title.setText(R.string.rec_sub_title);
        cisSpm = getIntent().getStringExtra("spm");
        RecyclerView list = findViewById(R.id.rec_sub_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecSubAdapter(this, this);
        list.setAdapter(adapter);
        refreshLayout = findViewById(R.id.rec_sub_refresh);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new VideoRefreshFooter(this));
        // The lambda reads presenter when it fires, so it sees the presenter assigned two lines
        // below.
        refreshLayout.setOnLoadMoreListener(layout -> presenter.refreshData());
        presenter = new RecSubPresenter(this, PV_ID, cisSpm);
        presenter.refreshData();
    }

    @Override
    public void refreshDataSuccess(Map<String, List<ArticleCommonBean>> result) {
        // Stops the footer's loading state on success and failure alike.
        refreshLayout.finishLoadMore();
        // The map holds one list per feed, and only the one under this screen's spm is shown.
        adapter.refreshDate(result.get(cisSpm));
    }

    @Override
    public void refreshDataFailure(String msg) {
        refreshLayout.finishLoadMore();
        // Falls back to a fixed message when the presenter gives none.
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? getString(R.string.rec_sub_load_failure) : msg);
    }

    @Override
    public void onItemClick(ArticleCommonBean bean, int position) {
        Intent intent = new Intent(this, DorbeLioFlutterActivity.class);
        // authorId 42 gives the route "AuthorDetail/42"; isFollow passes the current follow state
        // to the author page.
        intent.putExtra("routeName", "AuthorDetail/" + bean.authorId);
        intent.putExtra("isFollow", bean.isSubscribed);
        startActivity(intent);
    }

    @Override
    public void onSubClick(ArticleCommonBean bean, int position) {
        if (!SHMUserInfoUtils.isLogin()) {
            // Starts login and returns, so this tap follows no one; once onComplete has saved the
            // user info, a later tap goes through.
            SHMLoginUtils.authorizeWithPlatform(SPM_B, "follow", this, new SHMAuthorListener() {
                @Override
                public void onStart(SHMPlatformMedia platform) {
                }

                @Override
                public void onComplete(SHMPlatformMedia platform, int action, SHMUserInfo userInfo) {
                    SHMUserInfoUtils.saveUserInfo(userInfo);
                }

                @Override
                public void onError(SHMPlatformMedia platform, int action, Throwable t) {
                }

                @Override
                public void onCancel(SHMPlatformMedia platform) {
                }
            });
            return;
        }
        // isSubscribed picks the direction: a followed account is unfollowed, any other is
        // followed.
        if (bean.isSubscribed) {
            // The position goes along so the result callback can update that row.
            presenter.cancelAttention(position, bean.authorId + "");
        } else {
            presenter.attention(position, bean.authorId + "");
        }
    }

    @Override
    public void onAttentionSucceed(int position) {
        adapter.subscription(position, true);
        // Set on each successful follow or unfollow; calling it again just sets the same result.
        setResult(RESULT_OK, new Intent().putExtra("needRefresh", true));
    }

    @Override
    public void onAttentionFailure(int position, BaseException exception) {
        // Follow and unfollow failures show the same message.
        ToastUtil.showToast(getString(R.string.rec_sub_follow_failure));
    }

    @Override
    public void cancelAttentionSucceed(int position) {
        adapter.subscription(position, false);
        setResult(RESULT_OK, new Intent().putExtra("needRefresh", true));
    }

    @Override
    public void cancelAttentionFailure(int position, BaseException exception) {
        ToastUtil.showToast(getString(R.string.rec_sub_follow_failure));
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }
}
