/*
 * Feeds a RecyclerView with focus-feed rows: plain text, one picture, a picture grid, a video or a
 * quoted long article. It also holds two rows the adapter makes itself, a footer tip and a
 * last-position tip. Each bean's content type becomes its view type, onCreateViewHolder maps that
 * type to a holder subclass, and onBindViewHolder fills the divider, the shared text, time and
 * share parts, then the type-specific media. The constructor's page type fixes the SPM_C tracking
 * segment, what the time row shows, and whether a refresh clears old rows before prepending. The
 * row list, the tip index and the tracking bean are shared state changed by refreshDate,
 * loadMoreDate and the footer methods, and click handlers read them later to send analytics events
 * and open pages.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.core.ui.imagewatch.ImageWatcherBuryUtil;
import com.core.ui.imagewatch.ImageWatcherHelper;
import com.core.ui.ninepic.FocusDetailNineGridView;
import com.core.ui.ninepic.NineGridView;
import com.core.ui.ninepic.NineImageAdapter;
import com.core.ui.rect.NightImageView;
import com.core.utils.DensityUtils;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.MainImageWatcherPointBury;
import com.core.utils.ScreenUtils;
import com.core.utils.ToastUtil;
import com.live.common.CommonApplication;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.mainpage.Article;
import com.live.common.bean.mainpage.FocusVideoInfo;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.nightmode.NightManager;
import com.live.common.util.TimeUtilsKt;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.R;
import com.sohu.mainpage.utils.FocusUtil;
import com.sohu.mainpage.utils.SpannableUtil;
import com.sohu.mainpage.widget.expandtextview.ExpandTextView;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchFocusGraphicWordAdapter extends RecyclerView.Adapter<WatchFocusGraphicWordAdapter.BaseGraphicWordHolder> {
    /**
     * Two groups of ints live here. Page checks compare the constructor's pageType with
     * TYPE_DYNAMIC_CONDITION, TYPE_RECOMMEND, TYPE_LIVE, TYPE_TOPIC_FEATURED and
     * TYPE_TOPIC_LATEST. onCreateViewHolder compares a bean's content type with TYPE_ONLY_TEXT,
     * TYPE_ONLY_ONE_PICTURE, TYPE_ONLY_MORE_PICTURE, TYPE_VIDEO, the TYPE_LONG_ESSAY_* values,
     * TYPE_NO_MORE_DATA and TYPE_LAST_POSITION. The same numbers appear in both groups, so a value
     * only has meaning together with the field it is checked against.
     */
    public static final int UNKNOWN = -1;
    public static final int TYPE_DYNAMIC_CONDITION = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_LIVE = 3;
    public static final int TYPE_WORLD_CUP = 4;
    public static final int TYPE_LONG_ESSAY_ONLY_TEXT = 5;
    public static final int TYPE_LONG_ESSAY_ONE_PICTURE = 6;
    public static final int TYPE_LONG_ESSAY_ALBUM = 7;
    public static final int TYPE_LONG_ESSAY_VIDEO = 8;
    public static final int TYPE_LONG_ESSAY_VIDEO_ARTICLE = 9;
    public static final int TYPE_LONG_ESSAY_SUBJECT = 10;
    public static final int TYPE_LONG_ESSAY_COLUMN = 11;
    public static final int TYPE_TOPIC_FEATURED = 11;
    public static final int TYPE_TOPIC_LATEST = 12;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_ONLY_TEXT = 1;
    public static final int TYPE_ONLY_ONE_PICTURE = 2;
    public static final int TYPE_ONLY_MORE_PICTURE = 3;
    /**
     * Both of these content types are set only by this adapter on beans it creates, with nothing
     * else but, for the footer, the tip text.
     */
    public static final int TYPE_NO_MORE_DATA = 12;
    public static final int TYPE_LAST_POSITION = 13;
    /**
     * Read once in the constructor; setBaseHolderData subtracts the content margins from it to get
     * the text width.
     */
    private final int screenWidth;
    private OnItemViewClickListener mOnItemViewClickListener;
    /**
     * Holds every row in display order, including the footer and tip beans; getGraphicWordBeans
     * returns this same list.
     */
    private List<WatchFocusGraphicWordBean> graphicWordBeans;

    private int pageType = -1;
    private Context context;
    private LayoutInflater layoutInflater;
    private ImageWatcherHelper imageWatcherHelper;

    /**
     * Index of the last-position tip in graphicWordBeans, or -1 before one is inserted.
     * showLastPositionTipIfNeed sets it, and dealWithTailDivider reads it to hide the divider of
     * the row above the tip.
     */
    private int lastPositionTipPosition = -1;

    /**
     * Third SPM tracking segment, attached to click events and page navigations. The constructor
     * picks it from pageType; any page type not matched there keeps "0".
     */
    private String SPM_C = "0";
    /**
     * Base tracking bean. Most clicks send a copy made by BuryUtils.copyBeanWithSpm with SPM_C and
     * the row index added, while the video click sets isSkip on this instance itself.
     */
    private BuryPointBean buryPointBean;
    private String PV_ID; // 页面访问id，用于埋点
    private BuryCallback mBuryCallback;
    /**
     * Holds a color resource id, not a color value, used as the Glide placeholder and error image.
     * It is chosen again on every one-picture bind, so a night-mode change shows on the next bind.
     */
    private int defaultPlaceColor;
    /**
     * Called without a null check when a video that has a URL is tapped, so it must be set before
     * such a tap.
     */
    private JumpVideoFullScreenListener jumpVideoFullScreenListener;

    public interface JumpVideoFullScreenListener {
        void onJumpVideoFullScreen();
    }

    /**
     * The context must be a BaseActivity if share, full-screen video or article clicks can happen,
     * because those handlers cast it.
     */
    public WatchFocusGraphicWordAdapter(Context mContext, int pageType, ImageWatcherHelper imageWatcherHelper, BuryPointBean bean, String pv_id) {
        this.context = mContext;
        this.pageType = pageType;
        this.imageWatcherHelper = imageWatcherHelper;
        this.buryPointBean = bean;
        graphicWordBeans = new ArrayList<>();
        layoutInflater = LayoutInflater.from(mContext);

        // Maps the page to its tracking segment; for example pageType TYPE_RECOMMEND (2) gives
        // "ch-rec".
        if (pageType == TYPE_DYNAMIC_CONDITION) {
            SPM_C = "ch-mine";
        } else if (pageType == TYPE_RECOMMEND) {
            SPM_C = "ch-rec";
        } else if (pageType == TYPE_LIVE) {
            SPM_C = "ch-news";
        } else if (pageType == TYPE_TOPIC_FEATURED) {
            SPM_C = "fd-rec";
        } else if (pageType == TYPE_TOPIC_LATEST) {
            SPM_C = "fd-latest";
        }
        this.PV_ID = pv_id;

        // Used for text width only; the video branch reads the screen width again from
        // DensityUtils at bind time.
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /*
     * 显示无更多数据提示
     * */
    public void showNoMoreDataTip(String tip) {
        // A null tip and an empty tip both fall back to the default text.
        if (tip == null || tip.isEmpty()) {
            tip = "到底了";
        }
        // The footer always goes at the end, and nothing checks for an existing footer, so two
        // calls append two footers.
        WatchFocusGraphicWordBean bean = new WatchFocusGraphicWordBean();
        bean.setContentType(TYPE_NO_MORE_DATA);
        bean.setContent(tip);
        graphicWordBeans.add(bean);
        // A full rebind lets the row before the footer run dealWithTailDivider again and hide its
        // divider.
        notifyDataSetChanged();
    }

    /*
     *  隐藏无更多数据提示
     * */
    public void hideNoMoreDataTip() {
        // Only the last row is checked, so a footer anywhere else stays. On an empty list get(-1)
        // throws IndexOutOfBoundsException, so the list needs at least one row.
        int position = graphicWordBeans.size() - 1;
        WatchFocusGraphicWordBean bean = graphicWordBeans.get(position);
        if (bean.getContentType() == TYPE_NO_MORE_DATA) {
            graphicWordBeans.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip every notify call.
     */
    public List<WatchFocusGraphicWordBean> getGraphicWordBeans() {
        return graphicWordBeans;
    }

    /**
     * Null or empty input is ignored completely: nothing is cleared, no tip is added and nothing
     * is notified.
     */
    public void refreshDate(List<WatchFocusGraphicWordBean> infos) {
        if (null != infos && infos.size() > 0) {
            // Dropping the old rows also leaves the list empty, so showLastPositionTipIfNeed adds
            // no tip on these pages.
            if (pageType == TYPE_DYNAMIC_CONDITION || pageType == TYPE_TOPIC_LATEST) {
                // 动态tab和最新话题tab 每次刷新数据时，要销毁原有数据
                graphicWordBeans.clear();
            }

            // Must run before the addAll below: the tip goes to index 0 of the old rows, and the
            // new rows are then pushed in front of it.
            showLastPositionTipIfNeed(infos);

            // New rows always go in front of the old ones, so the feed's newest data stays at the
            // top.
            graphicWordBeans.addAll(0, infos);
            notifyDataSetChanged();
        }
    }

    /*
        刷新数据情况下，判断增加最后位置标记
    * */
    private void showLastPositionTipIfNeed(List<WatchFocusGraphicWordBean> infos) {
        // 最新话题不需要最后位置tip
        if (pageType != TYPE_TOPIC_LATEST && graphicWordBeans.size() != 0) {
            // Removes the previous tip so only one exists. Its stored index is still right at this
            // point because nothing has been prepended yet in this refresh. Example: from [Z,T,A]
            // with the tip at 1 and infos [X], the list becomes [Z,A], then [T,Z,A], then
            // [X,T,Z,A] with the tip at 1.
            if (lastPositionTipPosition != -1) {
                graphicWordBeans.remove(lastPositionTipPosition);
            }
            WatchFocusGraphicWordBean bean = new WatchFocusGraphicWordBean();
            bean.setContentType(TYPE_LAST_POSITION);
            graphicWordBeans.add(0, bean);
            // Old rows [A,B,C] and infos [X,Y]: the list becomes [T,A,B,C], then refreshDate makes
            // it [X,Y,T,A,B,C]. The tip sits at index 2, which equals infos.size().
            lastPositionTipPosition = infos.size();
        }
    }

    /**
     * Appends after every existing row, so a footer already in the list ends up between old and
     * new rows unless hideNoMoreDataTip ran first. The tip index does not change, because nothing
     * in front of it moves.
     */
    public void loadMoreDate(List<WatchFocusGraphicWordBean> infos) {
        if (null != infos && infos.size() > 0) {
            graphicWordBeans.addAll(infos);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return graphicWordBeans == null ? 0 : graphicWordBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's content type is used directly as the view type. A null bean or a position out
        // of range gives TYPE_UNKNOWN, which becomes an empty placeholder row.
        if (null != graphicWordBeans && position < graphicWordBeans.size()) {
            WatchFocusGraphicWordBean bean = graphicWordBeans.get(position);
            if (null != bean) {
                return bean.getContentType();
            }
        }
        return TYPE_UNKNOWN;
    }

    @NonNull
    @Override
    public BaseGraphicWordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout; any type not listed, such as TYPE_UNKNOWN (-1),
        // falls through to EmptyViewHolder.
        if (viewType == TYPE_ONLY_TEXT) {
            return new OnlyTextHolder(layoutInflater.inflate(R.layout.item_watch_focus_graphic_word_only_text, parent, false));
        } else if (viewType == TYPE_ONLY_ONE_PICTURE) {
            return new OnlyOnePictureHolder(layoutInflater.inflate(R.layout.item_watch_focus_graphic_word_only_one_picture, parent, false));
        } else if (viewType == TYPE_ONLY_MORE_PICTURE) {
            return new MorePictureHolder(layoutInflater.inflate(R.layout.item_watch_focus_graphic_word_more_picture, parent, false));
        } else if (viewType == TYPE_VIDEO) {
            return new VideoHolder(layoutInflater.inflate(R.layout.item_watch_focus_video, parent, false));
        } else if (viewType == TYPE_LONG_ESSAY_ONLY_TEXT || viewType == TYPE_LONG_ESSAY_ONE_PICTURE
                || viewType == TYPE_LONG_ESSAY_ALBUM || viewType == TYPE_LONG_ESSAY_VIDEO
                || viewType == TYPE_LONG_ESSAY_VIDEO_ARTICLE) {
            // All five long-article types share one layout. The type is passed in so the holder
            // wires up only its section, and because the view type equals that type, a recycled
            // holder always shows the same section.
            return new LongArticleHolder(layoutInflater.inflate(R.layout.item_watch_focus_long_article, parent, false), viewType);
        } else if (viewType == TYPE_NO_MORE_DATA) {
            return new NoMoreHolder(layoutInflater.inflate(R.layout.item_no_more_data_bottom, parent, false));
        } else if (viewType == TYPE_LAST_POSITION) {
            return new LastTimeHereHolder(layoutInflater.inflate(R.layout.item_last_position, parent, false));
        }
        return new EmptyViewHolder(layoutInflater.inflate(R.layout.item_rcyclerview_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseGraphicWordHolder holder, final int position) {
        // Guards against a bind arriving for a position the list no longer has.
        if (null == graphicWordBeans || position >= graphicWordBeans.size()) {
            return;
        }
        final WatchFocusGraphicWordBean info = graphicWordBeans.get(position);
        if (null == info) {
            return;
        }
        // These rows return before dealWithTailDivider and setBaseHolderData, because their
        // holders never fill the divider, content or time views.
        if (holder instanceof EmptyViewHolder) {
            return;
        } else if (holder instanceof NoMoreHolder) {
            NoMoreHolder noMoreHolder = (NoMoreHolder) holder;
            noMoreHolder.text.setText(info.getContent());
            return;
        } else if (holder instanceof LastTimeHereHolder) {
            LastTimeHereHolder lastTimeHereHolder = (LastTimeHereHolder) holder;
            // The tip row's icon is hidden on every bind; only the tip's own layout text stays.
            lastTimeHereHolder.icon.setVisibility(View.GONE);
            return;
        }
        // Order per content row: reset and set the divider, bind the shared text, time and share,
        // then the media. Text-only rows need nothing beyond the first two steps.
        dealWithTailDivider(position, holder);
        final long essayId = info.getEssayId();
        // 设置公共数据
        setBaseHolderData(holder, info);
        if (holder instanceof OnlyTextHolder) {
            final OnlyTextHolder baseHolder = (OnlyTextHolder) holder;
        } else if (holder instanceof OnlyOnePictureHolder) {
            final OnlyOnePictureHolder baseHolder = (OnlyOnePictureHolder) holder;
            // Expects at least one image. The bean's display size, not the view's measured size,
            // sets the picture box.
            WatchFocusGraphicWordBean.ImagesBean mImagesBean = info.getImages().get(0);
            final int imgWidth = mImagesBean.getWidthShow();
            final int imgHeight = mImagesBean.getHeightShow();

            // 设置宽高，根据显示尺寸
            ViewGroup.LayoutParams para = baseHolder.picture.getLayoutParams();
            // Width and height are written on every bind, because a recycled holder still carries
            // the previous row's size.
            para.width = imgWidth;
            para.height = imgHeight;
            baseHolder.picture.setLayoutParams(para);

            // Picks the placeholder color by the current night-mode setting at bind time.
            if (NightManager.getInstance().isNightMode()) {
                defaultPlaceColor = R.color.color_656566;
            } else {
                defaultPlaceColor = R.color.color_F0F1F2;
            }

            // Loads through the application context with the box size as the override, so Glide
            // decodes at exactly the display size, and centerCrop fills the box.
            Glide.with(CommonApplication.getContext()).asBitmap()
                    .load(mImagesBean.getUrl())
                    .centerCrop()
                    .placeholder(defaultPlaceColor)
                    .error(defaultPlaceColor)
                    .priority(Priority.LOW)
                    .override(imgWidth, imgHeight)
                    .centerCrop()
                    .into(baseHolder.picture.imageView);

            // Built at bind time and captured by the click handler below, so each tap opens this
            // row's image.
            final ArrayList<Uri> imgUrls = new ArrayList<>();
            imgUrls.add(Uri.parse(info.getImages().get(0).getUrl()));
            baseHolder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 只有一张图片
                    SparseArray<ImageView> mThumbViewsByIndex = new SparseArray<>();
                    // Index 0 pairs this thumbnail with the single Uri in imgUrls.
                    mThumbViewsByIndex.put(0, baseHolder.picture.imageView);
                    if (imageWatcherHelper != null) {
                        // Writes the static tracking fields before show is called; each click
                        // replaces the values of the row clicked before.
                        setImageWatcherBuryPoint(essayId, info.getIndex());
                        imageWatcherHelper.show(baseHolder.picture.imageView, mThumbViewsByIndex, imgUrls);
                    }
                    // Runs even when imageWatcherHelper is null, unlike the grid branch, where it
                    // sits inside the null check.
                    setMainImageWatcherPointBuryData(info.getIndex());
                }
            });
        } else if (holder instanceof MorePictureHolder) {
            final MorePictureHolder baseHolder = (MorePictureHolder) holder;
            // One loop fills two lists in the same order, Uris for the full-screen viewer and
            // plain strings for the grid adapter, so grid index i matches Uri i.
            final ArrayList<Uri> imgUrls = new ArrayList<>();
            ArrayList<String> imgs = new ArrayList<>();
            List<WatchFocusGraphicWordBean.ImagesBean> imgList = info.getImages();
            for (int i = 0; i < imgList.size(); i++) {
                imgUrls.add(Uri.parse(imgList.get(i).getUrl()));
                imgs.add(imgList.get(i).getUrl());
            }
            // The grid's image views are read at click time, when the grid has laid them out. The
            // tapped view is passed to show as the starting image, with all thumbnails mapped by
            // index.
            baseHolder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    SparseArray<ImageView> mThumbViewsByIndex = new SparseArray<>();
                    List<ImageView> imageViews = baseHolder.nineGridView.getImageViews();
                    for (int i = 0; i < imageViews.size(); i++) {
                        mThumbViewsByIndex.append(i, imageViews.get(i));
                    }

                    if (imageWatcherHelper != null) {
                        setImageWatcherBuryPoint(essayId, info.getIndex());
                        imageWatcherHelper.show((ImageView) view, mThumbViewsByIndex, imgUrls);
                        setMainImageWatcherPointBuryData(info.getIndex());
                    }
                }
            });
            // A new adapter is set on every bind, replacing the images of the recycled row.
            baseHolder.nineGridView.setAdapter(new NineImageAdapter(context, imgs));

        } else if (holder instanceof VideoHolder) {
            final VideoHolder viewHolder = (VideoHolder) holder;
            final FocusVideoInfo videoInfo = info.getVideoInfo();
            // Without video info the row keeps only the shared text, time and divider.
            if (videoInfo == null) {
                return;
            }
            // An empty URL means the video cannot play yet: a processing label shows, and a tap on
            // the cover only shows a toast.
            if (TextUtils.isEmpty(videoInfo.getUrl())) {
                viewHolder.tvVideoProcessing.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvVideoProcessing.setVisibility(View.GONE);
            }
            int width = DensityUtils.getScreenWidth();
            int coverWidth = 0;
            int coverHeight = 0;
            // Videos wider than tall get a box 200dp high and as wide as the screen minus 30dp,
            // moved 15dp in from the left. Square and tall videos take the other branch.
            if (videoInfo.getWidth() > videoInfo.getHeight()) {
                // 横屏视频
                coverWidth = width - DensityUtils.dp2px(30);
                coverHeight = DensityUtils.dp2px(200);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(coverWidth, coverHeight);
                lp.leftMargin = DensityUtils.dp2px(15);
                viewHolder.videoHolder.setLayoutParams(lp);
            } else {
                // 竖屏视频
                float height = (float) videoInfo.getHeight() / videoInfo.getWidth() * 220;
                // The height in dp scales the 220dp width by the aspect ratio and is capped at
                // 300dp. For example, 1080x1920 gives 1920/1080*220 ≈ 391, capped to 300; 720x900
                // keeps 275; a square video gives 220.
                if (height > 300) {
                    height = 300; // 高度最多300，宽度最多220
                }
                coverWidth = DensityUtils.dp2px(220);
                coverHeight = DensityUtils.dp2px(height);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(coverWidth, coverHeight);
                lp.leftMargin = DensityUtils.dp2px(15);
                ((VideoHolder) holder).videoHolder.setLayoutParams(lp);
            }

            // The cover is requested at the box size worked out above, only when both sides are
            // positive.
            if (coverWidth > 0 && coverHeight > 0) {
                ImageLoader.loadImageSized(context,
                        info.getVideoInfo().getCover(),
                        viewHolder.ivVideoCover.imageView, coverWidth, coverHeight);
            }
            // The duration is set first and then hidden when empty, so the row never shows a blank
            // duration badge.
            viewHolder.videoDuration.setText(info.getVideoInfo().getSmartDuration());
            if (TextUtils.isEmpty(info.getVideoInfo().getSmartDuration())) {
                viewHolder.videoDuration.setVisibility(View.GONE);
            } else {
                viewHolder.videoDuration.setVisibility(View.VISIBLE);
            }
            // The listener captures this row's videoInfo and bean.
            viewHolder.ivVideoCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(videoInfo.getUrl())) {
                        ToastUtil.showToastRes(R.string.video_is_processing);
                    } else {
                        // Notifies the host before navigating. isSkip is set on the shared
                        // buryPointBean, not on a copy, so it stays set for later uses of that
                        // bean.
                        jumpVideoFullScreenListener.onJumpVideoFullScreen();
                        buryPointBean.isSkip = true;
                        // 跳转全屏
                        ViewCompat.setTransitionName(v, "video_cover");
                        // The cover gets the transition name "video_cover" and is passed as the
                        // shared element of the scene transition; the context is cast to
                        // BaseActivity here.
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) context, v, "video_cover");
                        // Passes the whole row bean and a tracking copy that carries SPM_C and the
                        // row index.
                        Actions.build("sohu://com.sohu.mobile/mainpage/video_fullscreen_page")
                                .withParcelable("videoInfo", info) // 传递整个bean
                                .withOptionsCompat(compat)
                                .withParcelable("bury", BuryUtils.copyBeanWithSpm(buryPointBean, SPM_C, info.getIndex() + ""))
                                .navigation((BaseActivity) context);
                    }
                }
            });
        } else if (holder instanceof LongArticleHolder) {
            // 长文
            LongArticleHolder viewHolder = (LongArticleHolder) holder;
            final Article reference = info.getReference();
            // Without a reference article the row keeps only the shared parts.
            if (reference == null) {
                return;
            }
            // Switches on the holder's own type. It equals the bean's content type, because the
            // holder was created for this view type.
            int contentType = viewHolder.type;
            switch (contentType) {
                // Both types fall through to the same text-and-image section.
                case TYPE_LONG_ESSAY_ONLY_TEXT: // 长文纯文本
                case TYPE_LONG_ESSAY_ONE_PICTURE: // 长文单图
                    viewHolder.long_article_title.setText(reference.getTitle());
                    FocusUtil.glideLoad(reference.getCover(), viewHolder.long_article_img.imageView);

                    viewHolder.mInclude_article_text_img.setOnClickListener(v -> {
                        // Click tracking is sent before the URL check, so it fires even when no
                        // page opens; the callback and navigation run only when a URL exists.
                        FocusUtil.longEssayClickBury(BuryUtils.copyBeanWithSpm(buryPointBean, SPM_C, info.getIndex() + ""), info, reference);
                        String url = reference.getUrl();
                        if (url != null) {
                            if (mBuryCallback != null) {
                                mBuryCallback.onBuryPointBean(SPM_C, info.getIndex() + "");
                            }
                            BaseActivity activity = (BaseActivity) context;
                            // This branch passes getSkipId as articleId, while the video-article
                            // branch passes getId.
                            Actions.build("sohu://com.sohu.mobile/news/article_page")
                                    .withString("WEB_URL", url)
                                    .withString("articleId", reference.getSkipId() + "")
                                    .withString("authorId", reference.getAuthorId())
                                    .withString("type", "article")
                                    .navigation(activity, 2003);
                        }
                    });
                    break;
                case TYPE_LONG_ESSAY_ALBUM: // 长文图集
                    List<String> picList = reference.getImages();
                    if (picList != null && picList.size() > 0) {
                        // The grid shows at most three images: five give subList(0, 3), two give
                        // both. subList is a view over the reference's own list.
                        int size = picList.size() <= 3 ? picList.size() : 3;
                        List<String> tempList = picList.subList(0, size);
                        viewHolder.mNine_grid_img.setAdapter(new NineImageAdapter(context, tempList));
                    }

                    viewHolder.mInclude_article_album.setOnClickListener(v -> {
                        FocusUtil.longEssayClickBury(BuryUtils.copyBeanWithSpm(buryPointBean, SPM_C, info.getIndex() + ""), info, reference);
                        // The album share URL is built by adding reference.getUrl() to a fixed
                        // prefix, while the album id passed is getId.
                        String url = "https://m.sohu.com/picture/" + reference.getUrl();
                        LogPrintUtils.logDebug("图集地址：" + url);
                        if (mBuryCallback != null) {
                            mBuryCallback.onBuryPointBean(SPM_C, info.getIndex() + "");
                        }
                        Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                                .withString("albumId", reference.getId() + "")
                                .withString("authorId", reference.getAuthorId())
                                .withString("shareUrl", url)
                                .navigation();
                    });
                    // The count comes from getImageNum, not from the list size, so it can be
                    // larger than the three thumbnails shown.
                    viewHolder.mTvPicNum.setText(reference.getImageNum() + "");
                    viewHolder.mTvTitle.setText(reference.getTitle());
                    break;
                case TYPE_LONG_ESSAY_VIDEO: // 长文视频
                    viewHolder.mTvTitle.setText(reference.getTitle());
                    FocusUtil.glideLoad(reference.getCover(), viewHolder.mIv_video_cover.imageView);

                    // The duration is set only when the article carries video info.
                    Article.VideoInfo articleVideoInfo = reference.getVideoInfo();
                    if (articleVideoInfo != null) {
                        String duration = articleVideoInfo.getSmartDuration();
                        viewHolder.mTv_duration_time.setText(duration);
                    }

                    // Sends the same click tracking as the other long-article sections, then the
                    // optional callback, then opens the video detail page.
                    viewHolder.mInclude_article_video.setOnClickListener(v -> {
                        FocusUtil.longEssayClickBury(BuryUtils.copyBeanWithSpm(buryPointBean, SPM_C, info.getIndex() + ""), info, reference);
                        if (mBuryCallback != null) {
                            mBuryCallback.onBuryPointBean(SPM_C, info.getIndex() + "");
                        }
                        // FocusUtil opens the detail page with SPM_C, the row index and the
                        // reference's scm value.
                        FocusUtil.startVideoDetailActivity(reference, SPM_C, info.getIndex() + "", reference.getScm());

                    });
                    break;
                case TYPE_LONG_ESSAY_VIDEO_ARTICLE: // 视频长文
                    viewHolder.long_article_title.setText(reference.getTitle());
                    FocusUtil.glideLoad(reference.getCover(), viewHolder.long_article_img.imageView);

                    // Same flow as the text-and-image section, except the articleId comes from
                    // getId.
                    viewHolder.mInclude_article_text_video.setOnClickListener(v -> {
                        FocusUtil.longEssayClickBury(BuryUtils.copyBeanWithSpm(buryPointBean, SPM_C, info.getIndex() + ""), info, reference);
                        String url = reference.getUrl();
                        if (url != null) {
                            if (mBuryCallback != null) {
                                mBuryCallback.onBuryPointBean(SPM_C, info.getIndex() + "");
                            }
                            BaseActivity activity = (BaseActivity) context;
                            Actions.build("sohu://com.sohu.mobile/news/article_page")
                                    .withString("WEB_URL", url)
                                    .withString("articleId", reference.getId() + "")
                                    .withString("authorId", reference.getAuthorId())
                                    .withString("type", "article")
                                    .navigation(activity, 2003);
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Fills the shared content, time, divider and share fields from this layout's ids. videoHolder
     * is the box whose size the bind step sets.
     */
    public static class VideoHolder extends BaseGraphicWordHolder {
        public FrameLayout videoHolder;
        public NightImageView ivVideoCover;
        public TextView videoDuration;
        public TextView tvVideoProcessing;

        public VideoHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_desc);
            divider = itemView.findViewById(R.id.video_divider);
            videoHolder = itemView.findViewById(R.id.video_holder);
            ivVideoCover = itemView.findViewById(R.id.iv_video_cover);
            videoDuration = itemView.findViewById(R.id.video_child_video_duration);
            tvVideoProcessing = itemView.findViewById(R.id.tv_video_processing);
            share = itemView.findViewById(R.id.tv_focus_share);
        }
    }

    /**
     * Looks up and shows only the section that matches its type; the fields of the other sections
     * stay null, so binding must branch on the same type.
     */
    public class LongArticleHolder extends BaseGraphicWordHolder {
        /**
         * Replaced in the constructor by the view type the holder was created for.
         */
        public int type = 1;
        private View mInclude_article_album;
        private FocusDetailNineGridView mNine_grid_img;
        private TextView mTvTitle;
        private TextView mTvPicNum;
        private View mInclude_article_video;
        private NightImageView mIv_video_cover;
        private TextView mTv_duration_time;
        private View mInclude_article_text_video;
        public TextView long_article_title;
        public NightImageView long_article_img;
        private View mInclude_article_text_img;

        public LongArticleHolder(View itemView, int type) {
            super(itemView);
            content = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_text_content);
            time = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_text_time);
            divider = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_text_divider);
            share = itemView.findViewById(R.id.tv_focus_share);
            this.type = type;
            // The text-only and one-picture types share one section.
            if (type == TYPE_LONG_ESSAY_ONLY_TEXT || type == TYPE_LONG_ESSAY_ONE_PICTURE) {
                mInclude_article_text_img = itemView.findViewById(R.id.include_article_text_img);
                // Made visible once here; a holder never changes type, so it never needs hiding
                // again.
                mInclude_article_text_img.setVisibility(View.VISIBLE);
                long_article_img = mInclude_article_text_img.findViewById(R.id.long_article_img);
                long_article_title = mInclude_article_text_img.findViewById(R.id.long_article_title);
            } else if (type == TYPE_LONG_ESSAY_ALBUM) {
                mInclude_article_album = itemView.findViewById(R.id.include_article_album);
                mInclude_article_album.setVisibility(View.VISIBLE);
                mNine_grid_img = mInclude_article_album.findViewById(R.id.nine_grid_img);
                mTvTitle = mInclude_article_album.findViewById(R.id.tv_title);
                mTvPicNum = mInclude_article_album.findViewById(R.id.tv_pic_num);
            } else if (type == TYPE_LONG_ESSAY_VIDEO) {
                mInclude_article_video = itemView.findViewById(R.id.include_article_video);
                mInclude_article_video.setVisibility(View.VISIBLE);
                mTvTitle = mInclude_article_video.findViewById(R.id.tv_title);
                mIv_video_cover = mInclude_article_video.findViewById(R.id.iv_video_cover);
                mTv_duration_time = mInclude_article_video.findViewById(R.id.tv_duration_time);
            } else if (type == TYPE_LONG_ESSAY_VIDEO_ARTICLE) {
                mInclude_article_text_video = itemView.findViewById(R.id.include_article_text_video);
                mInclude_article_text_video.setVisibility(View.VISIBLE);
                // In this section the title comes from tv_title and the image from
                // long_article_video.
                long_article_title = mInclude_article_text_video.findViewById(R.id.tv_title);
                long_article_img = mInclude_article_text_video.findViewById(R.id.long_article_video);
            }
        }
    }

    /**
     * Subclasses fill the shared fields from their own layouts. The marker holders leave them
     * null, which is why onBindViewHolder returns for them before the shared binding.
     */
    public static class BaseGraphicWordHolder extends RecyclerView.ViewHolder {
        public ExpandTextView content;
        public TextView time;
        public View divider;
        public TextView share;
        /**
         * Hides RecyclerView.ViewHolder's own itemView field of the same name and is assigned the
         * same view.
         */
        public View itemView;

        public BaseGraphicWordHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public static class OnlyTextHolder extends BaseGraphicWordHolder {
        public OnlyTextHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_text_content);
            time = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_text_time);
            divider = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_text_divider);
            share = itemView.findViewById(R.id.tv_focus_share);
        }
    }

    public static class OnlyOnePictureHolder extends BaseGraphicWordHolder {
        public NightImageView picture;
        public TextView gif;

        public OnlyOnePictureHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_one_picture_content);
            time = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_one_picture_time);
            picture = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_one_picture_img);
            gif = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_one_picture_gif);
            divider = itemView.findViewById(R.id.item_watch_focus_graphic_word_only_one_picture_divider);
            share = itemView.findViewById(R.id.tv_focus_share);
        }
    }

    public static class MorePictureHolder extends BaseGraphicWordHolder {
        public NineGridView nineGridView;

        public MorePictureHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.item_watch_focus_graphic_word_more_picture_content);
            time = itemView.findViewById(R.id.item_watch_focus_graphic_word_more_picture_time);
            nineGridView = itemView.findViewById(R.id.item_watch_focus_graphic_word_more_picture_nine_pictures);
            divider = itemView.findViewById(R.id.item_watch_focus_graphic_word_more_picture_divider);
            share = itemView.findViewById(R.id.tv_focus_share);
        }
    }

    /**
     * Placeholder for unknown view types; onBindViewHolder binds nothing to it.
     */
    public static class EmptyViewHolder extends BaseGraphicWordHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer row; its text is set from the bean's content on each bind.
     */
    public static class NoMoreHolder extends BaseGraphicWordHolder {
        public TextView text;

        public NoMoreHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_nomoredata_text);
        }
    }

    /**
     * Tip row; binding only hides the icon.
     */
    public static class LastTimeHereHolder extends BaseGraphicWordHolder {
        public TextView tip;
        public ImageView icon;

        public LastTimeHereHolder(View itemView) {
            super(itemView);
            tip = itemView.findViewById(R.id.last_position_tip);
            icon = itemView.findViewById(R.id.last_position_icon);
        }
    }

    /**
     * Optional: each long-article click checks it for null before reporting SPM_C and the row
     * index.
     */
    public void setBuryCallback(BuryCallback buryCallback) {
        this.mBuryCallback = buryCallback;
    }

    public interface BuryCallback {
        void onBuryPointBean(String spmC, String index);
    }

    /**
     * Binds everything the content holders share: the row tap, the expandable text with topic
     * spans, and the time or author row with the share button.
     */
    private void setBaseHolderData(BaseGraphicWordHolder holder, final WatchFocusGraphicWordBean bean) {
        if (null == holder || null == bean) {
            return;
        }

        // A new listener is made on every bind, so it always holds the current row's bean. A tap
        // does nothing when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onItemViewClick(bean, SPM_C);
                }
            }
        });
        if (holder.content != null) {
            // The cast needs the content view's parent to be a LinearLayout. For example, a 1080px
            // screen with 45px margins on each side gives ExpandTextView a text width of 990px.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.content.getLayoutParams();
            int contentMargin = lp.leftMargin + lp.rightMargin;
            int contentWidth = screenWidth - contentMargin;
            holder.content.initWidth(contentWidth); // 设置宽度
            // Collapsed text shows at most 5 lines.
            holder.content.setMaxLines(5);
            SpannableUtil.enableSpannableClick(holder.content);
            // Topic spans come from bean.getTopics. Tapping a topic tells the listener and sends a
            // topic click event with the topic text in a JSON object.
            holder.content.setText(SpannableUtil.stringToSpannableForTopic(bean.getTopics(), bean.getContent(), new SpannableUtil.OnSpanClickListener() {
                @Override
                public void onSpanClick(String content, int type) {
                    if (type == SpannableUtil.TOPIC) {
                        if (mOnItemViewClickListener != null) {
                            mOnItemViewClickListener.onTopicClick(content, bean.getIndex() + "");
                        }
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("topics", content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SHEvent.sendActionEventSimple("8485 ", BuryUtils.copyBeanWithSpm(buryPointBean, SPM_C, bean.getIndex() + ""), obj.toString());
                    }
                }
            }));
            // 如果上次闭合了expanded 这里要先关了
            holder.content.closeIfNeed();
            // Taps on the expand control toggle the bean's stored flag and send tracking through
            // clickExpand.
            holder.content.setCallback(new ExpandTextView.Callback() {
                @Override
                public void onClick() {
                    clickExpand(bean);
                }
            });
        }
        // The dynamic page shows relative publish time at 13sp. The recommend, live and both topic
        // pages show the author name at 14sp and the share button. Every other page clears the
        // text.
        if (pageType == TYPE_DYNAMIC_CONDITION) {
            holder.time.setText(getTimeString(bean.getPublicTime()));
            holder.time.setTextSize(13);
        } else if (pageType == TYPE_RECOMMEND || pageType == TYPE_LIVE || pageType == TYPE_TOPIC_FEATURED || pageType == TYPE_TOPIC_LATEST) {
            holder.time.setText(bean.getAuthorName());
            holder.time.setTextSize(14);
            // Share is made visible only here; other page types keep whatever visibility the
            // layout gives it.
            holder.share.setVisibility(View.VISIBLE);
            holder.share.setOnClickListener((view) -> {
                BaseActivity baseActivity = (BaseActivity) context;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("content_id", bean.getEssayId());
                    jsonObject.put("content_type", "essay");
                    jsonObject.put("content_title", bean.getContent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Share tracking uses the fixed segments "share-box" and "share" in place of
                // SPM_C, and the dialog's share item gets an SPM built from buryPointBean.spmB
                // with the same segments.
                SHEvent.sendActionEventSimple("8034", BuryUtils.copyBeanWithSpm(buryPointBean, "share-box", "share"), jsonObject.toString());
                baseActivity.showShareDialog(FocusUtil.getShareItem(bean, SPMUtils.buildSpm(buryPointBean.spmB, "share-box", "share")), buryPointBean);
            });
        } else {
            // 其他页面清空文字，避免复用时残留
            holder.time.setText("");
        }
    }

    /*
    *  时间展示
    * */
    private String getTimeString(long publicTime) {
        // Elapsed whole seconds since publishing; a future publish time gives a negative value and
        // lands in the first branch.
        long seconds = (System.currentTimeMillis() - publicTime) / 1000;
        // Up to 600 seconds, 10 minutes inclusive, counts as just now.
        if (seconds <= 600) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            // Whole minutes, rounded down: 1500 seconds gives 25.
            return (seconds / 60) + "分钟前";
        } else if (seconds <= 60 * 60 * 24) {
            // Whole hours, rounded down: 7200 seconds gives 2, and exactly 86400 seconds still
            // gives 24.
            return (seconds / (60 * 60)) + "小时前";
        } else {// 今年的才显示月-日 时:分   其他情况显示年-月-日 时：分
            // Past one day, posts from the current year drop the year from the date, and older
            // posts keep it.
            if (TimeUtilsKt.isSameYearAsNow(publicTime)) {
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                return format.format(new Date(publicTime));
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return format.format(new Date(publicTime));
        }
    }

    /**
     * Toggles the bean's stored expand flag, then sends one of two events by the new state: 8296
     * when it is now expanded, 8299 when it is now collapsed.
     */
    private void clickExpand(WatchFocusGraphicWordBean bean) {
        bean.setExpand(!bean.isExpand());
        JSONObject obj = new JSONObject();
        try {
            obj.put(" essay_id", bean.getEssayId() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (bean.isExpand()) {
            SHEvent.sendActionEventSimple("8296", BuryUtils.copyBeanWithSpm(buryPointBean, SPM_C, bean.getIndex() + ""), obj.toString());
        } else {
            SHEvent.sendActionEventSimple("8299", BuryUtils.copyBeanWithSpm(buryPointBean, SPM_C, bean.getIndex() + ""), obj.toString());
        }
    }

    /*
     *  处理cell尾部分割线样式
     * */
    private void dealWithTailDivider(int position, BaseGraphicWordHolder holder) {
        // Reset to visible first, because a recycled holder may still have a hidden divider from
        // its previous row.
        if (holder.divider.getVisibility() != View.VISIBLE) {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The last row in the list hides its divider.
        if (position == graphicWordBeans.size() - 1) {
            if (!(holder instanceof NoMoreHolder)) {
                // 最后一个但不是无更多数据，说明是图文-单图-多图之类，都去除下划线
                holder.divider.setVisibility(View.GONE);
            }
        } else if (position == graphicWordBeans.size() - 2) {
            // 下一条是无更多数据时，不显示分割线
            WatchFocusGraphicWordBean nextBean = graphicWordBeans.get(position + 1);
            // The second-to-last row hides its divider only when the last row is the footer.
            if (nextBean.getContentType() == TYPE_NO_MORE_DATA) {
                holder.divider.setVisibility(View.GONE);
            }
        }
        // The row just above the tip hides its divider; with the tip at index 2, row 1 does. This
        // check runs last and can only hide the divider, never show it.
        if (lastPositionTipPosition != -1 && position == lastPositionTipPosition - 1) {
            // 最后位置提示上面一条不显示分割线
            holder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Host callbacks: a tap on a whole row with its SPM_C, and a tap on a topic span with the
     * topic text and the row index.
     */
    public interface OnItemViewClickListener {
        void onItemViewClick(WatchFocusGraphicWordBean bean, String spmc);

        void onTopicClick(String title, String index);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.mOnItemViewClickListener = onItemViewClickListener;
    }

    /*
        设置大图查看的埋点数据
    * */
    private void setImageWatcherBuryPoint(long essayId, int index) {
        // These are static fields, so the values are global: the latest picture click from any
        // adapter instance wins.
        ImageWatcherBuryUtil.essayId = essayId;
        ImageWatcherBuryUtil.spmC = SPM_C;
        ImageWatcherBuryUtil.index = index + "";
        ImageWatcherBuryUtil.pvId = PV_ID;
    }

    /*
        设置大图埋点数据
    * */
    private void setMainImageWatcherPointBuryData(int index) {
        // Stores an SPM built from "essay", SPM_C and the row index, for example "essay", "ch-rec"
        // and "3" for row 3 on the recommend page.
        MainImageWatcherPointBury.pointKey = SPMUtils.buildSpm("essay", SPM_C, index + "");
    }

    /*
        视频点击跳转全屏时的回调
    * */
    public void setJumpVideoFullScreenListener(JumpVideoFullScreenListener listener) {
        // The video cover click calls this listener without a null check, so it must be set first.
        this.jumpVideoFullScreenListener = listener;
    }
}
