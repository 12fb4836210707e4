/*
 * Turns the home page's section list into a flat list of typed rows and shows each row in a
 * RecyclerView. refreshDate, loadMoreDate and loadWorldCupDate pass MainPageSectionBean lists to
 * addData. Depending on the section type, addData adds header rows, one row per item, or single
 * rows that hold a whole item list, all into mItemBeans. onCreateViewHolder picks a holder for
 * each view type and onBindViewHolder fills it. Rows share plateHeaderIndex (the index of the
 * header they follow) and spm_d, a 1-based position that feed rows carry on across loads through
 * feedIndex. A main-looper Handler rotates the news flash title every four seconds until onDestroy
 * clears it.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewpager.widget.ViewPager;

import com.core.ui.banner.MZBannerView;
import com.core.ui.banner.holder.MZViewHolder;
import com.core.ui.rect.NightImageView;
import com.core.utils.AnimateUtils;
import com.core.utils.AppUtils;
import com.core.utils.DensityUtils;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.ReadNewsManager;
import com.live.common.bean.express.ExpressData;
import com.live.common.bean.mainpage.Columns;
import com.live.common.bean.mainpage.EmergencyItemEntity;
import com.live.common.bean.mainpage.MainPageItemBean;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.bean.mainpage.VideoInfo;
import com.live.common.bean.mainpage.response.GameDetailResponse;
import com.live.common.nightmode.NightManager;
import com.live.common.transform.CornerTransform;
import com.live.common.util.TimeUtilsKt;
import com.live.common.widget.HorizontalRecyclerView;
import com.sohu.mainpage.R;
import com.sohu.mainpage.customview.HomePageColumnView;
import com.sohu.mainpage.customview.PlateHeader;
import com.sohu.mainpage.viewholder.EmergencyViewHolder;
import com.sohu.mainpage.viewholder.WorldCupViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Description：首页recycler-adapter
 */
