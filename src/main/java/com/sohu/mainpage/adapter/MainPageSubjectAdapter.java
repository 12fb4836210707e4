/*
 * Shows a section's subject items as rows with a cover and a title, and reports a tap on a cover
 * to the owner with two indices. The owner passes the list and listener at construction, may set
 * the index of the enclosing section with setFatherIndex, and may append more items through
 * refreshDate. Binding loads the cover in gray when the home page gray flag is on, and shows extra
 * spacer views above the first row and below the last.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.ImageLoader;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.nightmode.NightManager;
import com.sohu.mainpage.R;

import java.util.ArrayList;
import java.util.List;

public class MainPageSubjectAdapter extends RecyclerView.Adapter<MainPageSubjectAdapter.SubjectHolder> {

    /**
     * Held by reference, so refreshDate appends into the caller's own list; it may be null, which
     * getItemCount reports as zero rows.
     */
    private List<MainPageSectionBean.ItemBean> items;

    private Context context;

    private LayoutInflater layoutInflater;

    private OnItemClickListener listener;

    /**
     * Passed unchanged as the first argument of every click callback; it stays 0 until
     * setFatherIndex is called.
     */
    private int fatherIndex;

    public MainPageSubjectAdapter(Context context, List<MainPageSectionBean.ItemBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public SubjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.subject_item_layout,
                parent, false);
        SubjectHolder holder = new SubjectHolder(itemView);
        return holder;
    }

    public static class SubjectHolder extends RecyclerView.ViewHolder {
        public View topPlace;
        public NightImageView cover; //封面
        public TextView title; //标题
        public View divider;
        public View bottomPlace;
        public SubjectHolder(View view) {
            super(view);
            topPlace = view.findViewById(R.id.subject_item_top_place);
            cover = view.findViewById(R.id.subject_item_cover);
            title = view.findViewById(R.id.subject_item_title);
            divider = view.findViewById(R.id.subject_item_divider);
            bottomPlace = view.findViewById(R.id.subject_item_bottom_place);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Appends and never replaces; a null or empty list changes nothing and skips the redraw, and
     * the full redraw also rebinds the former last row, so its bottom spacer gets hidden.
     */
    public void refreshDate(List<MainPageSectionBean.ItemBean> list) {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setFatherIndex(int fatherIndex) {
        this.fatherIndex = fatherIndex;
    }

    public interface OnItemClickListener {
        void onItemClick(int fatherIndex, int index);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectHolder holder, int position) {
        if (position > -1 && items.size() > position) {
            MainPageSectionBean.ItemBean itemBean = items.get(position);
            if (itemBean != null) {
                ImageLoader.loadImageUrlPlain(context, AppUtils.formatUrl(itemBean.getCover()),
                        holder.cover.imageView, NightManager.getInstance().isHomePageGray());

                holder.title.setText(itemBean.getTitle());

                // The spacers pad the ends of the list: with three items, row 0 shows only the top
                // spacer and row 2 only the bottom one, while a single item shows both.
                if (position == 0) {
                    holder.topPlace.setVisibility(View.VISIBLE);
                } else {
                    holder.topPlace.setVisibility(View.GONE);
                }

                if (position == items.size() - 1) {
                    holder.bottomPlace.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomPlace.setVisibility(View.GONE);
                }

                // The listener is read at tap time, so a null listener makes the tap do nothing;
                // the index passed is the position this row was bound with.
                holder.cover.setOnClickListener(view -> {
                    if (listener != null){
                        listener.onItemClick(fatherIndex, position);
                    }
                });
            }
        }
    }
}
