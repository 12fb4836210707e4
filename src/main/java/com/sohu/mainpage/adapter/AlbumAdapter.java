/*
 * Feeds a ViewPager with one zoomable photo page per ImageBean and, when isAddNominate is true,
 * one extra final page holding a two-column grid of recommended albums. Each image page loads its
 * picture through ImageLoader, and a listener shows or hides a load-state view. The page is
 * tracked in imageMap from instantiateItem until destroyItem. The recommendation page shows
 * loading, grid or failure according to nominateState, which the host sets through
 * getNominateSuccess and getNominateFailed; setAlbumNominate supplies the grid's data. The context
 * must be an AlbumActivity, since taps, retries and report calls cast it.
 */
package com.sohu.mainpage.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.utils.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;
import com.live.common.bean.Album.AlbumNominate;
import com.live.common.bean.Album.ImageBean;
import com.live.common.bean.mainpage.ImagePagerInfo;
import com.live.common.util.CommonUtils;
import com.live.common.util.UrlUtils;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.R;
import com.sohu.mainpage.activity.AlbumActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AlbumAdapter extends PagerAdapter {

    private List<ImageBean> images;
    private Context context;
    /**
     * Maps each live image page's load-state view to its ImagePagerInfo; ConcurrentHashMap rejects
     * null keys, so only non-null views may be put or removed.
     */
    private ConcurrentHashMap<LinearLayout, ImagePagerInfo> imageMap = new ConcurrentHashMap<>();

    public AlbumAdapter(Context context, List<ImageBean> images) {
        this.images = images;
        this.context = context;
    }

    /**
     * 双击切换缩放，单击交给页面处理
     */
    private void setPhotoViewScale(final PhotoView photoAlbum) {
        // A double tap zooms around the touch point: below 2.0 it jumps to 2.0, otherwise it
        // returns to the minimum scale. For example, a tap at 1.0 goes to 2.0, and a tap at 2.5
        // goes back to the minimum. A single tap arrives only after the double-tap window has
        // passed, so it never fires for the first tap of a double tap.
        photoAlbum.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            //双击
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                try {
                    float scale = photoAlbum.getScale();      //获取缩放比例
                    float x = e.getX();
                    float y = e.getY();
                    if (scale < 2.0f) {
                        photoAlbum.setScale(2.0f, x, y, true);
                    } else {
                        photoAlbum.setScale(photoAlbum.getMinimumScale(), x, y, true);
                    }

                } catch (ArrayIndexOutOfBoundsException e2) {

                }
                return true;
            }

            //单击
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ((AlbumActivity) context).clickImage();
                return true;
            }

            // Returning false leaves the down, move and up events inside a double tap unconsumed;
            // the zoom happens once, in onDoubleTap.
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }


    @Override
    public int getCount() {
        // With the flag set, the recommendation page follows the last image: 5 images give 6
        // pages, and index 5 is the recommendation page. The flag is read on each call, so
        // changing it needs notifyDataSetChanged.
        return isAddNominate ? images.size() + 1 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated root view as the page key, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (isAddNominate && position == images.size()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pager_album_recommend, container, false);

            // These fields are overwritten each time the recommendation page is rebuilt, so
            // setViewState and the grid refresh act only on the most recently built one.
            rvAlbumRecommend = view.findViewById(R.id.rv_album_recommend);
            pbLoadingRecommend = view.findViewById(R.id.pb_loading_recommend);
            llLoadFailRecommend = view.findViewById(R.id.ll_load_fail_recommend);

            // Applies the stored state at once, so a page rebuilt after the fetch has finished
            // shows the grid or the failure view, not the spinner.
            setViewState();

            rvAlbumRecommend.setLayoutManager(new GridLayoutManager(context, 2));
            // The nominate adapter gets the list reference held at this moment; a later
            // setAlbumNominate refills that same list and notifies this grid.
            albumNominateAdapter = new AlbumNominateAdapter(context, albumNominate);
            rvAlbumRecommend.setAdapter(albumNominateAdapter);
            albumNominateAdapter.setOnItemClickListener(new AlbumNominateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // isFastClick drops rapid repeat taps. The grid position indexes the same list
                    // the grid displays, and the reported position is 1-based, so the first cell
                    // is reported as "1".
                    if (!CommonUtils.isFastClick()) {
                        AlbumNominate nominate = albumNominate.get(position);
                        Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                                .withString("albumId", nominate.getId() + "")
                                .withString("authorId", nominate.getAuthorId() + "")
                                .withString("shareUrl", UrlUtils.buildPictureUrl(nominate.getUrl(), "", nominate.getScm(), ""))
                                .navigation();
                        ((AlbumActivity) context).setBuryParams("pic-fd", position + 1 + "", nominate.getScm(), "");
                    }
                }
            });
            // Retry asks the activity to fetch again, then re-applies whatever nominateState holds
            // when that call returns; this adapter does not reset it to loading.
            llLoadFailRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 重新获取猜你喜欢素材
                    ((AlbumActivity) context).getAlbumNominate();
                    setViewState();
                }
            });

            container.addView(view);
            return view;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pager_image, container, false);
            final PhotoView photoView = view.findViewById(R.id.photo_album);
            final LinearLayout llLoadState = view.findViewById(R.id.ll_load_state);
            setPhotoViewScale(photoView);

            ImagePagerInfo pagerInfo = new ImagePagerInfo(photoView, llLoadState, images.get(position).getUrl());
            // Keyed by the load-state view, so each built image page adds an entry; destroyItem
            // removes it again.
            imageMap.put(llLoadState, pagerInfo);
            // Both callbacks return false, so Glide still places the image or error drawable on
            // the PhotoView itself; the listener only toggles the load-state view.
            ImageLoader.loadImageWithListener(context, images.get(position).getUrl(), photoView, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    llLoadState.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    llLoadState.setVisibility(View.GONE);
                    return false;
                }
            });

            container.addView(view);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // findViewById returns null for a page without that view, and the check keeps a null key
        // away from ConcurrentHashMap.remove, which would throw.
        LinearLayout llLoadState = ((View) object).findViewById(R.id.ll_load_state);
        if (llLoadState != null) {
            imageMap.remove(llLoadState);
        }
    }


    // 最后一页的推荐
    private AlbumNominateAdapter albumNominateAdapter;
    /**
     * This list instance lives as long as the adapter, and setAlbumNominate refills it instead of
     * replacing it, so the grid's adapter keeps seeing new data.
     */
    private List<AlbumNominate> albumNominate = new ArrayList<>();
    private RecyclerView rvAlbumRecommend;                      // 加载猜你喜欢recycler_view
    private ProgressBar pbLoadingRecommend;                     // 加载猜你喜欢progress_bar
    private LinearLayout llLoadFailRecommend;                   // 加载猜你喜欢加载失败页面

    /**
     * The recommendation page's states, kept in nominateState, which starts at NOMINATE_LOADING.
     */
    public static final int NOMINATE_LOADING = 1;
    public static final int NOMINATE_SUCCESS = 2;
    public static final int NOMINATE_FAIL = 3;

    public void setAlbumNominate(List<AlbumNominate> albumNominate) {
        // When the caller passes this same list back, clear would empty it before addAll read it,
        // so the copy is skipped and only the notifications run.
        if (albumNominate != this.albumNominate) {
            this.albumNominate.clear();
            this.albumNominate.addAll(albumNominate);
        }
        if (albumNominateAdapter != null) {
            albumNominateAdapter.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    // 获取猜你喜欢数据不成功
    public void getNominateFailed() {
        nominateState = NOMINATE_FAIL;
        // When isLastPager is false, only the state is stored, and the next build of the
        // recommendation page applies it.
        if (isLastPager) {
            setViewState();
        }
    }

    // 获取猜你喜欢数据成功
    public void getNominateSuccess() {
        nominateState = NOMINATE_SUCCESS;
        if (isLastPager) {
            setViewState();
        }
    }

    private int nominateState = NOMINATE_LOADING;

    // 根据 nominateState 设置视图状态
    private void setViewState() {
        // LOADING and FAIL never show the grid, so those states assume the layout's starting
        // visibility for it.
        switch (nominateState) {
            case NOMINATE_LOADING:
                llLoadFailRecommend.setVisibility(View.GONE);
                pbLoadingRecommend.setVisibility(View.VISIBLE);
                break;
            case NOMINATE_SUCCESS:
                llLoadFailRecommend.setVisibility(View.GONE);
                rvAlbumRecommend.setVisibility(View.VISIBLE);
                pbLoadingRecommend.setVisibility(View.GONE);
                break;
            case NOMINATE_FAIL:
                pbLoadingRecommend.setVisibility(View.GONE);
                llLoadFailRecommend.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Public flags set by the host: isAddNominate adds the recommendation page, and isLastPager
     * allows state callbacks to update its views at once.
     */
    public boolean isAddNominate;
    public boolean isLastPager;
}
