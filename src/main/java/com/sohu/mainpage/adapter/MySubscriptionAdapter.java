/*
 * Lists subscribed or recommended authors as tiles with an avatar and a name, and forwards a tap
 * on a tile to the owner with its bean and current adapter position. A position gets a real tile
 * when its bean is non-null and a blank placeholder view otherwise. New data from refreshDate is
 * inserted at the front, and the first and last tiles show extra left and right spacers.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.ImageLoader;
import com.live.common.bean.Album.ArticleCommonBean;
import com.sohu.mainpage.R;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned for null entries, which get the blank item_rcyclerview_empty layout.
     */
    private static final int TYPE_UNKNOWN = -1;

    private static final int TYPE_ITEM = 1;

    /**
     * This is the same object the constructor received and getList returns, so changes made
     * outside show up on the next redraw; it may be null.
     */
    private List<ArticleCommonBean> mList;

    private Context context;

    private MySubscriptionAdapter.OnItemClickListener listener;

    private LayoutInflater layoutInflater;

    public List<ArticleCommonBean> getList() {
        return mList;
    }

    public MySubscriptionAdapter(Context context, List<ArticleCommonBean> list, MySubscriptionAdapter.OnItemClickListener listener) {
        this.context = context;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM){
            View itemView = layoutInflater.inflate(R.layout.item_my_subscription_child,
                    parent, false);
            RecyclerView.ViewHolder holder = new MySubscriptionAdapter.SubscriptionHolder(itemView);
            return holder;
        }else{
            View itemView = layoutInflater.inflate(R.layout.item_rcyclerview_empty,
                    parent, false);
            RecyclerView.ViewHolder holder = new MySubscriptionAdapter.EmptyViewHolder(itemView);
            return holder;
        }
    }

    /**
     * Names longer than five characters are cut to their first four plus an ellipsis, so "abcdef"
     * becomes "abcd..." while a five-character name is kept; null or empty gives an empty string.
     */
    private String getAuthorName(String authorName) {
        if(authorName == null || TextUtils.isEmpty(authorName))
            return "";
        if(authorName.length() > 5) {
            return authorName.substring(0, 4) + "...";
        } else
            return authorName;
    }

    public static class SubscriptionHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public NightImageView nightImageView;
        public TextView recommendTipText;
        public View leftPlace;
        public View rightPlace;
        public SubscriptionHolder(View view) {
            super(view);
            root = view.findViewById(R.id.imsc_root);
            nightImageView = view.findViewById(R.id.imsc_img);
            recommendTipText = view.findViewById(R.id.imsc_title);
            leftPlace = view.findViewById(R.id.imsc_left_place);
            rightPlace = view.findViewById(R.id.imsc_right_place);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ArticleCommonBean bean = null;
        // Only the upper bound is checked; a position past the end falls through to TYPE_UNKNOWN
        // instead of throwing.
        if(mList != null && mList.size() > position) {
            bean = mList.get(position);
        }
        return bean != null ? TYPE_ITEM : TYPE_UNKNOWN;
    }

    public interface OnItemClickListener {
        /**
         * 订阅号的正文点击
         */
        void onItemClick(ArticleCommonBean bean, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(mList != null && position > -1 && mList.size() > position) {
           ArticleCommonBean artbean = mList.get(position);
            // Placeholder holders are left unbound, so null entries render as the blank layout.
            if(holder instanceof SubscriptionHolder) {
                SubscriptionHolder subscriptionHolder = (SubscriptionHolder) holder;

                // 推荐/已关注列表正文点击
                subscriptionHolder.root.setOnClickListener(view -> {
                    if(listener != null){
                        // Uses the holder's current adapter position rather than the bound one, so
                        // the index stays right after rows move; the bean is the one captured at
                        // bind time.
                        listener.onItemClick(artbean, holder.getAdapterPosition());
                    }
                });

                subscriptionHolder.recommendTipText.setText(getAuthorName(artbean.authorName));

                // The load is skipped when the layout lacks the avatar view or its inner image
                // view.
                if(subscriptionHolder.nightImageView != null && subscriptionHolder.nightImageView.imageView != null) {
                    ImageLoader.loadImageUrl(context,
                            AppUtils.formatUrl(artbean.authorPic),
                            subscriptionHolder.nightImageView.imageView);
                }

                // The first tile gets the left spacer and the last tile the right one; with one
                // item only position 0 matches, so only the left spacer shows.
                if(position == 0) {
                    subscriptionHolder.leftPlace.setVisibility(View.VISIBLE);
                    subscriptionHolder.rightPlace.setVisibility(View.GONE);
                } else if(position == (mList.size() - 1)) {
                    subscriptionHolder.leftPlace.setVisibility(View.GONE);
                    subscriptionHolder.rightPlace.setVisibility(View.VISIBLE);
                } else {
                    subscriptionHolder.leftPlace.setVisibility(View.GONE);
                    subscriptionHolder.rightPlace.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Prepends the new batch, so with [A, B] and a batch [C] the list becomes [C, A, B]; a null or
     * empty batch changes nothing and skips the redraw.
     */
    public void refreshDate(List<ArticleCommonBean> list) {
        if(mList == null) {
            mList = new ArrayList<>();
        }

        if(list != null && list.size() > 0) {
            mList.addAll(0, list);
            notifyDataSetChanged();
        }
    }
}
