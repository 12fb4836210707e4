/*
 * Shows a horizontal strip of recommended video cards for one feed row, drawing each card's cover,
 * duration, title and play state from a bean list it shares with the caller. The play state picks
 * the tip text and whether an animated playing icon or a static pause icon is shown. STATE_NONE
 * hides the tip and the cover shade entirely. A cover tap is reported as the owning row's index,
 * set through setFatherIndex, plus the card's position.
 */
package com.sohu.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.ImageLoader;
import com.cunoraz.gifview.library.GifView;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.sohu.video.R;

import java.util.ArrayList;
import java.util.List;

public class VideoChildRecommendAdapter extends RecyclerView.Adapter<VideoChildRecommendAdapter.RecommendHolder> {


    /**
     * 无状态
     */
    public static final int STATE_NONE = 0;
    /**
     * 播放中
     */
    public static final int STATE_PLAYING = 1;
    /**
     * 播放暂停
     */
    public static final int STATE_PAUSED = 2;
    /**
     * 播放结束
     */
    public static final int STATE_ENDED = 3;

    /**
     * 协议头
     */
    private static final String PROTOCOL_PREFIX = "https:";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the list passed in, so refreshDate also changes the caller's list.
     */
    private List<CommonFocusVideoBean> videoList;
    private OnItemClickListener listener;
    /**
     * The parent feed row index. It stays 0 unless setFatherIndex is called, and it is read when a
     * cover is clicked, not when the card is bound.
     */
    private int fatherIndex;

    public VideoChildRecommendAdapter(Context context, List<CommonFocusVideoBean> videoList, OnItemClickListener listener) {
        this.context = context;
        this.videoList = videoList;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public static class RecommendHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public NightImageView cover;
        public View coverShade;
        public LinearLayout tipContainer;
        public ImageView tipIconPause;
        public GifView tipIconPlaying;
        public TextView tipText;
        public TextView duration;
        public TextView title;
        public View leftThumb;
        public View rightThumb;

        public RecommendHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.video_recommend_root);
            cover = itemView.findViewById(R.id.video_recommend_cover);
            coverShade = itemView.findViewById(R.id.video_recommend_cover_shade);
            tipContainer = itemView.findViewById(R.id.video_recommend_tip_container);
            tipIconPause = itemView.findViewById(R.id.video_recommend_tip_icon_pause);
            tipIconPlaying =  itemView.findViewById(R.id.video_recommend_tip_icon_playing);
            tipText = itemView.findViewById(R.id.video_recommend_tip_text);
            duration = itemView.findViewById(R.id.video_recommend_duration);
            title = itemView.findViewById(R.id.video_recommend_title);
            leftThumb = itemView.findViewById(R.id.video_recommend_left_thumb);
            rightThumb = itemView.findViewById(R.id.video_recommend_right_thumb);
        }
    }

    public List<CommonFocusVideoBean> getVideoList() {
        return videoList;
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.video_recommend_list_item, parent, false);
        return new RecommendHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, final int position) {
        // Positions outside the list leave the holder untouched.
        if (position > -1 && videoList.size() > position) {
            // Only the first card shows the leading spacer. Because this is set on every bind, a
            // recycled card that moves to or away from position 0 is corrected.
            holder.leftThumb.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            final CommonFocusVideoBean bean = videoList.get(position);
            ImageLoader.loadImageUrl(context, AppUtils.formatUrl(bean.getCover()), holder.cover.imageView);
            holder.duration.setText(bean.getSmartDuration());
            holder.title.setText(bean.getTitle());
            // Maps the bean's play state to a label and icon. The default branch covers STATE_NONE
            // and any unrecognised value, and both show blank text with the pause icon.
            int state = bean.getPlayState();
            switch (state) {
                case STATE_PLAYING:
                    holder.tipText.setText("播放中");
                    updatePlayingState(holder,true);
                    break;
                case STATE_PAUSED:
                    holder.tipText.setText("播放暂停");
                    updatePlayingState(holder,false);
                    break;
                case STATE_ENDED:
                    holder.tipText.setText("已结束");
                    updatePlayingState(holder,false);
                    break;
                default:
                    holder.tipText.setText("");
                    updatePlayingState(holder,false);
                    break;
            }
            // Only STATE_NONE hides the tip and the shade. An unrecognised state such as 7 still
            // shows them, with empty text.
            if (STATE_NONE == state) {
                holder.tipContainer.setVisibility(View.GONE);
                holder.coverShade.setVisibility(View.GONE);
            } else {
                holder.tipContainer.setVisibility(View.VISIBLE);
                holder.coverShade.setVisibility(View.VISIBLE);
            }
            // Only the cover is clickable, and its handler reports the position captured at bind
            // time.
            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(fatherIndex, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * 设置刷新数据
     */
    public void refreshDate(List<CommonFocusVideoBean> list) {
        // Creates the list on demand when the constructor received null, matching getItemCount,
        // which treats null as empty.
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        // Prepends the new items before the existing ones. Null or empty input is ignored and
        // causes no redraw.
        if (list != null && list.size() > 0) {
            videoList.addAll(0, list);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置播放状态ui
     *
     * @param playing true 正在播放 false 暂停播放
     */
    private void updatePlayingState(@NonNull RecommendHolder holder, boolean playing) {
        // Both branches swap the two icons and also start or stop the GIF, so a recycled card
        // stops animating once its state is no longer playing.
        if (playing) {
            holder.tipIconPause.setVisibility(View.GONE);
            holder.tipIconPlaying.setVisibility(View.VISIBLE);
            holder.tipIconPlaying.play();
        } else {
            holder.tipIconPlaying.setVisibility(View.GONE);
            holder.tipIconPause.setVisibility(View.VISIBLE);
            holder.tipIconPlaying.pause();
        }
    }

    /**
     * The feed adapter calls this right after construction, before any cover can be tapped, so
     * reported parent indexes match the row.
     */
    public void setFatherIndex(int fatherIndex) {
        this.fatherIndex = fatherIndex;
    }

    /**
     * Receives cover taps as the parent row index and the card position.
     */
    public interface OnItemClickListener {
        void onItemClick(int fatherIndex, int childIndex);
    }
}
