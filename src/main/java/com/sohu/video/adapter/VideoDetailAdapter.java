/*
 * Feeds a RecyclerView with a video detail page: a header row with the current video's info, one
 * row per album video, and a footer row. setAlbumList and appendAlbumList keep one list with the
 * header placeholder bean at index 0 and the footer placeholder at the end. Because of that,
 * adapter positions equal list indices, and getItemViewType decides the row kind from the position
 * alone. Header text comes from the separate videoInfo map filled by setVideoInfo. Each bind wires
 * click handlers that report a CLICK_* code and a position to the single OnItemClickListener, and
 * onDestroy drops all of this state.
 */
package com.sohu.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.rect.NightImageView;
import com.core.utils.ImageLoader;
import com.core.utils.TimeUtils;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.collect.CollectManager;
import com.live.common.util.CommonUtils;
import com.live.common.util.SohuImagePantherUtils;
import com.sohu.video.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

/**
 * 视频详情 adapter
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.VideoAlbumHolder> {
    /**
     * Receives one of the CLICK_* codes, the row's adapter position (the same value for album
     * rows, since toDataIndex returns it unchanged), and the clicked view.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, int position, View v);
    }

    /**
     * Click codes passed as the type argument of onItemClick; the header's favorite button, its
     * three share buttons, an album row and the footer each send their own code.
     */
    public static final int CLICK_FAVICON = 103;
    public static final int CLICK_SHARE_WECHAT = 104;
    public static final int CLICK_SHARE_FRIEND = 105;
    public static final int CLICK_SHARE_QQ = 106;
    public static final int CLICK_ALBUM_ITEM = 107;
    public static final int CLICK_FOOTER = 109;

    /**
     * Row kinds returned by getItemViewType; a position outside the list yields -1, which
     * onCreateViewHolder maps to the empty-data layout.
     */
    private static final int VIEW_TYPE_HEADER = 1;  // 头部
    private static final int VIEW_TYPE_FOOTER = 2;  // 底部
    private static final int VIEW_TYPE_ALBUM = 3;   // 专辑

    private Context context;
    private OnItemClickListener listener;

    /**
     * Once filled by setAlbumList or appendAlbumList, holds the header placeholder, then the album
     * beans, then the footer placeholder; until then it is empty and getItemCount is 0.
     */
    private List<CommonFocusVideoBean> albumList;       // 需要展示的列表
    private CommonFocusVideoBean headerBean;            // 头部占位数据bean
    private CommonFocusVideoBean footerBean;            // 底部占位数据bean
    private Map<String, String> videoInfo;              // 视频基础信息

    public VideoDetailAdapter(Context context) {
        this.context = context;
        albumList = new ArrayList<>();
        videoInfo = new HashMap<>();
        initPlaceholders();
    }

    private void setupBean(int index, CommonFocusVideoBean bean) {
        if (bean != null) {
            // The index is 1-based and continues after the beans already held. setAlbumList clears
            // first, so three beans get 1, 2 and 3. appendAlbumList removes both placeholders
            // first, so with those three present two new beans get 4 and 5, matching their adapter
            // positions once the header is back at 0.
            bean.setIndex(albumList.size() + index + 1);
            // 如果没有播放数，则随机赋值1-100
            if (bean.getPlayingCount() == null || TextUtils.isEmpty(bean.getPlayingCount())) {
                // nextInt(100) gives 0..99, so the stored value is 1..100; writing it into the
                // bean keeps the figure the same across rebinds.
                bean.setPlayingCount(String.valueOf(new Random().nextInt(100) + 1));
            }
        }
    }

    /**
     * 从字符串中解析出播放次数，如果没有，则随机赋值1-100
     * @param count count
     */
    private float parsePlayingCount(String count) {
        // A missing count draws a new random 1..100 on every call; Integer.valueOf throws
        // NumberFormatException for non-numeric text, and nothing here catches it.
        int playingCount = count != null && !TextUtils.isEmpty(count) ? Integer.valueOf(count)
                : new Random().nextInt(100) + 1;
        // Divides by 10 in floating point: "250" becomes 25.0, which callers show as "25.0万次播放".
        return (float) (playingCount / 10.0);
    }

    /**
     * 初始化首尾两个占位数据bean
     */
    private void initPlaceholders() {
        // Placeholders get index -1, apart from the 1-based indices setupBean gives real beans;
        // the same two instances are reused on every reload, so appendAlbumList can remove and
        // re-add them.
        headerBean = new CommonFocusVideoBean();
        headerBean.setIndex(-1);
        footerBean = new CommonFocusVideoBean();
        footerBean.setIndex(-1);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull VideoAlbumHolder holder, int position) {
        // Dispatches on the row kind; a holder's fields for other kinds are null, so each branch
        // touches only its own views.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case VIEW_TYPE_ALBUM:
                // The position is also the list index, because the header bean occupies index 0.
                int index = toDataIndex(position);
                // Out-of-range or null entries skip binding, and the view keeps whatever an
                // earlier bind left in it.
                if (index < -1 || index >= albumList.size()) {
                    return;
                }
                CommonFocusVideoBean bean = albumList.get(index);
                if (bean == null) {
                    return;
                }

                holder.albumTitle.setText(bean.getTitle());
                holder.albumDuration.setText(bean.getSmartDuration());
                holder.albumAuthor.setText(bean.getAuthorName());
                float albumPlayingCount = parsePlayingCount(bean.getPlayingCount());
                holder.albumReadingCount.setText(albumPlayingCount + "万次播放");
                // The cover URL is turned into a thumbnail URL and given a scheme before it is
                // loaded into the NightImageView's inner image view.
                ImageLoader.loadImageUrl(context, CommonUtils.withScheme(SohuImagePantherUtils.INSTANCE.getThumbnailUrl(bean.getCover()), false), holder.albumCover.imageView);

                // 最后一个item隐藏结尾标记
                if (index == albumList.size() - 2) {
                    holder.albumEndMark.setVisibility(View.INVISIBLE);
                } else {
                    holder.albumEndMark.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_TYPE_HEADER:
                // A missing key gives null from the map, which a TextView shows as empty text.
                holder.headerTitle.setText(videoInfo.get("title"));
                holder.headerAuthorName.setText(videoInfo.get("authorName"));
                if (videoInfo.get("publishTime") == null) {
                    holder.headerPublishTime.setVisibility(View.GONE);
                } else {
                    holder.headerPublishTime.setVisibility(View.VISIBLE);
                    holder.headerPublishTime.setText(TimeUtils.formatDateTimeFromString(videoInfo.get("publishTime")));
                }
                // The collected state is queried only when the context is an AppCompatActivity,
                // which is passed as both arguments; the callback sets the favorite icon's
                // selected state on this holder.
                if (context instanceof AppCompatActivity) {
                    CollectManager.INSTANCE.isCollected((AppCompatActivity) context, (AppCompatActivity) context, videoInfo.get("newsId"), isCollect -> updateFavoriteState(holder, isCollect));
                }
                // Uses the same parse as album rows, but nothing is written back, so a header
                // without playingCount shows a fresh random figure on every bind.
                float playingCount = parsePlayingCount(videoInfo.get("playingCount"));
                holder.headerReadingCount.setText(playingCount + "万次播放");
                ImageLoader.loadImageUrl(context, CommonUtils.withScheme(videoInfo.get("authorPic"), false), holder.headerAuthorPic.imageView);
                break;
            case VIEW_TYPE_FOOTER:
                break;
            default:
                break;
        }
        // Listeners are set again on every bind, so they capture the holder's current position.
        bindClickListeners(holder);
    }

    /**
     * Identity mapping: the adapter position and the list index coincide because the placeholders
     * live inside the list.
     */
    private int toDataIndex(int position) {
        return position;
    }

    private static Object updateFavoriteState(VideoAlbumHolder holder, Boolean isCollect) {
        holder.headerFavicon.setSelected(isCollect);
        return null;
    }

    private void bindClickListeners(VideoAlbumHolder holder) {
        // The position is read once and captured by each listener, so a click reports the position
        // the row had at its last bind; a holder without a position gets -1, which matches no
        // case.
        int position = holder.getAdapterPosition();
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                holder.headerFavicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(CLICK_FAVICON, position, v);
                        }
                    }
                });
                holder.headerShareFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(CLICK_SHARE_FRIEND, position, v);
                        }
                    }
                });
                holder.headerShareQq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(CLICK_SHARE_QQ, position, v);
                        }
                    }
                });
                holder.headerShareWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(CLICK_SHARE_WECHAT, position, v);
                        }
                    }
                });
                break;
            case VIEW_TYPE_FOOTER:
                holder.footerRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(CLICK_FOOTER, position, v);
                        }
                    }
                });
                break;
            case VIEW_TYPE_ALBUM:
                holder.albumRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(CLICK_ALBUM_ITEM, toDataIndex(position), v);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @NotNull
    @Override
    public VideoAlbumHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view;
        // Unknown view types, i.e. -1 from getItemViewType, get the empty-data layout, and the
        // holder then sets none of its fields.
        if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.video_detail_header, parent, false);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.video_detail_footer, parent, false);
        } else if (viewType == VIEW_TYPE_ALBUM) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_video_detail_album, parent, false);
        } else {    //无数据
            view = LayoutInflater.from(context).inflate(R.layout.comment_null, parent, false);
        }
        return new VideoAlbumHolder(view, viewType);
    }

    /**
     * Replaces the content and modifies the passed beans in place (index and, if missing, a random
     * play count) before wrapping them in the placeholders. A null or empty list still leaves the
     * two placeholders, so a header and footer show with no album rows.
     */
    public void setAlbumList(List<CommonFocusVideoBean> albumList) {
        this.albumList.clear();
        if (albumList != null && albumList.size() > 0) {
            for (int i = 0; i < albumList.size(); i++) {
                setupBean(i, albumList.get(i));
            }
            this.albumList.addAll(albumList);
        }
        // 首尾两个占位数据
        this.albumList.add(0, headerBean);
        this.albumList.add(footerBean);
        notifyDataSetChanged();
    }

    /**
     * Adds beans after the current ones; a null or empty list changes nothing and triggers no
     * refresh. The placeholders come out first so that setupBean's numbering and addAll follow the
     * last real bean, then go back at both ends.
     */
    public void appendAlbumList(List<CommonFocusVideoBean> albumList) {
        if (albumList != null && albumList.size() > 0) {
            this.albumList.remove(headerBean);
            this.albumList.remove(footerBean);
            for (int i = 0; i < albumList.size(); i++) {
                setupBean(i, albumList.get(i));
            }
            this.albumList.addAll(albumList);
            // 首尾两个占位数据
            this.albumList.add(0, headerBean);
            this.albumList.add(footerBean);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list including both placeholders, so real beans are at indices 1 through
     * size - 2.
     */
    public List<CommonFocusVideoBean> getAlbumList() {
        return albumList;
    }

    @Override
    public int getItemCount() {
        return albumList != null ? albumList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with size 5: position 0 is the header, 1 to 3 are album rows, 4 is the footer,
        // and anything else gives -1.
        int size = albumList.size();
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position > 0 && position < size - 1) {
            return VIEW_TYPE_ALBUM;
        } else if (position == size - 1) {
            return VIEW_TYPE_FOOTER;
        } else {
            return -1;
        }
    }

    /**
     * Copies only six keys into the adapter's own map, then clears the caller's map, leaving it
     * empty. Nothing is notified here; the header shows the new values on its next bind, such as
     * the one setAlbumList triggers.
     */
    public void setVideoInfo(Map<String, String> videoInfo) {
        if (videoInfo != null && this.videoInfo != null) {
            this.videoInfo.clear();
            this.videoInfo.put("newsId", videoInfo.get("newsId"));
            this.videoInfo.put("title", videoInfo.get("title"));
            this.videoInfo.put("authorName", videoInfo.get("authorName"));
            this.videoInfo.put("publishTime", videoInfo.get("publishTime"));
            this.videoInfo.put("playingCount", videoInfo.get("playingCount"));
            this.videoInfo.put("authorPic", videoInfo.get("authorPic"));
            videoInfo.clear();
        }
    }

    /**
     * ViewHolder
     */
    public static class VideoAlbumHolder extends RecyclerView.ViewHolder {

        /**
         * Album fields are set only for VIEW_TYPE_ALBUM holders and stay null for the other kinds.
         */
        public View albumRootView;
        public NightImageView albumCover;
        public TextView albumTitle;
        public TextView albumDuration;
        public TextView albumAuthor;
        public TextView albumReadingCount;
        public View albumEndMark;

        /**
         * Set only for footer holders.
         */
        public View footerRootView;

        /**
         * Header fields are set only for VIEW_TYPE_HEADER holders.
         */
        public NightImageView headerAuthorPic;
        public TextView headerAuthorName;
        public TextView headerPublishTime;
        public ImageView headerFavicon;
        public TextView headerAuthorFans;
        public TextView headerReadingCount;
        public TextView headerTitle;
        public View headerShareWechat;
        public View headerShareFriend;
        public View headerShareQq;

        /**
         * Looks up only the views belonging to type; -1 or any other unknown type leaves every
         * field null.
         */
        public VideoAlbumHolder(View viewGroup, int type) {
            super(viewGroup);
            switch (type) {
                case VIEW_TYPE_ALBUM:
                    albumRootView = viewGroup;
                    albumCover = viewGroup.findViewById(R.id.album_item_cover);
                    albumTitle = viewGroup.findViewById(R.id.album_item_title);
                    albumDuration = viewGroup.findViewById(R.id.album_item_duration);
                    albumAuthor = viewGroup.findViewById(R.id.album_item_author);
                    albumReadingCount = viewGroup.findViewById(R.id.album_item_reading_count);
                    albumEndMark = viewGroup.findViewById(R.id.album_item_end);
                    break;
                case VIEW_TYPE_FOOTER:
                    footerRootView = viewGroup;
                    break;
                case VIEW_TYPE_HEADER:
                    headerAuthorPic = viewGroup.findViewById(R.id.video_detail_author_pic);
                    headerAuthorName = viewGroup.findViewById(R.id.video_detail_author_name);
                    headerPublishTime = viewGroup.findViewById(R.id.tv_publish_time);
                    headerFavicon = viewGroup.findViewById(R.id.video_detail_favicon);
                    headerAuthorFans = viewGroup.findViewById(R.id.video_detail_author_fans);
                    headerReadingCount = viewGroup.findViewById(R.id.video_detail_reading_count);
                    headerTitle = viewGroup.findViewById(R.id.video_detail_title);
                    headerShareWechat = viewGroup.findViewById(R.id.video_detail_share_wechat);
                    headerShareFriend = viewGroup.findViewById(R.id.video_detail_share_friend);
                    headerShareQq = viewGroup.findViewById(R.id.video_detail_share_qq);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Drops the context and both placeholders, then clears and nulls the list and the map;
     * getItemCount then reports 0.
     */
    public void onDestroy() {
        headerBean = null;
        footerBean = null;
        context = null;
        if (albumList != null) {
            albumList.clear();
            albumList = null;
        }
        if (videoInfo != null) {
            videoInfo.clear();
            videoInfo = null;
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it; null mutes all clicks, since every
     * handler checks for it.
     */
    public void setItemOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
