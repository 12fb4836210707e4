/*
 * A full-screen viewer on a black background that stays hidden until show is called. show copies
 * the uri list, keeps the thumbnail map and opens the ViewPager at the tapped thumbnail's key; the
 * new adapter then builds a fresh ImageView per page and asks the Loader to fill it. Tapping a
 * picture or handleBackPressed hides the viewer again. Opening and closing each notify every
 * registered OnStateChangedListener with the position, its uri and the matching thumbnail.
 */
package com.core.ui.imagewatch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看大图：show 打开图片列表并定位到点击的那张，可左右翻页，点击图片或返回键关闭
 */
public class ImageWatcher extends FrameLayout {

    /**
     * 打开（显示）时的状态
     */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /**
     * 关闭（隐藏）时的状态
     */
    public static final int STATE_EXIT_HIDING = 4;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback callback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView imageView, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageView, int position, Uri uri, float animatedValue, int state);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state);
    }

    private final ViewPager viewPager;
    private final List<Uri> imageList = new ArrayList<>();
    private final List<OnStateChangedListener> stateChangedListeners = new ArrayList<>();
    /**
     * Maps page positions to thumbnails on the calling screen; dismiss looks up the current page
     * here to report which thumbnail belongs to it.
     */
    private SparseArray<ImageView> thumbViews = new SparseArray<>();
    private Loader loader;
    private OnPictureLongPressListener onPictureLongPressListener;
    /**
     * 0 means unset, and then a failed load shows the Loader's own error drawable.
     */
    private int errorImageRes;
    /**
     * True between show and dismiss; handleBackPressed checks it, so Back closes the viewer only
     * while it is open.
     */
    private boolean showing;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setTranslucentStatus(int statusBarHeight) {
        // Top padding keeps pictures below a translucent status bar of the given height.
        setPadding(0, statusBarHeight, 0, 0);
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        onPictureLongPressListener = listener;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListeners.add(listener);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * 打开看图：定位到 thumbViews 中 clicked 所在的位置
     */
    public void show(ImageView clicked, SparseArray<ImageView> thumbViews, List<Uri> urls) {
        imageList.clear();
        imageList.addAll(urls);
        this.thumbViews = thumbViews;
        // indexOfValue compares by reference, so clicked must be the very ImageView instance
        // stored in thumbViews.
        int index = thumbViews.indexOfValue(clicked);
        // The key, not the index, becomes the page: thumbnails under keys 2, 5 and 7 with clicked
        // under 5 give index 1 and position 5. If clicked is absent, page 0 opens.
        int position = index < 0 ? 0 : thumbViews.keyAt(index);
        viewPager.setAdapter(new ImagePagerAdapter());
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        showing = true;
        setVisibility(VISIBLE);
        notifyState(clicked, position, STATE_ENTER_DISPLAYING);
    }

    /**
     * 正在看图时关闭并返回 true，否则返回 false
     */
    public boolean handleBackPressed() {
        if (!showing) {
            return false;
        }
        dismiss();
        return true;
    }

    private void dismiss() {
        // Read before hiding, so listeners learn the page the user ended on.
        int position = viewPager.getCurrentItem();
        showing = false;
        setVisibility(GONE);
        // thumbViews.get returns null when no thumbnail is stored for the current page, and that
        // null is passed on.
        notifyState(thumbViews.get(position), position, STATE_EXIT_HIDING);
    }

    private void notifyState(ImageView view, int position, int state) {
        // The bounds check makes an out-of-range position yield a null uri instead of an
        // exception.
        Uri uri = position < imageList.size() ? imageList.get(position) : null;
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnStateChangedListener listener : new ArrayList<>(stateChangedListeners)) {
            // animatedValue is always 1, since the state changes at once with no animation in
            // between.
            listener.onStateChangeUpdate(this, view, position, uri, 1f, state);
            listener.onStateChanged(this, position, uri, state);
        }
    }

    public List<Uri> getImageList() {
        // Returns the live list, which show clears and refills.
        return imageList;
    }

    public int getItemCount() {
        return imageList.size();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(container.getContext());
            // FIT_CENTER shows the whole picture scaled to fit, keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onPictureLongPressListener != null) {
                        onPictureLongPressListener.onPictureLongPress(imageView, imageList.get(position), position);
                    }
                    // Returning true consumes the long press, so it is not also handled as a click
                    // that would close the viewer.
                    return true;
                }
            });
            container.addView(imageView);
            // Without a Loader, the page stays an empty ImageView.
            if (loader != null) {
                loader.load(container.getContext(), imageList.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // When set, errorImageRes takes precedence over the Loader's error
                        // drawable.
                        if (errorImageRes != 0) {
                            imageView.setImageResource(errorImageRes);
                        } else {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                });
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
