package com.sohu.news.view.image.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * 图像解码接口
 */

public interface ImageDecoder {

    /**
     * Decode a single image and return the result.
     */
    @WorkerThread
    Bitmap decode(Context context, @NonNull Uri uri) throws Exception;

}
