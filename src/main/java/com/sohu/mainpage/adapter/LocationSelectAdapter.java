/*
 * Lists location choices as one flat sequence of category headers, city rows and a retry row,
 * using each CityBean's type field directly as the view type. refreshData replaces the contents
 * and redraws everything. onCreateViewHolder maps a category to a header holder, city and retry to
 * a shared row holder, and any other type to a blank holder. City rows show the name, and the
 * retry row shows a prompt whose trailing words are a blue clickable link. Row taps and retry-link
 * taps reach OnItemClickListener with the bound position.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.common.bean.CityBean;
import com.sohu.mainpage.R;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_UNKNOWN = -1;
    // 分类
    public static final int TYPE_CATEGORY = 101;
    // 城市
    public static final int TYPE_CITY = 102;
    // 重试
    public static final int TYPE_RETRY = 103;

    private Context mContext;
    private List<CityBean> locationList;
    private OnItemClickListener listener;

    /**
     * The adapter starts with its own empty list, and data arrives only through refreshData.
     */
    public LocationSelectAdapter(Context mContext, OnItemClickListener mListener) {
        this.mContext = mContext;
        this.locationList = new ArrayList<>();
        this.listener = mListener;
    }

    /**
     * 是否显示分割线
     */
    private boolean isShowDivider(int position) {
        // A row draws its divider only when the next row is a city. For example, with [category,
        // city A, city B, category], city A shows one, city B does not, and the last row never
        // does.
        int nextPosition = position + 1;
        if (locationList != null && locationList.size() > nextPosition) {
            CityBean nextBean = locationList.get(nextPosition);
            int type = TYPE_UNKNOWN;
            if (nextBean != null) {
                type = nextBean.type;
            }
            return type == TYPE_CITY;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return locationList == null ? 0 : locationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A type other than 101, 102 or 103, or a null bean (mapped to TYPE_UNKNOWN), reaches the
        // default branch of onCreateViewHolder and gets a blank holder.
        CityBean bean = locationList.get(position);
        if (bean == null) {
            return TYPE_UNKNOWN;
        }
        return bean.type;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<CityBean> getList(){
        return locationList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CityBean bean = locationList.get(position);
        if (holder instanceof LocationHolder) {
            LocationHolder locationHolder = (LocationHolder) holder;
            // The type is checked again because LocationHolder serves both city rows and the retry
            // row.
            int type = getItemViewType(position);
            if (type == TYPE_CITY) {
                if (bean != null) {
                    locationHolder.name.setText(bean.name);
                    // The text size is set on every bind because a holder last used as a retry row
                    // at size 14 may be recycled as a city row.
                    locationHolder.name.setTextSize(16);
                }
            } else if (type == TYPE_RETRY) {
                locationHolder.name.setTextSize(14);
                String text = "没有找到您的位置，点击重试";
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan clickSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.BLUE_1));
                // Offsets 9 to 13 cover the last four characters of the prompt, so only that part
                // is blue and clickable.
                spannableString.setSpan(clickSpan, 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            listener.onLocationRetry(position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Drops the default link underline, so the clickable part is marked only
                        // by its blue color.
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
                // highlight below stops a pressed background from flashing over the link.
                locationHolder.name.setMovementMethod(LinkMovementMethod.getInstance());
                locationHolder.name.setText(spannableString);
                locationHolder.name.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
            }
            // 分割线
            locationHolder.divider.setVisibility(isShowDivider(position) ? View.VISIBLE : View.INVISIBLE);
            // The whole row, the retry row included, also reports onItemClick with the position
            // captured at bind time.
            locationHolder.item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        } else if (holder instanceof CategoryHolder) {
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            if (bean != null) {
                categoryHolder.category.setText(bean.name);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CATEGORY:
                return new CategoryHolder(LayoutInflater.from(mContext).inflate(R.layout.item_location_select_category, parent, false));
            case TYPE_CITY:
            case TYPE_RETRY:
                return new LocationHolder(LayoutInflater.from(mContext).inflate(R.layout.item_location_select_location, parent, false));
            default:
                return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rcyclerview_empty, parent, false));
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<CityBean> data) {
        // Clears and refills the same list rather than swapping it, so a reference taken from
        // getList stays current. The data argument must be non-null because addAll reads it.
        locationList.clear();
        locationList.addAll(data);
        notifyDataSetChanged();
    }


    public static class LocationHolder extends RecyclerView.ViewHolder {

        public View item;
        public TextView name;
        public View divider;

        public LocationHolder(View item) {
            super(item);
            this.item = item;
            name = item.findViewById(R.id.location_select_location_text);
            divider = item.findViewById(R.id.location_select_location_divider);
        }
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {

        public View item;
        public TextView category;

        public CategoryHolder(View item) {
            super(item);
            this.item = item;
            category = item.findViewById(R.id.location_select_category_text);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

        void onLocationRetry(int position);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
