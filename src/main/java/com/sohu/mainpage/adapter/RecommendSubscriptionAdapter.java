/*
 * Shows recommended authors as rows with an avatar, a name, a subtitle and a follow button,
 * sending row taps and button taps to separate listener methods along with the holder's current
 * position. Non-null beans get the row layout and null ones a blank view. The button's label,
 * selected state, weight and text color follow the bean's isSubscribed flag, with the color chosen
 * at bind time by night mode from four values read once in the constructor. refreshDate swaps in a
 * whole new set of rows.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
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
import com.live.common.nightmode.NightManager;
import com.sohu.mainpage.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendSubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_UNKNOWN = -1;

    private static final int TYPE_ITEM = 1;

    /**
     * Held by reference from the constructor and handed out by getList, so callers and the adapter
     * share one list; it may be null until refreshDate runs.
     */
    private List<ArticleCommonBean> mList;

    private Context context;

    private RecommendSubscriptionAdapter.OnItemClickListener listener;

    private LayoutInflater layoutInflater;

    /**
     * Resolved once in the constructor; each bind picks one of them by subscription state and
     * night mode.
     */
    private int color_616266, color_A2A2A3, color_EAE1B5, color_ffffff;

    public List<ArticleCommonBean> getList() {
        return mList;
    }

    public RecommendSubscriptionAdapter(Context context, List<ArticleCommonBean> list, RecommendSubscriptionAdapter.OnItemClickListener listener) {
        this.context = context;
        this.mList = list;
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
        // Must run after context is assigned, since initColor reads resources through it.
        initColor();
    }

    private void initColor(){
        this.color_616266 = context.getResources().getColor(R.color.color_616266);
        this.color_A2A2A3 = context.getResources().getColor(R.color.color_A2A2A3);
        this.color_EAE1B5 = context.getResources().getColor(R.color.color_EAE1B5);
        this.color_ffffff = context.getResources().getColor(R.color.color_FFFFFF);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM){
            View itemView = layoutInflater.inflate(R.layout.item_recommend_subscription_child,
                    parent, false);
            RecyclerView.ViewHolder holder = new RecommendSubscriptionAdapter.SubscriptionHolder(itemView);
            return holder;
        }else{
            View itemView = layoutInflater.inflate(R.layout.item_rcyclerview_empty,
                    parent, false);
            RecyclerView.ViewHolder holder = new RecommendSubscriptionAdapter.EmptyViewHolder(itemView);
            return holder;
        }
    }

    public static class SubscriptionHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public TextView title;
        public NightImageView nightImageView;
        public TextView subTitle;
        public TextView btn;

        public SubscriptionHolder(View view) {
            super(view);
            root = view.findViewById(R.id.irs_child_root);
            nightImageView = view.findViewById(R.id.irs_child_img);
            title = view.findViewById(R.id.irs_child_title);
            subTitle = view.findViewById(R.id.irs_child_sub_title);
            btn = view.findViewById(R.id.irs_child_attention_btn);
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
        // Only the upper bound is checked; a missing or null bean yields TYPE_UNKNOWN and the
        // blank layout.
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

        /**
         * 订阅号的关注点击
         */
        void onSubscriptionClick(ArticleCommonBean bean, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(mList != null && position > -1 && mList.size() > position) {
           ArticleCommonBean artbean = mList.get(position);
            // Blank holders get no data, so nothing below runs for them.
            if(holder instanceof SubscriptionHolder) {
                SubscriptionHolder subscriptionHolder = (SubscriptionHolder) holder;

                // 推荐/已关注列表正文点击
                subscriptionHolder.root.setOnClickListener(view -> {
                    if(listener != null){
                        // The bean is the one bound to this row, while the position is the
                        // holder's current one at tap time.
                        listener.onItemClick(artbean, holder.getAdapterPosition());
                    }
                });

                // 推荐/关注点击
                subscriptionHolder.btn.setOnClickListener(view -> {
                    if(listener != null){
                        // The button does not change here; its look is recomputed only when the
                        // row is rebound from the bean.
                        listener.onSubscriptionClick(artbean, holder.getAdapterPosition());
                    }
                });

                subscriptionHolder.title.setText(artbean.authorName);
                subscriptionHolder.subTitle.setText(artbean.mobileTitle);
                subscriptionHolder.btn.setSelected(artbean.isSubscribed);
                subscriptionHolder.btn.setText((artbean.isSubscribed) ? "已关注" : "关注");
                // Four text colors: subscribed uses 616266 at night and A2A2A3 by day,
                // unsubscribed uses EAE1B5 at night and FFFFFF by day; night mode is read on every
                // bind, so a mode switch applies to rows bound afterwards.
                if(artbean.isSubscribed){
                    if(NightManager.getInstance().isNightMode()){
                        subscriptionHolder.btn.setTextColor(color_616266);
                    }else{
                        subscriptionHolder.btn.setTextColor(color_A2A2A3);
                    }
                }else{
                    if(NightManager.getInstance().isNightMode()){
                        subscriptionHolder.btn.setTextColor(color_EAE1B5);
                    }else{
                        subscriptionHolder.btn.setTextColor(color_ffffff);
                    }
                }
                // Unsubscribed buttons are drawn in fake bold, subscribed ones in normal weight.
                subscriptionHolder.btn.getPaint().setFakeBoldText(!artbean.isSubscribed);
                // Skipped when the layout lacks the avatar view or its inner image view.
                if(subscriptionHolder.nightImageView != null && subscriptionHolder.nightImageView.imageView != null) {
                    ImageLoader.loadImageUrl(context,
                            AppUtils.formatUrl(artbean.authorPic),
                            subscriptionHolder.nightImageView.imageView);
                }
            }
        }
    }

    /**
     * Replaces the whole content. A null or empty list clears it.
     */
    public void refreshDate(List<ArticleCommonBean> list) {
        if(mList == null) {
            mList = new ArrayList<>();
        }
        // Clears in place rather than replacing the list, so a list obtained earlier from getList
        // sees the new contents.
        mList.clear();

        if(list != null && list.size() > 0) {
            mList.addAll(list);
        }
        // Runs even for an empty batch, so a cleared list is redrawn as empty.
        notifyDataSetChanged();
    }
}
