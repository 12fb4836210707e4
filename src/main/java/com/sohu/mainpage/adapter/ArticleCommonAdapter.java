/*
 * Shows a mixed news feed in a RecyclerView, choosing a row layout for each item from its
 * contentType. Callers fill one shared list through refreshDate, which puts new items at the top,
 * and loadMoreDate, which appends at the end. refreshWeather stores weather data and, on page type
 * 2, pins a weather row first. Two marker beans made in the constructor stand for the refresh row
 * and the weather row, so the same objects can be found and removed from the list again.
 * onCreateViewHolder inflates one layout per view type and onBindViewHolder fills it, reading read
 * state from ReadNewsManager and night or gray mode from NightManager, while every click goes to a
 * single OnItemClickListener.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.ImageLoader;
import com.core.utils.ReadNewsManager;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.usercenter.WeatherData;
import com.live.common.nightmode.NightManager;
import com.live.common.util.TimeUtilsKt;
import com.live.common.util.UrlUtils;
import com.live.common.widget.HorizontalRecyclerView;
import com.sohu.mainpage.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ArticleCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ArticleCommonAdapter";

    /**
     * These codes serve both as the contentType carried by a bean and as the RecyclerView view
     * type. TYPE_REFRESH and TYPE_WEATHER_LOCATION are given only to the two marker beans this
     * adapter builds itself, and TYPE_UNKNOWN is returned for null beans or out-of-range
     * positions.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_TEXT_ARTICLE = 1;
    public static final int TYPE_PIC_ARTICLE = 2;
    public static final int TYPE_PICTURES = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_VIDEO_ARTICLE = 5;
    public static final int TYPE_SUBJECT = 8;
    public static final int TYPE_REFRESH = 101;
    public static final int TYPE_WEATHER_LOCATION = 102;

    /**
     * Backing list for every row, including the marker beans. It is created in the constructor and
     * then only mutated, never replaced, so the reference handed out by getList stays valid.
     */
    private List<ArticleCommonBean> mItemBeans;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * A single marker instance for the refresh row. refreshDate removes it before re-inserting it,
     * so the list holds at most one copy of this object.
     */
    private ArticleCommonBean refreshBean;

    /**
     * A single marker instance for the weather row. It is only put into the list after weatherData
     * has been set, so a bound weather row normally has data to show.
     */
    private ArticleCommonBean weatherBean;
    /**
     * Latest weather passed to refreshWeather. It is read at bind time, and its non-null state
     * also decides whether refreshDate pins the weather row at the top.
     */
    private WeatherData weatherData;
    /**
     * Only compared with 2, the value for which refreshWeather inserts the weather row.
     */
    private int pageType;

    /**
     * The marker beans get their contentType here, so getItemViewType routes them to the refresh
     * and weather layouts with no special casing.
     */
    public ArticleCommonAdapter(Context context, int pageType) {
        this.context = context;
        this.pageType = pageType;
        mItemBeans = new ArrayList();
        inflater = LayoutInflater.from(context);
        refreshBean = new ArticleCommonBean();
        refreshBean.contentType = TYPE_REFRESH;

        weatherBean = new ArticleCommonBean();
        weatherBean.contentType = TYPE_WEATHER_LOCATION;
    }

    /**
     * Counts under 10000 print as they are. Larger ones are divided by 10000 and given one decimal
     * with the 万 (ten-thousand) suffix.
     */
    private String getCountsString(int n) {
        if (n < 10000) {
            return n + "";
        } else {
            // For example, 12345 becomes 1.2345 and then "1.2万", while 9999 stays "9999".
            DecimalFormat decimalf = new DecimalFormat("0.0");
            return decimalf.format((float) n / 10000f) + "万";
        }
    }

    /**
     * createTs is in epoch milliseconds, and cost is the age in whole seconds. A timestamp in the
     * future gives a negative cost, which falls into the first branch.
     */
    private String getTimeString(long createTs) {
        long cost = (System.currentTimeMillis() - createTs) / 1000;
        // Up to ten minutes (600 s) shows "刚刚" (just now). Under an hour shows whole minutes, so
        // 2700 s gives "45分钟前".
        if (cost <= 10 * 60) {
            return "刚刚";
        } else if (cost < 60 * 60) {
            return (cost / 60) + "分钟前";
        } else if (cost <= 24 * 60 * 60) {
            return (cost / (60 * 60)) + "小时前";
        } else {
            if (TimeUtilsKt.isSameYearAsNow(createTs)) {
                return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(createTs));
            } else {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(createTs));
            }
        }
    }

    /**
     * Loads an image sized to the view. The width is read inside View.post, which runs after the
     * view's pending layout, because a view freshly inflated during bind can still report a width
     * of 0.
     */
    private void setPicture(ImageView iv, final String url) {
        if (iv == null) {
            return;
        }
        // UrlUtils.zoomImageUrl picks a URL for the measured width. The gray flag from
        // NightManager is passed to the loader so the home page can show images in grayscale.
        iv.post(() -> {
            String zoomImageUrl = UrlUtils.zoomImageUrl(url, iv.getWidth());
            ImageLoader.loadImageUrlPlain(context, zoomImageUrl, iv, NightManager.getInstance().isHomePageGray());
        });
    }

    /**
     * Picks the title color from two inputs, night mode and whether ReadNewsManager has seen this
     * id, which gives four colors. It also stores the read state as a Boolean tag on the TextView.
     */
    private void setTextColor(int nid, TextView tv) {
        if (tv == null) {
            return;
        }
        // The tag is set on every bind, so a recycled TextView never keeps the read flag of an
        // earlier item.
        if (com.core.utils.ReadNewsManager.getInstance().isRead(nid)) {
            tv.setTag(true);
        } else {
            tv.setTag(false);
        }
        // Read titles get a dimmer color than unread ones, with one pair of colors for night mode
        // and another for day mode.
        if (NightManager.getInstance().isNightMode()) {
            if (com.core.utils.ReadNewsManager.getInstance().isRead(nid)) {
                tv.setTextColor(context.getResources().getColor(R.color.color_616266));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.color_A7A9B0));
            }

        } else {
            if (com.core.utils.ReadNewsManager.getInstance().isRead(nid)) {
                tv.setTextColor(context.getResources().getColor(R.color.color_A2A2A3));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.color_3F3F3F));
            }

        }
    }

    /**
     * Hides the icon and the number together when the count is 0 or negative. Otherwise it shows
     * the count formatted by getCountsString.
     */
    private void setViewCount(int vc, ImageView icon, TextView num) {
        if (icon == null || num == null) {
            return;
        }
        if (vc > 0) {
            icon.setVisibility(View.VISIBLE);
            num.setVisibility(View.VISIBLE);
            num.setText(getCountsString(vc));
        } else {
            // INVISIBLE rather than GONE keeps their space, so the rest of the row does not shift
            // between items with and without a count.
            icon.setVisibility(View.INVISIBLE);
            num.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mItemBeans == null ? 0 : mItemBeans.size();
    }

    /**
     * Normally returns the bean's contentType, so contentType values that onCreateViewHolder does
     * not list fall through to the empty layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (mItemBeans != null && position < mItemBeans.size()) {
            ArticleCommonBean itemBean = mItemBeans.get(position);
            if (itemBean == null) {
                return TYPE_UNKNOWN;
            }
            // A picture article with no cover is shown with the text-only layout. For example,
            // contentType 2 with an empty cover yields TYPE_TEXT_ARTICLE (1).
            if (itemBean.contentType == TYPE_PIC_ARTICLE && TextUtils.isEmpty(itemBean.cover)) {
                return TYPE_TEXT_ARTICLE;
            }
            return itemBean.contentType;
        } else {
            return TYPE_UNKNOWN;
        }
    }

    /**
     * Returns the live backing list, not a copy. Changes a caller makes through it are not
     * reported to the RecyclerView by this adapter.
     */
    public List<ArticleCommonBean> getList() {
        return mItemBeans;
    }

    /**
     * Appends at the end for paging. A null or empty page changes nothing and triggers no redraw.
     */
    public void loadMoreDate(List<ArticleCommonBean> data) {
        if (data != null && data.size() > 0) {
            mItemBeans.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is read at the position argument: the holder's adapter position can be
        // NO_POSITION (-1) while a change is pending.
        ArticleCommonBean item = mItemBeans.get(position);
        // A null bean gets the empty layout from getItemViewType, and here it is left unbound.
        if (item == null) {
            return;
        }
        // The refresh row's icon is tinted on each bind. A tap asks the listener to reload rather
        // than open an item.
        if (holder instanceof RefreshLayoutViewHolder) {
            RefreshLayoutViewHolder refreshLayoutViewHolder = (RefreshLayoutViewHolder) holder;
            refreshLayoutViewHolder.icon.setColorFilter(context.getResources().getColor(R.color.color_558DDC));
            refreshLayoutViewHolder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onRefreshClick();
                }
            });
        } else if (holder instanceof PlainTextViewHolder) {
            // Each article branch stores the read state on the bean as hasRead before coloring the
            // title, so later code can read it from the bean without querying ReadNewsManager
            // again.
            PlainTextViewHolder textViewHolder = (PlainTextViewHolder) holder;
            textViewHolder.title.setText(item.mobileTitle);
            item.hasRead = com.core.utils.ReadNewsManager.getInstance().isRead((int) item.id);
            setTextColor((int) item.id, textViewHolder.title);
            textViewHolder.divider.setVisibility(View.VISIBLE);
            // The click reads holder.getAdapterPosition() when the tap happens, not the bind-time
            // position, so it still points at the right row after items are inserted above it.
            textViewHolder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof TextImageViewHolder) {
            TextImageViewHolder textImageViewHolder = (TextImageViewHolder) holder;
            textImageViewHolder.title.setText(item.mobileTitle);
            item.hasRead = com.core.utils.ReadNewsManager.getInstance().isRead((int) item.id);
            setTextColor((int) item.id, textImageViewHolder.title);
            textImageViewHolder.authorName.setText(item.authorName);
            textImageViewHolder.divider.setVisibility(View.VISIBLE);

            // A time of 0 or less means there is no timestamp, and then the time view is not
            // written.
            if (item.publicTime > 0) {
                textImageViewHolder.time.setText(getTimeString(item.publicTime));
            }

            setViewCount(item.viewCount, textImageViewHolder.icon, textImageViewHolder.num);
            // This layout uses the single cover field. The three-image layout below uses the
            // images list instead.
            setPicture(textImageViewHolder.img.imageView, item.cover);
            textImageViewHolder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof TripleImageViewHolder) {
            TripleImageViewHolder tripleImageViewHolder = (TripleImageViewHolder) holder;
            tripleImageViewHolder.title.setText(item.mobileTitle);
            item.hasRead = com.core.utils.ReadNewsManager.getInstance().isRead((int) item.id);
            setTextColor((int) item.id, tripleImageViewHolder.title);
            tripleImageViewHolder.authorName.setText(item.authorName);
            tripleImageViewHolder.divider.setVisibility(View.VISIBLE);

            if (item.publicTime > 0) {
                tripleImageViewHolder.time.setText(getTimeString(item.publicTime));
            }

            setViewCount(item.viewCount, tripleImageViewHolder.icon, tripleImageViewHolder.num);
            List<String> imgs = item.images;
            // Fills up to three slots in order, each only if the list is long enough, so a list of
            // two images sets img1 and img2 and leaves img3 untouched.
            if (imgs != null) {
                if (imgs.size() > 0) {
                    setPicture(tripleImageViewHolder.img1.imageView, AppUtils.getImageUrl(imgs.get(0)));
                }
                if (imgs.size() > 1) {
                    setPicture(tripleImageViewHolder.img2.imageView, AppUtils.getImageUrl(imgs.get(1)));
                }
                if (imgs.size() > 2) {
                    setPicture(tripleImageViewHolder.img3.imageView, AppUtils.getImageUrl(imgs.get(2)));
                }
            }
            tripleImageViewHolder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof BigImageViewHolder) {
            BigImageViewHolder bigImageViewHolder = (BigImageViewHolder) holder;
            // The wide top divider is always hidden for this layout.
            bigImageViewHolder.wideTopDivider.setVisibility(View.GONE);
            // The subject badge shows only for TYPE_SUBJECT. When the home page is in gray mode,
            // its background is recolored so it matches the grayscale images.
            boolean isSubject = TYPE_SUBJECT == item.contentType;
            bigImageViewHolder.subjectIcon.setVisibility(!isSubject ? View.GONE : View.VISIBLE);
            if (isSubject && NightManager.getInstance().isHomePageGray()) {
                bigImageViewHolder.subjectIcon.setBackgroundColor(context.getResources().getColor(R.color.dark_gray2));
            }
            bigImageViewHolder.title.setText(item.mobileTitle);
            setPicture(bigImageViewHolder.bigImg.imageView, item.cover);
            // This layout listens for clicks on the big image itself, not on its root view.
            bigImageViewHolder.bigImg.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.divider.setVisibility(View.VISIBLE);
            videoViewHolder.title.setText(item.mobileTitle);
            item.hasRead = com.core.utils.ReadNewsManager.getInstance().isRead((int) item.id);
            setTextColor((int) item.id, videoViewHolder.title);
            // Duration text is set only when the bean carries video info.
            ArticleCommonBean.VideoInfoBean videoInfo = item.videoInfo;
            if (videoInfo != null) {
                videoViewHolder.duration.setText(videoInfo.smartDuration);
            }
            videoViewHolder.authorName.setText(item.authorName);
            if (item.publicTime > 0) {
                videoViewHolder.time.setText(getTimeString(item.publicTime));
            }
            setViewCount(item.viewCount, videoViewHolder.icon, videoViewHolder.num);
            setPicture(videoViewHolder.videoCover.imageView, item.cover);
            videoViewHolder.root.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof TextOnlyViewHolder) {
            TextOnlyViewHolder textViewHolder = (TextOnlyViewHolder) holder;
            textViewHolder.divider.setVisibility(View.VISIBLE);
            textViewHolder.title.setText(item.mobileTitle);
            // Line count is capped at two on every bind, so the title height stays fixed whatever
            // the recycled view last held.
            textViewHolder.title.setMaxLines(2);
            item.hasRead = com.core.utils.ReadNewsManager.getInstance().isRead((int) item.id);
            setTextColor((int) item.id, textViewHolder.title);
            textViewHolder.authorName.setText(item.authorName);
            if (item.publicTime > 0) {
                textViewHolder.time.setText(getTimeString(item.publicTime));
            }
            setViewCount(item.viewCount, textViewHolder.icon, textViewHolder.num);
            textViewHolder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof WeatherViewHolder) {
            WeatherViewHolder weatherViewHolder = (WeatherViewHolder) holder;
            // Each text view is filled only when weather data exists. The current and high
            // temperatures get a degree sign appended, and the low temperature is shown as given.
            if (weatherData != null) {
                weatherViewHolder.currentTemperature.setText(weatherData.temperature + "°");
                weatherViewHolder.weather.setText(weatherData.weather);
                weatherViewHolder.lowTemperature.setText(weatherData.low);
                weatherViewHolder.highTemperature.setText(weatherData.high + "°");
            }
            weatherViewHolder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
            // The location button reports the position captured when this row was bound, while a
            // tap on the row itself reports the current adapter position.
            weatherViewHolder.changeLocationBtn.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onLocationClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_PIC_ARTICLE and TYPE_VIDEO_ARTICLE share the text-and-picture layout. Any code not
        // listed, TYPE_UNKNOWN included, gets an empty placeholder row.
        switch (viewType) {
            case TYPE_TEXT_ARTICLE:
                return new TextOnlyViewHolder(inflater.inflate(R.layout.item_news, parent, false));
            case TYPE_VIDEO_ARTICLE:
            case TYPE_PIC_ARTICLE:
                return new TextImageViewHolder(inflater.inflate(R.layout.item_news_and_pic, parent, false));
            case TYPE_PICTURES:
                return new TripleImageViewHolder(inflater.inflate(R.layout.item_more_pic, parent, false));
            case TYPE_VIDEO:
                return new VideoViewHolder(inflater.inflate(R.layout.item_news_video, parent, false));
            case TYPE_SUBJECT:
                return new BigImageViewHolder(inflater.inflate(R.layout.topic_one_pic, parent, false));
            case TYPE_REFRESH:
                return new RefreshLayoutViewHolder(inflater.inflate(R.layout.item_main_recommend_refrsh_layout, parent, false));
            case TYPE_WEATHER_LOCATION:
                return new WeatherViewHolder(inflater.inflate(R.layout.item_recommend_weather_layout, parent, false));
            case TYPE_UNKNOWN:
            default:
                return new EmptyViewHolder(inflater.inflate(R.layout.item_rcyclerview_empty, parent, false));
        }
    }

    /**
     * Puts new items at the top. With clearAllData the list is emptied first, and then no refresh
     * row is added because nothing older remains. When datas is null or empty, only that optional
     * clear happens and no change is reported.
     */
    public void refreshDate(List<ArticleCommonBean> datas, boolean clearAllData) {
        if (clearAllData) {
            mItemBeans.clear();
        }
        if (datas != null && datas.size() > 0) {
            // Takes the refresh marker out of its old place so that only one copy exists after the
            // insert.
            mItemBeans.remove(refreshBean);
            // The refresh item separates the new items from the ones already shown
            if (mItemBeans.size() > 0) {
                // This appends the marker to the caller's own datas list before it is copied in.
                datas.add(refreshBean);
            }
            // Example: [W, A, R, B] with datas [C, D] becomes [C, D, R, W, A, B] after this line,
            // and then [W, C, D, R, A, B] once the weather row is moved back to the top.
            mItemBeans.addAll(0, datas);
            // The weather row is kept first only once weather data has arrived. Removing it before
            // adding it back prevents a duplicate.
            if (weatherData != null) {
                mItemBeans.remove(weatherBean);
                mItemBeans.add(0, weatherBean);
            }
            notifyDataSetChanged();
        }
    }

    public void refreshWeather(WeatherData weatherData) {
        // A null argument is ignored and keeps the previous data.
        if (weatherData != null) {
            this.weatherData = weatherData;
            // Only page type 2 shows a weather row. Other pages store the data but do not insert
            // the row.
            if (pageType == 2) {
                mItemBeans.remove(weatherBean);
                mItemBeans.add(0, weatherBean);
                // The weather item may be new to the list, so the whole list is reported changed.
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void onDestroy() {

    }

    /**
     * Holds a root, a title and a divider found by id. When given this holder, onBindViewHolder
     * sets the title, its read color and the row click.
     */
    public static class PlainTextViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout rootView;
        public TextView title;
        public View divider;

        public PlainTextViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.plain_text_root);
            title = itemView.findViewById(R.id.plain_text);
            divider = itemView.findViewById(R.id.plain_text_divider);
        }
    }

    /**
     * Views for the text-only row: title, author, time, view-count icon and number, and a divider.
     */
    public static class TextOnlyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView title;
        public TextView authorName;
        public TextView time;
        public ImageView icon;
        public TextView num;
        public View divider;

        public TextOnlyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_news_root);
            title = itemView.findViewById(R.id.news_title_tv);
            authorName = itemView.findViewById(R.id.news_author_name_tv);
            time = itemView.findViewById(R.id.news_create_time_tv);
            icon = itemView.findViewById(R.id.ic_news_comment);
            num = itemView.findViewById(R.id.news_view_count_tv);
            divider = itemView.findViewById(R.id.news_divider);
        }
    }

    /**
     * Views for a row with a cover image next to the text. img is a NightImageView whose inner
     * imageView receives the loaded picture.
     */
    public static class TextImageViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public NightImageView img;
        public TextView title;
        public TextView authorName;
        public TextView time;
        public ImageView icon;
        public TextView num;
        public View divider;

        public TextImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_news_and_pic_root);
            img = itemView.findViewById(R.id.news_cover_iv);
            title = itemView.findViewById(R.id.news_title_tv);
            authorName = itemView.findViewById(R.id.news_author_name_tv);
            time = itemView.findViewById(R.id.news_create_time_tv);
            icon = itemView.findViewById(R.id.ic_news_comment);
            num = itemView.findViewById(R.id.news_view_count_tv);
            divider = itemView.findViewById(R.id.item_news_divider);
        }
    }

    /**
     * Views for a row with three images in slots img1 to img3, filled from the bean's images list
     * in order.
     */
    public static class TripleImageViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView title;
        public NightImageView img1;
        public NightImageView img2;
        public NightImageView img3;
        public TextView authorName;
        public TextView time;
        public ImageView icon;
        public TextView num;
        public View divider;

        public TripleImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_more_pic_root);
            title = itemView.findViewById(R.id.news_title_tv);
            img1 = itemView.findViewById(R.id.news_cover_iv1);
            img2 = itemView.findViewById(R.id.news_cover_iv2);
            img3 = itemView.findViewById(R.id.news_cover_iv3);
            authorName = itemView.findViewById(R.id.news_author_name_tv);
            time = itemView.findViewById(R.id.news_create_time_tv);
            icon = itemView.findViewById(R.id.ic_news_comment);
            num = itemView.findViewById(R.id.news_view_count_tv);
            divider = itemView.findViewById(R.id.item_more_pic_divider);
        }
    }

    /**
     * Views for the subject row: a large image, a badge label, a title and a wide top divider that
     * bind hides.
     */
    public static class BigImageViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public View wideTopDivider;
        public NightImageView bigImg;
        public TextView subjectIcon;
        public TextView title;

        public BigImageViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.topic_one_pic_root);
            wideTopDivider = itemView.findViewById(R.id.topic_one_pic_top_wide_divider);
            bigImg = itemView.findViewById(R.id.topic_one_pic_img);
            subjectIcon = itemView.findViewById(R.id.topic_one_pic_icon);
            title = itemView.findViewById(R.id.topic_one_pic_title);
        }
    }

    /**
     * Views for a video row: cover, play icon, duration text and the usual author, time and count
     * views.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView title;
        public NightImageView videoCover;
        public ImageView videoPlay;
        public TextView duration;
        public TextView authorName;
        public TextView time;
        public ImageView icon;
        public TextView num;
        public View divider;

        public VideoViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_news_video_root);
            title = itemView.findViewById(R.id.news_title_tv);
            videoCover = itemView.findViewById(R.id.news_cover_iv);
            videoPlay = itemView.findViewById(R.id.news_cover_ic_play);
            duration = itemView.findViewById(R.id.item_news_video_duration);
            authorName = itemView.findViewById(R.id.news_author_name_tv);
            time = itemView.findViewById(R.id.news_create_time_tv);
            icon = itemView.findViewById(R.id.ic_news_comment);
            num = itemView.findViewById(R.id.news_view_count_tv);
            divider = itemView.findViewById(R.id.item_news_video_divider);
        }
    }

    /**
     * Looks up a top divider, a horizontal list and an icon by id.
     */
    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        public View wideTopDivider;
        public HorizontalRecyclerView listView;
        public ImageView iv_subject_icon;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            wideTopDivider = itemView.findViewById(R.id.home_page_subject_header_divider);
            listView = itemView.findViewById(R.id.home_page_subject_list);
            iv_subject_icon = itemView.findViewById(R.id.iv_subject_icon);
        }
    }

    /**
     * Placeholder holder with no views bound. onBindViewHolder matches no branch for it, so it
     * only shows the inflated empty layout.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Views for the refresh row: a clickable root and an icon that bind tints.
     */
    public static class RefreshLayoutViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout rootView;
        public ImageView icon;

        public RefreshLayoutViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_refresh_root);
            icon = itemView.findViewById(R.id.item_refresh_icon);
        }
    }

    /**
     * Views for the weather row. The root view itself is kept as rootView so the whole row can
     * take a click.
     */
    public static class WeatherViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView currentTemperature;
        public TextView weather;
        public TextView lowTemperature;
        public TextView highTemperature;
        public View changeLocationBtn;

        public WeatherViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            currentTemperature = rootView.findViewById(R.id.irwl_current_temperature_text);
            weather = rootView.findViewById(R.id.irwl_current_weather__text);
            lowTemperature = rootView.findViewById(R.id.irwl_low_temperature__text);
            highTemperature = rootView.findViewById(R.id.irwl_high_temperature__text);
            changeLocationBtn = rootView.findViewById(R.id.irwl_change_location);
        }
    }

    /**
     * Single callback for all row interactions. The adapter checks for null before each call, so
     * setting no listener just ignores taps.
     */
    public interface OnItemClickListener {

        /**
         * Receives the adapter position at tap time. The rows it comes from are article rows, the
         * subject image and the weather row.
         */
        void onItemClick(int position);

        /**
         * Fired only by the refresh row.
         */
        void onRefreshClick();

        /**
         * Fired by the weather row's change-location button with the position captured at bind
         * time.
         */
        void onLocationClick(int position);
    }
}
