/*
 * Drives a home-feed list that mixes ordinary article rows with three embedded subscription
 * sections: the user's own subscriptions, a horizontal "guess you like" strip and a six-slot
 * recommendation block. Article data arrives through refreshDate and loadMoreDate into mItemBeans,
 * where three placeholder beans mark where each subscription row sits. Section data arrives
 * separately through the update* methods, which only swap list contents and raise a flag; the
 * nested list is refreshed the next time its container row is bound. Each subscription row reuses
 * one cached layout, and its views are kept in fields so that theme changes, subscribe-state
 * updates and refreshRecData can reach them outside binding. User actions are all forwarded to a
 * single OnItemClickListener, tagged with the section's type constant.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.nightmode.util.ColorUiUtil;
import com.core.ui.rect.NightImageView;
import com.core.utils.AppUtils;
import com.core.utils.ImageLoader;
import com.core.utils.ReadNewsManager;
import com.live.common.bean.Album.ArticleCommonBean;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.nightmode.NightManager;
import com.live.common.util.TimeUtilsKt;
import com.live.common.util.UrlUtils;
import com.sohu.mainpage.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One adapter serves both plain article rows and the subscription container rows; the row kind
 * comes from each bean's contentType, remapped in getItemViewType.
 */
public class SubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed as the clickType argument of onSubscriptionClick: CLICK_TYPE_ITEM when the row body
     * is tapped, CLICK_TYPE_SUBSCRIPTION when its follow button is tapped.
     */
    public static final int CLICK_TYPE_ITEM = 0x01;
    public static final int CLICK_TYPE_SUBSCRIPTION = 0x02;


    /**
     * 未知类型
     */
    public static final int TYPE_UNKNOWN = -1;

    /**
     * 带图资讯
     * 列表、文摘
     */
    private static final int TYPE_PIC_ARTICLE = 0x02;

    /**
     * 无图资讯
     * 文摘
     */
    private static final int TYPE_TEXT_ARTICLE = 0x01;

    /**
     * 列表、文摘（3图）
     */
    private static final int TYPE_PICTURES = 0x03;

    /**
     * 视频
     * 列表
     */
    public static final int TYPE_VIDEO = 0x04;


    /**
     * 列表、文摘（带图、视频为主）
     * 专题
     */
    private static final int TYPE_SUBJECT = 0x08;

    /**
     * 我的订阅
     */
    public static final int TYPE_SUBSCRIPTION_MY = 1001;
    /**
     * 猜你喜欢订阅
     */
    public static final int TYPE_SUBSCRIPTION_GUESS_YOU_LIKE = 1002;
    /**
     * 为你推荐订阅
     */
    public static final int TYPE_SUBSCRIPTION_RECOMMEND = 1003;

    /**
     * 视频
     */
    private static final int TYPE_VIDEO_ARTICLE = 0x05;

    /**
     * Appended as the last entry of likeSubList by updateLikeSubscription; it is built once, so
     * every refresh of that list reuses the same instance.
     */
    private ArticleCommonBean seeMoreBean = new ArticleCommonBean();
    private Context context;
    /**
     * Backing list for the outer RecyclerView; positions given to onItemClick index into this
     * list, which getList exposes directly.
     */
    private List<ArticleCommonBean> mItemBeans;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    /**
     * One layout per subscription section, inflated on first need and then handed to every new
     * holder of that type, so the nested RecyclerView, its adapter and listeners survive
     * rebinding.
     */
    private View mySubLayout, likeSubLayout, recSubLayout;
    /**
     * Set by the matching update* method and cleared by the next bind of that section; while true,
     * the bind calls notifyDataSetChanged on the nested adapter.
     */
    private boolean needUpdateMySub = false;
    private boolean needUpdateLikeSub = false;
    private boolean needUpdateRecSub = false;

    /**
     * Captured while binding the "my subscription" row so that updateSeeMoreState and changeTheme
     * can change these views later without a bind.
     */
    private RecyclerView myRecyclerView;
    private TextView mySeeMore;
    private View myToRight;
    private View mySubBottomDivider;
    private List<ArticleCommonBean> mySubList;
    private MySubscriptionAdapter mySubAdapter;

    private RecyclerView likeRecyclerView;
    private List<ArticleCommonBean> likeSubList;
    private GuessYouLikeSubscriptionAdapter likeSubAdapter;

    private RecyclerView recRecyclerView;
    private List<ArticleCommonBean> recSubList;
    private RecommendSubscriptionAdapter recSubAdapter;
    /**
     * The most recently bound six-slot recommendation holder; refreshRecData, notifyItem and
     * changeTheme all do nothing for that section until it is set.
     */
    private RecSubViewHolder recSubViewHolder;
    /**
     * Marker beans whose contentType is one of the three subscription view types; refreshDate
     * inserts and removes these same instances, so each marks one container row in mItemBeans.
     */
    private ArticleCommonBean mySubPlaceBean,likeSubPlaceBean,recSubPlaceBean;
    /**
     * Remembers the block refreshDate last put at the head of mItemBeans, so the next refresh can
     * take exactly those entries out before inserting a new block.
     */
    private List<ArticleCommonBean> tempRefreshList;

    /**
     * Colors are resolved here once through initColor, so a later theme change swaps between these
     * stored values instead of looking them up again.
     */
    public SubscriptionAdapter(Context context) {
        this.context = context;
        mItemBeans = new ArrayList<>();
        tempRefreshList=new ArrayList<>();
        inflater = LayoutInflater.from(context);
        mySubPlaceBean=new ArticleCommonBean();
        mySubPlaceBean.contentType=TYPE_SUBSCRIPTION_MY;
        likeSubPlaceBean=new ArticleCommonBean();
        likeSubPlaceBean.contentType=TYPE_SUBSCRIPTION_GUESS_YOU_LIKE;
        recSubPlaceBean=new ArticleCommonBean();
        recSubPlaceBean.contentType=TYPE_SUBSCRIPTION_RECOMMEND;
        seeMoreBean.contentType=101;
        seeMoreBean.isRecord=true;
        initColor();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list yields TYPE_UNKNOWN instead of throwing, and so does
        // a null entry.
        if ((mItemBeans == null) || (position >= mItemBeans.size())) {
            return TYPE_UNKNOWN;
        }
        ArticleCommonBean bean = mItemBeans.get(position);
        if (bean == null) {
            return TYPE_UNKNOWN;
        } else if (bean.contentType == TYPE_PIC_ARTICLE && TextUtils.isEmpty(bean.cover)) {
            return TYPE_TEXT_ARTICLE;
        } else {
            return bean.contentType;
        }
    }

    @Override
    public int getItemCount() {
        return mItemBeans == null ? 0 : mItemBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * True as soon as any one of the four lists holds an entry, so a screen whose only content is
     * recommendations still counts as having data.
     */
    public boolean hasData() {
        if (mItemBeans != null && mItemBeans.size() > 0) {
            return true;
        }
        if (recSubList != null && recSubList.size() > 0) {
            return true;
        }
        if (likeSubList != null && likeSubList.size() > 0) {
            return true;
        }
        if (mySubList != null && mySubList.size() > 0) {
            return true;
        }
        return false;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_VIDEO_ARTICLE shares the text-and-picture layout with picture articles; any type
        // not listed here, including TYPE_UNKNOWN and contentType values from the server that this
        // adapter does not know, falls to the empty holder.
        switch (viewType) {
            case TYPE_TEXT_ARTICLE:
                return new TextOnlyViewHolder(inflater.inflate(R.layout.item_news, parent, false));
            case TYPE_PIC_ARTICLE:
            case TYPE_VIDEO_ARTICLE:
                return new TextImageViewHolder(inflater.inflate(R.layout.item_news_and_pic, parent, false));
            case TYPE_PICTURES:
                return new TripleImageViewHolder(inflater.inflate(R.layout.item_more_pic, parent, false));
            case TYPE_SUBJECT:
                return new BigImageViewHolder(inflater.inflate(R.layout.topic_one_pic, parent, false));
            case TYPE_VIDEO:
                return new VideoViewHolder(inflater.inflate(R.layout.item_news_video, parent, false));
            case TYPE_SUBSCRIPTION_MY:
                // The cached view is inflated against the first parent it meets and then reused
                // for every later holder of this type.
                if (mySubLayout == null) {
                    mySubLayout = inflater.inflate(R.layout.item_my_subscription_container, parent, false);
                }
                return new MySubscriptionViewHolder(mySubLayout);
            case TYPE_SUBSCRIPTION_GUESS_YOU_LIKE:
                if (likeSubLayout == null) {
                    likeSubLayout = inflater.inflate(R.layout.item_guess_you_like_subscription_container, parent, false);
                }
                return new LikeSubscriptionViewHolder(likeSubLayout);
            case TYPE_SUBSCRIPTION_RECOMMEND:
                if (recSubLayout == null) {
                    recSubLayout = inflater.inflate(R.layout.item_recommend_subscription_container_layout, parent, false);
                }
                return new RecSubViewHolder(recSubLayout);
            // Keeps the list from failing on unknown content: the row is inflated from an empty
            // item layout and onBindViewHolder has no branch for it.
            default:
                return new EmptyViewHolder(inflater.inflate(R.layout.item_rcyclerview_empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mHolder, int position) {
        // The bean is looked up by the holder's current adapter position, not by the position
        // argument, so a row still shows the right bean if the list shifted before binding.
        ArticleCommonBean bean = mItemBeans.get(mHolder.getAdapterPosition());
        if (bean == null) {
            return;
        }
        if (mHolder instanceof RefreshLayoutViewHolder) {
        } else if (mHolder instanceof PlainTextViewHolder) {
            PlainTextViewHolder holder = (PlainTextViewHolder) mHolder;
            holder.title.setText(bean.mobileTitle);
            // The read flag is written back onto the bean on each bind, and setTextColor then
            // picks the title color from the same read check.
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, holder.title);
            holder.divider.setVisibility(View.VISIBLE);
            holder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mHolder.getAdapterPosition());
                }
            });
        } else if (mHolder instanceof TextImageViewHolder) {
            TextImageViewHolder holder = (TextImageViewHolder) mHolder;
            holder.title.setText(bean.mobileTitle);
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, holder.title);
            holder.authorName.setText(bean.authorName);
            holder.divider.setVisibility(View.VISIBLE);
            // A zero or negative publish time leaves the time view untouched, so a recycled holder
            // can keep the text of a bean it showed before.
            if (bean.publicTime > 0) {
                holder.time.setText(getTimeString(bean.publicTime));
            }
            setViewCount(bean.viewCount, holder.icon, holder.num);
            setPicture(holder.img.imageView, bean.cover);
            holder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mHolder.getAdapterPosition());
                }
            });
        } else if (mHolder instanceof TripleImageViewHolder) {
            TripleImageViewHolder holder = (TripleImageViewHolder) mHolder;
            holder.title.setText(bean.mobileTitle);
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, holder.title);
            holder.authorName.setText(bean.authorName);
            holder.divider.setVisibility(View.VISIBLE);
            if (bean.publicTime > 0) {
                holder.time.setText(getTimeString(bean.publicTime));
            }
            setViewCount(bean.viewCount, holder.icon, holder.num);
            List<String> listPic = bean.images;
            // Up to three image URLs are used, one per slot; with two URLs the third slot keeps
            // whatever image the recycled holder last loaded.
            if (listPic != null) {
                if (listPic.size() > 0) {
                    setPicture(holder.img1.imageView, AppUtils.formatUrl(listPic.get(0)));
                }
                if (listPic.size() > 1) {
                    setPicture(holder.img2.imageView, AppUtils.formatUrl(listPic.get(1)));
                }
                if (listPic.size() > 2) {
                    setPicture(holder.img3.imageView, AppUtils.formatUrl(listPic.get(2)));
                }
            }
            holder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mHolder.getAdapterPosition());
                }
            });
        } else if (mHolder instanceof BigImageViewHolder) {
            boolean isSubject = false;
            BigImageViewHolder holder = (BigImageViewHolder) mHolder;
            holder.wideTopDivider.setVisibility(View.GONE);
            if ((TYPE_SUBJECT == bean.contentType)) {
                isSubject = true;
            }
            holder.subjectIcon.setVisibility(isSubject ? View.VISIBLE : View.GONE);

            // Only the subject label's background changes for the gray home page; the cover image
            // gets its gray treatment through the flag passed in setPicture.
            if (isSubject && NightManager.getInstance().isHomePageGray()) {
                //如果是专题的，并且开启了首页灰色，则需要把专题label的背景色换一下。
                holder.subjectIcon.setBackgroundColor(context.getResources().getColor(R.color.dark_gray2));
            }

            holder.title.setText(bean.mobileTitle);
            setPicture(holder.bigImg.imageView, bean.cover);
            // For this layout the click target is the big image, not the row's root view; the
            // position is read at click time so later inserts above the row are taken into
            // account.
            holder.bigImg.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mHolder.getAdapterPosition());
                }
            });
        } else if (mHolder instanceof VideoViewHolder) {
            VideoViewHolder holder = (VideoViewHolder) mHolder;
            holder.divider.setVisibility(View.VISIBLE);
            holder.title.setText(bean.mobileTitle);
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, holder.title);
            ArticleCommonBean.VideoInfoBean v = bean.videoInfo;
            // Duration text is set only when video info exists; without it the previous text
            // stays.
            if (v != null) {
                holder.duration.setText(v.smartDuration);
            }
            holder.authorName.setText(bean.authorName);
            if (bean.publicTime > 0) {
                holder.time.setText(getTimeString(bean.publicTime));
            }
            setViewCount(bean.viewCount, holder.icon, holder.num);
            setPicture(holder.videoCover.imageView, bean.cover);
            holder.root.setOnClickListener(v1 -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mHolder.getAdapterPosition());
                }
            });
        } else if (mHolder instanceof TextOnlyViewHolder) {
            TextOnlyViewHolder holder = (TextOnlyViewHolder) mHolder;
            holder.divider.setVisibility(View.VISIBLE);
            holder.title.setText(bean.mobileTitle);
            // The text-only layout caps the title at two lines on each bind.
            holder.title.setMaxLines(2);
            bean.hasRead = ReadNewsManager.getInstance().isRead((int) bean.id);
            setTextColor((int) bean.id, holder.title);
            holder.authorName.setText(bean.authorName);
            if (bean.publicTime > 0) {
                holder.time.setText(getTimeString(bean.publicTime));
            }
            setViewCount(bean.viewCount, holder.icon, holder.num);
            holder.rootView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mHolder.getAdapterPosition());
                }
            });
        } else if (mHolder instanceof MySubscriptionViewHolder) {
            MySubscriptionViewHolder holder = (MySubscriptionViewHolder) mHolder;
            // These references are replaced on every bind of the row; since the layout is cached,
            // they normally point at the same views each time.
            mySeeMore = holder.seeMore;
            myToRight = holder.toRight;
            mySubBottomDivider = holder.bottomDivider;
            myRecyclerView = holder.list;

            //如果底部的内容是猜你喜欢或者为你推荐的订阅，则不显示下分割线
            if(mItemBeans!=null&&position+1<mItemBeans.size()){
                // The divider hides when a "guess you like" or recommendation row comes next, e.g.
                // [my, rec] hides it while [my, a, b, c, like] shows it; on the last row nothing
                // is changed.
                ArticleCommonBean articleCommonBean = mItemBeans.get(position + 1);
                if(articleCommonBean!=null){
                    if(articleCommonBean.contentType==TYPE_SUBSCRIPTION_RECOMMEND
                            ||articleCommonBean.contentType==TYPE_SUBSCRIPTION_GUESS_YOU_LIKE){
                        holder.bottomDivider.setVisibility(View.GONE);
                    }else{
                        holder.bottomDivider.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                }
            }
            // The see-more link reports TYPE_SUBSCRIPTION_MY; whether it is visible is decided by
            // updateSeeMoreState.
            mySeeMore.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onSeeMoreClick(TYPE_SUBSCRIPTION_MY);
                }
            });

            // Login state is checked on every bind, so after logging in the caller must rebind
            // this row to swap the not-logged-in panel for the list.
            if (SHMUserInfoUtils.isLogin()) {
                //已登录
                if (mySubList != null) {
                    holder.loginContainer.setVisibility(View.VISIBLE);
                    holder.notLoginContainer.setVisibility(View.GONE);
                    // An empty but non-null list shows the logged-in panel with the no-data tip; a
                    // null list, handled below, shows the same tip.
                    holder.noDataTip.setVisibility(mySubList.size() <= 0 ? View.VISIBLE : View.GONE);
                    // The nested adapter, horizontal layout manager and exposure listener are set
                    // up only once, on the first bind that has a non-null list; later binds go to
                    // the else branch.
                    if (mySubAdapter == null) {
                        mySubAdapter = new MySubscriptionAdapter(context, mySubList, (bean1, position1) -> {
                            if (onItemClickListener != null) {
                                onItemClickListener.onSubscriptionClick(TYPE_SUBSCRIPTION_MY, CLICK_TYPE_ITEM, bean1, position1);
                            }
                        });
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        holder.list.setLayoutManager(layoutManager);
                        holder.list.setAdapter(mySubAdapter);

                        //埋点曝光
                        holder.list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                            @Override
                            public void onChildViewAttachedToWindow(@NonNull View view) {
                                // The range check skips views with no adapter position
                                // (getChildAdapterPosition returns -1) and positions past the
                                // adapter's current list; each time a child attaches, onEVBury
                                // reports its bean for exposure tracking.
                                int positionView = holder.list.getChildAdapterPosition(view);
                                if (positionView > -1 && positionView < mySubAdapter.getList().size()) {
                                    ArticleCommonBean currentBean = mySubAdapter.getList().get(positionView);
                                    if (onItemClickListener != null) {
                                        onItemClickListener.onEVBury(TYPE_SUBSCRIPTION_MY, currentBean);
                                    }
                                }
                            }

                            @Override
                            public void onChildViewDetachedFromWindow(@NonNull View view) {

                            }
                        });
                        // The new adapter already sees the current list, so a pending update flag
                        // is cleared without a separate notify.
                        needUpdateMySub = false;
                        updateSeeMoreState();
                    } else {
                        // Only an update from updateMySubscription triggers a reload; the scroll
                        // back to the first item happens only when the new list has entries.
                        if (needUpdateMySub) {
                            needUpdateMySub = false;
                            mySubAdapter.notifyDataSetChanged();
                            if (mySubList != null && mySubList.size() > 0) {
                                holder.list.scrollToPosition(0);
                            }
                        }
                        updateSeeMoreState();
                    }
                } else {
                    // No list has been delivered yet: the logged-in panel is shown with the
                    // no-data tip, and updateSeeMoreState hides the see-more link because the list
                    // is null.
                    holder.loginContainer.setVisibility(View.VISIBLE);
                    holder.notLoginContainer.setVisibility(View.GONE);
                    holder.noDataTip.setVisibility(View.VISIBLE);
                    updateSeeMoreState();
                }
            } else {
                //未登录
                holder.loginContainer.setVisibility(View.GONE);
                // The login button listener is set on each not-logged-in bind; the tap is only
                // forwarded through onLoginClick.
                holder.notLoginContainer.setVisibility(View.VISIBLE);
                holder.loginBtn.setOnClickListener(v -> {
                    /*调起登录*/
                    if (onItemClickListener != null) {
                        onItemClickListener.onLoginClick();
                    }
                });
            }
        } else if (mHolder instanceof LikeSubscriptionViewHolder) {
            //猜你喜欢
            LikeSubscriptionViewHolder holder = (LikeSubscriptionViewHolder) mHolder;
            // The list view is stored before the empty check so changeLikeListTheme and notifyItem
            // can reach it even when no data has been bound.
            likeRecyclerView = holder.list;
            // With no data the row is left as it was; because updateLikeSubscription adds
            // seeMoreBean to any non-null input, an empty server list still passes this check with
            // one entry.
            if (likeSubList == null || likeSubList.size() <= 0) {
                return;
            }

            // After the first setup, a bind only reloads the nested list when
            // updateLikeSubscription has raised the flag, then jumps back to its first item.
            if (likeSubAdapter != null) {
                if (needUpdateLikeSub) {
                    needUpdateLikeSub = false;
                    likeSubAdapter.notifyDataSetChanged();
                    if (likeSubList != null && likeSubList.size() > 0) {
                        holder.list.scrollToPosition(0);
                    }
                }
                return;
            }
            // The nested adapter's three callbacks are forwarded with
            // TYPE_SUBSCRIPTION_GUESS_YOU_LIKE, and the item and follow-button taps are told apart
            // by the click-type constant.
            likeSubAdapter = new GuessYouLikeSubscriptionAdapter(context, likeSubList, new GuessYouLikeSubscriptionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ArticleCommonBean bean, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSubscriptionClick(TYPE_SUBSCRIPTION_GUESS_YOU_LIKE, CLICK_TYPE_ITEM, bean, position);
                    }
                }

                @Override
                public void onSubscriptionClick(ArticleCommonBean bean, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSubscriptionClick(TYPE_SUBSCRIPTION_GUESS_YOU_LIKE, CLICK_TYPE_SUBSCRIPTION, bean, position);
                    }
                }

                @Override
                public void onSeeMoreClick() {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSeeMoreClick(TYPE_SUBSCRIPTION_GUESS_YOU_LIKE);
                    }
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.list.setLayoutManager(layoutManager);

            holder.list.setAdapter(likeSubAdapter);
            needUpdateLikeSub = false;
            // The see-more click and the exposure listener below are attached only in this
            // one-time setup path; the cached layout keeps them for later binds.
            holder.seeMore.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onSeeMoreClick(TYPE_SUBSCRIPTION_GUESS_YOU_LIKE);
                }
            });

            holder.list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    int positionView = holder.list.getChildAdapterPosition(view);
                    if (positionView > -1 && positionView < likeSubAdapter.getList().size()) {
                        ArticleCommonBean currentBean = likeSubAdapter.getList().get(positionView);
                        if (onItemClickListener != null) {
                            onItemClickListener.onEVBury(TYPE_SUBSCRIPTION_GUESS_YOU_LIKE, currentBean);
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });

        } else if (mHolder instanceof RecommendSubscriptionViewHolder) {
            //为你推荐
            RecommendSubscriptionViewHolder holder = (RecommendSubscriptionViewHolder) mHolder;
            // Binds the grid variant of the recommendation section; its first-bind and update
            // logic matches the "guess you like" row, except that an update does not scroll back
            // to the start.
            recRecyclerView = holder.list;
            if (recSubList == null || recSubList.size() <= 0) {
                return;
            }
            if (recSubAdapter != null) {
                if (needUpdateRecSub) {
                    needUpdateRecSub = false;
                    recSubAdapter.notifyDataSetChanged();
                }
                return;
            }
            holder.seeMore.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onSeeMoreClick(TYPE_SUBSCRIPTION_RECOMMEND);
                }
            });
            recSubAdapter = new RecommendSubscriptionAdapter(context, recSubList, new RecommendSubscriptionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ArticleCommonBean bean, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSubscriptionClick(TYPE_SUBSCRIPTION_RECOMMEND, CLICK_TYPE_ITEM, bean, position);
                    }
                }

                @Override
                public void onSubscriptionClick(ArticleCommonBean bean, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSubscriptionClick(TYPE_SUBSCRIPTION_RECOMMEND, CLICK_TYPE_SUBSCRIPTION, bean, position);
                    }
                }
            });
            // Three columns; a LinearLayoutManager cast elsewhere still works on this manager
            // because GridLayoutManager extends LinearLayoutManager.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            holder.list.setLayoutManager(layoutManager);
            holder.list.setAdapter(recSubAdapter);
            needUpdateRecSub = false;
            holder.refresh.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onRefreshClick();
                }
            });


            holder.list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Reports each recommendation child through onEVBury as it attaches, with the
                    // same -1 and bounds guard as the other sections.
                    int positionView = holder.list.getChildAdapterPosition(view);
                    if (positionView > -1 && positionView < recSubAdapter.getList().size()) {
                        ArticleCommonBean currentBean = recSubAdapter.getList().get(positionView);
                        if (onItemClickListener != null) {
                            onItemClickListener.onEVBury(TYPE_SUBSCRIPTION_RECOMMEND, currentBean);
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {

                }
            });

        } else if (mHolder instanceof RecSubViewHolder) {
            //为你推荐
            recSubViewHolder = (RecSubViewHolder) mHolder;
            // The holder is kept in a field so refreshRecData and notifyItem can repaint the six
            // slots later without a full rebind.
            recSubViewHolder.seeMore.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onSeeMoreClick(TYPE_SUBSCRIPTION_RECOMMEND);
                }
            });

            recSubViewHolder.refresh.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onRefreshClick();
                }
            });

            // Fills the six slots from recSubList before the click listeners are attached, and
            // fires onEVBury once per filled slot.
            refreshRecData();

            // Each listener captures the bean at its index now, so a later
            // updateRecommendSubscription only reaches these listeners after the row is bound
            // again.
            setRecItemOnClick(recSubViewHolder.item1, 0);
            setRecItemOnClick(recSubViewHolder.item2, 1);
            setRecItemOnClick(recSubViewHolder.item3, 2);
            setRecItemOnClick(recSubViewHolder.item4, 3);
            setRecItemOnClick(recSubViewHolder.item5, 4);
            setRecItemOnClick(recSubViewHolder.item6, 5);


            setRecBtnOnClick(recSubViewHolder.subBtn_1, 0);
            setRecBtnOnClick(recSubViewHolder.subBtn_2, 1);
            setRecBtnOnClick(recSubViewHolder.subBtn_3, 2);
            setRecBtnOnClick(recSubViewHolder.subBtn_4, 3);
            setRecBtnOnClick(recSubViewHolder.subBtn_5, 4);
            setRecBtnOnClick(recSubViewHolder.subBtn_6, 5);

            return;
        }
    }

    /**
     * Appends to the end of the list and redraws all rows; a null or empty page is ignored and
     * nothing is redrawn.
     */
    public void loadMoreDate(List<ArticleCommonBean> list) {
        if (list != null && list.size() > 0) {
            mItemBeans.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * With more data, the previous head block is removed and a new one inserted at index 0 in the
     * order my-subscription row, up to three articles, "guess you like" row, remaining articles;
     * without more data, or with an empty list, the list becomes just the my-subscription and
     * recommendation rows.
     */
    public void refreshDate(List<ArticleCommonBean> list, boolean hasNext) {
        if (hasNext) {
            if (list != null && list.size() > 0) {
                //有更多数据，先移除上次插入的数据
                mItemBeans.removeAll(tempRefreshList);
                // The recommendation marker comes from an earlier no-more-data state; removing it
                // and the my-subscription marker means neither appears twice after the new block
                // is inserted.
                mItemBeans.remove(recSubPlaceBean);
                mItemBeans.remove(mySubPlaceBean);

                tempRefreshList.clear();
                // The block always starts with the my-subscription row, so that row is the first
                // item in the list after every refresh that has data.
                tempRefreshList.add(mySubPlaceBean);
                // With five articles [a,b,c,d,e] the block becomes [my, a, b, c, like, d, e]; with
                // exactly three or fewer, all articles go before the "guess you like" row, e.g.
                // [a,b] gives [my, a, b, like].
                if (list.size() > 3) {
                    tempRefreshList.add(list.get(0));
                    tempRefreshList.add(list.get(1));
                    tempRefreshList.add(list.get(2));
                    // Removing index 0 three times drops the first three articles from the
                    // caller's list itself, so the list passed in is changed by this call.
                    list.remove(0);
                    list.remove(0);
                    list.remove(0);
                }else{
                    tempRefreshList.addAll(list);
                    // The list is replaced with an empty one so the addAll after the "guess you
                    // like" marker adds nothing more.
                    list = new ArrayList<>();
                }
                tempRefreshList.add(likeSubPlaceBean);
                tempRefreshList.addAll(list);
                // Entries already in mItemBeans that are not part of the old block, such as pages
                // added by loadMoreDate, stay after the new block.
                mItemBeans.addAll(0, tempRefreshList);


            } else {
                /*没有更多数据了，就只显示订阅样式，其他数据清空*/
                tempRefreshList.clear();
                // The head block is forgotten too, so the next refresh with data removes nothing
                // from it.
                mItemBeans.clear();
                mItemBeans.add(mySubPlaceBean);
                mItemBeans.add(recSubPlaceBean);
            }
        } else {
            /*没有更多数据了，就只显示订阅样式，其他数据清空*/
            tempRefreshList.clear();
            mItemBeans.clear();
            mItemBeans.add(mySubPlaceBean);
            mItemBeans.add(recSubPlaceBean);
        }




        // Every path ends with a full redraw, which also rebinds the subscription rows and so
        // applies any pending update flags.
        notifyDataSetChanged();
    }


    /**
     * 我的订阅更多样式的显示方式
     */
    private void updateSeeMoreState() {
        // See-more and its arrow show only when the my-subscription list has entries; INVISIBLE
        // instead of GONE keeps the header layout the same width either way.
        if (mySeeMore != null && myToRight != null && mySubList != null && mySubList.size() > 0) {
            mySeeMore.setVisibility(View.VISIBLE);
            myToRight.setVisibility(View.VISIBLE);
        } else if (mySeeMore != null && myToRight != null) {
            mySeeMore.setVisibility(View.INVISIBLE);
            myToRight.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 改变猜你喜欢 为你推荐列表的样式
     */
    public void changeTheme() {

        // The divider color is chosen from the two colors cached in initColor; if the
        // my-subscription row has not been bound yet there is no divider to recolor.
        if (mySubBottomDivider != null) {
            if (!NightManager.getInstance().isNightMode()) {
                mySubBottomDivider.setBackgroundColor(color_F5F6F7);
            } else {
                mySubBottomDivider.setBackgroundColor(color_23252B);
            }
        }
        changeLikeListTheme();
        // Button styling runs only for slots that have a bean, and each button is restyled from
        // its bean's isSubscribed flag through setRecBtnState.
        if (recSubViewHolder != null) {
            if (recSubList != null && recSubList.size() > 0) {
                changeRecSubItemTheme(recSubViewHolder.subBtn_1, 0);
                changeRecSubItemTheme(recSubViewHolder.subBtn_2, 1);
                changeRecSubItemTheme(recSubViewHolder.subBtn_3, 2);
                changeRecSubItemTheme(recSubViewHolder.subBtn_4, 3);
                changeRecSubItemTheme(recSubViewHolder.subBtn_5, 4);
                changeRecSubItemTheme(recSubViewHolder.subBtn_6, 5);
            }
        }


        // The cached container layouts are passed to ColorUiUtil with the current theme; layouts
        // that were never inflated are skipped.
        if (recSubLayout != null && context != null) {
            ColorUiUtil.changeTheme(recSubLayout, context.getTheme());
        }
        if (mySubLayout != null && context != null) {
            ColorUiUtil.changeTheme(mySubLayout, context.getTheme());
        }

        if (likeSubLayout != null && context != null) {
            ColorUiUtil.changeTheme(likeSubLayout, context.getTheme());
        }

    }

    /**
     * Recolors follow buttons in the visible "guess you like" children, mapping child i to list
     * entry firstVisible + i; e.g. with first visible 2, child 0 reads likeSubList[2].
     */
    private void changeLikeListTheme() {
        if (likeRecyclerView == null) {
            return;
        }
        int count = likeRecyclerView.getChildCount();
        LinearLayoutManager manager = (LinearLayoutManager) likeRecyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View childView = likeRecyclerView.getChildAt(i);
            if (childView != null) {
                // The first visible position is read again for each child; it stays the same
                // through the loop since nothing here scrolls the list.
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                RecyclerView.ViewHolder holder = likeRecyclerView.getChildViewHolder(childView);
                GuessYouLikeSubscriptionAdapter.SubscriptionHolder subscriptionHolder = null;
                if (holder instanceof GuessYouLikeSubscriptionAdapter.SubscriptionHolder) {
                    subscriptionHolder = (GuessYouLikeSubscriptionAdapter.SubscriptionHolder) holder;
                }
                // A child whose holder is not a SubscriptionHolder ends the whole method, so the
                // remaining children and the pool clearing below are skipped in that case.
                if (subscriptionHolder == null) {
                    return;
                }
                // The bounds check keeps the mapped index inside likeSubList, so a stale child
                // position cannot read past the end.
                if (likeSubList != null && likeSubList.size() > firstVisibleItemPosition + i) {
                    ArticleCommonBean bean = likeSubList.get(firstVisibleItemPosition + i);
                    if (bean != null) {
                        if (subscriptionHolder.btn != null) {
                            if (bean.isSubscribed) {//已经关注就显示已关注
                                if (NightManager.getInstance().isNightMode()) {//夜间
                                    subscriptionHolder.btn.setTextColor(color_616266);
                                } else {
                                    subscriptionHolder.btn.setTextColor(color_A2A2A3);
                                }

                            } else {//没有关注
                                if (NightManager.getInstance().isNightMode()) {//夜间
                                    subscriptionHolder.btn.setTextColor(color_EAE1B5);
                                } else {
                                    subscriptionHolder.btn.setTextColor(color_ffffff);
                                }
                            }

                        }
                    }
                }


            }
        }
        // Dropping pooled holders means rows scrolled in later are created fresh instead of
        // reusing views colored for the previous mode.
        likeRecyclerView.getRecycledViewPool().clear();
    }

    /**
     * Does the same child-by-child recoloring for the grid recommendation list, with the same
     * firstVisible + i mapping and the same early stop at a child of another holder type.
     */
    private void changeRecListTheme() {
        if (recRecyclerView == null) {
            return;
        }
        int count = recRecyclerView.getChildCount();
        // The grid's GridLayoutManager passes this cast because it is a subclass of
        // LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recRecyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View childView = recRecyclerView.getChildAt(i);
            if (childView != null) {
                RecyclerView.ViewHolder holder = recRecyclerView.getChildViewHolder(childView);
                RecommendSubscriptionAdapter.SubscriptionHolder subscriptionHolder = null;
                if (holder instanceof RecommendSubscriptionAdapter.SubscriptionHolder) {
                    subscriptionHolder = (RecommendSubscriptionAdapter.SubscriptionHolder) holder;
                }
                if (subscriptionHolder == null) {
                    return;
                }
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                if (recSubList != null && recSubList.size() > firstVisibleItemPosition + i) {
                    ArticleCommonBean bean = recSubList.get(firstVisibleItemPosition + i);
                    if (bean != null) {
                        if (subscriptionHolder.btn != null) {
                            if (bean.isSubscribed) {//已经关注就显示已关注
                                if (NightManager.getInstance().isNightMode()) {//夜间
                                    subscriptionHolder.btn.setTextColor(color_616266);
                                } else {
                                    subscriptionHolder.btn.setTextColor(color_A2A2A3);
                                }

                            } else {//没有关注
                                if (NightManager.getInstance().isNightMode()) {//夜间
                                    subscriptionHolder.btn.setTextColor(color_EAE1B5);
                                } else {
                                    subscriptionHolder.btn.setTextColor(color_ffffff);
                                }
                            }

                        }
                    }
                }
            }
        }
        recRecyclerView.getRecycledViewPool().clear();
    }

    /**
     * Does nothing for a missing button or an index with no entry, so with four recommendations
     * the fifth and sixth buttons are left as they are.
     */
    private void changeRecSubItemTheme(TextView view, int i) {
        if (view == null) {
            return;
        }
        if (this.recSubList == null || this.recSubList.size() <= i) {
            return;
        }
        ArticleCommonBean bean = this.recSubList.get(i);
        if (bean == null) {
            return;
        }
        setRecBtnState(view, bean);
    }

    /**
     * Called after an unfollow succeeds elsewhere; contentType picks the section and position is
     * the index within that section's list.
     */
    public void cancelSubscribe(int contentType, int position) {
        notifyItem(contentType, position, false);
    }

    public void subscribe(int contentType, int position) {
        notifyItem(contentType, position, true);
    }

    /**
     * Only the "guess you like" and recommendation sections are handled; any other contentType,
     * including TYPE_SUBSCRIPTION_MY, does nothing.
     */
    private void notifyItem(int contentType, int position, boolean isSubscribe) {
        if (contentType == TYPE_SUBSCRIPTION_GUESS_YOU_LIKE) {
            if (likeSubAdapter == null) {
                return;
            }
            if (likeSubList == null || likeSubList.size() <= position) {
                return;
            }
            ArticleCommonBean bean = likeSubList.get(position);
            if (bean == null) {
                return;
            }
            if (likeRecyclerView == null) {
                return;
            }
            // The bean's flag is set before the view is repainted, so a later bind or theme change
            // shows the same state.
            bean.isSubscribed = isSubscribe;
            // Returns null for a row that is off screen; then only the bean changes here, and its
            // button is not repainted by this method.
            RecyclerView.ViewHolder holder = likeRecyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof GuessYouLikeSubscriptionAdapter.SubscriptionHolder) {
                setSubBtnState(((GuessYouLikeSubscriptionAdapter.SubscriptionHolder) holder).btn, isSubscribe);
            }

        } else if (contentType == TYPE_SUBSCRIPTION_RECOMMEND) {
            if (recSubViewHolder == null) {
                return;
            }

            if (recSubList == null || recSubList.size() <= position) {
                return;
            }

            ArticleCommonBean bean = recSubList.get(position);
            if (bean == null) {
                return;
            }

            // The flag is stored on the bean the six-slot block reads from, so refreshRecData and
            // changeTheme later show the same state.
            bean.isSubscribed = isSubscribe;

            // Slot index matches list index for 0 to 5; a position of 6 or more changes only the
            // bean, since the block has just six buttons.
            switch (position) {
                case 0:
                    setSubBtnState(recSubViewHolder.subBtn_1, isSubscribe);
                    break;
                case 1:
                    setSubBtnState(recSubViewHolder.subBtn_2, isSubscribe);
                    break;
                case 2:
                    setSubBtnState(recSubViewHolder.subBtn_3, isSubscribe);
                    break;
                case 3:
                    setSubBtnState(recSubViewHolder.subBtn_4, isSubscribe);
                    break;
                case 4:
                    setSubBtnState(recSubViewHolder.subBtn_5, isSubscribe);
                    break;
                case 5:
                    setSubBtnState(recSubViewHolder.subBtn_6, isSubscribe);
                    break;
            }
        }

    }

    /**
     * Returns the live backing list, not a copy; changing it from outside requires a notify on
     * this adapter.
     */
    public List<ArticleCommonBean> getList() {
        return mItemBeans;
    }

    public void onDestroy() {

    }

    /**
     * Empties all lists, including the head-block record, without notifying; the caller must
     * trigger a redraw, and the nested adapters are only notified on a later bind with an update
     * flag set.
     */
    public void clearAllData() {
        if (mItemBeans != null) {
            mItemBeans.clear();
            ;
        }
        if (mySubList != null) {
            mySubList.clear();
            ;
        }
        if (likeSubList != null) {
            likeSubList.clear();
            ;
        }
        if (recSubList != null) {
            recSubList.clear();
            ;
        }
        if(tempRefreshList!=null){
            tempRefreshList.clear();
        }
    }


    /**
     * 更新我的订阅数据
     *
     * @param subscriptionArticleBeans
     */
    public void updateMySubscription(List<ArticleCommonBean> subscriptionArticleBeans) {
        // The list object is created once and then cleared and refilled, so the nested adapter
        // built from it keeps seeing the same instance; a null argument leaves it empty.
        if (mySubList == null) {
            mySubList = new ArrayList<>();
        }
        mySubList.clear();
        if (subscriptionArticleBeans != null) {
            mySubList.addAll(subscriptionArticleBeans);
        }
        // Only marks the section as changed; the nested list reloads the next time its container
        // row is bound, e.g. after refreshDate.
        needUpdateMySub = true;
    }


    /**
     * 更新猜你喜欢
     *
     * @param subList subList
     */
    public void updateLikeSubscription(List<ArticleCommonBean> subList) {
        // Like updateMySubscription, the same list instance is reused so the nested adapter
        // holding it sees the new contents.
        if (likeSubList == null) {
            likeSubList = new ArrayList<>();
        }
        likeSubList.clear();
        if (subList != null) {
            likeSubList.addAll(subList);

            // The see-more bean is added only when input is non-null, so an input of three beans
            // gives four entries, and null gives none.
            likeSubList.add(seeMoreBean);
        }
        needUpdateLikeSub = true;
    }

    /**
     * 更新为您推荐
     *
     * @param subList subList
     */
    public void updateRecommendSubscription(List<ArticleCommonBean> subList) {
        // A null argument leaves recSubList empty; the six slots are only refilled when
        // refreshRecData or a rebind runs.
        if (recSubList == null) {
            recSubList = new ArrayList<>();
        }
        recSubList.clear();
        if (subList != null) {
            recSubList.addAll(subList);
        }
        needUpdateRecSub = true;
    }

    /**
     * Lets the caller repaint the six recommendation slots from recSubList without rebinding the
     * whole list, e.g. after updateRecommendSubscription.
     */
    public void notifyRecSub() {
        refreshRecData();
    }

    public boolean hasRecData() {
        if (likeSubList != null && likeSubList.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * All user interaction from the feed and its nested lists reaches the host through this one
     * callback; the contentType arguments are the TYPE_SUBSCRIPTION_* constants.
     */
    public interface OnItemClickListener {
        /**
         * 订阅相关的点击事件
         *
         * @param contentType            订阅类型
         * @param clickType              CLICK_TYPE_ITEM 为点击的 item 本身
         *                               CLICK_TYPE_SUBSCRIPTION 为点击订阅按钮
         * @param bean                   被点击的item对应的实体
         * @param listDataCurrentIndex   列表数据当前所在的 position
         */
        void onSubscriptionClick(int contentType, int clickType, ArticleCommonBean bean, int listDataCurrentIndex);

        /**
         * 点击文章
         *
         * @param position 当前数据的索引
         */
        void onItemClick(int position);

        /**
         * 点击查看更多
         */
        void onSeeMoreClick(int contentType);

        /**
         * 登录
         */
        void onLoginClick();

        /**
         * 刷新
         */
        void onRefreshClick();

        /**
         * @param contentType 订阅类型
         * @param bean 埋点数据
         */
        void onEVBury(int contentType, ArticleCommonBean bean);

    }

    /**
     * Used for TYPE_TEXT_ARTICLE and for picture articles whose cover is empty.
     */
    public static class TextOnlyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView title;
        public TextView authorName;
        public TextView time;
        public ImageView icon;
        public TextView num;
        public View divider;

        public TextOnlyViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.item_news_root);
            title = view.findViewById(R.id.news_title_tv);
            authorName = view.findViewById(R.id.news_author_name_tv);
            time = view.findViewById(R.id.news_create_time_tv);
            icon = view.findViewById(R.id.ic_news_comment);
            num = view.findViewById(R.id.news_view_count_tv);
            divider = view.findViewById(R.id.news_divider);
        }
    }

    /**
     * Shared by picture articles and TYPE_VIDEO_ARTICLE, both inflated from the text-and-picture
     * layout.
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

        public TextImageViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.item_news_and_pic_root);
            img = view.findViewById(R.id.news_cover_iv);
            title = view.findViewById(R.id.news_title_tv);
            authorName = view.findViewById(R.id.news_author_name_tv);
            time = view.findViewById(R.id.news_create_time_tv);
            icon = view.findViewById(R.id.ic_news_comment);
            num = view.findViewById(R.id.news_view_count_tv);
            divider = view.findViewById(R.id.item_news_divider);
        }
    }

    /**
     * Holds three image slots filled in order from bean.images; slots beyond the list's length are
     * not reset on bind.
     */
    public static class TripleImageViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView title;
        public NightImageView img1, img2, img3;
        public TextView authorName;
        public TextView time;
        public ImageView icon;
        public TextView num;
        public View divider;

        public TripleImageViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.item_more_pic_root);
            title = view.findViewById(R.id.news_title_tv);
            img1 = view.findViewById(R.id.news_cover_iv1);
            img2 = view.findViewById(R.id.news_cover_iv2);
            img3 = view.findViewById(R.id.news_cover_iv3);
            authorName = view.findViewById(R.id.news_author_name_tv);
            time = view.findViewById(R.id.news_create_time_tv);
            icon = view.findViewById(R.id.ic_news_comment);
            num = view.findViewById(R.id.news_view_count_tv);
            divider = view.findViewById(R.id.item_more_pic_divider);
        }
    }

    /**
     * Created for subject rows; binding hides the wide top divider and attaches the click to the
     * big image rather than to the root.
     */
    public static class BigImageViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public View wideTopDivider;
        public NightImageView bigImg;
        public TextView subjectIcon;
        public TextView title;

        public BigImageViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.topic_one_pic_root);
            wideTopDivider = view.findViewById(R.id.topic_one_pic_top_wide_divider);
            bigImg = view.findViewById(R.id.topic_one_pic_img);
            subjectIcon = view.findViewById(R.id.topic_one_pic_icon);
            title = view.findViewById(R.id.topic_one_pic_title);
        }
    }

    /**
     * The play icon is looked up but binding never touches it, so its look comes from the layout
     * alone.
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

        public VideoViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.item_news_video_root);
            title = view.findViewById(R.id.news_title_tv);
            videoCover = view.findViewById(R.id.news_cover_iv);
            videoPlay = view.findViewById(R.id.news_cover_ic_play);
            duration = view.findViewById(R.id.item_news_video_duration);
            authorName = view.findViewById(R.id.news_author_name_tv);
            time = view.findViewById(R.id.news_create_time_tv);
            icon = view.findViewById(R.id.ic_news_comment);
            num = view.findViewById(R.id.news_view_count_tv);
            divider = view.findViewById(R.id.item_news_video_divider);
        }
    }

    /**
     * Binding handles this holder, but onCreateViewHolder never creates it.
     */
    public static class PlainTextViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout rootView;
        public TextView title;
        public View divider;

        public PlainTextViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.plain_text_root);
            title = view.findViewById(R.id.plain_text);
            divider = view.findViewById(R.id.plain_text_divider);
        }
    }

    public static class RefreshLayoutViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout rootView;

        public RefreshLayoutViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.item_refresh_root);
        }
    }

    /**
     * Has no views to bind; onBindViewHolder has no branch for it, so the row shows only the empty
     * layout.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * One instance wraps the cached my-subscription layout; the login and logged-in panels inside
     * it are switched on each bind.
     */
    public static class MySubscriptionViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout notLoginContainer;
        public TextView loginBtn;
        public TextView seeMore;
        public View toRight;
        public LinearLayout loginContainer;
        public RecyclerView list;
        public TextView noDataTip;
        public View bottomDivider;

        public MySubscriptionViewHolder(View view) {
            super(view);
            notLoginContainer = view.findViewById(R.id.ims_not_login_container);
            loginBtn = view.findViewById(R.id.ims_not_login_btn);
            seeMore = view.findViewById(R.id.ims_see_more);
            toRight = view.findViewById(R.id.ims_toright);
            loginContainer = view.findViewById(R.id.ims_login_container);
            list = view.findViewById(R.id.ims_list);
            noDataTip = view.findViewById(R.id.ims_no_tip);
            bottomDivider = view.findViewById(R.id.ims_divider_bottom);
        }
    }

    /*猜你喜欢*/
    public static class LikeSubscriptionViewHolder extends RecyclerView.ViewHolder {

        public View topDivider;
        public View bottomDivider;
        public TextView seeMore;
        public RecyclerView list;
        public View divider;

        /**
         * The ids are looked up within the cached "guess you like" layout; binding uses only the
         * see-more link and the nested list.
         */
        public LikeSubscriptionViewHolder(View view) {
            super(view);
            topDivider = view.findViewById(R.id.gylc_divider_top);
            bottomDivider = view.findViewById(R.id.gylc_divider_bottom);
            seeMore = view.findViewById(R.id.gylc_see_more);
            list = view.findViewById(R.id.gylc_list);
            divider = view.findViewById(R.id.plain_text_divider);
        }
    }

    /*为你推荐*/
    public static class RecommendSubscriptionViewHolder extends RecyclerView.ViewHolder {

        public TextView seeMore;
        public RecyclerView list;
        public LinearLayout refresh;

        public RecommendSubscriptionViewHolder(View view) {
            super(view);
            list = view.findViewById(R.id.irs_list);
            refresh = view.findViewById(R.id.irs_refresh_layout);
            seeMore = view.findViewById(R.id.irs_see_more);
        }

    }

    /*为你推荐--新样式，直接显示6个位置*/
    public static class RecSubViewHolder extends RecyclerView.ViewHolder {
        public TextView seeMore;
        public TextView subTitle_1, subTitle_2, subTitle_3, subTitle_4, subTitle_5, subTitle_6;
        public TextView title_1, title_2, title_3, title_4, title_5, title_6;
        public TextView subBtn_1, subBtn_2, subBtn_3, subBtn_4, subBtn_5, subBtn_6;
        public LinearLayout item1, item2, item3, item4, item5, item6;
        public LinearLayout refresh;
        public NightImageView nightImg_1, nightImg_2, nightImg_3, nightImg_4, nightImg_5, nightImg_6;

        /**
         * The six child layouts reuse the same inner ids, so each slot's views are looked up
         * inside its own item container rather than the whole row.
         */
        public RecSubViewHolder(View view) {
            super(view);
            refresh = view.findViewById(R.id.irs_refresh_layout);
            item1 = view.findViewById(R.id.irscl_child_1);
            // Finding this inside item1 instead of view gives slot 1 its own image; searching from
            // the root would return slot 1's views for every slot.
            nightImg_1 = item1.findViewById(R.id.irs_child_img);
            title_1 = item1.findViewById(R.id.irs_child_title);
            subTitle_1 = item1.findViewById(R.id.irs_child_sub_title);
            subBtn_1 = item1.findViewById(R.id.irs_child_attention_btn);

            item2 = view.findViewById(R.id.irscl_child_2);
            nightImg_2 = item2.findViewById(R.id.irs_child_img);
            title_2 = item2.findViewById(R.id.irs_child_title);
            subTitle_2 = item2.findViewById(R.id.irs_child_sub_title);
            subBtn_2 = item2.findViewById(R.id.irs_child_attention_btn);

            item3 = view.findViewById(R.id.irscl_child_3);
            nightImg_3 = item3.findViewById(R.id.irs_child_img);
            title_3 = item3.findViewById(R.id.irs_child_title);
            subTitle_3 = item3.findViewById(R.id.irs_child_sub_title);
            subBtn_3 = item3.findViewById(R.id.irs_child_attention_btn);

            item4 = view.findViewById(R.id.irscl_child_4);
            nightImg_4 = item4.findViewById(R.id.irs_child_img);
            title_4 = item4.findViewById(R.id.irs_child_title);
            subTitle_4 = item4.findViewById(R.id.irs_child_sub_title);
            subBtn_4 = item4.findViewById(R.id.irs_child_attention_btn);

            item5 = view.findViewById(R.id.irscl_child_5);
            nightImg_5 = item5.findViewById(R.id.irs_child_img);
            title_5 = item5.findViewById(R.id.irs_child_title);
            subTitle_5 = item5.findViewById(R.id.irs_child_sub_title);
            subBtn_5 = item5.findViewById(R.id.irs_child_attention_btn);

            item6 = view.findViewById(R.id.irscl_child_6);
            nightImg_6 = item6.findViewById(R.id.irs_child_img);
            title_6 = item6.findViewById(R.id.irs_child_title);
            subTitle_6 = item6.findViewById(R.id.irs_child_sub_title);
            subBtn_6 = item6.findViewById(R.id.irs_child_attention_btn);
            seeMore = view.findViewById(R.id.irs_see_more);
        }

    }

    /***************************************其他方法*****************************************/
    private int color_616266;
    /**
     * Colors cached by initColor and shared by title coloring, follow-button styling and the
     * divider; all stay 0 if the adapter was built with a null context.
     */
    private int color_A2A2A3;
    private int color_EAE1B5;
    private int color_ffffff;
    private int color_F5F6F7;
    private int color_23252B;

    /*初始化颜色*/
    private void initColor() {
        // Without a context no color is resolved, so every cached color stays 0.
        if (context == null) {
            return;
        }
        color_616266 = context.getResources().getColor(R.color.color_616266);
        color_A2A2A3 = context.getResources().getColor(R.color.color_A2A2A3);
        color_EAE1B5 = context.getResources().getColor(R.color.color_EAE1B5);
        color_ffffff = context.getResources().getColor(R.color.color_FFFFFF);
        color_F5F6F7 = context.getResources().getColor(R.color.color_F5F6F7);
        color_23252B = context.getResources().getColor(R.color.color_23252B);
    }

    /**
     * Loading is posted to the view's queue so the image width is known once layout has run; that
     * width is passed to UrlUtils.zoomImageUrl to request a matching image size.
     */
    private void setPicture(ImageView img, String url) {
        if (img == null) {
            return;
        }
        // The gray home-page flag is read when the post runs, not when setPicture is called, so a
        // mode switch in between still applies.
        img.post(() -> {
            String zoomedUrl = UrlUtils.zoomImageUrl(url, img.getWidth());
            ImageLoader.loadImageUrlPlain(context, zoomedUrl, img, NightManager.getInstance().isHomePageGray());
        });
    }

    /**
     * Builds a relative or absolute label from a millisecond timestamp: e.g. 1500 seconds ago
     * gives "25分钟前", 7300 seconds gives "2小时前", and older than a day a date like "03-15 09:30",
     * with the year added if it differs.
     */
    private String getTimeString(long time) {
        String title;
        // Elapsed seconds, truncated; a timestamp in the future gives a negative value and lands
        // in the first branch.
        long passTime = (System.currentTimeMillis() - time) / 1000; // 已过去的时间,单位为秒
        // Up to 600 seconds counts as just now, so the minute label starts at 11, e.g. 601 seconds
        // gives "10分钟前" only after rounding down, and 660 gives "11分钟前".
        if (passTime <= 600) {  // 小于等于十分钟
            title = "刚刚";
        } else if (passTime < 60 * 60) {  // 小于一小时
            title = passTime / 60 + "分钟前";
        } else if (passTime <= 24 * 60 * 60) {  // 小于一天
            title = passTime / 3600 + "小时前";
        } else {
            // Past one day, the year is shown only when the timestamp's year differs from the
            // current one.
            if (TimeUtilsKt.isSameYearAsNow(time)) {
                title = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
            } else {
                title = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
            }
        }
        return title;
    }

    /**
     * The title color depends on both night mode and read state, and the read state is also stored
     * in the view's tag.
     */
    private void setTextColor(int id, TextView textView) {
        if (textView == null) {
            return;
        }
        if (ReadNewsManager.getInstance().isRead(id)) {
            // The tag holds a Boolean read flag for this title; setTextColor writes it, and none
            // of the code shown reads it back.
            textView.setTag(true);
        } else {
            textView.setTag(false);
        }
        if (NightManager.getInstance().isNightMode()) {
            if (ReadNewsManager.getInstance().isRead(id)) {
                textView.setTextColor(color_616266);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_A7A9B0));
            }
        } else {
            if (ReadNewsManager.getInstance().isRead(id)) {
                textView.setTextColor(color_A2A2A3);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.color_3F3F3F));
            }
        }
    }

    /**
     * Counts under 10000 are shown as is, e.g. 9999 stays "9999"; from 10000 up the value is in
     * units of ten thousand with one decimal, e.g. 12345 gives "1.2万".
     */
    private String getCountsString(int num) {
        if (num < 10000) {
            return num + "";
        }
        // The division is done in float so the decimal survives; integer division would turn 12345
        // into 1.
        String result = new DecimalFormat("0.0").format((float) num / 10000) + "万";
        return result;
    }

    /**
     * A count of zero or less hides the icon and number with INVISIBLE so the row keeps its
     * layout; missing views make this a no-op.
     */
    private void setViewCount(int count, ImageView icon, TextView num) {
        if (icon == null || num == null) {
            return;
        }
        if (count > 0) {
            icon.setVisibility(View.VISIBLE);
            num.setVisibility(View.VISIBLE);
            num.setText(getCountsString(count));
        } else {
            icon.setVisibility(View.INVISIBLE);
            num.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing for a slot beyond the list, so that slot keeps any listener it had from an
     * earlier bind.
     */
    private void setRecItemOnClick(View view, int index) {
        if (view == null) {
            return;
        }
        if (this.recSubList == null || this.recSubList.size() <= index) {
            return;
        }
        // The bean is read now and captured in the listener, so a tap reports the entry that was
        // at this index when the listener was set.
        ArticleCommonBean bean = this.recSubList.get(index);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onSubscriptionClick(TYPE_SUBSCRIPTION_RECOMMEND, CLICK_TYPE_ITEM, bean, index);
            }
        });
    }

    /**
     * Same as setRecItemOnClick but reports CLICK_TYPE_SUBSCRIPTION, so the host can tell a
     * follow-button tap from a tap on the slot body.
     */
    private void setRecBtnOnClick(TextView view, int index) {
        if (view == null) {
            return;
        }
        if (this.recSubList == null || this.recSubList.size() <= index) {
            return;
        }
        ArticleCommonBean bean = this.recSubList.get(index);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onSubscriptionClick(TYPE_SUBSCRIPTION_RECOMMEND, CLICK_TYPE_SUBSCRIPTION, bean, index);
            }
        });
    }

    /**
     * Styles a follow button from a plain flag: selected state, label, text color by night mode,
     * and bold only while not subscribed.
     */
    private void setSubBtnState(TextView view, boolean isSubscribed) {
        if (view == null) {
            return;
        }

        view.setSelected(isSubscribed);
        view.setText(isSubscribed ? "已关注" : "关注");

        //修改字体颜色
        if (isSubscribed) {
            if (NightManager.getInstance().isNightMode()) {//夜间
                view.setTextColor(color_616266);
            } else {
                view.setTextColor(color_A2A2A3);
            }
        } else {
            if (NightManager.getInstance().isNightMode()) {//夜间
                view.setTextColor(color_EAE1B5);
            } else {
                view.setTextColor(color_ffffff);
            }
        }

        // Fake bold is set on the view's own paint, so it applies to this button's text on the
        // next draw.
        TextPaint tp = view.getPaint();
        //关注时，不需要加粗
        tp.setFakeBoldText(!isSubscribed);

    }

    /**
     * Applies the same styling as setSubBtnState but reads the state from the bean; the bean must
     * not be null.
     */
    private void setRecBtnState(TextView view, ArticleCommonBean bean) {
        if (view == null) {
            return;
        }
        view.setSelected(bean.isSubscribed);
        view.setText(bean.isSubscribed ? "已关注" : "关注");

        //修改字体颜色
        if (bean.isSubscribed) {//已经关注就显示已关注
            if (NightManager.getInstance().isNightMode()) {//夜间
                view.setTextColor(color_616266);
            } else {
                view.setTextColor(color_A2A2A3);
            }
        } else {//没有关注
            if (NightManager.getInstance().isNightMode()) {//夜间
                view.setTextColor(color_EAE1B5);
            } else {
                view.setTextColor(color_ffffff);
            }
        }
        TextPaint tp = view.getPaint();
        //关注时，不需要加粗
        tp.setFakeBoldText(!bean.isSubscribed);
    }

    /**
     * Fills one slot: author name as title, description as subtitle, follow-button state and
     * author picture; an index past the list's end leaves the slot as it was.
     */
    private void setRecSubItemData(TextView title, TextView subTitle, TextView btn, NightImageView img, int index) {
        if (this.recSubList == null || this.recSubList.size() <= index) {
            return;
        }
        ArticleCommonBean bean = this.recSubList.get(index);
        if (bean != null) {
            if (title != null) {
                title.setText(bean.authorName);
            }
            if (subTitle != null) {
                subTitle.setText(bean.description);
            }
            setRecBtnState(btn, bean);
            if (img != null && img.imageView != null) {
                ImageLoader.loadImageUrl(context, AppUtils.formatUrl(bean.authorPic), img.imageView);
            }
        }
        // The exposure callback runs on every fill of an in-range slot, so each refreshRecData
        // call reports all filled slots again, and it is passed the entry even when that entry is
        // null.
        if (onItemClickListener != null) {
            onItemClickListener.onEVBury(TYPE_SUBSCRIPTION_RECOMMEND, bean);
        }
    }

    /**
     * Needs both a bound six-slot holder and a delivered list; slot k is filled from recSubList[k]
     * for k from 0 to 5, so a list of four fills four slots.
     */
    public void refreshRecData() {
        if (recSubViewHolder == null || recSubList == null) {
            return;
        }

        setRecSubItemData(recSubViewHolder.title_1, recSubViewHolder.subTitle_1, recSubViewHolder.subBtn_1, recSubViewHolder.nightImg_1, 0);
        setRecSubItemData(recSubViewHolder.title_2, recSubViewHolder.subTitle_2, recSubViewHolder.subBtn_2, recSubViewHolder.nightImg_2, 1);
        setRecSubItemData(recSubViewHolder.title_3, recSubViewHolder.subTitle_3, recSubViewHolder.subBtn_3, recSubViewHolder.nightImg_3, 2);
        setRecSubItemData(recSubViewHolder.title_4, recSubViewHolder.subTitle_4, recSubViewHolder.subBtn_4, recSubViewHolder.nightImg_4, 3);
        setRecSubItemData(recSubViewHolder.title_5, recSubViewHolder.subTitle_5, recSubViewHolder.subBtn_5, recSubViewHolder.nightImg_5, 4);
        setRecSubItemData(recSubViewHolder.title_6, recSubViewHolder.subTitle_6, recSubViewHolder.subBtn_6, recSubViewHolder.nightImg_6, 5);


    }
}
