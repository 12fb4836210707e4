/*
 * Wraps Glide to load images into ImageViews and to preload or clear cached images. Each loader
 * returns at once on a null context, calls checkNotDestroyed, then builds a request on the
 * application context, so the request follows the application's lifecycle rather than an
 * Activity's. The variants differ in decoding, target size, cropping, placeholder, transformation
 * and caching. clearDiskCache walks the image_cache folder that GlideConfig gives Glide, and
 * preloadImage blocks its thread until a load ends.
 */
package com.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.lang.ref.WeakReference;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

/**
 * 加载网络图片
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * 查询 Activity 是否已销毁（结果未使用）
     */
    private static void checkNotDestroyed(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).isDestroyed();
        }
    }

    // 清理硬盘缓存
    public static boolean clearDiskCache() {
        // Deletes everything under the cache folder, then the folder itself once it is empty.
        return deleteRecursively(ContextUtils.getContext().getCacheDir() + "/image_cache", true);
    }

    /**
     * Works depth first, so children go before their parent. A directory is deleted only when
     * listFiles reports it empty, which means one undeletable file keeps all its ancestors. With
     * isSameDir false, only the contents go. The result is true unless an exception occurs, even
     * when some deletes fail or the path is missing.
     */
    private static boolean deleteRecursively(String dirPath, boolean isSameDir) {
        try {
            File dir = new File(dirPath);
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                // listFiles returns null for an unreadable directory; the NullPointerException
                // that follows is caught and false is returned.
                for (File file : files) {
                    deleteRecursively(file.getAbsolutePath(), true);
                }
            }
            if (isSameDir) {
                if (!dir.isDirectory()) {
                    dir.delete();
                } else {
                    int childNum = dir.listFiles().length;
                    if (childNum == 0) {
                        dir.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 加载网络图片
     *
     * @param context       上下文
     * @param imageUrl      图片路径
     * @param imageWidth    图片宽度
     * @param imageHeight   高度
     * @param view          ImageView
     * @param errorResource 默认图
     */
    public static void loadImage(Context context, String imageUrl, int imageWidth, int imageHeight, ImageView view, int errorResource,boolean isPriorityHigh) {
        if (context == null) {
            return;
        }
        // 自定义压缩比例
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below Android 9 (API 28) both sizes are scaled by 0.7 and truncated to int, so 300
            // becomes 210 and 101 becomes 70.
            imageWidth *= 0.7;
            imageHeight *= 0.7;
        }
        checkNotDestroyed(context);
        // get() runs at once while the parameter still holds the view, so the view itself reaches
        // into().
        WeakReference<ImageView> viewReference = new WeakReference<>(view);
        // errorResource is shown as the placeholder while loading, with no separate error
        // drawable. The image is center-cropped to the override size.
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .priority(isPriorityHigh ? Priority.HIGH: Priority.NORMAL)// 提升下载图片的优先级
                .override(imageWidth, imageHeight)// 宽高
                .centerCrop()
                .placeholder(errorResource)
                .into(viewReference.get());
    }

    /**
     * 加载本地图片
     */
    public static void loadImageRes(Context context, int resId, ImageView imageView) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        WeakReference<ImageView> viewReference = new WeakReference<>(imageView);
        // Decodes as a Bitmap, center-crops it and shows the default cover while loading.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(resId)
                .centerCrop()
                .placeholder(R.drawable.bg_default_cover)
                .into(viewReference.get());
    }

    public static void loadImageUrl(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        WeakReference<ImageView> viewReference = new WeakReference<>(imageView);
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .centerCrop()
                .placeholder(R.drawable.bg_default_cover)
                .into(viewReference.get());
    }

    public static void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, int errorResource) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        WeakReference<ImageView> viewReference = new WeakReference<>(imageView);
        // Like loadImageUrl, but with the caller's placeholder instead of the default cover.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .centerCrop()
                .placeholder(errorResource)
                .into(viewReference.get());
    }

    public static void loadImageWithListener(Context context, String imageUrl, ImageView imageView, RequestListener listener) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        WeakReference<ImageView> viewReference = new WeakReference<>(imageView);
        // Applies no crop or placeholder. The listener hears whether the Bitmap load succeeded,
        // and its return value decides whether Glide still sets the view.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .listener(listener)
                .into(viewReference.get());
    }

    public static void loadImageGrayscale(Context context, int resId, ImageView imageView, boolean grayscale) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        // With grayscale, the resource loads as a drawable with a GrayscaleTransformation.
        // Otherwise loadImageRes does a plain bitmap load, so checkNotDestroyed runs twice on that
        // path.
        if (grayscale) {
            WeakReference<ImageView> viewReference = new WeakReference<>(imageView);
            Glide.with(context.getApplicationContext())
                    .load(resId)
                    .centerCrop()
                    .placeholder(R.drawable.bg_default_cover)
                    .transform(new GrayscaleTransformation())
                    .into(viewReference.get());
        } else {
            loadImageRes(context, resId, imageView);
        }
    }

    public static void loadImageUrlPlain(Context context, String imageUrl, ImageView imageView, boolean isSquare) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        // Delegates to loadImageUrl with the same context, URL and view.
        loadImageUrl(context, imageUrl, imageView);
    }

    public static void loadImageSized(Context context, String imageUrl, ImageView imageView, int targetWidth, int targetHeight) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        WeakReference<ImageView> viewReference = new WeakReference<>(imageView);
        // Resizes to exactly the given pixel size, with dontAnimate turning off the transition and
        // no cropping.
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .dontAnimate()
                .override(targetWidth, targetHeight)
                .placeholder(R.drawable.bg_default_cover)
                .into(viewReference.get());
    }

    public static void loadImageResNoCache(Context context, int resId, ImageView imageView) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        // DiskCacheStrategy.NONE keeps the resource out of the disk cache while the memory cache
        // still applies. The view is passed straight in, and there is no placeholder.
        Glide.with(context.getApplicationContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(imageView);
    }

    public static void loadRoundedImage(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        WeakReference<ImageView> viewReference = new WeakReference<>(imageView);
        // Rounds the corners with a 7-pixel radius and shows the default cover while loading.
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .centerCrop()
                .transform(new RoundedCorners(7))
                .placeholder(R.drawable.bg_default_cover)
                .into(viewReference.get());
    }

    public static void loadImageDontAnimate(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        checkNotDestroyed(context);
        WeakReference<ImageView> viewReference = new WeakReference<>(imageView);
        // Every form is kept on disk but the memory cache is skipped, so each call reads from disk
        // or network. The default cover appears only when the load fails.
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .error(R.drawable.bg_default_cover)
                .into(viewReference.get());
    }

    // 预加载图片
    public static void preloadImage(Context context, String imageUrl) {
        try {
            // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the image is fetched
            // at full size. get() blocks until the load ends. Glide rejects this call on the main
            // thread, and that error, a null context or a failed load are all caught and only
            // printed.
            Glide.with(context.getApplicationContext())
                    .load(imageUrl)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get(); // 同步执行
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
