/*
 * One tappable report-reason row: an icon showing the checked or unchecked state, drawn for day or
 * night mode, beside the reason's title. A tap on an unchecked row checks it and tells the
 * SelectListener; a checked row ignores taps, so it is unchecked only when its owner calls
 * setSelect(false).
 */
package com.live.common.widget.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.live.common.R;
import com.live.common.bean.report.ReportBean;
import com.live.common.nightmode.NightManager;

/**
 * 用于评论举报里的item的状态
 */
public class ReportItemView extends LinearLayout implements View.OnClickListener {
    public interface SelectListener {
        void onSelectChanged(boolean isChecked);
    }

    private ImageView iconView;
    private TextView titleView;
    /**
     * Read through isChecked; set by both setSelect and onClick.
     */
    private boolean selected = false;
    private SelectListener selectListener;

    private ReportBean bean;

    public ReportItemView(Context context) {
        this(context, null);
    }

    public ReportItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReportItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array =  context.obtainStyledAttributes(attrs, R.styleable.ReportItemView);
        array.recycle();

        init(context);
    }

    /**
     * Inflates the row layout into this view itself, starts unchecked, and makes the whole row its
     * own click target.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.report_item_view_layout, this);
        iconView = findViewById(R.id.rivl_img);
        titleView = findViewById(R.id.rivl_text);
        if (bean != null) {
            setTitle(bean.title);
        }
        setSelect(false);
        setOnClickListener(this);
    }

    /**
     * Skips a null title, so the existing text stays.
     */
    private void setTitle(String title) {
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    public boolean isChecked() {
        return selected;
    }

    /**
     * Stores the state even when the icon is missing, and picks the drawable from the night-mode
     * setting at call time; a later mode change shows only after the next call.
     */
    public void setSelect(boolean select) {
        selected = select;
        if (iconView != null) {
            if (selected) {
                if (NightManager.getInstance().isNightMode()) {
                    iconView.setImageResource(R.drawable.icon_comment_report_select_night);
                } else {
                    iconView.setImageResource(R.drawable.icon_comment_report_select_day);
                }
            } else {
                if (NightManager.getInstance().isNightMode()) {
                    iconView.setImageResource(R.drawable.shape_comment_report_circle_night);
                } else {
                    iconView.setImageResource(R.drawable.shape_comment_report_circle_day);
                }
            }
        }
    }

    public void setOnSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The early return keeps repeated taps from notifying the listener again and keeps a row
        // from being unchecked by tapping it.
        if (selected) {
            return;
        }
        selected = true;
        setSelect(selected);

        if (selectListener != null) {
            selectListener.onSelectChanged(selected);
        }
    }

    /**
     * Keeps the bean and shows its title; the bean must not be null, while a null title leaves the
     * text unchanged.
     */
    public void setTitle(ReportBean bean) {
        this.bean = bean;
        setTitle(this.bean.title);
    }
}
