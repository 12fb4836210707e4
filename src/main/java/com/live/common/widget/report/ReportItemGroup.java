/*
 * Vertical container that turns a list of report reasons into ReportItemView rows and keeps at
 * most one of them checked. Each row's listener records its index in selectedIndex, clears the
 * check on every other row through refreshSelection, and then reports the index to the
 * OnCheckListener.
 */
package com.live.common.widget.report;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.live.common.bean.report.ReportBean;

import java.util.ArrayList;

/**
 * 该类用于评论举报对话框，用于存放这些ItemView
 */
public class ReportItemGroup extends LinearLayout {
    public interface OnCheckListener {
        void onItemChecked(int index);
    }

    private ArrayList<ReportBean> items;
    private ArrayList<ReportItemView> itemViews = new ArrayList<>();
    private OnCheckListener listener;

    /**
     * -1 until a row is tapped; afterwards the index of the checked row among itemViews.
     */
    private int selectedIndex = -1;
    private void notifyListener() {
        if (listener != null) {
            listener.onItemChecked(selectedIndex);
        }
    }

    public ReportItemGroup(Context context) {
        this(context, null);
    }

    public ReportItemGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReportItemGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalOrientation();
    }

    private void setVerticalOrientation() {
        setOrientation(VERTICAL);
    }

    /**
     * 重置选项的显示 重点是设置选中的icon
     */
    private void refreshSelection(int selectIndex) {
        // Calling setSelect directly changes only the flag and icon and fires no SelectListener,
        // so clearing the other rows does not loop back into the row callbacks.
        if (itemViews != null && itemViews.size() > 0) {
            for (int i = 0; i < itemViews.size(); i++) {
                ReportItemView view = itemViews.get(i);
                if (view == null) {
                    continue;
                }
                view.setSelect(i == selectIndex);
            }
        }
    }

    /**
     * Appends one row per item and never removes earlier rows; a null or empty list adds nothing.
     */
    public void setItems(ArrayList<ReportBean> items) {
        this.items = items;
        if (this.items != null && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                final ReportItemView view = new ReportItemView(getContext());
                view.setTitle(this.items.get(i));
                // Taken from itemViews.size() before the add, so it matches the row's position
                // among all rows even across calls: a call with 3 items gives 0, 1, 2, and a later
                // call with 2 items gives 3 and 4.
                final int position = itemViews.size();
                view.setOnSelectListener(new ReportItemView.SelectListener() {
                    @Override
                    public void onSelectChanged(boolean isCheck) {
                        if (isCheck) {
                            selectedIndex = position;
                            refreshSelection(position);
                        }
                        // ReportItemView only fires with true, so this reports the newly checked
                        // index.
                        notifyListener();
                    }
                });
                itemViews.add(view);
                addView(view);
            }
            requestLayout();
        }
    }

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }
}
