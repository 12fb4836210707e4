/*
 * A fragment that shows one paged list of topic posts inside a FocusTopicActivity. newFragment
 * stores the page type, index, topic and image helper on fields. onActivityCreated sets up the
 * refresh layout and list, then creates the presenter and starts the first refresh. The presenter
 * answers through refreshSuccess, loadMoreSuccess and the failure callbacks, and the adapter holds
 * the data that getList reads. Exposure events are sent once per bean: from a child-attach
 * listener when the row is already on screen, or later from a scroll listener that rechecks the
 * views held in the pending list. Hiding the page sends a stay-time event built from
 * mOnCreatedTime.
 */
package com.sohu.mainpage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.exception.BaseException;
import com.core.ui.imagewatch.ImageWatcherBuryUtil;
import com.core.ui.imagewatch.ImageWatcherHelper;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.bean.watchfocus.FocusTopicResponse;
import com.live.common.widget.list.VideoRefreshFooter;
import com.live.common.widget.list.VideoRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.mainpage.Presenter.FocusTopicChildPresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.activity.FocusDetailActivity;
import com.sohu.mainpage.activity.FocusTopicActivity;
import com.sohu.mainpage.adapter.WatchFocusGraphicWordAdapter;
import com.sohu.mainpage.contract.FocusTopicChildContract;
import com.sohu.mainpage.contract.FocusTopicHomeContract;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusTopicChildFragment extends BaseFragment implements FocusTopicChildContract.IFocusTopicChildView {

    private ImageWatcherHelper imageWatcherHelper;

    private RecyclerView mGraphicWordList;
    private WatchFocusGraphicWordAdapter mAdatper;
    private LinearLayoutManager mLinearLayoutManager;
    private SmartRefreshLayout mRefreshLayout;

    private FocusTopicChildContract.IFocusTopicChildPresenter mPresenter;

    private int index;
    private int pageType;
    /**
     * Set by the full-screen video callback. It makes the next hide skip the stay-time event.
     */
    public boolean noPvLike;
    private String topic;

    private boolean isActivityCreate = false;   //判断activity是否初始化
    private boolean hasInflater = false;    //判断view是否初始化

    /**
     * The C segment of the bury points for exposures and topic clicks. It is chosen in
     * setPageType.
     */
    private String SPM_C = "";

    private boolean hasMoreData = true;     //判断是否已经全部加载了


    /**
     * The values go onto fields through the setters rather than into an arguments Bundle.
     * setPageType also picks SPM_C as a side effect.
     */
    public static FocusTopicChildFragment newFragment(int pageType, int index, String topic, ImageWatcherHelper helper) {
        FocusTopicChildFragment fragment = new FocusTopicChildFragment();
        fragment.setPageType(pageType);
        fragment.setIndex(index);
        fragment.setImageWatcherHelper(helper);
        fragment.setTopic(topic);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SPM_B = "e-topics";
        View v = inflater.inflate(R.layout.fragment_focus_topic_child, container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and refresh layout are set up before the presenter exists. That is why the
        // load-more and refresh listeners check mPresenter for null.
        initView();
        isActivityCreate = true;
        initStateView(mRefreshLayout, R.layout.loading_skeleton_video_layout);
        mPresenter = new FocusTopicChildPresenter(this, PV_ID, pageType, topic, getCurrentBuryBean().spm);
        mPresenter.refreshGraphicWords();
        hasInflater = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are set together in onActivityCreated. This branch only builds the presenter
        // and runs the first refresh if that method set up the activity without getting as far as
        // the first load.
        if (isActivityCreate && !hasInflater){
            initStateView(mRefreshLayout, R.layout.loading_skeleton_video_layout);
            mPresenter = new FocusTopicChildPresenter(this, PV_ID, pageType, topic, getCurrentBuryBean().spm);
            mPresenter.refreshGraphicWords();
            hasInflater = true;
        }
    }

    public void setPageType(final int pageType) {
        this.pageType = pageType;
        // Example: pageType 11 gives "fd-rec"; any other value, such as 0, gives "fd-latest".
        if (pageType == 11) {
            SPM_C = "fd-rec";
        } else {
            SPM_C = "fd-latest";
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private void bindView(View view) {
        mGraphicWordList = view.findViewById(R.id.focus_topic_child_list);
        mRefreshLayout = view.findViewById(R.id.focus_topic_child_refreshlayout);
    }

    public void setImageWatcherHelper(ImageWatcherHelper imageWatcherHelper) {
        this.imageWatcherHelper = imageWatcherHelper;
    }

    private void initView(){
        initRefreshLayout();
        initList();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshHeader(new VideoRefreshHeader(mContext));
        mRefreshLayout.setRefreshFooter(new VideoRefreshFooter(mContext));

        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (null != mPresenter) {
                mPresenter.loadMoreGraphicWords();
            }
            // This event is sent on every load-more pull, even when there is no presenter yet. The
            // refresh event below is sent only when a presenter exists.
            SHEvent.sendActionEventSimple("8039", getBuryWithCD("0", "0"), "");
        });

        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (null != mPresenter) {
                mPresenter.refreshGraphicWords();
                SHEvent.sendActionEventSimple("8038", getBuryWithCD("0", "0"), "");
            }
        });
    }

    private void initList() {
        // The adapter gets currentBury and PV_ID here, once, at creation.
        mAdatper = new WatchFocusGraphicWordAdapter(getContext(), pageType, imageWatcherHelper,
                currentBury, PV_ID);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mGraphicWordList.setLayoutManager(mLinearLayoutManager);
        mGraphicWordList.setAdapter(mAdatper);

        mAdatper.setOnItemViewClickListener(new WatchFocusGraphicWordAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(WatchFocusGraphicWordBean graphicWordBean, String transitionName) {
                Context context = getContext();
                Intent intent = new Intent(context, FocusDetailActivity.class);
                intent.putExtra("watchFocusGraphicWordBean", graphicWordBean);
                intent.putExtra("watchFocusPageType", pageType);
                // The host activity must be a FocusTopicActivity; the cast throws otherwise. The
                // bean's index is passed on as a string.
                FocusTopicActivity focusTopicActivity = (FocusTopicActivity)getActivity();
                focusTopicActivity.startActivity(intent, transitionName, "" + graphicWordBean.getIndex());
            }

            @Override
            public void onTopicClick(String topic, String index) {
                Context context = getContext();
                Intent intent = new Intent(context, FocusTopicActivity.class);
                intent.putExtra(FocusTopicActivity.TOPIC_TITLE, topic);
                FocusTopicActivity focusTopicActivity = (FocusTopicActivity)getActivity();
                // SPM_C and the adapter-supplied index go to the host activity's startActivity
                // overload in place of a transition name and position.
                focusTopicActivity.startActivity(intent, SPM_C, index);
            }
        });

        mAdatper.setJumpVideoFullScreenListener(new WatchFocusGraphicWordAdapter.JumpVideoFullScreenListener() {
            @Override
            public void onJumpVideoFullScreen() {
                noPvLike = true;
            }
        });

        mGraphicWordList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The check is posted so it runs after the row has been laid out and its on-screen
                // rectangle is known.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            if (isShowOnScreen(view)) {
                                // The position is bounds-checked against getList() because a stale
                                // or detached view gives -1 or an index past the data.
                                int position = mGraphicWordList.getChildAdapterPosition(view);
                                if (position > -1 && position < getList().size()) {
                                    WatchFocusGraphicWordBean bean = getList().get(position);
                                    //可以上报并且未上报过
                                    if (!bean.isRecord() && 12 != bean.getContentType()) {
                                        // Marking the bean as recorded before sending means a row
                                        // that comes back on screen is never reported again. Beans
                                        // with content type 12 are never reported.
                                        bean.setRecord(true);
                                        int index = bean.getIndex();
                                        PageInfoBean pageInfoBean = new PageInfoBean(
                                                bean.getEssayId() + "", "", "", "topic");
                                        BuryPointBean spms = getBuryWithCD(SPM_C, index + "");
                                        SHEvent.sendEv(pageInfoBean, spms);
                                    }
                                }
                            } else {
                                // Rows attached off screen wait here until the scroll listener
                                // finds them visible. A row attached off screen again is added
                                // again.
                                list.add(view);
                            }
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });

        mGraphicWordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time the scroll state changes, every pending view is rechecked. Views that
                // are visible but already recorded, or of type 12, stay in the list.
                for (int i = 0; i < list.size(); i++) {
                    View v = list.get(i);
                    if (isShowOnScreen(v)) {
                        int position = mGraphicWordList.getChildAdapterPosition(v);
                        if (position > -1 && position < getList().size()) {
                            WatchFocusGraphicWordBean bean = getList().get(position);
                            //可以上报并且未上报过
                            if (!bean.isRecord() && 12 != bean.getContentType()) {
                                bean.setRecord(true);
                                int index = bean.getIndex();
                                PageInfoBean pageInfoBean = new PageInfoBean(
                                        bean.getEssayId() + "", "", "", "topic");
                                BuryPointBean spms = getBuryWithCD(SPM_C, index + "");
                                SHEvent.sendEv(pageInfoBean, spms);
                                list.remove(v);
                                // Stepping i back after a removal keeps the loop from skipping an
                                // item. For example, with [A, B, C], removing A at i = 0 leaves
                                // [B, C], i goes to -1 and then back to 0, so B is checked next.
                                i--;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Pending off-screen rows awaiting exposure. Entries leave only when the scroll listener
     * reports them.
     */
    private ArrayList<View> list = new ArrayList<>();
    private boolean isShowOnScreen(View v) {
        Rect rect = new Rect();
        int[] local = new int[2];
        v.getLocationInWindow(local);
        // getGlobalVisibleRect is true when any part of the view is visible, so a row that is only
        // partly on screen counts as shown.
        return v.getGlobalVisibleRect(rect);
    }

    @Override
    public void refreshSuccess(List<WatchFocusGraphicWordBean> list, FocusTopicResponse.CoverBean coverBean) {
        mRefreshLayout.finishRefresh();
        // Every refresh re-enables load-more. The layout pass below may switch it off again for a
        // short first page.
        hasMoreData = true;
        mRefreshLayout.setEnableLoadMore(true);
        if (null != mAdatper && null != list) {
            mAdatper.refreshDate(list);
        }
        changeErrorViewState();
        // A new listener is added on every refresh and removes itself after its first layout
        // pass, so it only checks the page it was added for.
        mGraphicWordList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mGraphicWordList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (hasMoreData) {
                            //数据不足一页时关闭加载更多
                            if (null == list || list.size() < 10) {
                                // Fewer than 10 items is treated as the whole data set. For
                                // example, if 6 items all fit and the adapter count is 6, the last
                                // fully visible position is 5, and 5 < 5 is false, so the tip
                                // stays hidden.
                                mRefreshLayout.setEnableLoadMore(false);
                                //最后一项未完全显示时，显示"到底了"
                                if (mLinearLayoutManager.findLastCompletelyVisibleItemPosition()
                                        < mAdatper.getItemCount() - 1) {
                                    mAdatper.showNoMoreDataTip("到底了");
                                }
                                hasMoreData = false;
                            }
                        }
                    }
                }
        );
        // The cover and the first item's content go to the host activity only for page type 11,
        // only for a non-empty list, and only when the activity implements the home view.
        if (null != list && list.size() != 0 && null != coverBean && pageType == 11) {
            if (getActivity() instanceof FocusTopicHomeContract.IFocusTopicHomeView) {
                ((FocusTopicHomeContract.IFocusTopicHomeView) getActivity())
                        .onDataGetSucceed(coverBean.getSnapUrl(), list.get(0).getContent());
            }
        }
    }

    @Override
    public void loadMoreSuccess(List<WatchFocusGraphicWordBean> graphicWordBeanList) {
        mRefreshLayout.finishLoadMore();
        if (null != mAdatper && null != graphicWordBeanList) {
            mAdatper.loadMoreDate(graphicWordBeanList);
        }
        //加载更多时发现已经滑动到了底部
        if (hasMoreData) {
            //数据不足一页时关闭加载更多
            if (null == graphicWordBeanList || graphicWordBeanList.size() < 10) {
                // Unlike after a refresh, the tip is shown here whether or not the list fills the
                // screen. For example, a page of 7 items ends paging.
                mRefreshLayout.setEnableLoadMore(false);
                //显示"到底了"
                mAdatper.showNoMoreDataTip("到底了");
                hasMoreData = false;
            }
        }
    }

    @Override
    public void refreshFailure(BaseException error) {
        changeErrorViewState();
        // The host activity must implement IFocusTopicHomeView; the cast throws otherwise.
        FocusTopicHomeContract.IFocusTopicHomeView activity = (FocusTopicHomeContract.IFocusTopicHomeView) getActivity();
        activity.onDataGetFailure();
    }

    @Override
    public void loadMoreFailure(BaseException error) {
        // hasMoreData and load-more stay enabled, so the user can pull again to retry.
        mRefreshLayout.finishLoadMore();
        ToastUtil.showToast(getResources().getString(R.string.copy_writer_net_error));
    }

    private void changeErrorViewState() {
        // The retry view appears only when no data is held. A failed refresh over earlier data
        // keeps that data on screen.
        if (getList().size() == 0) {
            showStateViewRetry();
        } else {
            showStateViewContent();
        }
    }

    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();
        mPresenter.refreshGraphicWords();
    }

    private List<WatchFocusGraphicWordBean> getList() {
        // This never returns null. When there is no adapter or data it returns a new empty list,
        // and writes to that list are lost.
        if (mAdatper != null && mAdatper.getGraphicWordBeans() != null) {
            return mAdatper.getGraphicWordBeans();
        }
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        // The view lifecycle owner exists only while the fragment has a view, between onCreateView
        // and onDestroyView.
        return getViewLifecycleOwner();
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            mOnCreatedTime = System.currentTimeMillis();
        } else {
            // While the image viewer is showing, the hide is ignored and the start time is kept,
            // so the stay measured later includes the viewer time.
            if (ImageWatcherBuryUtil.isImageWatcherShowing) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // Evaluation runs left to right, so the int sum is formed before the string: index
                // 2 gives "3".
                jsonObject.put("page_index", index + 1 + "");
                jsonObject.put("timestamp", mOnCreatedTime + "");
                jsonObject.put("log_time", System.currentTimeMillis() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A full-screen video jump sets noPvLike to skip only the next hide; it is cleared
            // here so later hides send again.
            if (!noPvLike) {
                noPvLike = false;
                SHEvent.sendActionEventSimple("8359", getBuryWithCD(SPM_C, spmD), jsonObject.toString());
            } else {
                noPvLike = false;
            }
        }
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
