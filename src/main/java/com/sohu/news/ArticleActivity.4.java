package com.sohu.news;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.core.network.utils.NetworkUtils;
import com.core.ui.advancetext.SelectableTextView;
import com.core.ui.rect.NightImageView;
import com.core.utils.DensityUtils;
import com.core.utils.ToastUtil;
import com.live.common.ArticleReport.view.IArticleReportView;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.news.response.VoteDetailResponse;
import com.live.common.bean.report.ReportBean;
import com.live.common.comment.mvp.CommentContract;
import com.live.common.constant.EventConsts;
import com.live.common.nightmode.NightManager;
import com.live.common.widget.PullUpToRefreshLayout;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.news.adapter.ArticleRecommendAdapter;
import com.sohu.news.attention.view.IAttentionView;
import com.sohu.news.comment.commentdialog.DialogFragmentDataCallback;
import com.sohu.news.databinding.ActivityArticleBinding;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Opened by route through the Action framework; every view reference below is bound in initView,
 * initVisionView or initVoteView, and the handlers assume those ran first.
 */
@Action(path = "sohu://com.sohu.mobile/news/article_page")
public class ArticleActivity extends BaseActivity
        implements IAttentionView, DialogFragmentDataCallback, CommentContract.ICommentView,IArticleReportView {

    private View mask;

    private FrameLayout article_container;
    private View tv_guide_font_size;
    private View tv_guide_share;

    private View trumpetContainer;
    private View trumpetBG;
    private View trumpetToTop;
    private View trumpetToBottom;

    private View header;
    public LinearLayout headerAuthorContainer;
    public ImageView headerReadV;
    public NightImageView headerAuthorPic;
    public TextView headerAuthorName;
    public TextView headerAttentionBtn;

    private TextView tipText;
    private ImageView tipIcon;

    private ActivityArticleBinding binding;
    private PullUpToRefreshLayout refreshLayout;
    private ArticleRecommendAdapter adapter;

    private Handler mSwitchHandler; // 变化视图切换处理器

    private View itemHeader; // 视觉观察团、投票HeaderView

    // 视觉观察团
    private LinearLayout llArticleVision; // 视觉观察团总体布局
    private RelativeLayout rlVisionTitle; // “他们在view什么”
    private TextView tvVisionMore; // 他们在view什么
    private LinearLayout llVisionAsk1; // 第一条提问
    private TextView tvVisionAsk1;
    private View vAskLine; // 灰线
    private LinearLayout llVisionAsk2; // 第二条提问
    private TextView tvVisionAsk2;

    // 投票
    private LinearLayout llArticleVote; // 投票总体布局
    private LinearLayout llVoteMore; // 更多投票按钮
    private ImageView ivVoteDelete; // 不看投票
    private TextView tvVoteTitle; // 投票题目

    // 无人参与投票，隐藏
    private ImageView ivVoteNum; //人数
    private TextView tvVoteNum; // 参与人数
    private LinearLayout llVoteNoViews;

    // 有人参与投票，展现
    private LinearLayout llVoteViews; // 有人参与投票，显示
    private NightImageView ivViewAvatar; // 观点人头像
    private TextView tvViewContent; // 观点人观点
    private TextView tvViewNum; // 观点人被赞个数

    // 不参与投票 展开
    private ConstraintLayout clNoVote;
    private TextView tvVoteLeftTitle; // 左边选项
    private TextView tvVoteRightTitle;

    // 参与投票 收起
    private ConstraintLayout clHaveVote;
    private ProgressBar pbVote; // 统计条
    private TextView tvChooseAContent; // A选项
    private ImageView ivChooseAContent;
    private TextView tvChooseAResult;
    private TextView tvChooseBContent; // B选项
    private ImageView ivChooseBContent;
    private TextView tvChooseBResult;

    // 举报理由
    private ArrayList<ReportBean> reportBeans;

    private VoteDetailResponse.VoteVo voteContent;

    private void initRefreshLayout() {
        // A layout without the pull-to-refresh view skips the footer setup entirely.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setPullToRefreshListener(new PullUpToRefreshLayout.PullToRefreshListener() {
            @Override
            public void onPullStateChanged(int preState, int currentState) {
                // The listener can report the same state repeatedly while dragging; skipping those
                // repeats avoids reloading the same drawable.
                if (preState == currentState) {
                    return;
                }
                // State 0 is shown as pulling and state 1 as ready to release, going by the texts
                // set here. Other states leave the footer as it was.
                if (currentState == 0) {
                    tipText.setText("上拉返回首页");
                    // 上滑箭头
                    if (NightManager.getInstance().isNightMode()) {
                        tipIcon.setImageDrawable(
                                ContextCompat.getDrawable(ArticleActivity.this, R.mipmap.icon_article_footer_refresh_up_night));
                    } else {
                        tipIcon.setImageDrawable(
                                ContextCompat.getDrawable(ArticleActivity.this, R.mipmap.icon_article_footer_refresh_up_day));
                    }
                } else if (currentState == 1) {
                    tipText.setText("释放返回首页");
                    if (NightManager.getInstance().isNightMode()) {
                        tipIcon.setImageDrawable(
                                ContextCompat.getDrawable(ArticleActivity.this, R.mipmap.icon_article_footer_refresh_close_night));
                    } else {
                        tipIcon.setImageDrawable(
                                ContextCompat.getDrawable(ArticleActivity.this, R.mipmap.icon_article_footer_refresh_close_day));
                    }
                }
            }

            @Override
            public void onRefresh() {
                // Releasing past the threshold sends the tracking event, then posts a finish event
                // for subscribers to close pages and return home.
                SHEvent.sendActionEventWithPage("8965", getBuryWithCD("0","0"), pageInfoBean, "");
                EventConsts.FinishActivityEvent event = new EventConsts.FinishActivityEvent();
                EventBus.getDefault().o(event);
            }
        });
        // Release threshold of 65dp, converted to pixels so it stays the same physical distance on
        // every screen density.
        refreshLayout.setReleaseDistance(DensityUtils.dp2px(65f));
    }

    private void initReportBean() {
        // The list is rebuilt on every call. Its order is the order of the report reasons, and the
        // ids are not sequential, so each id stays tied to its label rather than to its position.
        reportBeans = new ArrayList<>();
        reportBeans.add(new ReportBean(1, "广告软文"));
        reportBeans.add(new ReportBean(2, "低俗色情"));
        reportBeans.add(new ReportBean(8, "内容不完整"));
        reportBeans.add(new ReportBean(5, "标题党"));
        reportBeans.add(new ReportBean(3, "常识性谣言"));
        reportBeans.add(new ReportBean(7, "政治谣言"));
    }

    @SuppressLint("HandlerLeak")
    private void initSwitchHandler() {
        // Bound to the looper of the calling thread, so this must be called on the main thread for
        // changeViewContent to touch views safely.
        mSwitchHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 0x7C switches the view; every other message is ignored.
                if (msg.what == 0x7C) {
                    changeViewContent(); // 切换视角
                }
            }
        };
    }

    private void initView() {
        addBackBtn();
        getHeaderRightBtn().setOnClickListener(v -> onHeaderRightClick(v));
        initStatusBar();
        // The footer views are looked up before initRefreshLayout, because its listener writes to
        // them.
        tipText = findViewById(R.id.refresh_footer_text);
        tipIcon = findViewById(R.id.refresh_footer_icon);
        refreshLayout = findViewById(R.id.article_pull_to_refresh);
        initRefreshLayout();
        article_container = findViewById(R.id.article_container);
        // The state view wraps the article container, so the container must be found first. It
        // starts in loading and offers retry.
        initStateView(article_container, R.layout.loading_skeleton_article_layout);
        tv_guide_font_size = findViewById(R.id.tv_guide_font_size);
        tv_guide_share = findViewById(R.id.tv_guide_share);
        header = findViewById(R.id.header);
        headerAuthorContainer = findViewById(R.id.header_author_container);
        // The red badge is searched inside the author container only.
        headerReadV = headerAuthorContainer.findViewById(R.id.red_v);
        headerAuthorPic = findViewById(R.id.header_author_pic);
        headerAuthorName = findViewById(R.id.header_author_name);
        headerAttentionBtn = findViewById(R.id.header_author_attention);

        //point trumpet 点睛评论
        trumpetContainer = findViewById(R.id.dtt_container_layout);
        trumpetBG = findViewById(R.id.dtt_triangle_bg);
        trumpetToTop = findViewById(R.id.dtt_triangle_to_top);
        trumpetToBottom = findViewById(R.id.dtt_triangle_to_bottom);
        SelectableTextView trumpetTxt = findViewById(R.id.dialog_trumpet_txt);
        trumpetTxt.setTextJustify(true);
        trumpetTxt.setForbiddenActionMenu(true);
        // The text color is picked once at setup, so a night mode change after this call does not
        // recolor the text.
        if (NightManager.getInstance().isNightMode()) {
            trumpetTxt.setTextColor(ContextCompat.getColor(this, R.color.color_616266));
        } else {
            trumpetTxt.setTextColor(ContextCompat.getColor(this, R.color.color_656566));
        }
        headerAuthorName.setOnClickListener(v -> onAuthorNameClick(v));
        headerAuthorPic.setOnClickListener(v -> onAuthorPicClick(v));
        headerAttentionBtn.setOnClickListener(v -> onAttentionClick(v));
        initCommentBottom();
        mStateView.showLoading();
        mStateView.setOnRetryClickListener(() -> onRetryClick());
        mask = findViewById(R.id.article_activity_mask);
        // Touches on the mask go through onMaskTouch, whose return value decides whether the touch
        // is consumed.
        mask.setOnTouchListener((v, event) -> onMaskTouch(v, event));
    }

    private void initVisionView() {
        // 视觉观察团布局
        if (itemHeader == null) { // 初始化
            // The vision and vote sections share one header inflated into the recommendation list.
            // Whichever init runs first creates it and attaches it to the adapter, so the header
            // is added only once.
            itemHeader = LayoutInflater.from(this)
                    .inflate(R.layout.item_header_article_detail, binding.rvArticleRec, false);
            // Must run after the adapter exists, since the header is handed to it here.
            adapter.setHeaderView(itemHeader);
        }
        // Lookups run on every call, not just on first inflation, so repeated calls rebind the
        // same views and hide the section again until data arrives.
        llArticleVision = itemHeader.findViewById(R.id.item_article_vision);
        llArticleVision.setVisibility(View.GONE);
        rlVisionTitle = itemHeader.findViewById(R.id.rl_vision_title);
        tvVisionMore = itemHeader.findViewById(R.id.tv_vision_more); // 他们在view什么
        llVisionAsk1 = itemHeader.findViewById(R.id.ll_vision_ask1); // 第一个问题
        tvVisionAsk1 = itemHeader.findViewById(R.id.tv_vision_ask1);
        vAskLine = itemHeader.findViewById(R.id.v_ask_line); // 灰线
        llVisionAsk2 = itemHeader.findViewById(R.id.ll_vision_ask2); // 第二个问题
        tvVisionAsk2 = itemHeader.findViewById(R.id.tv_vision_ask2);

        rlVisionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转视觉观察团页面
                click2VisionList(0); // 点击“他们在view”
            }
        });
        llVisionAsk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转视觉观察团页面
                click2VisionList(1); // 点击第一行提问
            }
        });
        llVisionAsk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转视觉观察团页面
                click2VisionList(2); // 点击第二行提问
            }
        });

    }

    private void initVoteView() {
        // 投票布局
        if (itemHeader == null) { // 初始化
            // Same guard as in initVisionView: the order of the two init calls does not matter,
            // and the header is never inflated twice.
            itemHeader = LayoutInflater.from(this)
                    .inflate(R.layout.item_header_article_detail, binding.rvArticleRec, false);
            adapter.setHeaderView(itemHeader);
        }
        llArticleVote = itemHeader.findViewById(R.id.item_article_vote);
        // Hidden until vote data is shown, so an article without a vote leaves no empty block.
        llArticleVote.setVisibility(View.GONE);
        llVoteMore = itemHeader.findViewById(R.id.ll_vote_more);
        ivVoteDelete = itemHeader.findViewById(R.id.iv_vote_delete);
        tvVoteTitle = itemHeader.findViewById(R.id.tv_vote_title);

        ivVoteNum = itemHeader.findViewById(R.id.iv_vote_hot);
        tvVoteNum = itemHeader.findViewById(R.id.tv_vote_num);

        // 无人投票
        llVoteNoViews = itemHeader.findViewById(R.id.ll_vote_no_views);

        // 有人参与投票
        llVoteViews = itemHeader.findViewById(R.id.ll_vote_views);
        ivViewAvatar = itemHeader.findViewById(R.id.iv_point_avatar);
        tvViewContent = itemHeader.findViewById(R.id.tv_point_content);
        tvViewNum = itemHeader.findViewById(R.id.tv_point_num);

        // 初始状态
        clNoVote = itemHeader.findViewById(R.id.cl_no_vote);
        tvVoteLeftTitle = itemHeader.findViewById(R.id.tv_vote_left);
        tvVoteRightTitle = itemHeader.findViewById(R.id.tv_vote_right);
        // 是否投票,如果投过票状态切换
        clHaveVote = itemHeader.findViewById(R.id.cl_have_vote);
        pbVote = itemHeader.findViewById(R.id.pb_vote_result);
        tvChooseAContent = itemHeader.findViewById(R.id.tv_vote_choose_a);
        ivChooseAContent = itemHeader.findViewById(R.id.iv_vote_choose_a);
        tvChooseAResult = itemHeader.findViewById(R.id.tv_choose_a_result);
        ivChooseBContent = itemHeader.findViewById(R.id.iv_vote_choose_b);
        tvChooseBContent = itemHeader.findViewById(R.id.tv_vote_choose_b);
        tvChooseBResult = itemHeader.findViewById(R.id.tv_choose_b_result);

        // 跳转“更多”的投票列表
        llVoteMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main page on tab index 1 instead of a vote list inside this page.
                Actions.build("sohu://com.sohu.mobile/mainpage/main_page").withContext(ArticleActivity.this)
                        .withInt("targetTabIndex", 1)
                        .navigationWithoutResult();
                // 点击底部“更多观点>”按钮
                SHEvent.sendActionEventSimple("9918", BuryUtils.copyBean(currentBury, "vp-vote",
                        "1", voteContent.scm, null), null);
            }
        });
        //反馈
        ivVoteDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏
                showFeedbackDialog();
            }
        });
        //左投票
        tvVoteLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                    return;
                }
                // No detail URL means there is nothing to open, so the tap does nothing. This
                // check follows the network check, so an offline tap always shows the toast first.
                if (voteContent == null || voteContent.detailUrl == null || voteContent.detailUrl.isEmpty()) {
                    return;
                }
                int currentA = 0;
                // Option id 0 is sent when the first option is missing, so the page still opens
                // without a preselected choice.
                if (voteContent.options != null && voteContent.options.size() > 0 && voteContent.options.get(0) != null) {
                    currentA = voteContent.options.get(0).id;
                }
                // The spm is rewritten with segments "vp-vote" and "1" so the opened page is
                // attributed to this vote block.
                String currentSpm = BuryUtils.replaceSpmSegments(currentBury.spm, "vp-vote", "1");
                String voteUrl = voteContent.detailUrl + "?optionId=" + currentA + "&spm=" + currentSpm + "&scm=" + voteContent.scm + "&from=1";
                Actions.build("sohu://com.sohu.mobile/news/h5").withString("WEB_URL", voteUrl).withContext(ArticleActivity.this).navigationWithoutResult();
                eventVoteOption(voteContent);
            }
        });
        //右投票
        tvVoteRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                    return;
                }
                if (voteContent == null || voteContent.detailUrl == null || voteContent.detailUrl.isEmpty()) {
                    return;
                }
                int currentB = 0;
                // The right button maps to the second option, so the list needs at least two
                // entries. Otherwise id 0 is sent.
                if(voteContent.options != null && voteContent.options.size() > 1 && voteContent.options.get(1) != null){
                    currentB = voteContent.options.get(1).id;
                }
                String currentSpm = BuryUtils.replaceSpmSegments(currentBury.spm, "vp-vote", "1");
                String voteUrl = voteContent.detailUrl + "?optionId=" + currentB + "&spm=" + currentSpm + "&scm=" + voteContent.scm + "&from=1";
                Actions.build("sohu://com.sohu.mobile/news/h5").withString("WEB_URL", voteUrl).withContext(ArticleActivity.this) .navigationWithoutResult();
                eventVoteOption(voteContent);
            }
        });
        // 点击投票区域跳转详情页
        llArticleVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the block opens the detail page with no optionId, unlike the two option
                // buttons, and needs no network check before navigating.
                if (voteContent == null || voteContent.detailUrl == null || voteContent.detailUrl.isEmpty()) {
                    return;
                }
                String currentSpm = BuryUtils.replaceSpmSegments(currentBury.spm, "vp-vote", "1");
                String voteUrl = voteContent.detailUrl + "?&spm=" + currentSpm + "&scm=" + voteContent.scm + "&from=1";
                Actions.build("sohu://com.sohu.mobile/news/h5").withString("WEB_URL", voteUrl).withContext(ArticleActivity.this).navigationWithoutResult();

                // 投票详情点击埋点
                JSONObject object = new JSONObject();
                // JSONObject.put only throws for invalid values such as NaN. The catch keeps the
                // click event firing even with an empty payload.
                try {
                    object.put("voteId", voteContent.voteId);
                    object.put("scm_cnt", voteContent.scm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SHEvent.sendActionEventSimple("10305", BuryUtils.copyBean(currentBury, "vp-vote", "1", voteContent.scm, null), object.toString());

            }
        });
    }

}
