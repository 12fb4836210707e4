package com.sohu.news;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.core.ui.swipeback.SwipeBackLayout;
import com.core.utils.AppUtils;
import com.core.utils.DataStoreUtil;
import com.core.utils.DensityUtils;
import com.core.utils.LogPrintUtils;
import com.live.common.ArticleReport.presenter.ArticleReportPresenter;
import com.live.common.ArticleReport.presenter.IArticleReportPresenter;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.response.LikeDataResponse;
import com.live.common.collect.model.CollectModel;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.comment.mvp.CommentPresenter;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.util.SohuImagePantherUtils;
import com.live.common.widget.CommentBottomView;
import com.sohu.action_annotation.Action;
import com.sohu.news.adapter.ArticleImageAdapter;
import com.sohu.news.adapter.ArticleRecommendAdapter;
import com.sohu.news.attention.presenter.AttentionPresenter;
import com.sohu.news.attention.presenter.IAttentionPresenter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.news.databinding.ActivityArticleBinding;
import com.sohu.news.databinding.ItemHeaderArticleDetailBinding;
import com.sohu.news.view.UnConsumeRecyclerView;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity implements IAttentionView, DialogFragmentDataCallback, CommentContract.ICommentView, IArticleReportView {

    public String pvRequestId = "";
    public boolean fromPush = false;    //用于判断是否来自push入口

    private ActivityArticleBinding binding;
    private NativeResponse nativeResponse;
    private View itemHeader;
    private ItemHeaderArticleDetailBinding itemHeaderBinding;

    public LinearLayout headerAuthorContainer, ll_rec_title;
    private RelativeLayout rl_author;
    private ColorImageView ivLikeState;
    ArticleDetail articleDetail;
    public String articleId;
    public String authorId;
    public String referScm;//关联bean的scm
    public boolean hybridNewsAttentionState = false;
    private boolean isDark;
    private UnConsumeRecyclerView mImagesRv;
    private boolean isAdShowed;
    private int index;
    private boolean isSingleAdShow;

    private ArticleImageAdapter mImagesAdapter;
    public TextView tv_title;
    private ColorTextView tv_author_name, tv_publish_time, tv_author_attention, tv_article_title;
    public NightImageView iv_ad_cover;
    private NightImageView iv_author_avatar;
    private BaseWebView webArticle;
    private View llShareItem;
    public View card_ad;
    public CommentBottomView commentBottom;
    private FrameLayout flArticle;
    private int authorTop = 0;       //作者头像距离顶部高度
    private View like;
    private boolean isShowWechat = false;
    private boolean isTrumpetTipShow = false;
    boolean isLiked = false;
    private ColorTextView tvLikeNum;
    private int mdy;
    private int showHeight;
    public IAttentionPresenter attentionPresenter;
    public IArticleReportPresenter articleReportPresenter;
    private CommentPresenter presenter;

    private ArticleRecommendAdapter adapter;
    private String mSUV;
    public boolean isClickNitiveAttention;
    private boolean willFollow;
    private int requestId;
    private String accountId;
    private int onClickPosition = -1;       //用于记录点击位置
    //异步加载集合
    private Set<Integer> mLoadedPositions = new HashSet<>();

    private List<SwipeBackLayout.Region> regions;

    private void initData() {
        authorTop = DensityUtils.dp2pxWithContext(this, 100.0F);
        isDark = DataStoreUtil.instance.getBoolean("night_mode", false);
        Intent intent = getIntent();
        if (null != intent) {
            BuryPointBean data = intent.getParcelableExtra("bury");
            // A missing bury bean is replaced by an empty one, and missing string extras become
            // "". Later code can use these fields without null checks.
            buryPointBean = data == null ? new BuryPointBean() : data;
            articleId = intent.getStringExtra("articleId") == null ? "" : intent.getStringExtra("articleId");
            authorId = intent.getStringExtra("authorId") == null ? "" : intent.getStringExtra("authorId");
            referScm = intent.getStringExtra("referScm") == null ? "" : intent.getStringExtra("referScm");
            pvRequestId = intent.getStringExtra("requestId") != null ? intent.getStringExtra("requestId") : "";
            fromPush = intent.getBooleanExtra("fromPush", false);
        }
        // Opening from a push sends one action event carrying the article and author ids, with
        // content_type 1.
        if (fromPush) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("content_id", articleId);
                jsonObject.put("author_id", authorId);
                jsonObject.put("content_type", 1);
            } catch (JSONException e) {
                // put only fails here on an invalid value, and such a failure is rethrown
                // unchecked and crashes the launch.
                throw new RuntimeException(e);
            }
            SHEvent.sendActionEventSimple("9572", this.getCurrentBuryBean(), jsonObject.toString());
        }

    }

    private void initHeaderView() {
        // This inflates with the RecyclerView as parent for layout params without attaching. The
        // adapter then owns the view as its header.
        itemHeaderBinding = ItemHeaderArticleDetailBinding.inflateWithParent(LayoutInflater.from(this), binding.rvArticleRec, false);
        itemHeader = itemHeaderBinding.getRoot();
        adapter.setHeaderView(itemHeader);
        rl_author = itemHeader.findViewById(R.id.rl_author);
        tv_article_title = itemHeader.findViewById(R.id.tv_article_title);
        iv_author_avatar = itemHeader.findViewById(R.id.header_author_pic);
        tv_author_name = itemHeader.findViewById(R.id.header_author_name);
        tv_author_name.getPaint().setFakeBoldText(true);
        tv_publish_time = itemHeader.findViewById(R.id.header_publish_time);
        tv_author_attention = itemHeader.findViewById(R.id.header_author_attention);
        flArticle = itemHeader.findViewById(R.id.web_article);
        // The web view comes from a shared pool with the application context, and it must be
        // configured before it is added to the header.
        webArticle = WebViewPool.getInstance().obtain(this.getApplicationContext());
        initWebview();
        flArticle.addView(webArticle);
        mImagesRv = itemHeader.findViewById(R.id.rv_images);
        // With no animator, a fixed size and nested scrolling off, the inner image list does not
        // scroll on its own. The outer list drives scrolling.
        mImagesRv.setItemAnimator(null);
        mImagesRv.setLayerType(View.LAYER_TYPE_NONE, null);
        mImagesRv.setHasFixedSize(true);
        mImagesRv.setNestedScrollingEnabled(false);
        // 设置RecyclerView的预加载item个数
        mImagesRv.setItemViewCacheSize(5);
        // 设置RecyclerView的复用池
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mImagesRv.setRecycledViewPool(recycledViewPool);

        // 设置RecyclerView的布局管理
        mImagesRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mImagesAdapter = new ArticleImageAdapter(this);
        mImagesRv.setAdapter(mImagesAdapter);
        tv_title = itemHeader.findViewById(R.id.tv_title);
        iv_ad_cover = itemHeader.findViewById(R.id.iv_ad_cover);

        ll_rec_title = itemHeader.findViewById(R.id.ll_rec_title);
        card_ad = itemHeader.findViewById(R.id.card_ad);
        llShareItem = itemHeader.findViewById(R.id.ll_article_share_item);
        View llWechat = itemHeader.findViewById(R.id.article_activity_wechat);
        View llCircle = itemHeader.findViewById(R.id.article_activity_friend_circle);
        like = itemHeader.findViewById(R.id.article_activity_like);
        ivLikeState = itemHeader.findViewById(R.id.iv_article_like_state);
        tvLikeNum = itemHeader.findViewById(R.id.tv_article_like_num);
        View ivTrumpet = itemHeader.findViewById(R.id.article_activity_trumpet);
        // Page scripts reach the JsOption bridge under the name "AndroidJSKit". Renaming it breaks
        // those calls.
        webArticle.addJavascriptInterface(new JsOption(ArticleActivity.this), "AndroidJSKit");

        // 绑定点击事件
        card_ad.setOnClickListener(v -> onCardAdClick(v));
        itemHeaderBinding.loginLayout.setOnClickListener(v -> onLoginLayoutClick(v));
        binding.rvArticleRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
                // The ad stays null until nativeResponse is set, so no ad event fires before that.
                if (isShowOnScreen(card_ad) && nativeResponse != null) {
                    // isAdShowed is never reset, so this analytics event fires at most once for
                    // this activity.
                    if (!isAdShowed) {
                        isAdShowed = true;
                        SHEvent.sendEvWithPage(new PageInfoBean("", nativeResponse.getTitle(), "", "ad"), pageInfoBean, ArticleActivity.this.getBuryWithCD("ad", "0"));
                    }
                    // isSingleAdShow is cleared whenever the card leaves the screen.
                    // recordImpression then fires again each time the ad comes back into view.
                    if (!isSingleAdShow) {
                        isSingleAdShow = true;
                        LogPrintUtils.logError("ad show");
                        nativeResponse.recordImpression(card_ad);
                    }
                } else {
                    if (isSingleAdShow) {
                        isSingleAdShow = false;
                        LogPrintUtils.logError("ad hidden");
                    }
                }
                //投票埋点检测
                voteDataEv();
                visionDataEv();
                shareItemEv();
            }
        });
        llWechat.setOnClickListener(v -> onWechatClick(v));
        llCircle.setOnClickListener(v -> onFriendCircleClick(v));
        like.setOnClickListener(v -> onLikeClick(v));
        ivTrumpet.setOnClickListener(v -> onTrumpetClick(v));
        rl_author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAuthorPicClick(authorId);
            }
        });
        tv_author_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header follow button is ignored until article detail with an author has
                // loaded.
                if (articleDetail != null && articleDetail.getAuthor() != null) {
                    isClickNitiveAttention = true;
                    willFollow = true;
                    // requestId -1 marks a follow started from the header button rather than from
                    // a list row. The request asks for the opposite of the current follow state.
                    requestId = -1;
                    accountId = "" + authorId;
                    onAttentionBtnClick(-1, accountId, !hybridNewsAttentionState);
                }
            }
        });

    }

    private void initLikeState() {
        CollectModel collectModel = new CollectModel();
        collectModel.getLikeData(this, SHMUserInfoUtils.getAccessToken(), articleId, 1, new RequestListener<LikeDataResponse>() {
            @Override
            public void onSuccess(LikeDataResponse response) {
                // Only code 0 with data updates the like icon and count. Failures leave the
                // default unliked state.
                if (response != null && response.code == 0) {
                    if (response.data != null) {
                        isLiked = response.data.liked;
                        updateLikeState(isLiked, response.data.likeCount);
                        // For logged-out users, a locally stored like state is applied on top of
                        // the server count.
                        if (!SHMUserInfoUtils.isLogin()) {
                            findLocalLikeState(response.data.likeCount);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull BaseException e) {
                super.onFailure(e);
            }
        });
    }

    /**
     * pageInfoBean reads articleId, authorId and pvRequestId, so initData must run before this.
     */
    private void initPresenter() {
        mSUV = SharePreferenceUtil.getInstance("suv", this).getString("suv");
        attentionPresenter = new AttentionPresenter(this, PV_ID, mSUV);
        articleReportPresenter = new ArticleReportPresenter(this, PV_ID, mSUV);
        presenter = new CommentPresenter(this, PV_ID);
        pageInfoBean = new PageInfoBean(articleId, "", authorId, "article");
        pageInfoBean.request_id = pvRequestId;
    }


    private void initRecyclerView() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        // With auto measure on, the list can measure its height from its content.
        manager.setAutoMeasureEnabled(true);
        binding.rvArticleRec.setLayoutManager(manager);
        binding.rvArticleRec.setHasFixedSize(true);
        binding.rvArticleRec.setNestedScrollingEnabled(false);
        // The adapter must exist before initHeaderView, which installs the header on it.
        adapter = new ArticleRecommendAdapter(this);
        binding.rvArticleRec.setAdapter(adapter);
        initHeaderView();
        initVoteView();
        initVisionView();
        // The header follow button starts in the unfollowed state until the real state is known.
        changeHeaderAttentionState(false);
        //监听子view是否正在显示
        binding.rvArticleRec.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int childAdapterPosition = binding.rvArticleRec.getChildAdapterPosition(view);
                LogPrintUtils.logError("childAdapterPosition = " + childAdapterPosition);
                // Adapter position 0 is the header view, so list index is position minus one. The
                // isRecord flag sends the exposure event only once per bean, however often it is
                // reattached. Its stored index is the adapter position, not the list index.
                if (childAdapterPosition > 0 && childAdapterPosition <= adapter.getList().size()) {
                    ArticleCommonBean articleCommonBean = adapter.getList().get(childAdapterPosition - 1);
                    if (!articleCommonBean.isRecord) {
                        articleCommonBean.isRecord = true;
                        articleCommonBean.index = childAdapterPosition;
                        SHEvent.sendEvWithPage(new PageInfoBean(String.valueOf(articleCommonBean.id), articleCommonBean.title, "" + articleCommonBean.authorId, "article"), pageInfoBean, ArticleActivity.this.getBuryWithCDAndScm("fd-d", "" + articleCommonBean.index, articleCommonBean.scm));
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        adapter.setOnItemClickListener(new ArticleRecommendAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Item and refresh clicks are ignored while the trumpet tip is shown.
                if (isTrumpetTipShow) {
                    return;
                }

                if (position < 0) {
                    return;
                }
                // The list index is position minus one because the header takes adapter position
                // 0. onClickPosition keeps the adapter position.
                if (adapter != null && adapter.getList() != null && adapter.getList().size() >= position) {
                    ArticleCommonBean bean = adapter.getList().get(position - 1);
                    if (bean != null) {
                        onClickPosition = position;
                        onClickByItemBean(bean);
                    }
                }
            }

            @Override
            public void onRefreshClick() {
                if (isTrumpetTipShow) {
                    return;
                }
            }
        });

        binding.rvArticleRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll tracking starts when the user begins dragging, not on programmatic
                // scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startScrollBury();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll tracking and the vote, vision and share checks run on every scroll
                // callback, so they must be cheap.
                buryScroll();
                // Scroll callbacks only give the delta, so mdy keeps a running total of vertical
                // scroll since setup.
                mdy += dy;
                // This is the content depth seen so far. For example, mdy 800 with a 1600 px tall
                // list gives showHeight 2400.
                showHeight = mdy + recyclerView.getHeight();
                // The WeChat entry in the bottom bar is shown once, after scrolling past half the
                // web article's height. For a 3000 px web view, that means mdy over 1500.
                // isShowWechat keeps it from being called again.
                if (webArticle != null && !isShowWechat && mdy > webArticle.getHeight() / 2) {
                    isShowWechat = true;
                    if (commentBottom != null) {
                        commentBottom.showWechat();
                    }
                }
                // Regions are kept in screen coordinates, so they move against the scroll to stay
                // over the same content. A dy of 30 moves a region with top 500 to 470.
                if (regions != null) {
                    for (SwipeBackLayout.Region region : regions) {
                        region.bottom -= dy;
                        region.top -= dy;
                    }
                }
                // An authorTop of 0 means no threshold, and the floating author bar stays hidden.
                // Otherwise it appears once the list has scrolled past the header author row,
                // which is 100dp converted to px in initData.
                int offset = binding.rvArticleRec.computeVerticalScrollOffset();
                if (authorTop != 0 && offset > authorTop) {
                    headerAuthorContainer.setVisibility(View.VISIBLE);
                } else {
                    headerAuthorContainer.setVisibility(View.INVISIBLE);
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    // This preloads thumbnails for the visible rows and the three after them. Each
                    // position is handled once through mLoadedPositions.
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition + 3; i++) {
                        if (!mLoadedPositions.contains(i)) {
                            // A position past the list size is not added to mLoadedPositions. It
                            // is tried again on a later scroll once more items are loaded.
                            if (null != adapter.getList() && adapter.getList().size() > i) {
                                ArticleCommonBean commonBean = adapter.getList().get(i);
                                if (null != commonBean) {
                                    // Items with contentType 3 preload up to their first three
                                    // images. All other items preload only their cover.
                                    if (3 == commonBean.contentType) {
                                        List<String> imagelist = commonBean.images;
                                        if (null != imagelist) {
                                            //预取第一张
                                            if (imagelist.size() > 0) {
                                                String bigUrl = imagelist.get(0);
                                                bigUrl = AppUtils.formatUrl(bigUrl);
                                                // No new loads start while the activity is finishing
                                                // or destroyed. Empty or null URLs are skipped.
                                                if (!isFinishing() && !isDestroyed() && bigUrl != null && !bigUrl.isEmpty()) {
                                                    String thumbnailUrl = SohuImagePantherUtils.instance.getThumbnailUrl(bigUrl);
                                                    Glide.with(getApplicationContext()).load(thumbnailUrl).J1();
                                                }
                                            }
                                            //预取第二张
                                            if (imagelist.size() > 1) {
                                                String bigUrl = imagelist.get(1);
                                                bigUrl = AppUtils.formatUrl(bigUrl);
                                                if (!isFinishing() && !isDestroyed() && bigUrl != null && !bigUrl.isEmpty()) {
                                                    String thumbnailUrl = SohuImagePantherUtils.instance.getThumbnailUrl(bigUrl);
                                                    Glide.with(getApplicationContext()).load(thumbnailUrl).J1();
                                                }
                                            }
                                            //预取第三张
                                            if (imagelist.size() > 2) {
                                                String bigUrl = imagelist.get(2);
                                                bigUrl = AppUtils.formatUrl(bigUrl);
                                                if (!isFinishing() && !isDestroyed() && bigUrl != null && !bigUrl.isEmpty()) {
                                                    String thumbnailUrl = SohuImagePantherUtils.instance.getThumbnailUrl(bigUrl);
                                                    Glide.with(getApplicationContext()).load(thumbnailUrl).J1();
                                                }
                                            }
                                        }
                                    }else {
                                        String imageUrl = commonBean.cover;
                                        if (!isFinishing() && !isDestroyed()&& imageUrl != null && !imageUrl.isEmpty()) {
                                            String thumbnailUrl = SohuImagePantherUtils.instance.getThumbnailUrl(imageUrl);
                                            Glide.with(getApplicationContext()).load(thumbnailUrl).J1();
                                        }
                                    }
                                }

                                // This position is marked done even when its bean is null or has
                                // no images, so it is not checked again.
                                mLoadedPositions.add(i);
                            }
                        }
                    }
                }
            }
        });
    }

}