public class MainPageSectionAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Returned by getItemViewType for positions past the end of the list. onCreateViewHolder has
     * no case for it, so it builds an EmptyViewHolder.
     */
    public static final int TYPE_UNKNOWN = -1;
    /**
     * Delay in milliseconds between two news flash titles. startExpress uses it, and so does the
     * handler when it reschedules itself.
     */
    private static final int TIME_SWITCH_TITLE = 4000;
    /**
     * Message code of the news flash rotation. The handler built in onBindViewHolder reacts to no
     * other code.
     */
    private static final int LOOP_START = 0X01;
    private static final int LOOP_STOP = 0X02;
    /**
     * Rows in display order, read by getItemCount, getItemViewType and onBindViewHolder. Each add
     * or remove here must be followed by a matching notify call.
     */
    private final List<MainPageItemBean> mItemBeans = new ArrayList<>();
    private final LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Created anew each time a news flash row binds. The previous handler's pending messages are
     * removed first, so only one rotation runs.
     */
    private Handler expressHandler;
    /**
     * Entries the news flash rotation cycles through. They come from the row's items through
     * updateExpressData, or from outside through setExpressData; both clear the list before
     * adding.
     */
    private List<ExpressData> expressList;
    /**
     * Index into expressList of the title now on screen. startExpress resets it to 0 and
     * onNewsFlashClick receives it.
     */
    private int showIndex;
    /**
     * Title view of the news flash row bound last. startExpress writes to it and does nothing
     * while it is null.
     */
    private TextView expressTitle;
    private Context context;
    /**
     * Highest spm_d given to a feed row so far, so the next feed load numbers on from it.
     * refreshDate resets it to 0.
     */
    private int feedIndex = 0;
    // 偏移
    private int lastOffset;
    // 位置
    private int lastPosition;
    // pv 关联
    private String pv_id;
    /**
     * Index in mItemBeans of the last header row added, or -1 before any. Every row added later
     * stores this value as its plateHeaderIndex.
     */
    private int plateHeaderIndex = -1;
    /**
     * A row of view type 1006, which onCreateViewHolder maps to RefreshLayoutViewHolder. No code
     * in this class puts it into mItemBeans.
     */
    private MainPageItemBean refreshBean;


    /**
     * The context is kept for inflating layouts, for reading colors, and for the Compose and
     * column views built in onCreateViewHolder.
     */
    public MainPageSectionAdapter(Context context) {
        this.context = context;
        expressList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        refreshBean = new MainPageItemBean();
        refreshBean.setViewType(1006);
    }

    /**
     * Maps each section bean to rows by its type string and appends them, then takes feedIndex
     * from the new last row. Example: "focus", then "section" with option 0 and three items, then
     * "newsflash" gives a 1002 row, a 1000 header, three item rows and a 1003 row, seven rows in
     * all. Unknown types add nothing.
     */
    private void addData(List<MainPageSectionBean> beans, boolean hideRecommend,
                         boolean isPullUpFeed) {
        for (MainPageSectionBean bean : beans) {
            // A null bean, or one without a type, ends the whole loop. Beans after it are not
            // added, and the feedIndex update below is skipped too.
            if (bean == null) {
                return;
            }
            if (bean.getType() == null) {
                return;
            }
            // Block sections (focus, news flash, subject, column) become a single row holding all
            // their items. List sections become one row per item, with an optional header.
            switch (bean.getType()) {
                case "focus":
                    addSpecialItem(1002, bean);
                    break;
                case "newsflash":
                    addSpecialItem(1003, bean);
                    break;
                case "subject":
                    List<MainPageSectionBean.ItemBean> itemBeans = bean.getItem();
                    // A subject block needs at least two items. With fewer, the section is passed
                    // over and the loop goes on.
                    if (itemBeans == null || itemBeans.size() <= 1) {
                        continue;
                    }
                    addSpecialItem(1004, bean);
                    break;
                case "column":
                    List<MainPageSectionBean.ItemBean> itemBeans1 = bean.getItem();
                    // A column block needs at least six items, otherwise it is passed over.
                    if (itemBeans1 == null || itemBeans1.size() < 6) {
                        continue;
                    }
                    addSpecialItem(7, bean);
                    break;
                case "recommend":
                    // Option 0 means the section gets a header row. hideRecommend turns the header
                    // off for recommend sections only. Party sections never get one.
                    boolean isHasPlate = bean.getOption() == 0;
                    addNormalItem(!hideRecommend && isHasPlate, bean, isPullUpFeed);
                    break;
                case "section":
                    addNormalItem(bean.getOption() == 0, bean, isPullUpFeed);
                    break;
                case "party":
                    addNormalItem(false, bean, isPullUpFeed);
                    break;
                case "emergency":
                    // Emergency and world cup sections add a row only when they carry their
                    // entity.
                    if (bean.getEmergencyItemEntity() != null) {
                        addEmergencyItem(bean);
                    }
                    break;
                case "world_cup":
                    if(bean.getGameDetail() != null){
                        addWorldCupItem(bean);
                    }
                    break;
                default:
                    break;
            }
        }
        // The last row holds the largest feed spm_d when its section id is "feed", because
        // addNormalItem numbered those rows upward from the old feedIndex.
        int size = mItemBeans.size();
        if (size > 0) {
            MainPageItemBean bean = mItemBeans.get(mItemBeans.size() - 1);
            if (bean != null && bean.getSectionBean() != null && "feed".equals(bean.getSectionBean().getId())) {
                feedIndex = bean.getSpm_d();
            }
        }
    }

    /**
     * Adds one row of view type 1007 holding the emergency entity and a copy of the section's
     * fields. Its spm_d is fixed at 1 and it has no item list.
     */
    private void addEmergencyItem(MainPageSectionBean partBean) {
        MainPageItemBean itemBean = new MainPageItemBean();
        MainPageItemBean.SectionBean sectionBean = new MainPageItemBean.SectionBean();

        itemBean.setViewType(1007);
        itemBean.setPlateHeaderIndex(plateHeaderIndex);
        itemBean.setSpm_d(1);
        itemBean.setSectionBean(sectionBean);
        itemBean.setEmergencyItemEntity(partBean.getEmergencyItemEntity());

        sectionBean.setId(partBean.getId());
        sectionBean.setMore(partBean.isMore());
        sectionBean.setHomepageButton(partBean.getHomepageButton());
        sectionBean.setOption(partBean.getOption());
        sectionBean.setPage(partBean.getPage());
        sectionBean.setSkipId(partBean.getSkipId());
        sectionBean.setSkipType(partBean.getSkipType());
        sectionBean.setTitle(partBean.getTitle());
        sectionBean.setType(partBean.getType());
        mItemBeans.add(itemBean);
    }

    //普通数据添加 ，包括板块推荐和下拉更多
    private void addNormalItem(boolean hasHeader, MainPageSectionBean bean, boolean isPullUpFeed) {
        // Adds an optional header row, then one row per item. The header is added only when asked
        // for and the item list is not empty. It gets spm_d 0 and the item count as childCount,
        // and its index becomes plateHeaderIndex so the item rows below point to it. Item rows get
        // spm_d i + 1, shifted by feedIndex for feed sections. Example: feedIndex 10 and three
        // feed items give 11, 12 and 13, and maxPos ends at 13.
        List<MainPageSectionBean.ItemBean> sectionItemBeans = bean.getItem();
        if (hasHeader) {
            if (sectionItemBeans == null || sectionItemBeans.size() <= 0) {
                return;
            }
            MainPageItemBean headerItemBean = new MainPageItemBean();
            headerItemBean.setViewType(1000);
            MainPageItemBean.SectionBean sectionBean = new MainPageItemBean.SectionBean();

            //plate 不需要 pos
            headerItemBean.setSpm_d(0);
            headerItemBean.setSectionBean(sectionBean);

            sectionBean.setId(bean.getId());
            sectionBean.setMore(bean.isMore());
            sectionBean.setHomepageButton(bean.getHomepageButton());
            sectionBean.setOption(bean.getOption());
            sectionBean.setPage(bean.getPage());
            sectionBean.setSkipId(bean.getSkipId());
            sectionBean.setSkipType(bean.getSkipType());
            sectionBean.setTitle(bean.getTitle());
            sectionBean.setType(bean.getType());
            sectionBean.setChildCount(sectionItemBeans.size());
            // The header's own index is recorded before it is added, so it equals the position the
            // header takes at the end of the list.
            headerItemBean.setPlateHeaderIndex((plateHeaderIndex = mItemBeans.size()));
            mItemBeans.add(headerItemBean);
        }
        List<MainPageItemBean> mainPageItemBeans = new ArrayList<>();

        // Starts at the old feedIndex, so a pulled batch without feed rows leaves feedIndex
        // unchanged.
        int maxPos = feedIndex;
        // A section without an item list adds no rows, with or without a header.
        if (sectionItemBeans == null) {
            return;
        }
        for (int i = 0; i < sectionItemBeans.size(); i++) {
            MainPageSectionBean.ItemBean itemBean = sectionItemBeans.get(i);
            MainPageItemBean itemBean1 = new MainPageItemBean();
            MainPageItemBean.SectionBean sectionBean = new MainPageItemBean.SectionBean();
            int viewType = itemBean.getViewType();
            //1001是没有图片的，2是有图片的
            if (viewType == 2) {
                if (itemBean.getCover() == null || TextUtils.isEmpty(itemBean.getCover())) {
                    viewType = 1001;
                    itemBean1.setViewType(viewType);
                }else{
                    itemBean1.setViewType(viewType);
                }
            } else {
                itemBean1.setViewType(viewType);
            }
            itemBean1.setPlateHeaderIndex(plateHeaderIndex);
            itemBean1.setSectionBean(sectionBean);
            itemBean1.setItemBean(itemBean);
            // Pulled rows all take the id "pulled-feed", which the spm_d numbering below treats
            // the same as "feed".
            if (isPullUpFeed) {
                sectionBean.setId("pulled-feed");
            } else {
                sectionBean.setId(bean.getId());
            }

            sectionBean.setMore(bean.isMore());
            sectionBean.setHomepageButton(bean.getHomepageButton());
            sectionBean.setOption(bean.getOption());
            sectionBean.setPage(bean.getPage());
            sectionBean.setSkipId(bean.getSkipId());
            sectionBean.setSkipType(bean.getSkipType());
            sectionBean.setTitle(bean.getTitle());
            sectionBean.setType(bean.getType());

            String secId = sectionBean.getId();
            int pos = i + 1;
            if ("feed".equals(secId) || "pulled-feed".equals(secId)) {
                pos += feedIndex;
                maxPos = pos;
            }
            itemBean1.setSpm_d(pos);
            mainPageItemBeans.add(itemBean1);
        }

        // The new rows go in at index 0 in their own order, so every existing row moves down by
        // their count. feedIndex then takes the last number given, for the next batch to continue
        // from.
        if (isPullUpFeed) {
            //如果是下拉feed,把当前添加进去的集合添加到头部
            mItemBeans.addAll(0, mainPageItemBeans);
            feedIndex = maxPos;
        } else {
            //其他情况直接添加到尾部
            mItemBeans.addAll(mainPageItemBeans);
        }
    }

    //专题单独处理，专题和焦点分别一个item
    private void addSpecialItem(int mType, MainPageSectionBean bean) {
        // Adds one row of the given view type that carries the whole item list; focus, news flash,
        // subject and column blocks use it. The row takes spm_d 1 and the current
        // plateHeaderIndex. With a null or empty item list nothing is added, even though the row
        // is built first.
        MainPageItemBean itemBean = new MainPageItemBean();
        MainPageItemBean.SectionBean sectionBean = new MainPageItemBean.SectionBean();

        itemBean.setViewType(mType);
        itemBean.setPlateHeaderIndex(plateHeaderIndex);
        itemBean.setSpm_d(1);
        itemBean.setSectionBean(sectionBean);
        List<MainPageSectionBean.ItemBean> sectionItemBeans = bean.getItem();
        itemBean.setItems(sectionItemBeans);

        sectionBean.setId(bean.getId());
        sectionBean.setMore(bean.isMore());
        sectionBean.setHomepageButton(bean.getHomepageButton());
        sectionBean.setOption(bean.getOption());
        sectionBean.setPage(bean.getPage());
        sectionBean.setSkipId(bean.getSkipId());
        sectionBean.setSkipType(bean.getSkipType());
        sectionBean.setTitle(bean.getTitle());
        sectionBean.setType(bean.getType());

        if (sectionItemBeans != null && sectionItemBeans.size() > 0) {
            mItemBeans.add(itemBean);
        }
    }

    /**
     * Puts a 1100 row holding the game detail at index 1, just under the first row, with
     * plateHeaderIndex fixed at 2. On an empty list it is dropped.
     */
    private void addWorldCupItem(MainPageSectionBean bean) {
        MainPageItemBean itemBean = new MainPageItemBean();
        itemBean.setViewType(1100);
        itemBean.setGameDetailResponse(bean.getGameDetail());
        itemBean.setPlateHeaderIndex(2);

        if(mItemBeans.size() >= 1){
            mItemBeans.add(1, itemBean);
        }
    }

    @Override
    public int getItemCount() {
        return mItemBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position beyond the list gives TYPE_UNKNOWN instead of throwing, which leads to an
        // empty row.
        if (position < mItemBeans.size()) {
            return mItemBeans.get(position).getViewType();
        } else {
            return TYPE_UNKNOWN;
        }
    }

    /**
     * Returns the backing list itself, so a caller's changes reach the adapter without any notify
     * call.
     */
    public List<MainPageItemBean> getList() {
        return mItemBeans;
    }

    public int getPlateHeaderIndex() {
        return plateHeaderIndex;
    }

    /**
     * Picks the holder by view type. Types 7, 1007 and 1100 are built in code around a view made
     * from the context (a column view or a ComposeView) instead of a layout. Any type not listed,
     * TYPE_UNKNOWN included, gets the empty layout.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new PlainTextViewHolder(inflater.
                        inflate(R.layout.item_plain_text_layout, parent, false));
            case 2:
                return new TextImageViewHolder(inflater.
                        inflate(R.layout.item_news_and_pic, parent, false));
            case 3:
                return new TripleImageViewHolder(inflater.inflate(R.layout.item_more_pic,
                        parent, false));
            case 4:
                return new BigImageViewHolder(inflater.
                        inflate(R.layout.topic_one_pic, parent, false));
            case 5:
                return new VideoViewHolder(inflater.
                        inflate(R.layout.item_news_video, parent, false));
            case 6:
                return new PartyViewHolder(inflater.inflate(R.layout.item_party, parent,
                        false));
            case 7:
                return new ColumnViewHolder(new HomePageColumnView(context));
            case 1000:
                return new PlateHeaderViewHolder(inflater.
                        inflate(R.layout.item_main_page_plate_header, parent,
                                false));
            case 1002:
                return new FocusViewHolder(inflater.inflate(R.layout.item_focus_layout_new,
                        parent, false));
            case 1001:
                return new TextOnlyViewHolder(inflater.
                        inflate(R.layout.item_news, parent, false));
            case 1004:
                return new SubjectViewHolder(inflater.inflate(R.layout.homepage_subject_layout,
                        parent, false));
            case 1003:
                return new NewsFlashViewHolder(inflater.inflate(R.layout.item_news_flash_layout,
                        parent, false));
            case 1006:
                return new RefreshLayoutViewHolder(inflater.
                        inflate(R.layout.item_main_recommend_refrsh_layout, parent, false));
            case 11:
                return new FirstSceneTextViewHolder(inflater.
                        inflate(R.layout.item_first_scene_text, parent, false));
            case 41:
                return new FirstSceneImgHolder(inflater.inflate(R.layout.item_first_scence_big_img,
                        parent, false));
            case 1100:
                return new WorldCupViewHolder(new ComposeView(context));
            case 1007:
                return new EmergencyViewHolder(new ComposeView(context));
            default:
                return new EmptyViewHolder(inflater.
                        inflate(R.layout.item_rcyclerview_empty, parent, false));
        }
    }

    /**
     * Binds by holder class. Each branch reads the part of the bean its row type uses: the single
     * ItemBean for news rows, the item list for block rows, or the emergency or game entity. Click
     * lambdas read holder.getAdapterPosition() at click time, so the position sent is current even
     * if rows moved after binding. Whole-row clicks send index -1; banner, column and subject
     * clicks send the child index.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is read at the position parameter: the holder's adapter position can be
        // NO_POSITION (-1) while a change is pending.
        MainPageItemBean item = mItemBeans.get(position);
        if (item == null) {
            return;
        }
        // The refresh row has a fixed layout and takes nothing from its bean.
        if (holder instanceof RefreshLayoutViewHolder) {
            //直接展示，这里可以不做任何处理
        } else if (holder instanceof PlainTextViewHolder) {
            if (item.getItemBean() == null) {
                return;
            }
            MainPageSectionBean.ItemBean itemBean = item.getItemBean();

            PlainTextViewHolder plainText = (PlainTextViewHolder) holder;
            plainText.title.setText(itemBean.getTitle());
            // The read flag is written back to the bean, and setTextColor picks the grey or dark
            // title color from the same read state.
            itemBean.setHasRead(ReadNewsManager.getInstance().isRead(itemBean.getId()));
            setTextColor(itemBean.getId(), plainText.title);
            // The divider shows only when the next row is another news row (see isShowDivider).
            // INVISIBLE keeps the line's space in the layout.
            plainText.divider.setVisibility(isShowDivider(holder.getAdapterPosition()) ? View.VISIBLE : View.INVISIBLE);
            plainText.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), -1);
                }
            });
        } else if (holder instanceof TextImageViewHolder) {
            if (item.getItemBean() == null) {
                return;
            }
            MainPageSectionBean.ItemBean itemBean = item.getItemBean();

            TextImageViewHolder textAndImage = (TextImageViewHolder) holder;
            textAndImage.title.setText(itemBean.getTitle());
            itemBean.setHasRead(ReadNewsManager.getInstance().isRead(itemBean.getId()));
            setTextColor(itemBean.getId(),textAndImage.title);
            textAndImage.authorName.setText(itemBean.getAuthorName());
            textAndImage.divider.setVisibility(isShowDivider(holder.getAdapterPosition()) ? View.VISIBLE : View.INVISIBLE);
            if (!TextUtils.isEmpty(itemBean.getPublicTime())) {
                // publicTime is read as epoch milliseconds. A value that is not a whole number
                // makes Long.parseLong throw NumberFormatException.
                textAndImage.time.setText(getTimeString(Long.parseLong(itemBean.getPublicTime())));
            }
            // Hides the view count and its icon when the count is zero or less.
            setViewCount(itemBean.getViewCount(), textAndImage.icon, textAndImage.num);
            setPicture(textAndImage.img.imageView, itemBean.getCover());
            textAndImage.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), -1);
                }
            });
        } else if (holder instanceof TripleImageViewHolder) {
            if (item.getItemBean() == null) {
                return;
            }
            MainPageSectionBean.ItemBean itemBean = item.getItemBean();

            TripleImageViewHolder tripleImg = (TripleImageViewHolder) holder;
            tripleImg.title.setText(itemBean.getTitle());
            itemBean.setHasRead(ReadNewsManager.getInstance().isRead(itemBean.getId()));
            setTextColor(itemBean.getId(),tripleImg.title);
            tripleImg.authorName.setText(itemBean.getAuthorName());
            tripleImg.divider.setVisibility(isShowDivider(holder.getAdapterPosition()) ? View.VISIBLE : View.INVISIBLE);
            if (!TextUtils.isEmpty(itemBean.getPublicTime())) {
                tripleImg.time.setText(getTimeString(Long.parseLong(itemBean.getPublicTime())));
            }
            setViewCount(itemBean.getViewCount(), tripleImg.icon, tripleImg.num);
            List<String> images = itemBean.getImages();
            // Up to three images are loaded in list order through AppUtils.getImageUrl. Entries
            // past the third are ignored.
            if (images != null) {
                if (images.size() > 0) {
                    setPicture(tripleImg.img1.imageView, AppUtils.getImageUrl(images.get(0)));
                }
                if (images.size() > 1) {
                    setPicture(tripleImg.img2.imageView, AppUtils.getImageUrl(images.get(1)));
                }
                if (images.size() > 2) {
                    setPicture(tripleImg.img3.imageView, AppUtils.getImageUrl(images.get(2)));
                }
            }
            tripleImg.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), -1);
                }
            });
        } else if (holder instanceof BigImageViewHolder) {
            if (item.getItemBean() == null) {
                return;
            }
            MainPageSectionBean.ItemBean itemBean = item.getItemBean();

            BigImageViewHolder bigImage = (BigImageViewHolder) holder;
            bigImage.wideTopDivider.setVisibility(View.GONE);
            // Only item type 23 shows the subject icon; every other type hides it. This row always
            // hides its wide top divider.
            int continueRead = itemBean.getType();
            continueRead = 23 == continueRead ? 1 : 0;
            bigImage.subjectIcon.setVisibility(continueRead == 0 ? View.GONE : View.VISIBLE);
            bigImage.title.setText(itemBean.getTitle());
            setPicture(bigImage.bigImg.imageView, itemBean.getCover());
            bigImage.bigImg.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), -1);
                }
            });
        } else if (holder instanceof VideoViewHolder) {
            if (item.getItemBean() == null) {
                return;
            }
            MainPageSectionBean.ItemBean itemBean = item.getItemBean();

            VideoViewHolder video = (VideoViewHolder) holder;
            video.divider.setVisibility(isShowDivider(holder.getAdapterPosition()) ? View.VISIBLE : View.INVISIBLE);
            video.title.setText(itemBean.getTitle());
            itemBean.setHasRead(ReadNewsManager.getInstance().isRead(itemBean.getId()));
            setTextColor(itemBean.getId(),video.title);
            VideoInfo videoInfo = itemBean.getVideoInfo();
            // The duration text is set only when the item has video info.
            if (videoInfo != null) {
                String videoDuration = videoInfo.getSmartDuration();
                video.duration.setText(videoDuration);
            }
            video.authorName.setText(itemBean.getAuthorName());
            if (!TextUtils.isEmpty(itemBean.getPublicTime())) {
                video.time.setText(getTimeString(Long.parseLong(itemBean.getPublicTime())));
            }
            setViewCount(itemBean.getViewCount(), video.icon, video.num);
            setPicture(video.videoCover.imageView, itemBean.getCover());
            video.root.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), -1);
                }
            });
        } else if (holder instanceof PartyViewHolder) {
            if (item.getItemBean() == null) {
                return;
            }
            MainPageSectionBean.ItemBean itemBean = item.getItemBean();

            PartyViewHolder party = (PartyViewHolder) holder;
            party.divider.setVisibility(isShowDivider(holder.getAdapterPosition()) ? View.VISIBLE : View.INVISIBLE);
            party.title.setText(itemBean.getTitle());
            // Party titles are capped at one line, while text-only titles below allow two.
            party.title.setMaxLines(1);
            itemBean.setHasRead(ReadNewsManager.getInstance().isRead(itemBean.getId()));
            setTextColor(itemBean.getId(),party.title);
            party.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), -1);
                }
            });
        } else if (holder instanceof ColumnViewHolder) {
            ColumnViewHolder columnHolder = (ColumnViewHolder) holder;
            columnHolder.columnView.showHeader();
            columnHolder.columnView.setHeaderTitle(item.getSectionBean().getTitle());
            // Converts each non-null item into a Columns entity with a 1-based showIndex. The
            // subtitle is used as both subtitle and description, and the cover is the only entry
            // of the cover list. The view is bound only when there is at least one item.
            List<MainPageSectionBean.ItemBean> beans = item.getItems();
            if (beans != null && beans.size() > 0) {
                ArrayList<Columns> columns = new ArrayList<>();
                for (int i = 0; i < beans.size(); i++) {
                    MainPageSectionBean.ItemBean itemBean = beans.get(i);
                    if (itemBean != null) {
                        Columns entity = new Columns();
                        entity.setId(itemBean.getId());
                        entity.setType(itemBean.getType());
                        entity.setScm(itemBean.getScm());
                        entity.setTitle(itemBean.getTitle());
                        entity.setUrl(itemBean.getUrl());
                        entity.setSubTitle(itemBean.getSubTitle());
                        entity.setDescription(itemBean.getSubTitle());
                        entity.setShowIndex(i + 1);
                        ArrayList<String> cover = new ArrayList<>();
                        cover.add(itemBean.getCover());
                        entity.setCovers(cover);
                        columns.add(entity);
                    }
                }
                columnHolder.columnView.bindData(columns, pv_id);
            }
            columnHolder.columnView.setOnColumnClickListener(new HomePageColumnView.OnColumnClickListener() {
                @Override
                public void onColumnClick(Columns column, int index) {
                    // A column click is reported only when its index lies inside this row's item
                    // list. The index goes out as the child index.
                    if (beans != null && beans.size() > index) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(true, holder.getAdapterPosition(), index);
                        }
                    }
                }

                @Override
                public void onExpressClick(long url) {

                }
            });
        } else if (holder instanceof PlateHeaderViewHolder) {
            MainPageItemBean.SectionBean bean = item.getSectionBean();
            if (bean == null) {
                return;
            }
            Log.e("cs", item.getViewType() + "viewtype");
            PlateHeaderViewHolder plateHeaderHolder = (PlateHeaderViewHolder) holder;
            PlateHeader plateHeader = plateHeaderHolder.plateHeader;
            String id = bean.getId();
            // The "fd-video" header shows an icon with text size 17. Every other header has no
            // icon and size 21.
            if ("fd-video".equals(id)) {
                plateHeader.showIcon(true);
                plateHeader.setTextSize(17);
            } else {
                plateHeader.showIcon(false);
                plateHeader.setTextSize(21);
            }
            plateHeader.setVisibility(View.VISIBLE);
            // Whether the divider shows depends on the row above, and whether the bottom part
            // shows depends on a big image row (type 4) coming next. See isShowPlateTopDivider and
            // isShowPlateBottom.
            if (this.isShowPlateTopDivider(holder.getAdapterPosition())) {
                plateHeader.showDivider();
            } else {
                plateHeader.hideDivider();
            }
            if (this.isShowPlateBottom(holder.getAdapterPosition())) {
                plateHeader.showBottom();
            } else {
                plateHeader.hideBottom();
            }
            plateHeader.showTop();
            // The page button shows only when the section has a homepage button.
            if (bean.getHomepageButton() != null) {
                plateHeaderHolder.plateHeader.showPageBtn(bean.getHomepageButton());
            } else {
                plateHeaderHolder.plateHeader.hidePageBtn();
            }
            plateHeader.setTitle(bean.getTitle());
            // A header click sends false as the first argument and -1 as the index, which sets it
            // apart from item clicks.
            plateHeader.setListener(() -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(false, holder.getAdapterPosition(), -1);
                }
            });
        } else if (holder instanceof TextOnlyViewHolder) {
            if (item.getItemBean() == null) {
                return;
            }
            MainPageSectionBean.ItemBean itemBean = item.getItemBean();

            TextOnlyViewHolder textOnly = (TextOnlyViewHolder) holder;
            textOnly.divider.setVisibility(isShowDivider(holder.getAdapterPosition()) ? View.VISIBLE : View.INVISIBLE);
            textOnly.title.setText(itemBean.getTitle());
            // Text-only titles are capped at two lines. They serve both plain 1001 rows and type 2
            // items that have no cover.
            textOnly.title.setMaxLines(2);
            itemBean.setHasRead(ReadNewsManager.getInstance().isRead(itemBean.getId()));
            setTextColor(itemBean.getId(), textOnly.title);
            textOnly.authorName.setText(itemBean.getAuthorName());
            if (!TextUtils.isEmpty(itemBean.getPublicTime())) {
                textOnly.time.setText(getTimeString(Long.parseLong(itemBean.getPublicTime())));
            }
            setViewCount(itemBean.getViewCount(), textOnly.icon, textOnly.num);
            textOnly.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), -1);
                }
            });
        } else if (holder instanceof FocusViewHolder) {
            List<MainPageSectionBean.ItemBean> beans = item.getItems();

            FocusViewHolder focusViewHolder = (FocusViewHolder) holder;
            // The banner hides its indicator. Page clicks send the page index, and each newly
            // selected page is reported through onItemEV as an exposure of that child.
            // onViewAttachedToWindow starts autoplay and onViewDetachedFromWindow pauses it.
            focusViewHolder.banner.setIndicatorVisible(false);
            focusViewHolder.banner.setBannerPageClickListener((View view, int index) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), index);
                }
            });
            focusViewHolder.banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemEV(holder.getAdapterPosition(), position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Passes a factory for page holders together with the items; each BannerViewHolder
            // inflates and binds one page.
            focusViewHolder.banner.setPages(beans, BannerViewHolder::new);
        } else if (holder instanceof NewsFlashViewHolder) {
            NewsFlashViewHolder newsFlashViewHolder = (NewsFlashViewHolder) holder;
            List<MainPageSectionBean.ItemBean> beans = item.getItems();
            // The first item's title is shown at once, before the rotation starts.
            if (beans != null && beans.size() > 0) {
                newsFlashViewHolder.title.setText(beans.get(0).getTitle());
            }
            // Kept in a field so that setExpressData and startExpress, called from outside the
            // bind, can reach the title of the row on screen.
            expressTitle = newsFlashViewHolder.title;
            newsFlashViewHolder.root.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onNewsFlashClick(showIndex);
                }
            });
            // Pending messages of the old handler are dropped before it is replaced, otherwise two
            // loops would change the same title.
            if (expressHandler != null) {
                expressHandler.removeCallbacksAndMessages(null);
            }
            // expressList must be filled before the handler and startExpress run, since both read
            // from it.
            updateExpressData(beans);
            expressHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Each LOOP_START tick moves to the next title, wraps to 0 past the end, and
                    // queues the next tick. Example with three titles: title 0 shows at bind, 1
                    // after 4 s, 2 after 8 s, and 0 again after 12 s.
                    if (msg.what == LOOP_START) {
                        if (expressList.size() == 0) {
                            return;
                        }
                        newsFlashViewHolder.title.clearAnimation();
                        // The range check also catches a list that shrank through setExpressData
                        // while the index pointed near its old end.
                        showIndex++;
                        if (showIndex < 0 || showIndex >= expressList.size()) {
                            showIndex = 0;
                        }
                        String displayText = expressList.get(showIndex).getTitle();
                        AnimateUtils.animateTextChange(context, newsFlashViewHolder.title, displayText);
                        // The null check stops rescheduling once onDestroy has cleared the field.
                        if (expressHandler != null) {
                            expressHandler.removeMessages(LOOP_START);
                            expressHandler.sendEmptyMessageDelayed(LOOP_START, TIME_SWITCH_TITLE);
                        }
                    }
                }
            };
            // startExpress shows the first entry, resets showIndex and queues the first tick four
            // seconds later.
            startExpress();
        } else if (holder instanceof SubjectViewHolder) {
            SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
            // The wide top divider is hidden only when this block is the first row.
            subjectViewHolder.wideTopDivider.setVisibility(holder.getAdapterPosition() == 0 ? View.GONE :
                    View.VISIBLE);

            List<MainPageSectionBean.ItemBean> entities = item.getItems();
            if (entities == null || entities.size() <= 0) {
                return;
            }
            // A new child adapter is made on every bind. Child clicks report this row's adapter
            // position and the child index.
            MainPageSubjectAdapter adapter = new MainPageSubjectAdapter(context, entities,
                    (index, childIndex) -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(true, holder.getAdapterPosition(), childIndex);
                        }
                    });
            adapter.setFatherIndex(holder.getAdapterPosition());
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            subjectViewHolder.listView.setLayoutManager(manager);
            subjectViewHolder.listView.setAdapter(adapter);
            // A rebound holder drops the listeners of its earlier row before adding this row's.
            subjectViewHolder.listView.clearOnChildAttachStateChangeListeners();
            subjectViewHolder.listView.clearOnScrollListeners();
            // Each child that attaches to the window is reported through onItemEV, so scrolling
            // the strip reports the items it brings into view. Positions outside the item list are
            // skipped.
            subjectViewHolder.listView.addOnChildAttachStateChangeListener(new HorizontalRecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NotNull View view) {
                    if (onItemClickListener != null) {
                        int pos = subjectViewHolder.listView.getChildAdapterPosition(view);
                        if (pos > -1 && pos < entities.size()) {
                            onItemClickListener.onItemEV(holder.getAdapterPosition(), pos);
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NotNull View view) {
                }
            });
            subjectViewHolder.listView.addOnScrollListener(new HorizontalRecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    getPositionAndOffset(subjectViewHolder.listView);
                    // On every scroll state change, the first child's position and top are read
                    // into the shared lastPosition and lastOffset fields and then copied into this
                    // row's bean, where they survive recycling.
                    item.setRecordPosition(lastPosition);
                    item.setRecordOffset(lastOffset);
                }
            });

            // A stored position or offset other than zero is restored after layout, so a rebound
            // strip reopens where the user left it. The start state needs no scroll.
            int recordPosition = item.getRecordPosition();
            int offset = item.getRecordOffset();
            if (recordPosition != 0 || offset != 0) {
                scrollToPosition(subjectViewHolder.listView, recordPosition, offset);
            }
        } else if (holder instanceof FirstSceneImgHolder) {
            FirstSceneImgHolder imgHolder = (FirstSceneImgHolder) holder;

            if (item.getItemBean() == null) {
                return;
            }
            MainPageSectionBean.ItemBean itemBean = item.getItemBean();
            imgHolder.title.setText(itemBean.getTitle());
            itemBean.setHasRead(ReadNewsManager.getInstance().isRead(itemBean.getId()));
            VideoInfo videoInfo = itemBean.getVideoInfo();
            if (videoInfo != null) {
                String videoDuration = videoInfo.getSmartDuration();
                imgHolder.duration.setText(videoDuration);
            }
            setPicture(imgHolder.videoCover.imageView, itemBean.getCover());
            imgHolder.videoCover.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), -1);
                }
            });
        } else if (holder instanceof FirstSceneTextViewHolder) {
            FirstSceneTextViewHolder textHolder = (FirstSceneTextViewHolder) holder;

            if (item.getItemBean() == null) {
                return;
            }
            MainPageSectionBean.ItemBean itemBean = item.getItemBean();
            // The refresh button shows on the last row of its section, where the next row has
            // another section id.
            boolean isRefresh = isShowRefreshBtn(holder.getAdapterPosition());
            textHolder.change.setVisibility(isRefresh ? View.VISIBLE : View.GONE);
            textHolder.title.setText(itemBean.getTitle());
            itemBean.setHasRead(ReadNewsManager.getInstance().isRead(itemBean.getId()));
            setTextColor(itemBean.getId(), textHolder.title);
            textHolder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(true, holder.getAdapterPosition(), -1);
                }
            });
            textHolder.change.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The refresh click sends the row range from getFirstSceneIndex, not this
                    // row's position.
                    onItemClickListener.onRefreshClick(getFirstSceneIndex());
                }
            });
        } else if (holder instanceof EmergencyViewHolder) {
            // Emergency and world cup rows hand their entity to the holder's own bindData, and are
            // skipped when that entity is null.
            if (item.getEmergencyItemEntity() == null) {
                return;
            }
            EmergencyItemEntity emergencyItemEntity = item.getEmergencyItemEntity();
            EmergencyViewHolder emergencyViewHolder = (EmergencyViewHolder) holder;
            emergencyViewHolder.bindData(emergencyItemEntity);
        }else if (holder instanceof WorldCupViewHolder) {
            if (item.getGameDetailResponse() == null) {
                return;
            }
            GameDetailResponse gameDetailResponse = item.getGameDetailResponse();
            WorldCupViewHolder worldCupViewHolder = (WorldCupViewHolder) holder;
            worldCupViewHolder.bindData(gameDetailResponse);
        }

    }

    /**
     * Rebuilds the whole list. plateHeaderIndex and feedIndex are reset before addData, so header
     * links and feed numbering start over. Null or empty input is ignored and the current rows
     * stay.
     */
    public void refreshDate(List<MainPageSectionBean> beans) {
        if (beans != null && beans.size() > 0) {
            plateHeaderIndex = -1;
            feedIndex = 0;
            mItemBeans.clear();
            addData(beans, false, false);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without resetting plateHeaderIndex or feedIndex, so new rows continue the numbering
     * and header links of the old ones.
     */
    public void loadMoreDate(List<MainPageSectionBean> beans) {
        if (beans != null && beans.size() > 0) {
            int start = mItemBeans.size();
            addData(beans, false, false);
            // The rows appended after the old end are reported as inserted.
            notifyItemRangeInserted(start, mItemBeans.size() - start);
        }
    }

    /**
     * 刷新第一屏
     */
    public void refreshFirstScene(MainPageSectionBean bean, final int start, final int end) {
        // Replaces rows start..end, both inclusive, with rows built from bean, then updates the
        // header above them. Example: with {4, 7} from getFirstSceneIndex, four rows are removed;
        // five new items then become rows 4 to 8, and row 3 gets childCount 5. A start outside the
        // list, or a null row there, returns with nothing changed.
        MainPageItemBean itemBean = null;
        if (start > -1 && start < mItemBeans.size()) {
            itemBean = mItemBeans.get(start);
        }
        if (itemBean == null) {
            return;
        }
        List<MainPageSectionBean.ItemBean> sectionItemBeans = bean.getItem();

        List<MainPageItemBean> mainPageItemBeans = new ArrayList<>();

        // New rows use the same view type fallback and spm_d numbering as addNormalItem. They keep
        // the old row's plateHeaderIndex and never change feedIndex.
        for (int i = 0; i < sectionItemBeans.size(); i++) {
            MainPageSectionBean.ItemBean entity = sectionItemBeans.get(i);
            MainPageItemBean itemBean1 = new MainPageItemBean();
            MainPageItemBean.SectionBean sectionBean = new MainPageItemBean.SectionBean();
            int viewType = entity.getViewType();
            //1001是没有图片的，2是有图片的
            if (viewType == 2) {
                if (entity.getCover() != null && !TextUtils.isEmpty(entity.getCover())) {
                    itemBean1.setViewType(viewType);
                } else {
                    itemBean1.setViewType(1001);
                }
            } else {
                itemBean1.setViewType(viewType);
            }
            itemBean1.setPlateHeaderIndex(itemBean.getPlateHeaderIndex());
            itemBean1.setSectionBean(sectionBean);
            itemBean1.setItemBean(entity);
            sectionBean.setId(bean.getId());
            sectionBean.setMore(bean.isMore());
            sectionBean.setHomepageButton(bean.getHomepageButton());
            sectionBean.setOption(bean.getOption());
            sectionBean.setPage(bean.getPage());
            sectionBean.setSkipId(bean.getSkipId());
            sectionBean.setSkipType(bean.getSkipType());
            sectionBean.setTitle(bean.getTitle());
            sectionBean.setType(bean.getType());
            String secId = sectionBean.getId();
            if ("feed".equals(secId) || "pulled-feed".equals(secId)) {
                itemBean1.setSpm_d(i + 1 + feedIndex);
            } else {
                itemBean1.setSpm_d(i + 1);
            }
            mainPageItemBeans.add(itemBean1);
        }

        // Each removal at start shifts the next old row into start, so end - start + 1 calls
        // remove exactly the range.
        for (int i = start; i <= end; i++) {
            mItemBeans.remove(start);
        }
        // Adding at start from the last new row back to the first leaves the new rows in their
        // original order.
        for (int i = mainPageItemBeans.size() - 1; i >= 0; i--) {
            MainPageItemBean itemBean2 = mainPageItemBeans.get(i);
            mItemBeans.add(start, itemBean2);
        }

        // The row just above start is taken as the section's header, and its childCount is set to
        // the new row count.
        int size = start - 1;
        if (size > -1 && size < mItemBeans.size()) {
            MainPageItemBean item = mItemBeans.get(size);
            if (item != null && item.getSectionBean() != null) {
                item.getSectionBean().setChildCount(mainPageItemBeans.size());
            }
        }
        // The old rows start..end are reported as removed and the new ones as inserted, so a
        // replacement of another length also moves the rows after it.
        notifyItemRangeRemoved(start, end - start + 1);
        notifyItemRangeInserted(start, mainPageItemBeans.size());
    }

    public void loadWorldCupDate(List<MainPageSectionBean> beans) {
        // The world-cup row lands at index 1 and is dropped from an empty list, while rows of
        // other sections are appended. So a single new row is at 1 when the old last row moved
        // down, else at the end; more new rows are reported as a whole.
        int size = mItemBeans.size();
        MainPageItemBean last = size > 0 ? mItemBeans.get(size - 1) : null;
        addData(beans, false, false);
        if (mItemBeans.size() == size + 1) {
            notifyItemInserted(last != null && mItemBeans.get(size) == last ? 1 : size);
        } else if (mItemBeans.size() > size) {
            notifyDataSetChanged();
        }
    }

    /**
     * Loads the picture through ImageLoader, passing the home page gray flag from NightManager.
     */
    private void setPicture(ImageView img, String url) {
        CornerTransform cornerTransform = new CornerTransform(context,
                DensityUtils.dp2px(3));
        cornerTransform.setRoundedCorners(false, false, false,
                false);
        ImageLoader.loadImageUrlPlain(context, url, img, NightManager.getInstance().isHomePageGray());
    }

    /**
     * A null icon or count view leaves the row unchanged. A count of zero or less hides both views
     * with INVISIBLE, so the row keeps its layout.
     */
    private void setViewCount(int viewCount, ImageView icon, TextView num) {
        if (icon == null || num == null) {
            return;
        }
        if (viewCount > 0) {
            icon.setVisibility(View.VISIBLE);
            num.setVisibility(View.VISIBLE);
            num.setText(getCountsString(viewCount));
        } else {
            icon.setVisibility(View.INVISIBLE);
            num.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts under 10000 print as whole numbers. Larger counts are divided by 10000 and printed
     * with one decimal and the 万 suffix. Example: 9999 gives "9999" and 25000 gives "2.5万".
     */
    private String getCountsString(int viewCount) {
        if (viewCount < 10000) {
            return viewCount + "";
        }
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(viewCount / 10000f) + "万";
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Passed to the column view each time a column row binds.
     */
    public void setPv_id(String pv_id) {
        this.pv_id = pv_id;
    }

    /**
     * Views of a type 2 news row with one cover. img is a NightImageView whose inner imageView
     * receives the picture.
     */
    public static class TextImageViewHolder extends ViewHolder {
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
     * Views of a type 3 row whose three covers come from the item's image list.
     */
    public static class TripleImageViewHolder extends ViewHolder {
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
     * Views of a type 4 row: one wide picture with a title.
     */
    public static class BigImageViewHolder extends ViewHolder {
        public View root;
        public TextView title;
        public View wideTopDivider;
        public TextView subjectIcon;
        public NightImageView bigImg;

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
     * Views of a type 5 video row, with cover, duration, author, time and view count.
     */
    public static class VideoViewHolder extends ViewHolder {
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
     * Holder for view types the adapter does not know, inflated from an empty layout.
     * onBindViewHolder has no branch for it.
     */
    public static class EmptyViewHolder extends ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder of a type 1000 section header. Its PlateHeader takes title, icon, divider, bottom
     * part, page button and click listener at bind time.
     */
    public static class PlateHeaderViewHolder extends ViewHolder {
        public PlateHeader plateHeader;

        public PlateHeaderViewHolder(View itemView) {
            super(itemView);
            plateHeader = itemView.findViewById(R.id.item_recycler_plate_header);
        }
    }

    /**
     * Views of a type 1 row that shows only a title.
     */
    public static class PlainTextViewHolder extends ViewHolder {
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
     * Views of a type 1001 row: title, author, time and view count, with no picture.
     */
    public static class TextOnlyViewHolder extends ViewHolder {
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
     * Holder for type 1002. The banner's delay between pages is set to 5000 once, when the holder
     * is created.
     */
    public static class FocusViewHolder extends ViewHolder {
        public MZBannerView<MainPageSectionBean.ItemBean> banner;

        public FocusViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.focus_banner);
            banner.setDelayedTime(5000);
        }
    }

    /**
     * Builds and binds one banner page. createView inflates the page with no parent and keeps its
     * views, and onBind sets the title and cover, skipping null entries. createView must run
     * before onBind, because onBind writes to the views it found.
     */
    public static class BannerViewHolder implements MZViewHolder<MainPageSectionBean.ItemBean> {
        public NightImageView cover;
        public TextView title;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_focus_banner_layout, null);
            cover = view.findViewById(R.id.banner_cover_img);
            title = view.findViewById(R.id.banner_title);
            return view;
        }

        @Override
        public void onBind(Context context, int position, MainPageSectionBean.ItemBean entity) {
            if (entity == null) {
                return;
            }
            title.setText(entity.getTitle());
            ImageLoader.loadImageUrlPlain(context, entity.getCover(), cover.imageView, NightManager.getInstance().isHomePageGray());
        }
    }

    /**
     * Holder of the type 1003 news flash row, whose title the rotation changes.
     */
    public static class NewsFlashViewHolder extends ViewHolder {
        public View root;
        public TextView title;

        public NewsFlashViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_news_flash_root);
            title = itemView.findViewById(R.id.item_express_title);
        }
    }

    /**
     * Holder of the type 1004 subject row, which holds a horizontal child list.
     */
    public static class SubjectViewHolder extends ViewHolder {
        public HorizontalRecyclerView listView;
        public View wideTopDivider;
        public ImageView iv_subject_icon;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            wideTopDivider = itemView.findViewById(R.id.home_page_subject_header_divider);
            listView = itemView.findViewById(R.id.home_page_subject_list);
            iv_subject_icon = itemView.findViewById(R.id.iv_subject_icon);
        }
    }

    /**
     * columnView stays null when the view passed in is not a HomePageColumnView;
     * onCreateViewHolder always passes one.
     */
    public static class ColumnViewHolder extends ViewHolder {
        public HomePageColumnView columnView;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof HomePageColumnView) {
                columnView = (HomePageColumnView) itemView;
            }
        }
    }

    /**
     * Views of a type 6 party row.
     */
    public static class PartyViewHolder extends ViewHolder {
        public View rootView;
        public TextView title;
        public View divider;
        public TextView tv_party_top_text;

        public PartyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_party_root);
            title = itemView.findViewById(R.id.item_party_title_tv);
            divider = itemView.findViewById(R.id.item_party_divider);
            tv_party_top_text = itemView.findViewById(R.id.tv_party_top_text);
        }
    }

    /**
     * Holder of the type 1006 refresh row. Binding does nothing to it.
     */
    public static class RefreshLayoutViewHolder extends ViewHolder {
        public FrameLayout rootView;

        public RefreshLayoutViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_refresh_root);
        }
    }

    /**
     * Views of a type 41 row. root is the item view itself.
     */
    public static class FirstSceneImgHolder extends ViewHolder {
        public View root;
        public TextView title;
        public NightImageView videoCover;
        public ImageView videoPlay;
        public TextView duration;

        public FirstSceneImgHolder(View itemView) {
            super(itemView);
            root = itemView;
            title = root.findViewById(R.id.ifsbi_title_tv);
            videoCover = root.findViewById(R.id.ifsbi_cover_iv);
            videoPlay = root.findViewById(R.id.ifsbi_cover_ic_play);
            duration = root.findViewById(R.id.ifsbi_video_duration);
        }
    }

    /**
     * Views of a type 11 row. change is the refresh button that only the last row of its section
     * shows.
     */
    public static class FirstSceneTextViewHolder extends ViewHolder {
        public View rootView;
        public View change;
        public TextView title;
        public View divider;

        public FirstSceneTextViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ifst_text_layout);
            title = itemView.findViewById(R.id.ifst_title_tv);
            change = itemView.findViewById(R.id.ifst_refresh_layout);
            divider = itemView.findViewById(R.id.ifst_divider);
        }
    }

    /**
     * Disposes the composition of the Compose-based emergency and world cup holders, so recycled
     * rows release their Compose content.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof EmergencyViewHolder) {
            ((EmergencyViewHolder) holder).getComposeView().disposeComposition();
        }else if(holder instanceof WorldCupViewHolder){
            ((WorldCupViewHolder) holder).getComposeView().disposeComposition();
        }
    }

    /**
     * holder滑动到item被切断——view即将消失的时候，会调用这个方法
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // Pausing the banner when its row leaves the window stops autoplay off screen; the attach
        // callback below restarts it.
        if (holder instanceof FocusViewHolder) {
            ((FocusViewHolder) holder).banner.pause();
        }
    }

    /**
     * 当holder滑入屏幕的时候，view 可见的时候，会调用这个方法
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // Starts banner autoplay whenever a focus row comes back into the window.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof FocusViewHolder) {
            ((FocusViewHolder) holder).banner.start();
        }
    }

    /**
     * Callbacks that receive every click and exposure. parentPos is an adapter position taken when
     * the event happens; index is the child index, or -1 for the whole row. onItemEV reports a
     * banner page or subject child coming into view. onNewsFlashClick gets the index of the title
     * on screen, and onRefreshClick gets the {start, end} pair from getFirstSceneIndex.
     */
    public interface OnItemClickListener {
        /**
         * @param b 是否点击的是item，boolean，true是点击的item不是header；false是点击的header
         */
        void onItemClick(boolean b, int parentPos, int index);

        void onItemEV(int parentPos, int childPos);

        void onNewsFlashClick(int position);

        void onRefreshClick(int[] indices);
    }

    /**
     * Returns the live list the rotation reads, not a copy.
     */
    public List<ExpressData> getExpressList() {
        return expressList;
    }

    /**
     * Replaces the rotation entries and restarts from the first title. Null or empty input keeps
     * the old entries. While no news flash row has bound, startExpress does nothing.
     */
    public void setExpressData(List<ExpressData> expressList) {
        if (expressList != null && expressList.size() > 0) {
            this.expressList.clear();
            this.expressList.addAll(expressList);
            startExpress();
        }
    }

    /**
     * Shows entry 0, resets showIndex and queues the first tick. It needs a bound title view and a
     * non-empty list. A null first entry ends it with nothing shown, and a null title shows as
     * empty text. The tick is queued only once a handler exists.
     */
    private void startExpress() {
        if (expressTitle != null && expressList != null && expressList.size() > 0) {
            ExpressData data = expressList.get(0);
            if (data == null) {
                return;
            }
            String str = data.getTitle();
            if (str == null) {
                str = "";
            }
            expressTitle.setText(str);
            showIndex = 0;
            if (expressHandler != null) {
                expressHandler.removeCallbacksAndMessages(null);
                expressHandler.sendEmptyMessageDelayed(LOOP_START, TIME_SWITCH_TITLE);
            }
        }
    }

    /**
     * Stops the rotation and drops the handler. A later bind of a news flash row creates a new
     * one.
     */
    public void onDestroy() {
        if (expressHandler != null) {
            expressHandler.removeCallbacksAndMessages(null);
            expressHandler = null;
        }
    }

    /**
     * Copies the news flash fields of each non-null item into a new ExpressData. Null or empty
     * input leaves the list as it was.
     */
    private void updateExpressData(List<MainPageSectionBean.ItemBean> beans) {
        if (expressList == null || beans == null || beans.size() <= 0) {
            return;
        }
        expressList.clear();
        for (int i = 0; i < beans.size(); i++) {
            MainPageSectionBean.ItemBean itemBean = beans.get(i);
            if (itemBean != null) {
                ExpressData data = new ExpressData();
                data.setId(itemBean.getId());
                data.setTimeStr(itemBean.getTimeStr());
                data.setDateRelative(itemBean.getDateRelative());
                data.setTitle(itemBean.getTitle());
                data.setBrief(itemBean.getBrief());
                data.setTimeStamp(itemBean.getTimeStamp());
                data.setClassify(itemBean.getClassify());
                data.setTitlePlus(itemBean.getTitlePlus());
                data.setNetworkTime(itemBean.getNetworkTime());
                expressList.add(data);
            }

        }
    }

    /**
     * Turns an epoch millisecond time into a relative label based on the age in whole seconds. Up
     * to 600 gives "刚刚", under 3600 gives minutes, up to 86400 gives hours. Older times give a
     * date without the year within the current year, and a date with the year before it. Example:
     * 90 minutes ago is 5400 s, and 5400 / 3600 gives "1小时前". A future time gives a negative age
     * and "刚刚".
     */
    private String getTimeString(long newsTime) {
        long time = (System.currentTimeMillis() - newsTime) / 1000;
        if (time <= 10 * 60) {
            return "刚刚";
        } else if (time < 60 * 60) {
            return (time / (60)) + "分钟前";
        } else if (time <= 60 * 60 * 24) {
            return (time / (60 * 60)) + "小时前";
        }
        if (TimeUtilsKt.isSameYearAsNow(newsTime)) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            return format.format(new Date(newsTime));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(newsTime));
    }

    /**
     * True when pos is not the last row and the next row has a different section id, which marks
     * pos as the last row of its section. Out-of-range positions, missing sections and an empty id
     * give false.
     */
    private boolean isShowRefreshBtn(int pos) {
        int size = mItemBeans.size();
        int next = pos + 1;
        if (next > -1 && next < size && pos > -1 && pos < size) {
            MainPageItemBean item = mItemBeans.get(pos);
            MainPageItemBean nextItem;
            nextItem = mItemBeans.get(next);
            if (nextItem != null && item != null) {
                MainPageItemBean.SectionBean itemSection = item.getSectionBean();
                MainPageItemBean.SectionBean nextItemSection = nextItem.getSectionBean();
                if (itemSection != null && nextItemSection != null) {
                    if (!TextUtils.isEmpty(itemSection.getId())) {
                        return !itemSection.getId().equals(nextItemSection.getId());
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the next row is one of the news types 1, 2, 3, 5, 6 or 1001. So a line separates
     * two news rows, but not a news row from a header or a block. The last row never gets one.
     */
    private boolean isShowDivider(int pos) {
        int size = mItemBeans.size();
        int next = pos + 1;
        if (next > -1 && next < size) {
            MainPageItemBean item = mItemBeans.get(next);
            if (item != null) {
                int tp = item.getViewType();
                return tp == 1 ||
                        tp == 2 ||
                        tp == 3
                        || tp == 5
                        || tp == 6
                        || tp == 1001;
            }
        }
        return false;
    }

    /**
     * Stores the read state as the view's tag, then picks one of four colors from the read state
     * and night mode.
     */
    private void setTextColor(int id,TextView textView) {
        if (textView == null) {
            return;
        }

        if (ReadNewsManager.getInstance().isRead(id)) {
            textView.setTag(true);
        } else {
            textView.setTag(false);
        }

        if (NightManager.getInstance().isNightMode()) {
            if (ReadNewsManager.getInstance().isRead(id)) {
                textView.setTextColor(context.getResources().getColor(R.color.color_616266));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_A7A9B0));
            }
        } else {
            if (ReadNewsManager.getInstance().isRead(id)) {
                textView.setTextColor(context.getResources().getColor(R.color.color_A2A2A3));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_3F3F3F));
            }
        }
    }

    /**
     * Takes the first laid-out child, which need not be the first item, and writes its top and
     * adapter position into lastOffset and lastPosition. With no child or no layout manager, both
     * fields keep their old values.
     */
    private void getPositionAndOffset(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            lastOffset = topView.getTop();
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * The scroll is posted so it runs after the strip has its new adapter and layout. Negative
     * positions are ignored. The cast holds because the subject branch always sets a
     * LinearLayoutManager.
     */
    private void scrollToPosition(RecyclerView recyclerView, int mCurrentPosition, int mOffset) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        if (mCurrentPosition >= 0) {
            recyclerView.post(() -> {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(mCurrentPosition, mOffset);
            });
        }
    }

    /**
     * True only when the next row is a type 4 big image row.
     */
    private boolean isShowPlateBottom(int adapterPosition) {
        int nextPos = adapterPosition + 1;
        int size = mItemBeans.size();
        if (nextPos > -1 && nextPos < size) {
            MainPageItemBean item = mItemBeans.get(nextPos);
            if (item != null) {
                return item.getViewType() == 4;
            }
        }
        return false;
    }

    //是否是全屏宽度的头部，顶部要是灰色的
    private boolean isShowPlateTopDivider(int adapterPosition) {
        // No divider on the first row, or after a focus (1002) or emergency (1007) row. Any other
        // row above gives one.
        if (adapterPosition == 0) {
            return false;
        }
        int prevPos = adapterPosition - 1;
        int size = mItemBeans.size();
        if (prevPos > -1 && prevPos < size) {
            MainPageItemBean item = mItemBeans.get(prevPos);
            if (item != null) {
                if(item.getViewType() == 1007){
                    return false;
                }
                return !(item.getViewType() == 1002);
            }
        }
        return false;
    }

    /**
     * 首页第一屏刷新功能
     */
    public int[] getFirstSceneIndex() {
        // Finds the first row whose section id ends with "fd-video" and returns the childCount
        // rows after it as {first, last}. Example: a header at index 3 with childCount 4 gives {4,
        // 7}, the inclusive range refreshFirstScene takes. With no match, both values stay 0.
        int[] scene = new int[2];
        for (int i = 0; i < mItemBeans.size(); i++) {
            MainPageItemBean item = mItemBeans.get(i);
            if (item == null) {
                continue;
            }
            MainPageItemBean.SectionBean section = item.getSectionBean();
            if (section == null) {
                continue;
            }
            // This tests whether section.getId() ends with "fd-video"; a section without an id
            // does not match.
            if (section.getId() != null && section.getId().endsWith("fd-video")) {
                scene[0] = i + 1;
                scene[1] = i + section.getChildCount();
                LogPrintUtils.logDebug(scene[0] + "++++++++++" + scene[1]);
                break;
            }
        }
        return scene;
    }
}
