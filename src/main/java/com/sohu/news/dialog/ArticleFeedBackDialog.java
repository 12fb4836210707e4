/*
 * Shows a popup feedback menu with an arrow, built as an AlertDialog whose window content is the
 * dialog_vote_feedback layout. show inflates the layout, fills a line of labels, shows either the
 * top or the bottom arrow, and wires four option rows to the listener with codes 1 to 4. It then
 * shows the dialog and sizes and positions its window. The activity is held through a
 * WeakReference, and both fillLabels and show return early once it has been cleared; dismiss only
 * acts on a dialog that show created and that is still showing.
 */
package com.sohu.news.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.core.utils.DataStoreUtil;
import com.core.utils.DensityUtils;
import com.core.utils.ScreenUtils;
import com.live.common.basemodule.activity.BaseActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sohu.news.R;
import com.sohu.news.view.RoundCornerBackgroundSpan;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleFeedBackDialog {

    /**
     * Receives the option code; if it is null, clicks on the rows are ignored.
     */
    private OnFeedBackClickListener clickListener;

    /**
     * Joined into the "对 … 不感兴趣" line; null or empty entries are skipped.
     */
    private List<String> labels;

    /**
     * Replaced by a new dialog on every show call, and null until the first one.
     */
    private AlertDialog dialog;

    private TextView voteLabelsView;
    private LinearLayout noLikeLayout;
    private LinearLayout haveReadLayout;
    private LinearLayout contentLowLayout;
    private LinearLayout contentWrongLayout;

    /**
     * Weak so this object does not keep the activity alive.
     */
    private WeakReference<BaseActivity> activityRef;

    public interface OnFeedBackClickListener {
        /**
         * position is 1 for the no-like row, 2 for have-read, 3 for content-low and 4 for
         * content-wrong.
         */
        void onItemClick(int position);
    }

    public ArticleFeedBackDialog(BaseActivity activity, List<String> labels, OnFeedBackClickListener clickListener) {
        this.activityRef = new WeakReference<>(activity);
        this.clickListener = clickListener;
        this.labels = labels;
    }

    /**
     * 拼接“对 标签… 不感兴趣”文案，并为每个标签设置颜色和圆角背景
     */
    private void fillLabels(TextView tvView) {
        // With no labels the whole line is hidden instead of showing only "对 不感兴趣".
        if (labels == null || labels.size() == 0) {
            tvView.setVisibility(View.GONE);
            return;
        }
        // Once the activity is gone, the text is left as it was.
        if (null == activityRef || null == activityRef.get()) {
            return;
        }
        // A label longer than 7 characters keeps its first 6 and gains "..."; for example, an
        // 8-character label becomes 9 characters.
        int yellowWidth = 7;
        BaseActivity activity = activityRef.get();
        SpannableStringBuilder builder = new SpannableStringBuilder("对");
        // Maps each label's start offset to its end offset, so the spans cover only the label text
        // and not the spaces around it.
        Map<Integer, Integer> labelLoc = new HashMap<>();
        if (labels != null && labels.size() > 0) {
            for (String label : labels) {
                if (null != label && !label.isEmpty()) {
                    if (label.length() > yellowWidth) {
                        label = label.substring(0, yellowWidth - 1) + "...";
                    }
                    // Trace: the builder holds "对" (length 1); appending " " gives length 2, so
                    // the label "ab" is recorded as 2→4 and the builder becomes "对 ab".
                    builder.append(" ");
                    labelLoc.put(builder.length(), builder.length() + label.length());
                    builder.append(label);
                }
            }
            // This trailing space separates the last label from the suffix.
            builder.append(" ");
        }
        builder.append("不感兴趣");
        // Offsets 0 to 1 cover the leading "对", set to 11dp.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(11)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The last 4 characters are "不感兴趣"; they are also set to 11dp, while the labels keep the
        // TextView's own size.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(11)), builder.length() - 4, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        for (Map.Entry<Integer, Integer> entry : labelLoc.entrySet()) {
            int start = entry.getKey();
            int end = entry.getValue();
            // Every label gets the G3 text color plus a RoundCornerBackgroundSpan whose color
            // depends on the stored night_mode flag.
            builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.G3)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (DataStoreUtil.INSTANCE.getBoolean("night_mode", false)) {
                builder.setSpan(new RoundCornerBackgroundSpan(activity.getResources().getColor(R.color.color_23252B), DensityUtil.dp2px(12)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new RoundCornerBackgroundSpan(activity.getResources().getColor(R.color.color_F5F6F7), DensityUtil.dp2px(12)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }


        }

        tvView.setText(builder);
        // A transparent highlight color means pressing the text shows no tint.
        tvView.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
    }

    private void onNoLikeClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(1);
        }
    }

    private void onHaveReadClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(2);
        }
    }

    private void onContentLowClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(3);
        }
    }

    private void onContentWrongClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(4);
        }
    }


    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }


    /**
     * 1.左右间隔 leftAndrightMargin，dialog 宽度为屏幕宽度 - leftAndrightMargin * 2
     * 2.position 弹框距顶部的 y 偏移
     * 3.isBottom 为 true 时显示底部箭头，否则显示顶部箭头
     */
    public void show(int leftAndrightMargin, int position, boolean isBottom) {
        // Without a live activity, no dialog is created and the dialog field keeps its previous
        // value.
        if (null == activityRef || null == activityRef.get()) {
            return;
        }
        BaseActivity mActivity = activityRef.get();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.style_ios);
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_vote_feedback, null);
        // The dialog is created without a view; the inflated layout is installed on its window
        // after show.
        dialog = builder.create();
        dialog.setCancelable(true);
        LinearLayout mainLayout = layout.findViewById(R.id.ll_feedback_dialog);
        ImageView topImage = layout.findViewById(R.id.iv_arrow_top);
        ImageView bottomImage = layout.findViewById(R.id.iv_arrow_bottom);
        voteLabelsView = layout.findViewById(R.id.tv_vote_labels);
        noLikeLayout = layout.findViewById(R.id.ll_article_vote_no_like);
        haveReadLayout = layout.findViewById(R.id.ll_article_vote_have_read);
        contentLowLayout = layout.findViewById(R.id.ll_article_vote_content_low);
        contentWrongLayout = layout.findViewById(R.id.ll_article_vote_content_wrong);

        // The labels must be filled before the dialog is shown, because the view is built here.
        fillLabels(voteLabelsView);

        if (isBottom) {
            topImage.setVisibility(View.GONE);
            bottomImage.setVisibility(View.VISIBLE);
        } else {
            topImage.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.GONE);

        }
        // The click handlers only report the code; they do not close the dialog, so the caller
        // must call dismiss.
        noLikeLayout.setOnClickListener(i -> onNoLikeClick(i));

        haveReadLayout.setOnClickListener(i -> onHaveReadClick(i));

        contentLowLayout.setOnClickListener(i -> onContentLowClick(i));

        contentWrongLayout.setOnClickListener(i -> onContentWrongClick(i));


        // The window's content is replaced only after show, because AlertDialog installs its own
        // layout the first time it is shown.
        dialog.show();

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(layout);
        window.setWindowAnimations(R.style.ios_anim_style);
        //获得window窗口的属性
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a margin of 16 gives a width of the screen width minus dp2px(32); a zero or
        // negative margin keeps the theme's width.
        if (leftAndrightMargin > 0) {
            lp.width = ScreenUtils.getScreenWidth(mActivity) - DensityUtils.dp2px(leftAndrightMargin * 2);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // A positive position pins the dialog to the top edge with lp.y as its offset; otherwise
        // the theme's gravity and y are kept.
        if (position > 0) {
            //设置窗口显示位置
            lp.y = position;

            window.setGravity(Gravity.TOP);

        }
        //将属性设置给窗口
        window.setAttributes(lp);
    }


}
