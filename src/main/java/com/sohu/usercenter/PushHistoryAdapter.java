/*
 * Shows push history as one list that mixes date header rows with push entry rows. Each bean's
 * getContentType decides which of the two layouts is inflated. The holder looks up only the views
 * of that layout, and binding fills either the date or the title and time. Taps on entry rows go
 * to the listener. Data arrives through refreshDate, which replaces the list, or loadMoreDate,
 * which appends to it; both ignore null or empty input.
 */
package com.sohu.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.common.bean.usercenter.PushHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class PushHistoryAdapter extends RecyclerView.Adapter<PushHistoryAdapter.PushHistoryHolder> {

    /**
     * 类型一：日期显示头布局
     */
    public static final int VIEW_TYPE_DATE = 1;

    /**
     * 类型二：推送信息
     */
    public static final int VIEW_TYPE_CONTENT = 2;


    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    /**
     * Owned by the adapter and never reassigned, so the null checks below only guard against a
     * null list. getItems hands out this same live list, and changes made through it are not
     * announced to the RecyclerView.
     */
    private List<PushHistoryBean> items = new ArrayList<>();

    public PushHistoryAdapter(Context context, OnItemClickListener itemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public PushHistoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        // Layout choice follows getItemViewType: 1 gives the date layout and 2 gives the entry
        // layout.
        switch (i) {
            case VIEW_TYPE_DATE:
                view = inflater.inflate(R.layout.item_push_history_date, viewGroup, false);
                break;
            case VIEW_TYPE_CONTENT:
                view = inflater.inflate(R.layout.item_push_history_content, viewGroup, false);
                break;

        }
        return new PushHistoryHolder(view, i);
    }


    @Override
    public void onBindViewHolder(@NonNull PushHistoryHolder holder, int position) {

        // Safe to call before the bounds check because getItemViewType does its own check and
        // returns 0 for an index out of range, which matches neither branch.
        int itemViewType = getItemViewType(position);
        if (items == null || position >= items.size()) {
            return;
        }
        PushHistoryBean bean = items.get(position);
        if (itemViewType == VIEW_TYPE_CONTENT) {
            holder.titleView.setText(bean.getTitle());
            holder.timeView.setText(bean.getTime());
            // A new listener is set on each bind, replacing whatever listener a recycled holder
            // carried from an earlier row.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener == null) {
                        return;
                    }
                    // Reports the position captured at bind time; the type argument is always
                    // VIEW_TYPE_CONTENT here.
                    itemClickListener.onItemClick(VIEW_TYPE_CONTENT, position);
                }
            });
        } else if (itemViewType == VIEW_TYPE_DATE) {
            holder.dateView.setText(bean.getDate());

        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || position >= items.size()) {
            // 0 matches neither VIEW_TYPE_DATE nor VIEW_TYPE_CONTENT.
            return 0;
        }
        return items.get(position).getContentType();
    }

    /**
     * 加载更多数据
     */
    public void loadMoreDate(List<PushHistoryBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            // Redraws every row, not only the appended range.
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshDate(List<PushHistoryBean> items) {
        // An empty or null result leaves the current rows on screen rather than clearing them.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<PushHistoryBean> getItems() {
        return items;
    }

    public static class PushHistoryHolder extends RecyclerView.ViewHolder {

        public TextView dateView;

        public TextView titleView;

        public TextView timeView;

        public View rootView;

        /**
         * Only the fields for the given viewType are looked up; for example, a date holder keeps
         * titleView, timeView and rootView null, and onBindViewHolder only touches the fields that
         * match the row type.
         */
        public PushHistoryHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case VIEW_TYPE_DATE:
                    dateView = itemView.findViewById(R.id.item_push_history_text_date);
                    break;
                case VIEW_TYPE_CONTENT:
                    rootView = itemView.findViewById(R.id.item_push_history_root);
                    titleView = itemView.findViewById(R.id.item_push_history_title);
                    timeView = itemView.findViewById(R.id.item_push_history_time);
                    break;
            }
        }
    }

    /**
     * Receives the row type and adapter position of a tapped entry row.
     */
    public interface OnItemClickListener {

        void onItemClick(int type, int position);
    }
}
