/*
 * Wraps one ImageWatcher per Activity behind a fluent setup chain, where each setter forwards to
 * the watcher and returns this. The watcher is built in the constructor but only added to the
 * Activity's content frame on the first show call, so setup can run before it is attached. Each
 * show raises it above the content views and hands it the clicked thumbnail, the thumbnail map and
 * the image URIs.
 */
package com.core.ui.imagewatch;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 给 Activity 加上全屏看图：ImageWatcher 铺在 Activity 内容之上，第一次 show 时加入
 */
public class ImageWatcherHelper {

    private final Activity activity;
    private final ImageWatcher imageWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        imageWatcher = new ImageWatcher(activity);
        imageWatcher.setLoader(loader);
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        imageWatcher.setTranslucentStatus(statusBarHeight);
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        imageWatcher.setErrorImageRes(errorImageRes);
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        imageWatcher.setOnPictureLongPressListener(listener);
        return this;
    }

    public ImageWatcherHelper addOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        imageWatcher.addOnStateChangedListener(listener);
        return this;
    }

    public ImageWatcherHelper setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        imageWatcher.addOnPageChangeListener(listener);
        return this;
    }

    /**
     * The watcher is added only while it has no parent, so repeated shows reuse the same attached
     * view. bringToFront keeps it above content views added after it.
     */
    public void show(ImageView clicked, SparseArray<ImageView> thumbViews, List<Uri> urls) {
        if (imageWatcher.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(imageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        imageWatcher.bringToFront();
        imageWatcher.show(clicked, thumbViews, urls);
    }

    public ImageWatcher getImageWatcher() {
        return imageWatcher;
    }
}
