package com.sohu.news;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.core.network.exception.BaseException;
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.core.utils.DataStoreUtil;
import com.core.utils.ImageLoader;
import com.core.utils.TimeUtils;
import com.core.utils.ToastUtil;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.bean.news.response.VisionDetailResponse;
import com.live.common.bean.news.response.VoteDetailResponse;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.nightmode.NightManager;
import com.live.common.util.CommonUtils;
import com.live.common.util.SUVUtils;
import com.live.common.widget.CommentBottomView;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.login.open.SHMLoginUtils;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.news.attention.presenter.IAttentionPresenter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import java.util.ArrayList;
import java.util.List;

@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity implements IAttentionView, DialogFragmentDataCallback, CommentContract.ICommentView, IArticleReportView {

    public CommentBottomView commentBottom;
    ArticleDetail articleDetail;
    private FrameLayout article_container;
    private View mask;
    public IAttentionPresenter attentionPresenter;
    private String accountId;
    private boolean willFollow;
    private View tv_guide_share;
    public boolean isClickNitiveAttention;

    private int requestId;
    private View vAskLine;
    private ConstraintLayout clNoVote,clHaveVote;
    private ProgressBar pbVote;
    private TextView tvChooseAContent,tvChooseAResult,tvChooseBContent,tvChooseBResult;
    private ImageView ivChooseAContent, ivChooseBContent;
    private NightImageView ivViewAvatar;
    private TextView tvVoteTitle, tvVoteLeftTitle, tvVoteRightTitle, tvVoteNum, tvViewContent, tvViewNum;
    private ImageView ivVoteNum;
    private RelativeLayout rlVisionTitle;
    private LinearLayout llArticleVision;
    private LinearLayout llArticleVote;
    private LinearLayout llVisionAsk1;
    private TextView tvVisionAsk1;
    private LinearLayout llVisionAsk2;
    private TextView tvVisionAsk2;
    private TextView tvVisionMore;
    private LinearLayout llVoteViews;
    private LinearLayout llVoteNoViews;
    private Handler mSwitchHandler;
    private List<VoteDetailResponse.ViewpointItem> hotViews = new ArrayList<>();
    private int lastViewIndex = 0;
    private ColorImageView ivLikeState;
    private ColorTextView tvLikeNum;
    private VisionDetailResponse.QuestionList visionDataList;
    private VoteDetailResponse.VoteVo voteContent;


    private boolean isVoteEV = false;
    private boolean isShowVision = false;
    private boolean isVisionTitleEV = false;
    private boolean isVisionAsk1EV = false;
    private boolean isVisionAsk2EV = false;


    @Override
    public void cancelAttentionSucceed(int requestId) {
        // The JS side is told of success before the header changes. The follow_update broadcast
        // lets other pages refresh.
        callBackToJSAttentionState(requestId, true);
        changeHeaderAttentionState(false);
        Actions.build("sohu://com.telvira.follow/follow_update").navigationWithoutResult();
        // Toasts only for taps on the native button. Burying happens either way.
        if (isClickNitiveAttention)
            ToastUtil.showToastString("已取消关注");
        buryAttention(false, true);
    }

    final Handler handler = new MyHandler(this);

    @Override
    public void cancelAttentionFailure(int requestId, BaseException e) {
        // On failure the header is left as it was; only JS is told and the failure is buried.
        callBackToJSAttentionState(requestId, false);
        if (isClickNitiveAttention)
            ToastUtil.showToastString("操作失败，请稍后再试");
        buryAttention(false, false);
    }

    final void showShareGuide() {
        String suv = SUVUtils.getOrCreateSuv();
        DataStoreUtil dataStoreUtil = DataStoreUtil.instance;
        // The last display time is stored under the SUV key, which makes the guide at most once
        // per calendar day for each SUV. A missing value reads as 0, which is never the same day,
        // so the first visit shows it.
        long lastTime = dataStoreUtil.getLong(suv, 0);
        long thisTime = System.currentTimeMillis();
        if (!TimeUtils.isSameDay(lastTime, thisTime)){
            SHEvent.sendActionEventSimple("10459", currentBury, "");
            tv_guide_share.setVisibility(View.VISIBLE);
            dataStoreUtil.putLong(suv, thisTime);
            // The guide hides itself after 3 seconds.
            tv_guide_share.postDelayed(() -> hideShareGuide(), 3000);
        }
    }

    /**
     * 语音悬浮播放展示Tips
     */
    private View trumpetContainer;
    private View trumpetBG;
    private View trumpetToTop;
    private View trumpetToBottom;
    private boolean isTrumpetTipShow = false;

    private void showTrumpet(int navigationBarHeight, int visionY, int heightPixels, int location, int height) {
        if (isTrumpetTipShow)
            return;
        isTrumpetTipShow = true;
        // The flag is set once and never reset here, so the tip shows at most once per activity
        // instance.
        isSkipBackBtn = true;
        int margin = 10;
        // The tip goes below the anchor when its own height plus a 10 px margin fits within
        // height. Otherwise it is placed above, with a bottom margin derived from location and
        // visionY.
        boolean isBottom = trumpetContainer.getHeight() + margin < height;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) trumpetContainer.getLayoutParams();
        if (NightManager.getInstance().isNightMode()) {
            trumpetBG.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_trumpet_bg_night));
        } else {
            trumpetBG.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_trumpet_bg_day));
        }
        if (isBottom) {
            trumpetToTop.setVisibility(View.VISIBLE);
            trumpetToBottom.setVisibility(View.GONE);
            // In the below case the view is laid out first and then animated, so animateTrumpet
            // runs after the current layout pass.
            trumpetContainer.post(() -> animateTrumpet(layoutParams, height));
        } else {
            trumpetToTop.setVisibility(View.GONE);
            trumpetToBottom.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = height + (location - visionY);
            trumpetContainer.setLayoutParams(layoutParams);
            trumpetContainer.setVisibility(View.VISIBLE);
        }
        if (mask != null) {
            mask.setVisibility(View.VISIBLE);
        }
    }

    private void showVisionData(VisionDetailResponse.QuestionList questionList) {
        if (questionList == null) {
            // A null list clears isShowVision so a later showVoteData call is not blocked. This
            // method never sets it to true.
            isShowVision = false;
            return;
        }
        llArticleVision.setVisibility(View.VISIBLE);
        if(llArticleVote != null) {
            llArticleVote.setVisibility(View.GONE);
        }
        tvVisionMore.setText("查看全部("+questionList.total+")");
        // Each title is set only when its list slot exists and is non-null. Otherwise the old text
        // stays. The second row is only ever made visible here, never hidden again.
        if(questionList.list!= null &&questionList.list.size()>0&&questionList.list.get(0) != null && questionList.list.get(0).title != null)
            tvVisionAsk1.setText(questionList.list.get(0).title);
        if(questionList.list!= null &&questionList.list.size()>1&&questionList.list.get(1) != null && questionList.list.get(1).title != null) {
            vAskLine.setVisibility(View.VISIBLE);
            llVisionAsk2.setVisibility(View.VISIBLE);
            tvVisionAsk2.setText(questionList.list.get(1).title);
        }
        visionDataEv();
    }

    private void showVoteData(VoteDetailResponse.VoteVo voteVo) {
        // Vision data takes precedence. Once it has been shown, the vote card is never drawn over
        // it.
        if(isShowVision)
            return;
        if(voteVo == null){
            return;
        }
        // The exposure check is queued with post() before the card is made visible. The Runnable
        // runs after this method returns and layout has passed, so it sees the visible card.
        voteDataEv();
        llArticleVote.setVisibility(View.VISIBLE); //视吧投票卡片
        //标题
        tvVoteTitle.setText(voteVo.title == null?"":voteVo.title);
        //投票数
        if(voteVo.voteCount > 0) {
            ivVoteNum.setVisibility(View.VISIBLE);
            tvVoteNum.setVisibility(View.VISIBLE);
            tvVoteNum.setText(CommonUtils.formatDecimalCount(voteVo.voteCount) + "人表态");
        } else {
            ivVoteNum.setVisibility(View.GONE);
            tvVoteNum.setVisibility(View.GONE);
        }
        String voteChooseA = "", voteChooseB = "";
        int percentLeft = 0, percentRight = 0, isMyChoose = -1;
        if(voteVo.options != null && voteVo.options.size() > 1) {
            VoteDetailResponse.Option optionLeft = voteVo.options.get(0);
            if(optionLeft != null){
                voteChooseA = optionLeft.name;
                // If voteCount is 0 while percent is 0, the float division gives NaN or Infinity
                // and the int cast turns it into 0 or Integer.MAX_VALUE, so a zero-vote card shows
                // 0% or a huge figure. Example: userCount 3 of voteCount 8 gives (int)(300/8f) =
                // 37.
                percentLeft = optionLeft.percent == 0? (int) ((optionLeft.userCount * 100) /(float) voteVo.voteCount): optionLeft.percent;
                // isMyChoose is 1 for the left option and 2 for the right. If both ids matched,
                // the right side would win because it is checked second.
                if(voteVo.userVoteInfo != null && voteVo.userVoteInfo.optionId == optionLeft.id){
                    isMyChoose = 1;
                }
            }

            VoteDetailResponse.Option optionRight = voteVo.options.get(1);
            if(optionRight != null){
                voteChooseB = optionRight.name;
                // Computed separately from the left side, so percentLeft + percentRight can total
                // 99 or 101 after truncation. Example: 1 of 3 and 2 of 3 give 33 and 66.
                percentRight = optionRight.percent == 0? (int) ((optionRight.userCount * 100) /(float) voteVo.voteCount): optionRight.percent;
                if(voteVo.userVoteInfo != null && voteVo.userVoteInfo.optionId == optionRight.id){
                    isMyChoose = 2;
                }
            }
        }

        // The voted layout is chosen by optionId > 0 alone. If that id matches neither option,
        // isMyChoose stays -1 and both check icons keep their earlier visibility.
        if(voteVo.userVoteInfo != null && voteVo.userVoteInfo.optionId > 0) {
            clHaveVote.setVisibility(View.VISIBLE);
            clNoVote.setVisibility(View.GONE);
            // The bar shows only the left share; the right side is whatever space remains, so it
            // does not read percentRight.
            pbVote.setProgress(percentLeft);
            tvChooseAContent.setText(voteChooseA);
            tvChooseAResult.setText(percentLeft + "%");
            tvChooseBContent.setText(voteChooseB);
            tvChooseBResult.setText(percentRight + "%");
            if(isMyChoose == 1){
                ivChooseAContent.setVisibility(View.VISIBLE);
                ivChooseBContent.setVisibility(View.GONE);
            }else if(isMyChoose == 2){
                ivChooseAContent.setVisibility(View.GONE);
                ivChooseBContent.setVisibility(View.VISIBLE);
            }
        } else {
            clHaveVote.setVisibility(View.GONE);
            clNoVote.setVisibility(View.VISIBLE);
            tvVoteLeftTitle.setText(voteChooseA);
            tvVoteRightTitle.setText(voteChooseB);
        }

        if(voteVo.viewpoints != null && voteVo.viewpoints.hots != null && voteVo.viewpoints.hots.size() > 0) {
            hotViews = voteVo.viewpoints.hots;
            llVoteNoViews.setVisibility(View.GONE);
            llVoteViews.setVisibility(View.VISIBLE);
            tvViewNum.setVisibility(View.VISIBLE);
            tvViewNum.setText(CommonUtils.formatDecimalCount(voteVo.viewpoints.total) + "条观点");

            lastViewIndex = 0;
            // Only one step past an empty first item is tried. If the second item is also empty or
            // null, its content or nothing is shown; with one item the index wraps back to 0 and
            // the same empty item is used again.
            VoteDetailResponse.ViewpointItem viewpointItem = voteVo.viewpoints.hots.get(lastViewIndex);
            if(viewpointItem == null || viewpointItem.content == null || TextUtils.isEmpty(viewpointItem.content.trim())){
                if(++ lastViewIndex >= hotViews.size()){
                    lastViewIndex = 0;
                }
                viewpointItem = hotViews.get(lastViewIndex);
            }

            if(viewpointItem != null){
                tvViewContent.setText(viewpointItem.content);
                if(viewpointItem.user != null){
                    ImageLoader.loadImageWithPlaceholder(this, viewpointItem.user.avatar, ivViewAvatar.imageView, R.mipmap.avatar_default);
                }
            }
            if(hotViews.size() > 1 && mSwitchHandler != null){
                // The rotation needs at least two viewpoints. Message 124 is sent after 3000 ms
                // and handled by mSwitchHandler.
                mSwitchHandler.sendEmptyMessageDelayed(124, 3000);
            }
        } else {
            if(mSwitchHandler != null){
                // With no hot viewpoints, any pending rotation message is dropped so it cannot
                // switch content on a hidden list.
                mSwitchHandler.removeCallbacksAndMessages(null);
            }
            llVoteViews.setVisibility(View.GONE);
            tvViewNum.setVisibility(View.GONE);
            llVoteNoViews.setVisibility(View.VISIBLE);
        }
    }

    private void startToLogin() {
        // handler is final and set at construction, so this check is always false.
        if(handler == null)
            return;
        SHMLoginUtils.authorizeWithPlatform(SPM_B, "follow", this, new SHMAuthorListener() {
            @Override
            public void onStart(SHMPlatformMedia platformMedia) {

            }

            @Override
            public void onComplete(SHMPlatformMedia platformMedia, int i, SHMUserInfo shmUserInfo) {
                SHMUserInfoUtils.saveUserInfo(shmUserInfo);
                // The pending follow or unfollow stored in willFollow, requestId and accountId is
                // replayed only when saving the returned user info leaves a logged-in state.
                // Errors and cancel do nothing.
                if (SHMUserInfoUtils.isLogin()) {
                    if (willFollow) {
                        attentionPresenter.attention(requestId, accountId);
                    } else
                        attentionPresenter.cancelAttention(requestId, accountId);
                }
            }

            @Override
            public void onError(SHMPlatformMedia platformMedia, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHMPlatformMedia platformMedia) {

            }
        });
    }

    private void startVideoDetailActivity(ArticleCommonBean articleCommonBean, String spmB, String spm, String scm) {
        if(articleCommonBean != null && articleCommonBean.videoInfo != null) {
            String videoUrl = articleCommonBean.videoInfo.videoUrl;
            // Without a video URL nothing is opened and the bury params are left unchanged.
            if(TextUtils.isEmpty(videoUrl))
                return;
            CommonFocusVideoBean commonFocusVideoBean = new CommonFocusVideoBean();
            commonFocusVideoBean.setAuthorId(articleCommonBean.authorId + "");
            commonFocusVideoBean.setNewsId(articleCommonBean.id + "");
            commonFocusVideoBean.setVideoId(articleCommonBean.videoInfo.videoId);
            commonFocusVideoBean.setUrl(articleCommonBean.videoInfo.videoUrl);
            commonFocusVideoBean.setAuthorPic(articleCommonBean.authorPic);
            commonFocusVideoBean.setTitle(articleCommonBean.title);
            commonFocusVideoBean.setPublicTime(articleCommonBean.publicTime + "");
            commonFocusVideoBean.setProgressRecord(0);
            commonFocusVideoBean.setSite(articleCommonBean.videoInfo.site);
            commonFocusVideoBean.setWidth(articleCommonBean.videoInfo.videoWidth);
            commonFocusVideoBean.setHeight(articleCommonBean.videoInfo.videoHeight);
            commonFocusVideoBean.setSmartDuration(articleCommonBean.videoInfo.smartDuration);
            commonFocusVideoBean.setDuration(articleCommonBean.videoInfo.duration + "");

            // Bury params are set before navigation so the next page reads them. 3010 is the
            // request code returned to this activity.
            setBuryParams(spmB, spm, scm);
            Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                    .withString("mpId", commonFocusVideoBean.getNewsId())
                    .withString("authorId", commonFocusVideoBean.getAuthorId())
                    .navigation(ArticleActivity.this, 3010);
        }
    }

    private Bitmap takeScreenshot() {
        FrameLayout view = article_container;
        view.setDrawingCacheEnabled(true);
        // The drawing cache is used only between enable and disable. The scaled copy, at the
        // view's own size, is what outlives the disable call.
        Bitmap cache = Bitmap.createScaledBitmap(view.getDrawingCache(), view.getWidth(), view.getHeight(), true);
        view.setDrawingCacheEnabled(false);
        return cache;
    }

    final void updateLikeState(boolean isLiked, int likeCount) {
        // Like state is shown only for template type 0 articles. Other templates and missing
        // articles leave the views untouched.
        if (articleDetail == null || articleDetail.getArticle() == null)
            return;
        if (articleDetail.getArticle().templateType != 0)
            return;

        ivLikeState.setSelected(isLiked);
        // A count of 0 or less shows the label text instead of a number.
        if (likeCount > 0) {
            String likeNumFormat = CommonUtils.formatCompactCount(likeCount);
            tvLikeNum.setText(likeNumFormat);
        } else {
            tvLikeNum.setText("点赞");
        }
        if (commentBottom != null)
            commentBottom.setLikeState(isLiked, likeCount);
    }

    private boolean buryScroll_Start = false;

    private boolean buryScroll_50 = false;
    private boolean buryScroll_100 = false;

    /**
     * Each scroll milestone event is sent at most once per activity instance; the flags are never
     * reset here.
     */
    private void startScrollBury() {
        if (buryScroll_Start) return;
        buryScroll_Start = true;
        SHEvent.sendActionEventSimple("9126", currentBury, "");
    }

    private void startScroll50() {
        if (buryScroll_50) return;
        buryScroll_50 = true;
        SHEvent.sendActionEventSimple("9127", currentBury, "");
    }

    private void startScroll100() {
        if (buryScroll_100) return;
        buryScroll_100 = true;
        SHEvent.sendActionEventSimple("9128", currentBury, "");
    }

    private void visionDataEv(){
        // Each exposure is sent once. The flag is set only after the view was seen on screen, so
        // an off-screen post leaves the flag false and a later call can retry.
        if (llArticleVision.getVisibility() == View.VISIBLE) {
            if (!isVisionTitleEV){
                rlVisionTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isShowOnScreen(rlVisionTitle)){
                            BuryPointBean buryPointBean = BuryUtils.copyBean(currentBury, "nav-vision", "1", "", null);
                            SHEvent.sendEv(pageInfoBean, buryPointBean);
                            isVisionTitleEV = true;
                        }
                    }
                });
            }

            if (!isVisionAsk1EV){
                llVisionAsk1.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isShowOnScreen(llVisionAsk1)){
                            String questionId = "";
                            // questionId is read when the Runnable runs, not when it is posted, so
                            // it reflects the current visionDataList. An absent item gives an
                            // empty content_id.
                            if(visionDataList!= null && visionDataList.list != null && visionDataList.list.size()>0&&visionDataList.list.get(0) != null){
                                questionId = visionDataList.list.get(0).questionId;
                            }
                            PageInfoBean pageInfoBeanSub = new PageInfoBean();
                            pageInfoBeanSub.content_id = questionId;
                            SHEvent.sendEv(pageInfoBeanSub,BuryUtils.copyBean(currentBury, "fd-vision","1","",pageInfoBeanSub));
                            isVisionAsk1EV = true;
                        }
                    }
                });
            }

            if (llVisionAsk2.getVisibility() == View.VISIBLE){
                if (!isVisionAsk2EV){
                    llVisionAsk2.post(new Runnable() {
                        @Override
                        public void run() {
                            if(isShowOnScreen(llVisionAsk2)){
                                String questionId = "";
                                if(visionDataList!= null && visionDataList.list != null && visionDataList.list.size()>1&&visionDataList.list.get(1) != null){
                                    questionId = visionDataList.list.get(1).questionId;
                                }
                                PageInfoBean pageInfoBeanSub = new PageInfoBean();
                                pageInfoBeanSub.content_id = questionId;
                                SHEvent.sendEv(pageInfoBeanSub,BuryUtils.copyBean(currentBury, "fd-vision","2","",pageInfoBeanSub));
                                isVisionAsk2EV = true;
                            }
                        }
                    });
                }
            }
        }
    }

    private void voteDataEv(){
        if(!isVoteEV){
            llArticleVote.post(new Runnable() {
                @Override
                public void run() {
                    if(isShowOnScreen(llArticleVote)){
                        // voteContent is read when the Runnable runs; if it is null the exposure
                        // is skipped and isVoteEV stays false.
                        if(voteContent == null){
                            return;
                        }
                        PageInfoBean pageInfoBean = new PageInfoBean();
                        pageInfoBean.content_id = voteContent.voteId+"";
                        SHEvent.sendEv(pageInfoBean,BuryUtils.copyBean(currentBury, "vp-vote","1",voteContent.scm,pageInfoBean));
                        isVoteEV = true;
                    }
                }
            });
        }
    }


}
