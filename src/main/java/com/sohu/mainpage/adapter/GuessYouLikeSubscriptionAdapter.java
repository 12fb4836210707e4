/*
 * Binds a horizontal list of author cards (avatar, name, title and a follow button) plus a
 * trailing "see more" tile, which is chosen when a bean's contentType is 101. getItemViewType
 * classifies each bean, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it and wires clicks to the OnItemClickListener. The adapter keeps the list it was given
 * rather than a copy, so callers change items through that list (also returned by getList) and
 * then notify the adapter. Button text colors are read once at construction and picked on each
 * bind from the subscribed flag and the current night mode.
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

import java.util.List;

public class GuessYouLikeSubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_UNKNOWN = -1;
    private static final int TYPE_ITEM = 1;
    // 查看更多
    public static final int TYPE_SEE_MORE = 101;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ArticleCommonBean> mList;
    private OnItemClickListener mListener;

    /**
     * These are filled once by initColor and used by the final button color choice in
     * onBindViewHolder.
     */
    private int color_616266;
    private int color_A2A2A3;
    private int color_EAE1B5;
    private int color_ffffff;

    public GuessYouLikeSubscriptionAdapter(Context mContext, List<ArticleCommonBean> data, OnItemClickListener listener) {
        this.mContext = mContext;
        this.mList = data;
        this.mInflater = LayoutInflater.from(mContext);
        this.mListener = listener;
        initColor();
    }

    private void initColor(){
        color_616266 = mContext.getResources().getColor(R.color.color_616266);
        color_A2A2A3 = mContext.getResources().getColor(R.color.color_A2A2A3);
        color_EAE1B5 = mContext.getResources().getColor(R.color.color_EAE1B5);
        color_ffffff = mContext.getResources().getColor(R.color.color_FFFFFF);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so nothing is ever bound.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position or a null bean falls through to TYPE_UNKNOWN, which
        // onCreateViewHolder turns into a blank placeholder.
        if (mList != null && mList.size() > position) {
            ArticleCommonBean bean = mList.get(position);
            if (bean != null) {
                if (bean.contentType == 101) {
                    return TYPE_SEE_MORE;
                }
                return TYPE_ITEM;
            }
        }
        return TYPE_UNKNOWN;
    }

    /**
     * Returns the backing list itself, so edits made through it need a notify call to show on
     * screen.
     */
    public List<ArticleCommonBean> getList(){
        return mList;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Skips a null list, a negative position (TYPE_UNKNOWN is -1) and a position past the end,
        // for example a bind after the list shrank.
        if (mList == null || position <= TYPE_UNKNOWN || mList.size() <= position) {
            return;
        }
        final ArticleCommonBean bean = mList.get(position);
        if (holder instanceof SubscriptionHolder) {
            SubscriptionHolder subscriptionHolder = (SubscriptionHolder) holder;
            // The listener gets holder.getAdapterPosition() read at click time, so the index still
            // matches after later inserts or removals.
            subscriptionHolder.root.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(bean, holder.getAdapterPosition());
                }
            });

            subscriptionHolder.btn.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onSubscriptionClick(bean, holder.getAdapterPosition());
                }
            });
            subscriptionHolder.title.setText(bean.authorName);
            subscriptionHolder.subTitle.setText(bean.mobileTitle);
            if(subscriptionHolder.nightImageView!=null && subscriptionHolder.nightImageView.imageView!=null){
                ImageLoader.loadImageUrl(mContext, AppUtils.formatImageUrl(bean.authorPic), subscriptionHolder.nightImageView.imageView);
            }
            // Subscribed beans show 已关注 in normal weight, and unsubscribed ones show 关注 in bold
            // through setFakeBoldText below.
            subscriptionHolder.btn.setSelected(bean.isSubscribed);
            subscriptionHolder.btn.setText(bean.isSubscribed ? "已关注" : "关注");
           //设置订阅button颜色
            if (bean.isSubscribed){
                if(NightManager.getInstance().isNightMode()){
                    subscriptionHolder.btn.setTextColor(mContext.getResources().getColor(R.color.color_616266));
                }else{
                    subscriptionHolder.btn.setTextColor(mContext.getResources().getColor(R.color.color_A2A2A3));
                }
            }else{
                if(NightManager.getInstance().isNightMode()){
                    subscriptionHolder.btn.setTextColor(mContext.getResources().getColor(R.color.color_1B1D24));
                }else{
                    subscriptionHolder.btn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                }
            }

            // This block sets the color the button ends up with, taken from the cached values:
            // when subscribed it is 616266 at night and A2A2A3 by day, otherwise it is EAE1B5 at
            // night and white by day.
            if (bean.isSubscribed){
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
            subscriptionHolder.btn.getPaint().setFakeBoldText(!bean.isSubscribed);
            //首项显示左侧间距，末项显示右侧间距
            if (position == 0){
                subscriptionHolder.left.setVisibility(View.VISIBLE);
                subscriptionHolder.right.setVisibility(View.GONE);
            }else if(position == mList.size()-1){
                subscriptionHolder.left.setVisibility(View.GONE);
                subscriptionHolder.right.setVisibility(View.VISIBLE);
            }else{
                subscriptionHolder.left.setVisibility(View.GONE);
                subscriptionHolder.right.setVisibility(View.GONE);
            }
        } else if (holder instanceof SeeMoreHolder) {
            SeeMoreHolder seeMoreHolder = (SeeMoreHolder) holder;
            // The see-more tile carries no bean data, and a tap on it only notifies the listener.
            seeMoreHolder.root.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onSeeMoreClick();
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new SubscriptionHolder(mInflater.inflate(R.layout.item_guess_you_like_subscription_child, parent, false));
        } else if (viewType == TYPE_SEE_MORE) {
            return new SeeMoreHolder(mInflater.inflate(R.layout.item_rec_sub_see_more_layout, parent, false));
        }
        // Any other view type, including TYPE_UNKNOWN, gets a blank holder that onBindViewHolder
        // leaves untouched.
        return new EmptyViewHolder(mInflater.inflate(R.layout.item_rcyclerview_empty, parent, false));
    }

    public static class SubscriptionHolder extends RecyclerView.ViewHolder {

        public LinearLayout root;
        public NightImageView nightImageView;
        public TextView title;
        public TextView subTitle;
        public TextView btn;
        public View left;
        public View right;

        public SubscriptionHolder(View view) {
            super(view);
            root = view.findViewById(R.id.gyl_child_root);
            nightImageView = view.findViewById(R.id.gyl_child_img);
            title = view.findViewById(R.id.gyl_child_title);
            subTitle = view.findViewById(R.id.gyl_child_sub_title);
            btn = view.findViewById(R.id.gyl_child_attention_btn);
            left = view.findViewById(R.id.gyl_child_left);
            right = view.findViewById(R.id.gyl_child_right);
        }

    }

    public static class SeeMoreHolder extends RecyclerView.ViewHolder {

        public View root;

        public SeeMoreHolder(View view) {
            super(view);
            root = view.findViewById(R.id.irssm_root);
        }
    }

    /**
     * The adapter never changes isSubscribed itself, so the listener has to update the bean and
     * notify the adapter for the button text and color to change.
     */
    public interface OnItemClickListener {

        void onItemClick(ArticleCommonBean bean, int position);

        void onSubscriptionClick(ArticleCommonBean bean, int position);

        void onSeeMoreClick();

    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
