/*
 * Supplies a RecyclerView with recommended-article rows, optionally preceded by a caller-supplied
 * header view that occupies position 0. Each ArticleCommonBean's contentType chooses a row type in
 * getItemViewType, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills in
 * title, author, relative time, view count, images, read-state colour and the preferred font size.
 * Rows arrive through loadMoreDate, which appends, or refreshDate, which appends and also
 * repositions the single refresh marker row. While a header is set every article index is shifted
 * by one, and getItemCount, getItemViewType, onBindViewHolder and removeItem each account for that
 * offset. Row clicks reach OnItemClickListener as adapter positions, and the negative icons open a
 * dialog whose callback removes the row.
 */
package com.sohu.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.DensityUtils;
import com.core.utils.ImageLoader;
import com.core.utils.ReadNewsManager;
import com.core.utils.SPUtils;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.dialog.NegativeDialogFragment;
import com.live.common.nightmode.NightManager;
import com.live.common.transform.CornerTransform;
import com.live.common.util.SohuImagePantherUtils;
import com.live.common.util.TimeUtilsKt;
import com.live.common.widget.HorizontalRecyclerView;
import com.sohu.news.R;
import com.sohu.news.holder.OnHeaderHolder;
import com.sohu.shdataanalysis.pub.SHEvent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class ArticleRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types: values 1 to 5 and 8 are taken directly from a bean's contentType, 101 is carried
     * by the refresh marker bean, 102 is returned for position 0 when a header is set, 103 builds
     * a bottom row, and -1 marks a null bean or a position past the list.
     */
    public static final int TYPE_TEXT_ONLY = 1;            // 纯文本
    public static final int TYPE_TEXT_IMAGE = 2;           // 文本+单图
    public static final int TYPE_TRIPLE_IMAGE = 3;         // 文本+三图
    public static final int TYPE_VIDEO = 4;                // 视频
    /**
     * Uses the same layout as TYPE_TEXT_IMAGE, but getItemViewType does not turn it into a
     * text-only row when the cover is empty.
     */
    public static final int TYPE_TEXT_IMAGE_ALT = 5;       // 文本+单图
    public static final int TYPE_BIG_IMAGE = 8;            // 大图
    public static final int TYPE_REFRESH = 101;            // 刷新
    public static final int TYPE_HEADER = 102;             // 头部
    public static final int TYPE_BOTTOM = 103;             // 底部
    public static final int TYPE_INVALID = -1;

    /**
     * When non-null this view is row 0 and every article sits one position later than its list
     * index.
     */
    private View headerView;
    private Context context;
    private LayoutInflater inflater;
    private List<ArticleCommonBean> articles;
    private OnItemClickListener listener;
    /**
     * One marker bean that refreshDate removes and re-adds, so that a refresh row can appear
     * inside the article list.
     */
    private ArticleCommonBean refreshBean;

    /**
     * The article list is created here and is not reassigned anywhere else in this class.
     */
    public ArticleRecommendAdapter(Context context) {
        this.context = context;
        articles = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        refreshBean = new ArticleCommonBean();
        refreshBean.contentType = TYPE_REFRESH;
    }

    /**
     * With a header the change range starts at 1, skipping the header row at position 0; without
     * one the whole list is redrawn.
     */
    public void refreshItems() {
        if (headerView != null) {
            notifyItemRangeChanged(1, articles.size() + 1);
        } else {
            notifyDataSetChanged();
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        // For example, 10 articles give 10 rows without a header and 11 with one, because the
        // header adds row 0.
        if (headerView == null) {
            return articles == null ? 0 : articles.size();
        } else {
            return articles == null ? 1 : articles.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 belongs to the header; later positions are moved down by one so they index
        // the article list.
        if (headerView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                position--;
            }
        }

        if (articles != null && position < articles.size()) {
            ArticleCommonBean bean = articles.get(position);
            if (bean == null) {
                return TYPE_INVALID;
            } else {
                int contentType = bean.contentType;
                // A single-image row with no cover URL is shown with the text-only layout instead,
                // so no empty image slot is drawn.
                if (contentType == TYPE_TEXT_IMAGE && TextUtils.isEmpty(bean.cover)) {
                    contentType = TYPE_TEXT_ONLY;
                }
                return contentType;
            }
        } else {
            return TYPE_INVALID;
        }
    }

    public List<ArticleCommonBean> getList() {
        return articles;
    }

    /**
     * Only the field is set and an insertion at 0 is announced; the header's holder is built later
     * in onCreateViewHolder from this same view.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * A null or empty list is ignored and no change is announced; otherwise the items go at the
     * end and the whole list is redrawn.
     */
    public void loadMoreDate(List<ArticleCommonBean> list) {
        if (list != null && list.size() > 0) {
            articles.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header view is supplied fully built, so nothing from the article list is bound to
        // it.
        if (holder instanceof OnHeaderHolder) {
            return;
        }

        // Adapter positions count the header row when one is set, so the list index is one less
        // in that case.
        ArticleCommonBean bean = articles.get(holder.getAdapterPosition() - (headerView != null ? 1 : 0));
        // A null entry was typed TYPE_INVALID and shown with the empty layout, so there is nothing
        // to fill in.
        if (bean == null) return;

        // The refresh row only forwards taps to onRefreshClick; the marker bean carries no content
        // to show.
        if (holder instanceof RefreshLayoutViewHolder) {
            ((RefreshLayoutViewHolder) holder).root.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onRefreshClick();
                }
            });
        } else if (holder instanceof PlainTextViewHolder) {
            PlainTextViewHolder plainTextHolder = (PlainTextViewHolder) holder;
            applyFontSize(plainTextHolder.text);
            plainTextHolder.text.setText(bean.title);
            // The read flag is stored on the bean before setTextColor chooses the colour from the
            // same ReadNewsManager lookup.
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, plainTextHolder.text);
            // isShowDivider receives the position RecyclerView passed in, which includes the
            // header offset.
            plainTextHolder.divider.setVisibility(isShowDivider(position) ? View.VISIBLE : View.INVISIBLE);
            plainTextHolder.root.setOnClickListener(view -> {
                if (listener != null) listener.onItemClick(holder.getAdapterPosition());
            });
        } else if (holder instanceof TextImageViewHolder) {// 文本+单图
            TextImageViewHolder textImageHolder = (TextImageViewHolder) holder;
            applyFontSize(textImageHolder.title);
            textImageHolder.title.setText(bean.title);
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, textImageHolder.title);
            textImageHolder.authorName.setText(bean.authorName);
            textImageHolder.divider.setVisibility(isShowDivider(position) ? View.VISIBLE : View.INVISIBLE);
            // The negative icon opens the dialog; if the user chooses to remove the item, the
            // dialog's callback deletes this row.
            textImageHolder.negativeIcon.setOnClickListener(view -> onTextImageNegativeClick(holder, bean, view));
            long time = bean.publicTime;
            // A publish time of zero or less leaves the time view's text untouched.
            if (time > 0) {
                textImageHolder.createTime.setText(getTimeString(time));
            }
            setViewCount(bean.viewCount, textImageHolder.commentIcon, textImageHolder.viewCount);

            // 显示单张图片
            setPicture(textImageHolder.cover.imageView, bean.cover);

            // 点击事件
            textImageHolder.root.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof TripleImageViewHolder) {// 文本+三图
            TripleImageViewHolder tripleHolder = (TripleImageViewHolder) holder;

            applyFontSize(tripleHolder.title);
            tripleHolder.title.setText(bean.title);
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, tripleHolder.title);
            tripleHolder.authorName.setText(bean.authorName);
            tripleHolder.divider.setVisibility(isShowDivider(position) ? View.VISIBLE : View.INVISIBLE);
            long time = bean.publicTime;
            if (time > 0) {
                tripleHolder.createTime.setText(getTimeString(time));
            }

            setViewCount(bean.viewCount, tripleHolder.commentIcon, tripleHolder.viewCount);

            // Up to three image URLs are formatted and loaded into the three covers in order;
            // covers beyond the list's length are not set here.
            List<String> images = bean.images;
            if (images != null) {
                if (images.size() > 0) {
                    setPicture(tripleHolder.cover1.imageView, AppUtils.formatImageUrl(images.get(0)));
                }
                if (images.size() > 1) {
                    setPicture(tripleHolder.cover2.imageView, AppUtils.formatImageUrl(images.get(1)));
                }
                if (images.size() > 2) {
                    setPicture(tripleHolder.cover3.imageView, AppUtils.formatImageUrl(images.get(2)));
                }
            }

            // 点击事件
            tripleHolder.root.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof BigImageViewHolder) {// 大图
            BigImageViewHolder bigImageViewHolder = (BigImageViewHolder) holder;
            // The big-image layout's top divider is always hidden in this list.
            bigImageViewHolder.topDivider.setVisibility(View.GONE);

            // Only contentType 8 is built as a BigImageViewHolder in onCreateViewHolder, so every
            // row bound here passes this check and shows the badge.
            boolean isAd = TYPE_BIG_IMAGE == bean.contentType;
            // 类型为8时显示角标
            bigImageViewHolder.icon.setVisibility(isAd ? View.VISIBLE : View.GONE);

            if (isAd) {
                // 首页置灰效果
                if (NightManager.getInstance().isHomePageGray()) {
                    bigImageViewHolder.icon.setBackgroundColor(context.getResources().getColor(R.color.dark_gray2));
                }
            }

            applyFontSize(bigImageViewHolder.title);
            bigImageViewHolder.title.setText(bean.title);

            setPicture(bigImageViewHolder.cover.imageView, bean.cover);

            bigImageViewHolder.cover.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;

            // Unlike the text rows, the video divider is always shown, whatever the position.
            videoHolder.divider.setVisibility(View.VISIBLE);

            applyFontSize(videoHolder.title);

            videoHolder.title.setText(bean.title);
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, videoHolder.title);
            ArticleCommonBean.VideoInfoBean videoInfo = bean.videoInfo;
            // The duration text is set only when the bean carries video info.
            if (videoInfo != null) {
                videoHolder.duration.setText(videoInfo.smartDuration);
            }

            videoHolder.authorName.setText(bean.authorName);
            long time = bean.publicTime;
            if (time > 0) {
                videoHolder.createTime.setText(getTimeString(time));
            }

            setViewCount(bean.viewCount, videoHolder.commentIcon, videoHolder.viewCount);

            // 显示单张图片
            setPicture(videoHolder.cover.imageView, bean.cover);

            // 点击事件
            videoHolder.root.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof TextOnlyViewHolder) {// 纯文本
            TextOnlyViewHolder textHolder = (TextOnlyViewHolder) holder;

            textHolder.divider.setVisibility(isShowDivider(position) ? View.VISIBLE : View.INVISIBLE);
            applyFontSize(textHolder.title);
            textHolder.title.setText(bean.title);
            // Titles in the text-only layout are limited to two lines.
            textHolder.title.setMaxLines(2);
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, textHolder.title);
            textHolder.authorName.setText(bean.authorName);

            long time = bean.publicTime;
            if (time > 0) {
                textHolder.createTime.setText(getTimeString(time));
            }
            textHolder.negativeIcon.setOnClickListener(view -> onTextOnlyNegativeClick(holder, bean, view));

            setViewCount(bean.viewCount, textHolder.commentIcon, textHolder.viewCount);

            textHolder.root.setOnClickListener(view -> {
                dispatchItemClick(holder, view);
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type not listed, including TYPE_INVALID, falls to the empty-row holder so that
        // every position still gets a view.
        switch (viewType) {
            case TYPE_TEXT_ONLY: // 纯文本
                viewHolder = new TextOnlyViewHolder(inflater.inflate(R.layout.item_news, parent, false));
                break;

            case TYPE_TEXT_IMAGE: // 文本+单图
            case TYPE_TEXT_IMAGE_ALT:
                viewHolder = new TextImageViewHolder(inflater.inflate(R.layout.item_news_and_pic, parent, false));
                break;

            case TYPE_TRIPLE_IMAGE: // 文本+三图
                viewHolder = new TripleImageViewHolder(inflater.inflate(R.layout.item_more_pic, parent, false));
                break;

            case TYPE_BIG_IMAGE: // 大图
                viewHolder = new BigImageViewHolder(inflater.inflate(R.layout.topic_one_pic, parent, false));
                break;

            case TYPE_VIDEO: // 视频
                viewHolder = new VideoViewHolder(inflater.inflate(R.layout.item_news_video, parent, false));
                break;

            case TYPE_REFRESH: // 刷新
                viewHolder = new RefreshLayoutViewHolder(inflater.inflate(R.layout.item_main_recommend_refrsh_layout, parent, false));
                break;

            case TYPE_HEADER: // 头部
                viewHolder = new OnHeaderHolder(headerView);
                break;

            case TYPE_BOTTOM: // 底部
                viewHolder = new BottomLayoutViewHolder(inflater.inflate(R.layout.item_news_bottom, parent, false));
                break;

            default:
                viewHolder = new EmptyViewHolder(inflater.inflate(R.layout.item_rcyclerview_empty, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Called from the dialog callback created in showNegativeDialog; it returns Unit so it fits
     * that callback. Rows are removed only while a header is set, where the list index is the
     * binding position minus one, e.g. row 4 removes articles[3].
     */
    private Unit removeItem(RecyclerView.ViewHolder holder) {
        if (headerView != null) {
            // 减去头部占用的位置
            articles.remove(holder.getBindingAdapterPosition() - 1);
            notifyItemRemoved(holder.getBindingAdapterPosition());
        }
        return null;
    }

    // 数量≥10000时以万为单位，保留1位小数，如24351显示为2.4万；否则原样显示
    private String getCountsString(int viewCount) {
        // 10000 gives "1.0万" and 9999 stays "9999"; values are divided by 10000 and shown with one
        // decimal.
        if (viewCount >= 10000) {
            float temp = viewCount / 10000.0f;
            DecimalFormat df = new DecimalFormat("0.0");
            String res = df.format(temp);
            return res + "万";
        } else {
            return viewCount + "";
        }
    }

    private String getTimeString(long createTime) {
        String data = "";
        long currentTime = System.currentTimeMillis();
        // The age is in whole seconds; a creation time in the future gives a negative age and so
        // falls into the first branch.
        long diffTime = (currentTime - createTime) / 1000;
        // Worked cases: 600 s gives "刚刚", 2700 s gives "45分钟前", 3600 s gives "1小时前", and 86400 s
        // gives "24小时前"; anything older is shown as a date.
        if (diffTime <= 10 * 60) {//十分钟内
            data = "刚刚";
        } else if (diffTime < 60 * 60) {//一小时内
            data = diffTime / 60 + "分钟前";
        } else if (diffTime <= 60 * 60 * 24) {//24小时内
            data = diffTime / 3600 + "小时前";
        } else {
            //判断是不是同一年，同一年不显示年份
            boolean isSameYear = TimeUtilsKt.isSameYearAsNow(createTime);
            if (isSameYear) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                data = sdf.format(new Date(createTime));
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                data = sdf.format(new Date(createTime));
            }
        }
        return data;
    }

    /**
     * Null or empty input changes nothing. Otherwise the old marker is removed, and if articles
     * remain the marker is appended to the caller's list, which is then appended. For example, 5
     * old articles plus the marker and 3 new ones give 5 old, 3 new, then the marker, for 9 rows.
     */
    public void refreshDate(List<ArticleCommonBean> list) {
        if (list != null && list.size() > 0) {
            // Removes the first occurrence of the marker so the refresh row does not pile up
            // across refreshes.
            articles.remove(refreshBean);
            // 列表已有内容时才插入刷新项
            if (articles.size() > 0) {
                // Appending to the caller's list changes that list as well as placing the marker
                // after the new batch.
                list.add(refreshBean);
            }
            articles.addAll(list);
            if (headerView != null) {
                // Rows are inserted and the refresh row may move, so the whole list is redrawn.
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }
    }

    // 文本+单图
    private void onTextImageNegativeClick(RecyclerView.ViewHolder holder, ArticleCommonBean bean, View view) {
        showNegativeDialog(holder, bean, view);
    }

    // 文本
    private void onTextOnlyNegativeClick(RecyclerView.ViewHolder holder, ArticleCommonBean bean, View view) {
        showNegativeDialog(holder, bean, view);
    }

    /**
     * Hides the divider when the bound position equals the list size. With a header and 10
     * articles, positions run from 1 to 10, so row 10 has no divider; without a header the
     * positions stop at size minus one.
     */
    private boolean isShowDivider(int position) {
        return position != articles.size();
    }

    /**
     * Reports the adapter position, which includes the header offset, so listeners must subtract
     * one when a header is set.
     */
    private void dispatchItemClick(RecyclerView.ViewHolder holder, View view) {
        if (listener != null) {
            listener.onItemClick(holder.getAdapterPosition());
        }
    }

    /**
     * The dialog is anchored at the tapped icon's on-screen coordinates and receives the article
     * id, author id and author name plus fixed literal arguments; its callback removes this
     * holder's row.
     */
    private void showNegativeDialog(RecyclerView.ViewHolder holder, ArticleCommonBean bean, View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        // The bean is stored as the icon's tag before the dialog opens.
        view.setTag(bean);

        // The dialog is shown only when the adapter's context is a BaseActivity; otherwise the tap
        // does nothing.
        if (context instanceof BaseActivity) {
            NegativeDialogFragment dialog = new NegativeDialogFragment(position[0], position[1], true,
                    String.valueOf(bean.id), String.valueOf(bean.authorId), bean.authorName,
                    "5", "content", () -> removeItem(holder));
            // An analytics action event is sent with the activity's currentBury value each time
            // the dialog opens.
            SHEvent.sendActionEventSimple("10310", ((BaseActivity) context).currentBury, "");
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "NegativeDialogFragment");
        }
    }

    /**
     * Maps the stored font_size preference to a text size in sp: 0 gives 16, 1 gives 18, 2 gives
     * 20 and 3 gives 22. A missing preference reads as 1, and any other value keeps the default of
     * 18.
     */
    private void applyFontSize(TextView textView) {
        int textSize = 18;
        int scale = SPUtils.getInt2("font_size", 1);
        switch (scale) {
            case 0:
                textSize = 16;
                break;
            case 1:
                textSize = 18;
                break;
            case 2:
                textSize = 20;
                break;
            case 3:
                textSize = 22;
                break;
        }

        textView.setTextSize(textSize);
    }

    /**
     * The image is requested at the URL that SohuImagePantherUtils.getThumbnailUrl returns for the
     * given one, loaded through ImageLoader into the target view.
     */
    private void setPicture(ImageView pic, String url) {
        CornerTransform transform = new CornerTransform(context, DensityUtils.dp2px(3f));
        transform.setRoundedCorners(false, false, false, false);
        ImageLoader.loadImageUrl(context, SohuImagePantherUtils.INSTANCE.getThumbnailUrl(url), pic);
    }

    /**
     * Tags the view with the article's read state as a Boolean, then chooses one of four colours
     * from night mode and read state.
     */
    private void setTextColor(int articleId, TextView view) {
        if (view == null) {
            return;
        }

        if (ReadNewsManager.getInstance().isRead(articleId)) {
            view.setTag(true);
        } else {
            view.setTag(false);
        }
        // Read titles take a dimmer colour than unread ones, with separate pairs of colours for
        // night and day.
        if (NightManager.getInstance().isNightMode()) {
            if (ReadNewsManager.getInstance().isRead(articleId)) {
                view.setTextColor(context.getResources().getColor(R.color.color_616266));
            } else {
                view.setTextColor(context.getResources().getColor(R.color.color_A7A9B0));
            }

        } else {
            if (ReadNewsManager.getInstance().isRead(articleId)) {
                view.setTextColor(context.getResources().getColor(R.color.color_A2A2A3));
            } else {
                view.setTextColor(context.getResources().getColor(R.color.color_3F3F3F));
            }
        }
    }


    /**
     * Does nothing if either view is missing from the layout.
     */
    private void setViewCount(int viewCount, ImageView commentIcon, TextView viewCountTv) {
        if (commentIcon == null || viewCountTv == null) {
            return;
        }

        // Positive counts are formatted by getCountsString; zero or negative counts hide both
        // views.
        if (viewCount > 0) {
            commentIcon.setVisibility(View.VISIBLE);
            viewCountTv.setVisibility(View.VISIBLE);
            viewCountTv.setText(getCountsString(viewCount));
        } else {
            // INVISIBLE rather than GONE keeps the space reserved, so the layout of neighbouring
            // views does not shift.
            commentIcon.setVisibility(View.INVISIBLE);
            viewCountTv.setVisibility(View.INVISIBLE);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 接口定义
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped row, header included.
         */
        void onItemClick(int position);

        /**
         * Called when the refresh marker row is tapped.
         */
        void onRefreshClick();
    }

    public void onDestroy() {
    }

    // 刷新按钮
    public static class RefreshLayoutViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tapping this container is what triggers the refresh callback.
         */
        public FrameLayout root;

        public RefreshLayoutViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_refresh_root);
        }
    }

    // 纯文本
    public static class PlainTextViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the plain-text layout, looked up by id in the constructor.
         */
        public FrameLayout root;
        public TextView text;
        public View divider;

        public PlainTextViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.plain_text_root);
            text = itemView.findViewById(R.id.plain_text);
            divider = itemView.findViewById(R.id.plain_text_divider);
        }
    }

    // 文本+单图
    public static class TextImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the text-plus-single-image layout; binding fills them from one bean.
         */
        public View root;
        public NightImageView cover;
        public TextView title, authorName, createTime;
        public ImageView commentIcon;
        public TextView viewCount;
        public View divider;
        public ImageView negativeIcon;

        public TextImageViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.pic_root);
            cover = itemView.findViewById(R.id.news_cover_iv);
            title = itemView.findViewById(R.id.news_title_tv);
            title.setLineSpacing(0, 1.1f);
            authorName = itemView.findViewById(R.id.news_author_name_tv);
            createTime = itemView.findViewById(R.id.news_create_time_tv);
            commentIcon = itemView.findViewById(R.id.ic_news_comment);
            viewCount = itemView.findViewById(R.id.news_view_count_tv);
            divider = itemView.findViewById(R.id.item_news_divider);
            negativeIcon = itemView.findViewById(R.id.iv_news_negative);
            // The negative icon is made visible for every row built with this holder.
            negativeIcon.setVisibility(View.VISIBLE);
        }
    }

    // 文本+三图
    public static class TripleImageViewHolder extends RecyclerView.ViewHolder {
        public View root;
        /**
         * One cover per image, filled from a bean's images list in order.
         */
        public NightImageView cover1, cover2, cover3;
        public TextView title, authorName, createTime;
        public ImageView commentIcon;
        public TextView viewCount;
        public View divider;

        public TripleImageViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.pic_root);
            title = itemView.findViewById(R.id.news_title_tv);
            title.setLineSpacing(0, 1.1f);
            cover1 = itemView.findViewById(R.id.news_cover_iv1);
            cover2 = itemView.findViewById(R.id.news_cover_iv2);
            cover3 = itemView.findViewById(R.id.news_cover_iv3);
            authorName = itemView.findViewById(R.id.news_author_name_tv);
            createTime = itemView.findViewById(R.id.news_create_time_tv);
            commentIcon = itemView.findViewById(R.id.ic_news_comment);
            viewCount = itemView.findViewById(R.id.news_view_count_tv);
            divider = itemView.findViewById(R.id.item_more_pic_divider);
        }
    }

    // 视频
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public NightImageView cover;
        public TextView title;
        public ImageView playIcon, commentIcon;
        public TextView duration, authorName, createTime;
        public TextView viewCount;
        public View divider;

        public VideoViewHolder(View itemView) {
            super(itemView);

            // Looks up the video layout's views; the play icon is kept as a field but is not set
            // during binding.
            root = itemView.findViewById(R.id.item_news_video_root);
            title = itemView.findViewById(R.id.news_title_tv);
            title.setLineSpacing(0, 1.1f);
            cover = itemView.findViewById(R.id.news_cover_iv);
            playIcon = itemView.findViewById(R.id.news_cover_ic_play);
            duration = itemView.findViewById(R.id.item_news_video_duration);
            authorName = itemView.findViewById(R.id.news_author_name_tv);
            createTime = itemView.findViewById(R.id.news_create_time_tv);
            commentIcon = itemView.findViewById(R.id.ic_news_comment);
            viewCount = itemView.findViewById(R.id.news_view_count_tv);
            divider = itemView.findViewById(R.id.item_news_video_divider);
        }
    }

    // 大图
    public static class BigImageViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public View topDivider;
        public NightImageView cover;
        public TextView icon, title;

        public BigImageViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root_layout);
            // The top divider is looked up so binding can hide it.
            topDivider = itemView.findViewById(R.id.topic_one_pic_top_wide_divider);
            cover = itemView.findViewById(R.id.topic_one_pic_img);
            icon = itemView.findViewById(R.id.topic_one_pic_icon);
            title = itemView.findViewById(R.id.topic_one_pic_title);
        }
    }


    /**
     * Built for TYPE_BOTTOM from its own layout; binding sets nothing on it.
     */
    public static class BottomLayoutViewHolder extends RecyclerView.ViewHolder {
        public BottomLayoutViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 纯文本
    public static class TextOnlyViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView title;
        public TextView authorName, createTime;
        public ImageView commentIcon;
        public TextView viewCount;
        public View divider;
        public ImageView negativeIcon;

        public TextOnlyViewHolder(View itemView) {
            super(itemView);
            // Both layouts with a negative icon make it visible in the constructor, and binding
            // only attaches its click handler.
            root = itemView.findViewById(R.id.news_root);
            title = itemView.findViewById(R.id.news_title_tv);
            title.setLineSpacing(0, 1.1f);
            authorName = itemView.findViewById(R.id.news_author_name_tv);
            createTime = itemView.findViewById(R.id.news_create_time_tv);
            commentIcon = itemView.findViewById(R.id.ic_news_comment);
            viewCount = itemView.findViewById(R.id.news_view_count_tv);
            divider = itemView.findViewById(R.id.news_divider);
            negativeIcon = itemView.findViewById(R.id.iv_news_negative);
            // Shown regardless of the row's data, since visibility is not changed during binding.
            negativeIcon.setVisibility(View.VISIBLE);
        }
    }

    // 空状态
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for unknown or invalid row types; binding sets nothing on it.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 专题
    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up a header divider, an icon and a horizontal list by id from the layout it is
         * given.
         */
        public View headerDivider;
        public ImageView subjectIcon;
        public HorizontalRecyclerView subjectList;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            headerDivider = itemView.findViewById(R.id.home_page_subject_header_divider);
            subjectList = itemView.findViewById(R.id.home_page_subject_list);
            subjectIcon = itemView.findViewById(R.id.iv_subject_icon);
        }
    }
}
