/*
 * Builds a recommended-subscription list with a tip header at index 0, followed by author rows
 * that each have an avatar, a name and a follow button. Each bean sets its row type: contentType 2
 * selects the tip layout, any other non-null bean an author row, and null a blank view. Taps on a
 * row or its button go to the listener with the holder's current position. The owner reports the
 * follow result back through subscription, which flips the bean's flag and redraws that one row.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class RecSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_UNKNOWN = -1;

    private static final int TYPE_ITEM = 1;

    /**
     * Matches the contentType given to tipBean, so the header renders with
     * item_rec_sub_tip_layout.
     */
    private static final int TYPE_TIP = 2;

    /**
     * Created empty in the constructor; it holds no header until refreshDate receives a non-empty
     * batch.
     */
    private List<ArticleCommonBean> mList;

    private Context context;

    private RecSubAdapter.OnItemClickListener listener;

    private LayoutInflater layoutInflater;

    /**
     * The single header bean reused across refreshes; only its contentType is set, so its other
     * fields keep their defaults.
     */
    private ArticleCommonBean tipBean = new ArticleCommonBean();

    /**
     * The listener may be null; every click handler checks it before calling.
     */
    public RecSubAdapter(Context context, RecSubAdapter.OnItemClickListener listener) {
        this.context = context;
        this.mList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;

        tipBean.contentType = 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM){
            View itemView = layoutInflater.inflate(R.layout.item_rec_sub_activity_layout,
                    parent, false);
            RecyclerView.ViewHolder holder = new RecSubAdapter.SubscriptionHolder(itemView);
            return holder;
        }else if(viewType == TYPE_TIP){
            View itemView = layoutInflater.inflate(R.layout.item_rec_sub_tip_layout,
                    parent, false);
            RecyclerView.ViewHolder holder = new RecSubAdapter.TipViewHolder(itemView);
            return holder;
        }else{
            View itemView = layoutInflater.inflate(R.layout.item_rcyclerview_empty,
                    parent, false);
            RecyclerView.ViewHolder holder = new RecSubAdapter.EmptyViewHolder(itemView);
            return holder;
        }
    }

    public static class SubscriptionHolder extends RecyclerView.ViewHolder {
        public View root;
        public NightImageView nightImageView;
        public ImageView icon;
        public TextView authorName;
        public TextView articleCount;
        public TextView viewCount;
        public TextView btn;

        public SubscriptionHolder(View view) {
            super(view);
            root = view.findViewById(R.id.irsal_root);
            nightImageView = view.findViewById(R.id.irsal_img);
            authorName = view.findViewById(R.id.irsal_title);
            articleCount = view.findViewById(R.id.irsal_time_tv);
            viewCount = view.findViewById(R.id.irsal_count_tv);
            icon = view.findViewById(R.id.irsal_comment);
            btn = view.findViewById(R.id.irsal_child_attention_btn);
        }
    }

    public static class TipViewHolder extends RecyclerView.ViewHolder {
        public TipViewHolder(View view) {
            super(view);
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
        if(mList != null && mList.size() > position) {
            bean = mList.get(position);
            if(bean != null){
                // Any bean with contentType 2, not only tipBean, is drawn as a tip row.
                return (bean.contentType == 2) ? TYPE_TIP : TYPE_ITEM;
            }
        }
        return TYPE_UNKNOWN;
    }

    public interface OnItemClickListener {
        /**
         * 订阅号的正文点击
         */
        void onItemClick(ArticleCommonBean bean, int position);

        /**
         * 订阅号的关注按钮点击
         */
        void onSubClick(ArticleCommonBean bean, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(mList != null && position > -1 && mList.size() > position) {
            ArticleCommonBean sub = mList.get(position);
            // Tip and blank holders get no data.
            if(holder instanceof SubscriptionHolder) {
                SubscriptionHolder subHolder = (SubscriptionHolder) holder;

                subHolder.root.setOnClickListener(view -> {
                    if(listener != null){
                        // Positions include the header row at 0, so the first author is reported
                        // as 1.
                        listener.onItemClick(sub, holder.getAdapterPosition());
                    }
                });
                subHolder.btn.setOnClickListener(view -> {
                    if(listener != null) {
                        // The button tap only notifies the listener; the label and selected state
                        // change once the owner calls subscription for the same position.
                        listener.onSubClick(sub, holder.getAdapterPosition());
                    }
                });

                subHolder.authorName.setText(sub.authorName);

                if(subHolder.nightImageView != null && subHolder.nightImageView.imageView != null) {
                    ImageLoader.loadImageUrl(context,
                            AppUtils.formatUrl(sub.authorPic),
                            subHolder.nightImageView.imageView);
                }

                // The selected state drives the button's look: subscribed shows 已关注 in normal
                // weight, unsubscribed shows 关注 in fake bold.
                subHolder.btn.setSelected(sub.isSubscribed);
                subHolder.btn.setText(sub.isSubscribed ? "已关注" : "关注");
                subHolder.btn.getPaint().setFakeBoldText(!sub.isSubscribed);
            }
        }
    }

    /**
     * The old header is removed first so that appending never leaves two headers. New items are
     * appended and the header is put back at index 0. A null or empty list changes nothing.
     */
    public void refreshDate(List<ArticleCommonBean> list) {
        if(mList == null) {
            mList = new ArrayList<>();
        }

        if(list != null && list.size() > 0) {
            mList.remove(tipBean);
            mList.addAll(list);
            // For example, with [tip, A] and a batch [B], removal gives [A], appending gives [A,
            // B] and reinserting gives [tip, A, B].
            mList.add(0, tipBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Expects a position as reported by the click callbacks, header included; a position past the
     * end or a null entry is ignored, and only that row is redrawn.
     */
    public void subscription(int position, boolean isSubscribed) {
        if(mList != null && mList.size() > position) {
            ArticleCommonBean bean = mList.get(position);
            if(bean != null) {
                // Changes the bean in place, so the next bind of that row shows the new button
                // state.
                bean.isSubscribed = isSubscribed;
                notifyItemChanged(position);
            }
        }
    }
}
