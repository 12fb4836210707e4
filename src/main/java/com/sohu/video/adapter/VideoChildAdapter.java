/*
 * Shows a vertical feed of focus videos, each row holding a cover, title, duration, author,
 * comment, favourite and share controls, plus an optional horizontal strip of recommended videos.
 * Rows come from one list: loadMoreDate appends to it and refreshDate prepends to it, and each is
 * followed by a full redraw. onBindViewHolder fills a row from its bean and asks CollectManager
 * for the favourite state when the context is an AppCompatActivity. It also builds a fresh
 * VideoChildRecommendAdapter for each row. Clicks, recommendation taps and first-time exposure of
 * recommended items all go to the one OnItemClickListener given at construction, which may be
 * null.
 */
package com.sohu.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.ImageLoader;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.collect.CollectManager;
import com.sohu.video.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VideoChildAdapter extends RecyclerView.Adapter<VideoChildAdapter.CommonFocusHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created empty in the constructor and never replaced, so it is never null here. getVideoList
     * hands out this same instance, and changes made through it are not announced to the
     * RecyclerView.
     */
    private List<CommonFocusVideoBean> videoList;
    /**
     * May be null; every call site checks it before calling.
     */
    private OnItemClickListener listener;

    /**
     * Operation codes passed as the first argument of onItemClick. The author picture and the
     * author bar both send ACTION_AUTHOR_CLICK.
     */
    public static final int ACTION_COVER_CLICK=1;
    public static final int ACTION_AUTHOR_CLICK=2;
    public static final int ACTION_COMMENT_CLICK=3;
    public static final int ACTION_FAVICON_CLICK=4;
    public static final int ACTION_SHARE_CLICK=5;

    public VideoChildAdapter(Context context,OnItemClickListener listener){
        this.context=context;
        videoList=new ArrayList<>();
        inflater=LayoutInflater.from(context);
        this.listener=listener;
    }

    /**
     * Caches the views of one feed row. The cover and author picture are NightImageView wrappers,
     * and their inner imageView is the target that images load into.
     */
    public static class CommonFocusHolder extends RecyclerView.ViewHolder{
        public FrameLayout videoHolder;
        public RelativeLayout authorContainer;//作者栏
        public NightImageView cover;//封面
        public ImageView playerPic;//播放标志
        public TextView title;//标题
        public TextView duration;//持续时间
        public TextView authorName;//作者姓名
        public NightImageView authorPic;//作者头像
        public ImageView commentPic;//评论图标
        public TextView commentCount;//评论数量
        public ImageView favicon;//收藏图标
        public ImageView sharePic;//分享图标
        public RecyclerView recyclerView;//视频推荐

        public CommonFocusHolder(View itemView) {
            super(itemView);
            videoHolder=itemView.findViewById(R.id.video_child_video_holder);
            authorContainer=itemView.findViewById(R.id.video_child_author_container);
            cover=itemView.findViewById(R.id.video_child_video_cover);
            playerPic=itemView.findViewById(R.id.video_child_video_player_pic);
            title=itemView.findViewById(R.id.video_child_video_title);
            duration=itemView.findViewById(R.id.video_child_video_duration);
            authorName=itemView.findViewById(R.id.video_child_author_name);
            authorPic=itemView.findViewById(R.id.video_child_author_pic);
            commentPic=itemView.findViewById(R.id.video_child_video_comment_pic);
            commentCount=itemView.findViewById(R.id.video_child_video_comment_count);
            favicon=itemView.findViewById(R.id.video_child_video_favicon);
            sharePic=itemView.findViewById(R.id.video_child_video_share_pic);
            recyclerView = itemView.findViewById(R.id.video_child_list);
        }
    }

    public List<CommonFocusVideoBean> getVideoList() {
        return videoList;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    @NonNull
    @Override
    public CommonFocusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView=inflater.inflate(R.layout.item_video_child_layout,parent,false);
        return new CommonFocusHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonFocusHolder holder, final int position) {
       // For a null entry the row's views and click listeners stay as its previous binding set
       // them.
       final CommonFocusVideoBean bean=videoList.get(position);
       if(bean==null)return;
        Glide.with(context).asBitmap().load(AppUtils.formatUrl(bean.getCover())).into(holder.cover.imageView);
        holder.title.setText(bean.getTitle());
        holder.duration.setText(bean.getSmartDuration());
        holder.authorName.setText(bean.getAuthorName());
        ImageLoader.loadImageUrl(context,AppUtils.formatUrl(bean.getAuthorPic()),holder.authorPic.imageView);
        // The favourite lookup needs an activity, so with any other context the favicon keeps the
        // selected state from its previous binding. When the lookup runs, its callback writes the
        // Boolean result straight into that selected state.
        if(context instanceof AppCompatActivity){
            CollectManager.INSTANCE.isCollected((AppCompatActivity) context,(AppCompatActivity) context,bean.getNewsId(),new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean selected) {
                    holder.favicon.setSelected(selected);
                    return null;
                }
            });
        }
        final List<CommonFocusVideoBean> recommendBeans = bean.getRecommendBeans();
        // The strip shows only when the bean asks for it and has at least one recommendation.
        // Otherwise it is set to GONE so it takes no space.
        if (bean.isShowRecommendUI() && recommendBeans != null && recommendBeans.size() > 0) {
            // A new child adapter is built on every bind and wraps the bean's own recommendBeans
            // list, not a copy. Taps in the strip are forwarded as the parent row index plus the
            // tapped card index.
            final VideoChildRecommendAdapter adapter = new VideoChildRecommendAdapter(context, recommendBeans,new VideoChildRecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int fatherIndex, int childIndex) {
                    if (listener != null) {
                        listener.onRecommendItemClick(fatherIndex, childIndex);
                    }
                }
            });
            // Tells the child adapter which feed row owns it, so a tap on row 4's strip arrives as
            // onRecommendItemClick(4, childIndex).
            adapter.setFatherIndex(position);
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Resets the strip's top margin to zero on each bind. The cast requires the strip's
            // parent in item_video_child_layout to be a FrameLayout.
            int topMargin = 0;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.recyclerView.getLayoutParams();
            layoutParams.topMargin = topMargin;
            holder.recyclerView.setLayoutParams(layoutParams);
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(adapter);
            // a recycled holder still carries the listener of its previous binding
            holder.recyclerView.clearOnChildAttachStateChangeListeners();
            // Reports each recommended video once, the first time its card is attached. The bean's
            // record flag is set before reporting and checked on later attaches, so scrolling back
            // does not report the card again.
            holder.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    if (view != null) {
                        int childAdapterPosition = holder.recyclerView.getChildAdapterPosition(view);
                        // getChildAdapterPosition returns -1 (NO_POSITION) for a view without a
                        // bound position, so out-of-range positions are skipped.
                        if (childAdapterPosition > -1 && childAdapterPosition < recommendBeans.size()) {
                            CommonFocusVideoBean recommendBean = recommendBeans.get(childAdapterPosition);
                            if (!recommendBean.isRecord()) {
                                recommendBean.setRecord(true);
                                // Beans with index 0 are flagged as recorded but never reported,
                                // so they are skipped from then on.
                                if (recommendBean.getIndex() == 0) {
                                    return;
                                }
                                if (listener != null) {
                                    // The position label joins the 1-based feed row and the bean's
                                    // index. For example, feed position 2 with index 3 gives
                                    // "3-3". The channel argument is always "video".
                                    listener.onVideoExposed(recommendBean.getNewsId(), recommendBean.getTitle(), recommendBean.getAuthorId(), "video", (position + 1) + "-" + recommendBean.getIndex());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            });
        }else{
            holder.recyclerView.setVisibility(View.GONE);
        }
        // Each listener captures this bind's position. Both list-changing methods call
        // notifyDataSetChanged, so visible rows are rebound with current positions.
        holder.videoHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(ACTION_COVER_CLICK,position,v);
                }
            }
        });
        holder.authorPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(ACTION_AUTHOR_CLICK,position,v);
                }
            }
        });
        holder.authorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(ACTION_AUTHOR_CLICK,position,v);
                }
            }
        });
        holder.commentPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(ACTION_COMMENT_CLICK,position,v);
                }
            }
        });
        holder.favicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(ACTION_FAVICON_CLICK,position,v);
                }
            }
        });
        holder.sharePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(ACTION_SHARE_CLICK,position,v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList==null?0:videoList.size();
    }

    /**
     * 加载更多数据
     */
    public void loadMoreDate(List<CommonFocusVideoBean> list){
        // Appends to the end. A null or empty page changes nothing and triggers no redraw.
        if(list!=null&&list.size()>0){
            videoList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshDate(List<CommonFocusVideoBean> list){
        // Inserts the new items ahead of the existing ones and keeps their order, so [A, B]
        // refreshed with [X, Y] becomes [X, Y, A, B]. Nothing is removed, so the same items passed
        // twice appear twice.
        if(list!=null&&list.size()>0){
            videoList.addAll(0,list);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int operation, int position, View v);

        /**
         * fatherIndex is the feed row position, and childIndex is the card position inside that
         * row's recommendation strip.
         */
        void onRecommendItemClick(int fatherIndex, int childIndex);

        /**
         * Called once per recommended bean, with the label built in onBindViewHolder as the
         * position argument.
         */
        void onVideoExposed(String newsId, String title, String authorId, String channelId, String position);

    }
}
