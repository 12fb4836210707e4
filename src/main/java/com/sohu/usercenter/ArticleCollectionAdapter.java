/*
 * Backs a RecyclerView list of collected articles, mixing the caller's entries with day-header
 * beans it inserts itself, and tracks an edit mode in which entries can be ticked and deleted.
 * refreshData and appendItems build the list. getItemViewType maps each bean's category and cover
 * to one of four row types, which onCreateViewHolder inflates and onBindViewHolder fills.
 * Selection lives in two places that have to stay in step: each bean's selected flag and the
 * adapter-wide allSelected flag. deleteSelectedItems removes the chosen entries, prunes headers
 * left empty, calls ArticleCollectionUtils to clear or delete by id, and returns the category-1
 * ids; taps go to OnItemClickListener with the row's view type and position.
 */
package com.sohu.usercenter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.core.utils.UIUtils;
import com.live.common.bean.usercenter.ArticleCollectionBean;
import com.live.common.nightmode.NightManager;
import com.live.common.util.ArticleCollectionUtils;
import com.live.common.widget.spannable.RoundBackgroundSpan;
import com.sohu.usercenter.utils.UCDateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class ArticleCollectionAdapter extends RecyclerView.Adapter<ArticleCollectionAdapter.ArticleCollectionHolder> {

    /**
     * TYPE_PIC and TYPE_TITLE are view types only; both come from category-1 beans, chosen by
     * whether the bean has a cover.
     */
    public static final int TYPE_PIC = 101;
    /**
     * TYPE_TITLE rows use their own layout, which has no cover, play icon, picture count or empty
     * view.
     */
    public static final int TYPE_TITLE = 102;
    /**
     * TYPE_DATE is both a view type and the category value stored in header beans, so
     * getItemViewType passes that category through unchanged.
     */
    public static final int TYPE_DATE = 999;
    /**
     * TYPE_TOPIC is the view type for category-2 beans and reuses the one-pic layout.
     */
    public static final int TYPE_TOPIC = 888;

    public Context context;

    /**
     * Holds the caller's entries and the header beans this adapter adds, in display order, with
     * each header placed before the entries of its day.
     */
    public List<ArticleCollectionBean> items;

    public OnItemClickListener listener;

    public boolean editMode;

    /**
     * Select-all flag. enterEditMode and updateAllSelected can set it, while setEditMode(false)
     * and clearSelection reset it. When it is true, deleteSelectedItems removes everything,
     * whatever the beans' own flags say.
     */
    public boolean allSelected;

    public ArticleCollectionAdapter(Context context, OnItemClickListener listener) {

        this.context = context;
        editMode = false;
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Entering edit mode only sets the flag and rebinds so that each row's check area appears.
     * Leaving it also drops every tick, so the next session starts with nothing selected.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        if (!editMode) {
            allSelected = false;
            for (ArticleCollectionBean item : items) {
                if (item != null) {
                    item.setSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Sets select-all without touching editMode, and ticks every entry (not the date headers),
     * whether its row has been bound or not.
     */
    public void enterEditMode() {
        allSelected = true;
        for (ArticleCollectionBean item : items) {
            if (item != null && item.getCategory() != TYPE_DATE) {
                item.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only category-1 entries count here, so a ticked topic row (category 2) does not on its own
     * make this return true.
     */
    public boolean hasSelectedItem() {
        for (ArticleCollectionBean item : items) {
            if (item == null) {
                continue;
            }
            if (item.getCategory() == 1 && item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes allSelected from the category-1 entries without rebinding. For example, 3 of 4
     * ticked gives false. With no category-1 entries, 0 equals 0, so it returns true.
     */
    public boolean updateAllSelected() {
        int all = 0;

        int selected = 0;

        for (ArticleCollectionBean item : items) {
            if (item == null) {
                continue;
            }
            if (item.getCategory() == 1) {
                all = all + 1;
                if (item.isSelected()) {
                    selected = selected + 1;
                }
            }
        }

        allSelected = all == selected;

        return all == selected;
    }

    public void clearSelection() {
        allSelected = false;

        // An empty list returns early and skips the rebind.
        if (items == null || items.size() <= 0) {
            return;
        }
        ArticleCollectionBean itemBean;
        for (ArticleCollectionBean bean : items) {
            itemBean = bean;
            if (itemBean != null) {
                itemBean.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean getAllSelected() {
        return allSelected;
    }

    /**
     * Returns a JSON array of the removed category-1 ids.
     */
    public JSONArray deleteSelectedItems() {
        JSONArray ids = new JSONArray();
        if (allSelected) {
            // Select-all takes the bulk clear path instead of passing ids to deleteByIds.
            ArticleCollectionUtils.clear();
            for (ArticleCollectionBean item : items) {
                if (item.getCategory() == 1) {
                    ids.put(item.getId());
                }
            }
            items.clear();
            notifyDataSetChanged();
        } else {
            List<String> selectedIds = new ArrayList<>();
            // An explicit iterator lets beans be removed during the walk without a
            // ConcurrentModificationException.
            Iterator<ArticleCollectionBean> iterator = items.iterator();
            ArticleCollectionBean bean;

            while (iterator.hasNext()) {
                bean = iterator.next();
                if (bean == null) {
                    continue;
                }
                if (bean.isSelected()) {
                    // Every ticked bean's id goes to deleteByIds, but only category-1 ids go into
                    // the returned array.
                    selectedIds.add(String.valueOf(bean.getId()));
                    if (bean.getCategory() == 1) {
                        ids.put(bean.getId());
                    }
                    iterator.remove();
                }
            }

            int selectedSize = selectedIds.size();
            String[] removeIds = null;
            if (selectedSize > 0) {
                removeIds = selectedIds.toArray(new String[selectedSize]);

                // Drop date headers that no longer have any items under them
                ArticleCollectionBean itemBean;
                // A header is dropped when it is last or is directly followed by another header.
                // For example, [H1, A, H2, B] with B ticked becomes [H1, A, H2], and H2 is removed
                // because it is last. [H1, A, H2, B] with A ticked becomes [H1, H2, B], and H1 is
                // removed because H2 follows it.
                for (int i = 0; i > -1 && i < items.size(); i++) {
                    itemBean = items.get(i);
                    if (itemBean.getCategory() == TYPE_DATE) {
                        if ((i + 1) < items.size()) {
                            if (items.get(i + 1).getCategory() != TYPE_DATE) {
                                continue;
                            }
                            items.remove(i);
                            // Steps back so the entry that slid into slot i is checked next. From
                            // 0, i briefly becomes -1, and the loop's i++ brings it back to 0.
                            i--;
                        } else {
                            items.remove(i);
                            i--;
                        }
                    }
                }

                // The views are rebound before deleteByIds runs, and only when at least one bean
                // was ticked.
                notifyDataSetChanged();
                ArticleCollectionUtils.deleteByIds(removeIds);
            }
        }
        return ids;
    }

    public final void setPicCount(int count, TextView countText) {
        if (countText == null) {
            return;
        }
        if (count > 0) {
            countText.setVisibility(View.VISIBLE);
            // The count is followed by a fixed one-character suffix; for example, 5 gives "5" plus
            // that suffix.
            countText.setText(count + "图");
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            countText.setVisibility(View.INVISIBLE);
        }
    }

    public final void setCheckMark(boolean selected, ImageView editImg) {
        if (editImg == null || context == null) {
            return;
        }
        // The view's selected state follows the tick even when the drawable is cleared.
        editImg.setSelected(selected);
        if (!selected) {
            editImg.setImageDrawable(null);
        } else {
            // Night mode is read at bind time, so a mode change shows up only when the row is
            // bound again.
            boolean nightMode = NightManager.getInstance().isNightMode();
            if (nightMode) {
                editImg.setImageResource(R.drawable.icon_delete_check_mark_night);
            } else {
                editImg.setImageResource(R.drawable.icon_delete_check_mark_day);
            }
        }
    }

    /**
     * setViewVisible and setViewShown behave the same; both map false to GONE.
     */
    public final void setViewVisible(boolean visible, View view) {
        if (view == null) {
            return;
        }
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * This is the inverse of setViewShown; it hides the empty view while edit mode is on.
     */
    public final void setViewHidden(boolean hidden, View view) {
        if (view == null) {
            return;
        }
        if (hidden) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void setViewShown(boolean shown, View view) {
        if (view == null) {
            return;
        }
        if (shown) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The batch brings its own headers between its days (the model inserts them), so only its
     * first day may need one here: when the existing last entry and the batch's first entry fall
     * on different days, a header with the batch's first date goes above the batch. Otherwise the
     * previous last entry gets a divider instead.
     */
    public void appendItems(List<ArticleCollectionBean> newItems) {

        ArticleCollectionBean bean;
        if (newItems != null && newItems.size() > 0) {

            if (items.size() > 0) {
                // Only the existing last entry and the batch's first entry are compared.
                ArticleCollectionBean lastData1 = items.get(items.size() - 1);
                ArticleCollectionBean lastData2 = newItems.get(0);
                long tempTime1 = lastData1.getDate();
                long tempTime2 = lastData2.getDate();
                boolean inSameDay = UCDateUtils.isSameDay(tempTime1, tempTime2);
                if (!inSameDay) {
                    bean = new ArticleCollectionBean();
                    bean.setDate(tempTime2);
                    bean.setCategory(TYPE_DATE);
                    // The new header carries the batch's first date and goes just before the
                    // batch.
                    items.add(bean);
                } else {
                    // When the day is the same, there is no header, so the old last entry shows a
                    // divider to separate it from the next row.
                    lastData1.setShowDivider(true);
                }
            } else {
                // With an empty adapter this does the same as refreshData: one header from the
                // first entry's date, then the batch.
                bean = newItems.get(0);

                ArticleCollectionBean dateItem = new ArticleCollectionBean();
                dateItem.setDate(bean.getDate());
                dateItem.setCategory(TYPE_DATE);
                items.add(dateItem);
            }
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    /**
     * The parameter shadows the field; this.items is the adapter's list. Only one header is added
     * here, at the top, dated from the first entry. A null or empty list leaves the adapter empty
     * and still rebinds.
     */
    public void refreshData(List<ArticleCollectionBean> items) {
        this.items.clear();
        ArticleCollectionBean bean;
        if (items != null && items.size() > 0) {
            bean = items.get(0);

            ArticleCollectionBean dateItem = new ArticleCollectionBean();
            dateItem.setDate(bean.getDate());
            dateItem.setCategory(TYPE_DATE);
            this.items.add(dateItem);
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<ArticleCollectionBean> getList() {

        return items;
    }

    @Override
    @NonNull
    public ArticleCollectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case TYPE_PIC:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_article_collection_one_pic, parent, false);
                break;
            case TYPE_TITLE:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_article_collection_only_title, parent, false);
                break;
            case TYPE_TOPIC:
                // Topic rows inflate the one-pic layout, so the holder looks them up with the same
                // view ids as TYPE_PIC.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_article_collection_one_pic, parent, false);
                break;
            case TYPE_DATE:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_article_collection_date, parent, false);
                break;
        }

        return new ArticleCollectionHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleCollectionHolder holder, final int position) {
        final ArticleCollectionBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        // Select-all is written into every entry when it is entered, and again into each bean as
        // its row binds. deleteSelectedItems reads allSelected instead of the flags.
        if (allSelected) {
            bean.setSelected(true);
        }
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case TYPE_DATE:
                holder.dateText.setText(UCDateUtils.formatDate(bean.getDate()));
                break;

            case TYPE_TITLE:
                holder.titleText.setText(bean.getTitle());
                setViewShown(bean.isShowDivider(), holder.divider);
                setViewVisible(editMode, holder.editLayout);
                setCheckMark(bean.isSelected(), holder.editImage);
                break;
            case TYPE_TOPIC:
                // The fixed prefix is placed before the title, two spaces apart, and the span
                // covers only the prefix characters, 0 up to prefix.length().
                String prefix = "专题";
                int repalceCount = prefix.length();
                String oldTitle = bean.getTitle();
                String newTitle = prefix + "  " + oldTitle;
                SpannableString title = new SpannableString(newTitle);
                int blue = context.getResources().getColor(R.color.Y1);
                // A size of 16 dp, converted to pixels for this context, is passed to the span
                // along with the Y1 color.
                int bgSize = UIUtils.dpToPx(context, 16);
                RoundBackgroundSpan backgroundSpan = new RoundBackgroundSpan(blue, bgSize);
                title.setSpan(backgroundSpan, 0, repalceCount, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.titleText.setText(title);
                setViewShown(bean.isShowDivider(), holder.divider);
                setViewVisible(editMode, holder.editLayout);
                setViewHidden(editMode, holder.emptyView);
                setCheckMark(bean.isSelected(), holder.editImage);
                ImageLoader.loadImageUrl(context, bean.getCover(), holder.coverImage.imageView);
                break;
            case TYPE_PIC:

                // Holders are recycled, so both extras are reset first; otherwise a row reused
                // from a type-4 entry would keep its play icon.
                holder.picCountText.setVisibility(View.INVISIBLE);
                holder.playIcon.setVisibility(View.INVISIBLE);
                holder.titleText.setText(bean.getTitle());
                setViewShown(bean.isShowDivider(), holder.divider);
                setViewVisible(editMode, holder.editLayout);
                setViewHidden(editMode, holder.emptyView);
                setCheckMark(bean.isSelected(), holder.editImage);
                ImageLoader.loadImageUrl(context, bean.getCover(), holder.coverImage.imageView);

                // Type 3 shows the image count and type 4 shows the play icon. Any other value
                // leaves both hidden.
                int contentType = bean.getType();
                switch (contentType) {
                    case 3:
                        List<String> images = bean.getImages();
                        // A null or empty image list gives 0, which hides the count.
                        setPicCount(images != null && images.size() > 0 ? images.size() : 0, holder.picCountText);
                        break;
                    case 4:
                        holder.playIcon.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }

        // Listeners are set again on every bind, so the position they capture matches this
        // binding.
        bindClickListeners(viewType, holder, position);
    }

    public final void bindClickListeners(final int viewType, ArticleCollectionHolder holder, final int position) {
        // Header holders have no rootView or editLayout, so they get no listeners.
        if (viewType == TYPE_DATE) {

            return;
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(viewType, position);
                }
            }
        });
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        ArticleCollectionBean bean = items.get(position);
        // A null bean, or any category other than 1, 2 or TYPE_DATE, gives -1.
        if (bean == null) {
            return -1;
        }
        int category = bean.getCategory();
        switch (category) {
            case 1:
                String images = bean.getCover();
                // A null or empty cover makes the row title-only.
                if (TextUtils.isEmpty(images)) {
                    return TYPE_TITLE;
                } else {
                    return TYPE_PIC;
                }
            case 2:
                return TYPE_TOPIC;
            case TYPE_DATE:
                return TYPE_DATE;
            default:
                return -1;
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int viewType, int position);

        void onEditClick(int viewType, int position);
    }

    /**
     * Only the fields for the holder's view type are looked up; the rest stay null. Date holders
     * set only dateText, and title holders leave coverImage, playIcon, picCountText and emptyView
     * unset.
     */
    public static class ArticleCollectionHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleText;
        public NightImageView coverImage;
        public ImageView playIcon;
        public TextView picCountText;
        public TextView dateText;
        public View editLayout;
        public ImageView editImage;
        public View divider;
        public View emptyView;

        public ArticleCollectionHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType) {
                case TYPE_PIC:
                case TYPE_TOPIC:
                    rootView = itemView.findViewById(R.id.item_article_collection_one_pic_root);
                    titleText = itemView.findViewById(R.id.item_article_collection_one_pic_title);
                    coverImage = itemView.findViewById(R.id.item_article_collection_one_pic_img);
                    playIcon = itemView.findViewById(R.id.item_article_collection_play);
                    picCountText = itemView.findViewById(R.id.item_article_collection_pictures_counts);

                    editLayout = itemView.findViewById(R.id.item_article_collection_one_pic_edit_layout);

                    editImage = itemView.findViewById(R.id.item_article_collection_one_pic_edit_img);
                    divider = itemView.findViewById(R.id.item_article_collection_one_pic_divider);
                    emptyView = itemView.findViewById(R.id.item_article_collection_one_pic_empty);
                    break;
                case TYPE_TITLE:
                    rootView = itemView.findViewById(R.id.item_article_collection_only_title_root);
                    titleText = itemView.findViewById(R.id.item_article_collection_only_title_title);

                    editLayout = itemView.findViewById(R.id.item_article_collection_only_title_edit_layout);

                    editImage = itemView.findViewById(R.id.item_article_collection_only_title_edit_img);
                    divider = itemView.findViewById(R.id.item_article_collection_only_title_divider);
                    break;
                case TYPE_DATE:
                    dateText = itemView.findViewById(R.id.item_article_collection_date_date);
                    break;
            }
        }
    }
}
