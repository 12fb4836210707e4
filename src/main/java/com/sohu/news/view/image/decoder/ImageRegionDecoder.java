/*
 * Decodes parts of an image from a Uri: init prepares the source and returns a Point, decodeRegion
 * takes a source Rect and a sample size, and each method is annotated for worker threads.
 */
package com.sohu.news.view.image.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * 图像区域解码接口
 */

public interface ImageRegionDecoder {
    @WorkerThread
    Point init(Context context, @NonNull Uri sourceUri) throws Exception;

    @WorkerThread
    Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

    @WorkerThread
    boolean isReady();

    @WorkerThread
    void recycle();

}
