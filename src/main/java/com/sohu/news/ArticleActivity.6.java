package com.sohu.news;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.network.utils.NetworkUtils;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.core.umshare.bean.ShareItem;
import com.core.umshare.utils.ShareUtils;
import com.core.utils.AppUtils;
import com.core.utils.DensityUtils;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.ReadNewsManager;
import com.core.utils.SPUtils;
import com.core.utils.ScreenUtils;
import com.core.utils.ToastUtil;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDataManager;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.response.CommonResponse;
import com.live.common.bean.news.response.VoteDetailResponse;
import com.live.common.bean.report.ReportBean;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.constant.NetworkConsts;
import com.live.common.dialog.ReportDialog;
import com.live.common.util.BrowsingHistoryUtils;
import com.live.common.widget.CommentBottomView;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.news.attention.presenter.IAttentionPresenter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.news.databinding.ItemHeaderArticleDetailBinding;
import com.sohu.news.dialog.ArticleFeedBackDialog;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity implements
        IAttentionView, DialogFragmentDataCallback,
        CommentContract.ICommentView, IArticleReportView {

    private NightImageView iv_author_avatar;
    private ColorTextView tv_author_name, tv_publish_time, tv_article_title;
    private RelativeLayout rl_author;
    public CommentBottomView commentBottom;
    public IAttentionPresenter attentionPresenter;
    public String articleId;
    public String authorId;
    public String channelId = "";

    // 是否已埋点
    private boolean isAuthorEV = false;
    private boolean isShareEV = false;

    private View tv_guide_font_size;


    private View llShareItem;


    public TextView headerAttentionBtn;
    public NightImageView headerAuthorPic;
    public TextView headerAuthorName;
    public ImageView headerReadV;

    private ItemHeaderArticleDetailBinding itemHeaderBinding;

    private View like;

    final Handler handler = new MyHandler(this);
    private String mSUV;
    private ArrayList<ReportBean> reportBeans;


    ArticleDetail articleDetail;


    private String shareUrl;
    private String shareUrlTitle;
    private String spmPre;
    private String scmPre;

    private long launchTime = 0;
    private long getH5ContentTime = 0;

    private int authorTop = 0;  //作者栏的top值

    private boolean needReportState2 = true;
    private boolean needReportState3 = true;


    public boolean isDataFromInner = false;


    private ImageView ivVoteDelete;//投票取消反馈
    private LinearLayout llArticleVote;//选票根布局
    private VoteDetailResponse.VoteVo voteContent;//选票内容
    private ArticleFeedBackDialog voteFeedBackDialog;//选票取消反馈弹窗


    private int posterShareFrom = 1;


    /**
     * Opens a recommended item by contentType: 1, 2 and 5 as articles, 3 as an album, 4 as a
     * video, 8 as a topic page; any other type is ignored.
     */
    private void onClickByItemBean(final ArticleCommonBean itemBean) {
        if (itemBean == null) {
            return;
        }
        // The item index is used both as the bury key and as the last part of the spm, so both
        // refer to the same position.
        final String key = itemBean.index + "";
        String path = SPMUtils.buildSpm("rec", "fd-d", "" + itemBean.index);
        String scm = itemBean.scm;
        LogPrintUtils.logDebug(scm);
        switch (itemBean.contentType) {
            case 1:
            case 2:
            case 5:
                String url_article = "https://m.news.example" + itemBean.url + "&spm=" + path;
                setBuryParams("fd-d", key, scm);
                Actions.build("sohu://com.sohu.mobile/news/article_page").withString("WEB_URL", url_article)
                        .withString("articleId", itemBean.id + "")
                        .withString("authorId", itemBean.authorId + "")
                        .withString("referScm", itemBean.scm)
                        .withString("type", "article")
                        .navigation(ArticleActivity.this, 3009);
                break;
            case 3:
                String url = "https://m.news.example" + itemBean.url + "&spm=" + path;
                LogPrintUtils.logDebug("图集地址：" + url);
                setBuryParams("fd-d", key, scm);
                setPageInfoBean(new PageInfoBean(itemBean.id + "", itemBean.title, itemBean.authorId + "", "picture"));
                Actions.build("sohu://com.sohu.mobile/mainpage/album_page").withString("albumId", itemBean.id + "")
                        .withString("authorId", itemBean.authorId + "")
                        .withString("shareUrl", url).navigation(this, 3001);
                break;
            case 4:
                setBuryParams("fd-d", key, scm);
                startVideoDetailActivity(itemBean, "fd-d", "" + key, scm);
                break;
            case 8:
                String url_topic = "https://m.news.example" + itemBean.url + "&spm=" + path;
                // The page-level scm is appended to the topic URL as is, with no separator added.
                if (!TextUtils.isEmpty(this.scm)) {
                    url_topic += this.scm;
                }
                setBuryParams("fd-d", key, scm);
                startH5Activity(url_topic, "专题", "subject", "fd-d", "" + key, 3003);
                LogPrintUtils.logDebug("专题：" + url_topic);
                break;
            default:
                break;
        }
    }


    private void reportAuthorEv() {
        // The author exposure is sent once; if the name is not on screen after layout nothing is
        // sent and a later call may try again.
        if (!isAuthorEV) {
            tv_author_name.post(() -> {
                if (isShowOnScreen(tv_author_name)) {
                    BuryPointBean buryPointBean = BuryUtils.copyBeanWithSpm(currentBury, "author-top", "0");
                    SHEvent.sendEv(pageInfoBean, buryPointBean);
                    isAuthorEV = true;
                }
            });
        }
    }

    /**
     * 上报 点击海报分享点
     * <p>
     * params:
     * from   int	来源
     */
    private void reportClickPosterShare() {
        JSONObject from1 = new JSONObject();
        try {
            from1.put("from", posterShareFrom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("10488", currentBury, from1.toString());
    }


    /**
     * 上报进入正文页的时间
     */
    private void sendDBTimeEvent(ArticleDetail.ArticleBean articleBean) {
        // With no global bury bean the load-time event is dropped for good by clearing
        // needReportState3, so later calls return early.
        if (GlobalBuryManager.getGlobalBean() == null) {
            needReportState3 = false;
            return;
        }
        if (needReportState3) {

            // While the WebView pool is enabled this load is not timed; the pool is switched off
            // and the event is dropped, so only a load after the pool is off can report.
            if (WebViewPool.getEnabled()) {
                WebViewPool.setEnabled(false);
                needReportState3 = false;
                return;
            }

            JSONObject from = new JSONObject();
            JSONObject params = new JSONObject();
            long ts = System.currentTimeMillis() - launchTime;
            try {

                // Data already held in the app is timed from launchTime; otherwise the clock
                // starts at getH5ContentTime, and if that was never set (zero or less) the event
                // is dropped instead of reporting a time measured from the epoch.
                if (isDataFromInner) {
                    params.put("type", 1);
                } else {
                    if (getH5ContentTime <= 0) {
                        needReportState3 = false;
                        return;
                    }
                    ts = System.currentTimeMillis() - getH5ContentTime;
                    params.put("type", 2);
                }

                params.put("time", ts);
                params.put("id", articleBean.id);
                params.put("author_id", articleBean.authorId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This writes the shared buryPointBean field, not a local, so whatever reads that
            // field next sees the "content" spm set here.
            buryPointBean = new BuryPointBean();
            buryPointBean.spm = SPMUtils.buildSpm("content", "0", "0");
            // Only loads under 2000 ms are sent; for example, launchTime 1000 and now 4500 gives
            // ts 3500 and nothing is reported, but needReportState3 is still cleared below, so a
            // slow first load is never retried.
            if (ts < 2 * 1000) {
                SHEvent.sendActionEventSimple("8254", buryPointBean, params.toString());
            }
            needReportState3 = false;
        }
    }

    /**
     * Reports how long the first article response took after app launch, at most once per
     * activity.
     */
    private void sendTimeEvent(String request_id, ArticleDetail.ArticleBean articleBean) {
        if (needReportState2) {
            JSONObject params = new JSONObject();
            long ts = 0;
            try {
                // Time is measured from app launch, not from this page, so it covers startup plus
                // the article request.
                ts = System.currentTimeMillis() - AppUtils.launchTimeMillis;
                params.put("time", ts);
                params.put("request_id", request_id);
                params.put("id", articleBean.id);
                params.put("author_id", articleBean.authorId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BuryPointBean bean = new BuryPointBean();
            bean.spm = SPMUtils.buildSpm("content", "0", "0");
            // Sent only when under 5000 ms; the flag is cleared either way, so each activity
            // reports at most one attempt.
            if (ts < 5 * 1000) {
                SHEvent.sendActionEventSimple("9707", bean, params.toString());
            }
            needReportState2 = false;
        }
    }


    /**
     * Copies the SUV and login session values into WebView cookies; any failure is only printed,
     * so the page then loads without some of them.
     */
    private void setCookie() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies must be accepted before the session values below are written for the WebView
            // domain.
            cookieManager.setAcceptCookie(true); //允许接受 cookie

            String cookieString;
            // A null mSUV or a null value from the user info getters is concatenated as the text
            // "null".
            cookieString = "SUV=" + mSUV;
            cookieManager.setCookie(".news.example", cookieString);

            String cookieString_ppinf;
            cookieString_ppinf = "ppinf=" + SHMUserInfoUtils.getPPINF();
            cookieManager.setCookie(".news.example", cookieString_ppinf);

            String cookieString_pprdig;
            cookieString_pprdig = "pprdig=" + SHMUserInfoUtils.getPPRDIG();
            cookieManager.setCookie(".news.example", cookieString_pprdig);

            String cookieString_ppsmu;
            cookieString_ppsmu = "ppsmu=" + SHMUserInfoUtils.getPPSMU();
            cookieManager.setCookie(".news.example", cookieString_ppsmu);

            // The leading space is part of the cookie string passed to setCookie.
            cookieString = " VGT1=true";
            cookieManager.setCookie(".news.example", cookieString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setHeaderAuthorInfo(ArticleDetail articleDetail) {
        // Needs the detail, its author and both header views; the attention button is shown only
        // when the header was filled.
        if (articleDetail != null && articleDetail.author != null && headerAuthorPic != null && headerAuthorName != null) {
            ArticleDetail.AuthorBean item = articleDetail.author;
            headerAuthorName.setText(item.name);

            Glide.with(getApplicationContext())
                    .u()
                    .load(articleDetail.author.logo)
                    .D0(R.drawable.watch_focus_def_bg)
                    .y(R.drawable.watch_focus_def_bg)
                    .into(headerAuthorPic.imageView);
            headerAttentionBtn.setVisibility(View.VISIBLE);
        }
    }


    private void shareAndBury(SHARE_MEDIA share_media, final ShareItem item, final BuryPointBean bp) {
        if (currentBury != null) {
            // Marks the current page bury as skipped while the share flow is in front.
            currentBury.isSkip = true;
        }
        ShareUtils.shareItem(this, item, share_media, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoading();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                hideLoading();
                ToastUtil.showToast("分享成功");
                buryShare(share_media, item, bp, "success");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                hideLoading();
                ToastUtil.showToast("分享错误");
                buryShare(share_media, item, bp, "failure");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                hideLoading();
                ToastUtil.showToast("分享取消");
                buryShare(share_media, item, bp, "cancel");
            }
        });
    }

    /**
     * 分享按钮出现
     */
    private void shareItemEv() {
        // Same once-only rule as the author exposure: isShareEV is set only after the share bar
        // was really seen.
        if (!isShareEV) {
            llShareItem.post(() -> {
                if (isShowOnScreen(llShareItem)) {
                    BuryPointBean buryPointBean = BuryUtils.copyBeanWithSpm(currentBury, "share-bottom", "0");
                    SHEvent.sendEv(pageInfoBean, buryPointBean);
                    isShareEV = true;
                }
            });

        }
    }


    private void showDetailView() {
        // Runs before the null check on article below, so this line already requires article and
        // author to be non-null.
        shareUrl = "https://m.news.example/a/" + articleDetail.article.id + "_" + articleDetail.author.id +
                "?spm=" + spmPre + "&scm=" + scmPre;
        shareUrlTitle = articleDetail.article.title;
        // Vision data is requested once on the pool thread here and again on the calling thread
        // further down.
        SHPoolExecutor.getInstance().submit(() -> {
            getVisionData();
        });


        if (articleDetail.article != null) {
            channelId = "" + articleDetail.article.channelId;
            authorId = "" + articleDetail.article.authorId;

            if (pageInfoBean != null)
                pageInfoBean.content_title = articleDetail.article.title;
        }
        tv_article_title.setText(articleDetail.getArticle().title);
        if (articleDetail.getAuthor() != null) {
            String iconUrl = articleDetail.getAuthor().logo;
            // Protocol-relative logo URLs get "https:" prepended; the author bean is updated too
            // so later readers of logo see the full URL.
            if (iconUrl != null && iconUrl.startsWith("//")) {
                iconUrl = "https:" + iconUrl;
                articleDetail.getAuthor().logo = iconUrl;
            }
            ImageLoader.loadImageWithPlaceholder(this, iconUrl,
                    iv_author_avatar.imageView, R.drawable.watch_focus_def_bg);
            tv_author_name.setText(articleDetail.getAuthor().name);
            tv_publish_time.setText(articleDetail.getArticle().publicTime);
            // licenseNo 决定是否显示红V
            if (articleDetail.getAuthor().mediaCertification == null) {
                itemHeaderBinding.redVImage.setVisibility(View.GONE);
                headerReadV.setVisibility(View.GONE);
                itemHeaderBinding.mediaText.setVisibility(View.GONE);
            } else if (articleDetail.getAuthor().mediaCertification.getLicenseNo() == null) {
                itemHeaderBinding.redVImage.setVisibility(View.GONE);
                headerReadV.setVisibility(View.GONE);
                itemHeaderBinding.mediaText.setVisibility(View.GONE);
            } else {
                itemHeaderBinding.redVImage.setVisibility(View.VISIBLE);
                headerReadV.setVisibility(View.VISIBLE);
                itemHeaderBinding.mediaText.setVisibility(View.VISIBLE);
            }
            reportAuthorEv();
        }
        // Measured after layout, since getLocationInWindow returns zeros before the view is
        // placed; the result is shifted up by 30 dp (+20 dp, -50 dp), so an author bar at y 400 px
        // on a 3x screen gives 310.
        rl_author.post(() -> {
            int[] location = new int[2];
            rl_author.getLocationInWindow(location);
            authorTop = location[1] + DensityUtils.dp2pxWithContext(ArticleActivity.this, 20) - DensityUtils.dp2pxWithContext(ArticleActivity.this, 50);
        });
        getVisionData();

        // Votes and likes exist only for templateType 0; every other template hides the vote panel
        // and both like buttons.
        if (articleDetail != null && articleDetail.getArticle() != null && articleDetail.getArticle().templateType == 0){
            getVoteData();
            like.setVisibility(View.VISIBLE);
            if (commentBottom != null){
                commentBottom.showLikeButton(true);
            }
            initLikeState();
        } else {
            llArticleVote.setVisibility(View.GONE);
            like.setVisibility(View.GONE);
            if (commentBottom != null){
                commentBottom.showLikeButton(false);
            }
        }
    }


    /**
     * 展示反馈弹窗
     */
    private void showFeedbackDialog() {
        JSONObject from = new JSONObject();
        try {
            // voteContent is read here and below before the null check, so this method requires a
            // loaded vote.
            from.put("voteId", voteContent.voteId);
            from.put("scm_cnt", voteContent.scm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BuryPointBean buryPointBean1 = BuryUtils.copyBean(currentBury, "vp-vote", "1", voteContent.scm, null);
        SHEvent.sendActionEventSimple("9917", buryPointBean1, from.toString());


        List<String> categoryLists = new ArrayList<>();
        if (voteContent != null){
            // At most three tags: the first recommended category, then non-empty keywords until
            // the list holds three.
            if (voteContent.recCategories != null && voteContent.recCategories.size() > 0 && voteContent.recCategories.get(0) != null){
                categoryLists.add(voteContent.recCategories.get(0));
            }

            if (voteContent.keywords != null && voteContent.keywords.size() > 0){
                for (int i = 0; i < voteContent.keywords.size(); i++){
                    if (categoryLists.size() < 3 && voteContent.keywords.get(i) != null && !TextUtils.isEmpty(voteContent.keywords.get(i))){
                        categoryLists.add(voteContent.keywords.get(i));
                    }
                }
            }
        }
        voteFeedBackDialog = new ArticleFeedBackDialog(this, categoryLists, new ArticleFeedBackDialog.OnFeedBackClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a network the choice is refused and the dialog stays open.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                    return;
                }
                if (voteContent != null){
                    NetworkClient.newPost("vote/feedback")
                            .baseUrl(NetworkConsts.APP_URL)
                            .addHeader("pvId", PV_ID)
                            .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                            .addParam("fallBackId", voteContent.voteId)
                            .addStringParam("fallBackType", "1")
                            .addParam("cause", position)
                            .addStringParam("userCenterId", SHMUserInfoUtils.getUserId())
                            .execute(ArticleActivity.this, CommonResponse.class, new RequestListener<CommonResponse>() {
                                @Override
                                public void onSuccess(CommonResponse commonResponse) {
                                    ToastUtil.showToast("将减少此类内容推荐");
                                    // On success the panel is hidden and the vote is removed from
                                    // the shared cache, so a reopened article does not show it
                                    // again.
                                    llArticleVote.setVisibility(View.GONE);
                                    voteFeedBackDialog.dismissDialog();
                                    ArticleDataManager.getInstance().removeArticleVote(articleId);
                                    //上报提交反馈
                                    JSONObject from = new JSONObject();
                                    try {
                                        from.put("voteId", voteContent.voteId);
                                        from.put("scm_cnt", voteContent.scm);
                                        from.put("key", position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    BuryPointBean buryPointBean2 = BuryUtils.copyBean(currentBury, "vote-popup", "0", voteContent.scm, null);
                                    SHEvent.sendActionEventSimple("10004", buryPointBean2, from.toString());
                                }

                                @Override
                                public void onFailure(@NonNull BaseException baseException) {
                                    super.onFailure(baseException);
                                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                                }
                            });
                }
            }
        });
        final boolean t;
        int[] locations = new int[2];
        ivVoteDelete.getLocationOnScreen(locations);
        int y;
        // In the lower half of the screen the dialog opens above the delete icon, 250 dp higher
        // and without the status bar; otherwise just below the icon, 5 dp up.
        if (locations[1] > ScreenUtils.getScreenHeight(this)/2){
            t = true;
            y = locations[1] - DensityUtils.dp2px(250)
                    - ScreenUtils.getStatusBarHeight(this);
        } else {
            t = false;
            y = locations[1] + ivVoteDelete.getHeight()
                    - ScreenUtils.getStatusBarHeight(this)
                    - DensityUtils.dp2px(5);
        }
        voteFeedBackDialog.showAtPosition(16, y, t);


        BuryPointBean buryPointBean3 = BuryUtils.copyBean(currentBury, "vote-popup", "0", voteContent.scm, null);
        SHEvent.sendEv(null, buryPointBean3);
    }


    private void showNetWorkState() {
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            showContent();
            showRefreshView();

        });
    }


    private void showOtherContent() {
        setHeaderAuthorInfo(articleDetail);
        BrowsingHistoryUtils.recordBrowse(1, articleId, authorId);
        if (!TextUtils.isEmpty(articleId)) {
            // articleId must be a number here; a non-numeric id throws.
            ReadNewsManager.getInstance().markAsRead(Integer.parseInt(articleId));
        }
        if (null != attentionPresenter) {
            // Requires articleDetail and its author to be non-null.
            attentionPresenter.getAttentionState(articleDetail.author.id + "");
        }
        // The font-size hint shows once per install and hides itself after 3 seconds.
        if (!SPUtils.getBoolean2("guide_font_size_show", false)) {
            tv_guide_font_size.setVisibility(View.VISIBLE);
            SPUtils.put2("guide_font_size_show", true);
            tv_guide_font_size.postDelayed(() -> {
                tv_guide_font_size.setVisibility(View.GONE);
            }, 3000);
        }

    }

    /**
     * 举报文章
     */
    private void showReportDialog() {
        // Report reasons are built on first use and reused for later dialogs.
        if (reportBeans == null) {
            initReportBean();
        }
        new ReportDialog(this, reportBeans, index -> showReportDialogLambda(index)).setCancelOutside(true).showDialog();
    }

    private void showShare(boolean isSetCode) {
        getNetCutImageUrl()
                .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String imagePath) throws Exception {
                                hideLoading();
                                // An empty image path ends the flow without sharing, after the
                                // loading view is hidden.
                                if (!TextUtils.isEmpty(imagePath)) {
                                    ShareItem shareItem = new ShareItem();
                                    shareItem.image = imagePath;
                                    shareItem.isNeedShareCode = isSetCode;
                                    shareAndBury(SHARE_MEDIA.SYSTEM, shareItem,
                                            BuryUtils.copyBeanWithSpm(currentBury, "screenshot-cnt", "0"));
                                }
                            }
                        },
                        throwable -> {
                            new StringBuilder().append("accept() called with: throwable = [").append(throwable).append("]");
                        });
    }


}
