/*
 * Shows the browsing history in a RecyclerView. Article beans are interleaved with synthetic
 * date-header beans of category CATEGORY_DATE, which refreshData and appendList insert.
 * getItemViewType maps each bean's category, and for articles whether a cover exists, onto a
 * layout, and the holder looks up the views that layout has. The editMode and allSelected flags
 * drive the edit areas and check marks during binding. deleteSelected removes beans from the list,
 * prunes headers left without articles and asks BrowsingHistoryUtils to delete stored history.
 * Taps are forwarded to OnItemClickListener with the view type and position.
 */
package com.sohu.usercenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.rect.NightImageView;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.UIUtils;
import com.live.common.bean.usercenter.ArticleCollectionBean;
import com.live.common.nightmode.NightManager;
import com.live.common.util.BrowsingHistoryUtils;
import com.live.common.widget.spannable.RoundBackgroundSpan;
import com.sohu.usercenter.utils.UCDateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 浏览记录适配器
 */

public class BrowsingHistoryAdapter extends RecyclerView.Adapter<BrowsingHistoryAdapter.BrowsingHistoryHolder> {

    /**
     * Category-1 articles get the picture layout when they have a cover and the title-only layout
     * when they do not.
     */
    private static final int VIEW_TYPE_PIC = 101;
    private static final int VIEW_TYPE_TITLE = 102;
    //专题的category为2，自定义viewtype
    private static final int VIEW_TYPE_TOPIC = 888;
    //日期项的自定义category
    public static final int CATEGORY_DATE = 999;

    private Context context;
    /**
     * When true, the edit area is visible on every row and the empty spacer on picture rows is
     * hidden.
     */
    private boolean editMode;
    /**
     * When true, each bean is marked selected as it is bound, and deleteSelected wipes all stored
     * history instead of deleting by id.
     */
    private boolean allSelected;
    /**
     * Owned by the adapter and handed out by reference through getList, so outside changes to it
     * also need a notify call.
     */
    private List<ArticleCollectionBean> items;
    private OnItemClickListener listener;

    public BrowsingHistoryAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.editMode = false;
        items = new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public BrowsingHistoryAdapter.BrowsingHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;

        switch (viewType) {
            case VIEW_TYPE_PIC:
            case VIEW_TYPE_TOPIC:
                // Picture and topic rows share one layout; they differ only in what
                // onBindViewHolder puts into it.
                v = LayoutInflater.from(context).inflate(R.layout.item_article_collection_one_pic, parent, false);
                break;

            case VIEW_TYPE_TITLE:
                v = LayoutInflater.from(context).inflate(R.layout.item_article_collection_only_title, parent, false);
                break;

            //按天显示
            case CATEGORY_DATE:
                v = LayoutInflater.from(context).inflate(R.layout.item_article_collection_date, parent, false);
                break;

        }

        BrowsingHistoryHolder holder = new BrowsingHistoryHolder(v, viewType);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BrowsingHistoryHolder holder, int position) {
        ArticleCollectionBean bean = items.get(position);

        if (bean == null) {
            return;
        }

        // Selection is applied as rows bind, so beans not yet bound keep their own selected flag
        // until they scroll into view.
        if (allSelected) {
            bean.setSelected(true);
        }

        int viewType = holder.getItemViewType();

        switch (viewType) {
            //按日期
            case CATEGORY_DATE:
                holder.dateText.setText(UCDateUtils.formatRelativeDate(bean.getDate()));
                break;

            //专题
            case VIEW_TYPE_TOPIC:
                // The label and two spaces come before the title; the span over characters 0..2
                // covers just the two label characters.
                String text = "专题  " + bean.getTitle();

                SpannableString ss = new SpannableString(text);

                int color = context.getResources().getColor(R.color.Y1);
                // Converts 16sp to pixels for the span's size argument, using the Y1 color.
                int size = UIUtils.spIntToPx(context, 16);
                RoundBackgroundSpan bgSpan = new RoundBackgroundSpan(color, size);

                ss.setSpan(bgSpan,0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.titleText.setText(ss);
                setVisibleIf(bean.isShowDivider(), holder.divider);
                setVisibleWhen(editMode, holder.editLayout);
                // The spacer is the opposite of the edit area: visible outside edit mode and gone
                // inside it.
                setVisibleUnless(editMode, holder.emptyView);
                updateCheckMark(bean.isSelected(), holder.editImage);
                ImageLoader.loadImageUrl(context, bean.getCover(), holder.cover.imageView);
                break;

            case VIEW_TYPE_PIC:
                // Both overlays are reset first because holders are recycled; otherwise a play
                // icon or count from an earlier row would stay on this one.
                holder.picCountText.setVisibility(View.INVISIBLE);
                holder.playIcon.setVisibility(View.INVISIBLE);
                holder.titleText.setText(bean.getTitle());
                setVisibleIf(bean.isShowDivider(), holder.divider);
                setVisibleWhen(editMode, holder.editLayout);
                setVisibleUnless(editMode, holder.emptyView);
                updateCheckMark(bean.isSelected(), holder.editImage);
                ImageLoader.loadImageUrl(context, bean.getCover(), holder.cover.imageView);

                int type = bean.getType();

                switch (type) {
                    case 3:
                        List<String> images = bean.getImages();
                        // A null or empty image list gives 0, and setPicCount then hides the
                        // count.
                        int picNum = (images != null && images.size() > 0) ? images.size() : 0;
                        setPicCount(picNum, holder.picCountText);
                        break;

                    //视频
                    case 4:
                        holder.playIcon.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }

                break;

            case VIEW_TYPE_TITLE:
                // The title-only layout has no spacer, cover or overlays, so only the title,
                // divider, edit area and check mark are set.
                holder.titleText.setText(bean.getTitle());
                setVisibleIf(bean.isShowDivider(), holder.divider);
                setVisibleWhen(editMode, holder.editLayout);
                updateCheckMark(bean.isSelected(), holder.editImage);
                break;

            default:
                break;
        }

        // Listeners are set again on every bind and capture the position at bind time.
        bindItemClick(viewType, holder, position);
    }

    private void bindItemClick(final int viewType, BrowsingHistoryHolder holder, final int position) {

        // Date headers get no click handling.
        if (viewType == CATEGORY_DATE) {
            return;
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(viewType, position);
                }
            }
        });

        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEditClick(viewType, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for a null bean or any category other than 1, 2 and CATEGORY_DATE.
        ArticleCollectionBean bean = items.get(position);

        if (bean == null) {
            return -1;
        }

        int category = bean.getCategory();

        switch (category) {
            case 1:
                // Example: a category-1 bean with an empty or null cover gives VIEW_TYPE_TITLE;
                // any non-empty cover gives VIEW_TYPE_PIC.
                String cover =  bean.getCover();

                if (TextUtils.isEmpty(cover)) {
                    return VIEW_TYPE_TITLE;

                } else {
                    return VIEW_TYPE_PIC;
                }

            case 2:
                return VIEW_TYPE_TOPIC;

            case CATEGORY_DATE:
                return CATEGORY_DATE;

            default:
                return -1;
        }
    }

    public List<ArticleCollectionBean> getList() {
        return items;
    }

    /**
     * Views a layout lacks stay null; the visibility and check-mark helpers check for null, so
     * they can be called with such fields.
     */
    public static class BrowsingHistoryHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView titleText;
        public TextView dateText;

        public NightImageView cover;
        public ImageView playIcon;
        public TextView picCountText;

        public View editLayout;
        public ImageView editImage;
        public View divider;

        public View emptyView;

        public BrowsingHistoryHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType) {
                case VIEW_TYPE_PIC:
                case VIEW_TYPE_TOPIC:
                    root = itemView.findViewById(R.id.item_article_collection_one_pic_root);
                    titleText = itemView.findViewById(R.id.item_article_collection_one_pic_title);
                    cover = itemView.findViewById(R.id.item_article_collection_one_pic_img);
                    playIcon = itemView.findViewById(R.id.item_article_collection_play);
                    picCountText = itemView.findViewById(R.id.item_article_collection_pictures_counts);
                    editLayout = itemView.findViewById(R.id.item_article_collection_one_pic_edit_layout);
                    editImage = itemView.findViewById(R.id.item_article_collection_one_pic_edit_img);
                    divider = itemView.findViewById(R.id.item_article_collection_one_pic_divider);
                    emptyView = itemView.findViewById(R.id.item_article_collection_one_pic_empty);
                    break;

                case VIEW_TYPE_TITLE:
                    root = itemView.findViewById(R.id.item_article_collection_only_title_root);
                    titleText = itemView.findViewById(R.id.item_article_collection_only_title_title);
                    editLayout = itemView.findViewById(R.id.item_article_collection_only_title_edit_layout);
                    editImage = itemView.findViewById(R.id.item_article_collection_only_title_edit_img);
                    divider = itemView.findViewById(R.id.item_article_collection_only_title_divider);
                    break;

                case CATEGORY_DATE:
                    dateText = itemView.findViewById(R.id.item_article_collection_date_date);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Example: 5 pictures show the text "5图"; 0 hides the view while keeping its space.
     */
    private void setPicCount(int pictureNum, TextView picCountText) {

        if (picCountText == null) {
            return;
        }

        if (pictureNum > 0) {
            picCountText.setVisibility(View.VISIBLE);
            picCountText.setText(pictureNum + "图");

        } else {
            picCountText.setVisibility(View.INVISIBLE);
        }

    }

    private void setVisibleUnless(boolean editMode, View emptyView) {
        if (emptyView == null) {
            return;
        }

        if (!editMode) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        emptyView.setVisibility(View.GONE);
    }

    private void setVisibleWhen(boolean editMode, View editLayout) {
        if (editLayout == null) {
            return;
        }

        if (editMode) {
            editLayout.setVisibility(View.VISIBLE);
            return;
        }

        editLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the view's selected state and picks the day or night check-mark drawable from the night
     * mode at bind time; an unselected row has its image cleared.
     */
    private void updateCheckMark(boolean selected, ImageView image) {
        if (image == null || context == null) {
            return;
        }

        image.setSelected(selected);

        if (selected) {
            if (NightManager.getInstance().isNightMode()) {
                image.setImageResource(R.drawable.icon_delete_check_mark_night);
            } else {
                image.setImageResource(R.drawable.icon_delete_check_mark_day);
            }
        } else {
            image.setImageDrawable(null);
        }
    }

    private void setVisibleIf(boolean show, View divider) {
        if (divider == null) {
            return;
        }

        if (show) {
            divider.setVisibility(View.VISIBLE);
            return;
        }

        divider.setVisibility(View.GONE);

    }

    /**
     * Sets only allSelected, not editMode; the redraw then marks each bound bean selected.
     */
    public void enterEditMode() {
        this.allSelected = true;
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode clears allSelected and every bean's selected flag before the redraw.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        if (!editMode) {
            allSelected = false;
            for (ArticleCollectionBean bean : items) {
                if (bean != null) {
                    bean.setSelected(false);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void clearSelection() {
        allSelected = false;

        // With an empty list the flag is cleared but no redraw is requested.
        if (items != null && items.size() > 0) {
            for (ArticleCollectionBean bean : items) {
                if (bean != null) {
                    bean.setSelected(false);
                }
            }

            notifyDataSetChanged();
        }
    }

    public JSONArray deleteSelected() {
        JSONArray array = new JSONArray();

        // The select-all path clears the whole stored history, returns the ids of category-1 beans
        // (headers have category 999 and are skipped) and empties the list.
        if (allSelected) {
            BrowsingHistoryUtils.clearHistory();

            for (ArticleCollectionBean bean : items) {
                if (bean.getCategory() == 1) {
                    array.put(bean.getId());
                }
            }

            items.clear();
            notifyDataSetChanged();
            return array;
        }

        //子项id
        List<String> ids = new ArrayList<>();

        for (Iterator<ArticleCollectionBean> iterator = items.iterator(); iterator.hasNext(); ) {
            ArticleCollectionBean bean = iterator.next();

            if (bean != null && bean.isSelected()) {
                ids.add(String.valueOf(bean.getId()));

                if (bean.getCategory() == 1) {
                    array.put(bean.getId());
                }

                iterator.remove();
            }
        }

        int size = ids.size();

        if (size > 0) {
            String[] ids2 = ids.toArray(new String[size]);

            // A header is removed when the next item is also a header or when it is last, meaning
            // its day lost all its articles; i-- then rechecks the same index. Example: [D1, D2,
            // a] removes D1, and i goes to -1 and back to 0, where D2 is followed by a and stays.
            for (int i = 0; i > -1 && i < items.size(); i++) {
                if (items.get(i).getCategory() == CATEGORY_DATE) {
                    if (i + 1 < items.size()) {
                        if (items.get(i + 1).getCategory() == CATEGORY_DATE) {
                            items.remove(i);

                        } else {
                            continue;
                        }
                    } else {
                        items.remove(i);
                    }

                    i--;
                }
            }

            notifyDataSetChanged();

            // Stored entries are deleted only when at least one bean was selected, after the list
            // is redrawn.
            BrowsingHistoryUtils.deleteHistory(ids2);
        }

        return array;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public boolean updateAllSelected() {
        int totalCount = 0;
        int selectedCount = 0;

        for (ArticleCollectionBean bean : items) {
            if (bean != null && bean.getCategory() == 1) {
                totalCount++;

                if (bean.isSelected()) {
                    selectedCount++;
                }
            }
        }

        // Only category-1 beans count; with none present, 0 == 0 sets allSelected to true.
        allSelected = (totalCount == selectedCount);
        return allSelected;
    }

    public boolean isEditMode() {
        return editMode;
    }

    // 是否有被选中的文章
    public boolean hasSelected() {
        for (ArticleCollectionBean bean : items) {
            // Headers and topics are ignored; only a selected category-1 bean counts.
            if (bean != null && bean.getCategory() == 1 && bean.isSelected()) {
                return true;
            }
        }

        return false;
    }

    public void appendList(List<ArticleCollectionBean> beans) {

        if (beans != null && beans.size() > 0) {
            if (this.items.size() > 0) {
                ArticleCollectionBean beanLast = this.items.get(this.items.size() - 1);
                ArticleCollectionBean beanFirst2 = beans.get(0);
                long todayTime = beanLast.getDate();
                long todayTime2 = beanFirst2.getDate();

                // Only the last existing bean and the first new bean are compared. A different day
                // adds a header dated like the new bean; the same day instead shows a divider
                // under the last existing bean.
                if (!UCDateUtils.isSameDay(todayTime, todayTime2)) {
                    ArticleCollectionBean date = new ArticleCollectionBean();
                    date.setDate(todayTime2);
                    date.setCategory(CATEGORY_DATE);
                    this.items.add(date);

                } else {
                    beanLast.setShowDivider(true);
                }
            } else {
                // An empty list always starts with a header dated like the first new bean.
                ArticleCollectionBean beanFirst2 = beans.get(0);
                long todayTime2 = beanFirst2.getDate();
                ArticleCollectionBean date = new ArticleCollectionBean();
                date.setDate(todayTime2);
                date.setCategory(CATEGORY_DATE);
                this.items.add(date);
            }

            this.items.addAll(beans);
            notifyDataSetChanged();
        }
    }

    public void refreshData(List<ArticleCollectionBean> beans) {
        // A null or empty input leaves the current list unchanged rather than clearing it.
        if (beans == null || beans.size() <= 0) {
            return;
        }

        this.items.clear();

        ArticleCollectionBean first = beans.get(0);

        // Only one header is added, dated like the first bean; beans of later days in the same
        // batch get no header of their own.
        ArticleCollectionBean date = new ArticleCollectionBean();
        date.setDate(first.getDate());
        date.setCategory(CATEGORY_DATE);
        this.items.add(date);

        this.items.addAll(beans);

        LogPrintUtils.logDebug("refreshData:" + beans.toString());

        notifyDataSetChanged();
    }

    /**
     * Receives the view type and the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int viewType, int position);
        void onEditClick(int viewType, int position);
    }
}
