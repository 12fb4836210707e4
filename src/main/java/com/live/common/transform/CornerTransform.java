/*
 * Glide bitmap transformation that center-crops the source to the output's aspect ratio and draws
 * it with rounded corners. The crop size is computed first, then the configured radius is scaled
 * from output pixels to crop pixels. The result is painted through a translated BitmapShader into
 * a pooled bitmap. Corner flags set through setRoundedCorners paint square patches over chosen
 * corners, and the disk cache key includes the radius and all flags.
 */
package com.live.common.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class CornerTransform implements Transformation<Bitmap> {
    /**
     * Source of the output bitmap and owner of the returned BitmapResource.
     */
    private BitmapPool bitmapPool;
    /**
     * Given in output pixels and rescaled per bitmap in transform.
     */
    private float cornerRadius;
    /**
     * All four flags start false, which leaves every corner rounded.
     */
    private boolean cornerLeftTop;
    private boolean cornerRightTop;
    private boolean cornerLeftBottom;
    private boolean cornerRightBottom;

    public CornerTransform(Context context, float cornerRadius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.cornerRadius = cornerRadius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap connect = resource.get();
        int cropWidth;
        int cropHeight;
        // Landscape output: keep the full source width and derive the height. If the source is too
        // short, keep its full height instead. Example: source 1000x800, output 200x100: crop
        // 1000x500, offsetY 150, and the radius is scaled by 500/100 = 5.
        if (outWidth > outHeight) {
            float scale = (float) outHeight / (float) outWidth;
            cropWidth = connect.getWidth();
            cropHeight = (int) (connect.getWidth() * scale);
            if (cropHeight > connect.getHeight()) {
                cropHeight = connect.getHeight();
                float scale2 = (float) outWidth / (float) outHeight;
                cropWidth = (int) (connect.getHeight() * scale2);
            }
        } else if (outWidth < outHeight) {
            float scale2 = (float) outWidth / (float) outHeight;
            cropHeight = connect.getHeight();
            cropWidth = (int) (connect.getHeight() * scale2);
            if (cropWidth > connect.getWidth()) {
                cropWidth = connect.getWidth();
                float scale = (float) outHeight / (float) outWidth;
                cropHeight = (int) (connect.getWidth() * scale);
            }
        } else {
            // Square output crops a square of the source's shorter side.
            cropHeight = Math.min(connect.getWidth(), connect.getHeight());
            cropWidth = cropHeight;
        }
        // Scale the radius to the cropped bitmap without changing the configured value
        float radius = cornerRadius * ((float) cropHeight / outHeight);

        // A fresh bitmap is created only when the pool returns none.
        Bitmap bitmap = bitmapPool.get(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null)
            bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Translating the shader by the offsets samples the centered region of the source. No
        // scaling is applied, so the crop stays at source resolution.
        BitmapShader shader = new BitmapShader(connect, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int offsetX = (connect.getWidth() - cropWidth) / 2;
        int offsetY = (connect.getHeight() - cropHeight) / 2;
        if (offsetX != 0 || offsetY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-offsetX, -offsetY);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The round rect covers the whole output, so only the four corner arcs are left
        // transparent.
        RectF rectF = new RectF(0f, 0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // A true flag fills that corner with a radius-sized square of the image, so that corner
        // ends up square rather than rounded.
        if (cornerLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (cornerRightTop) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (cornerLeftBottom) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (cornerRightBottom) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // The output goes back to Glide wrapped with the same pool, so it can be returned there
        // when released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    /**
     * Writes the radius and corner flags, so differing settings are separated in Glide's disk cache
     * key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key string is the class name followed by the radius and the four flags in fixed
        // order, e.g. "...CornerTransform8.0falsefalsetruetrue".
        messageDigest.update(("com.live.common.transform.CornerTransform" + cornerRadius + cornerLeftTop
                + cornerRightTop + cornerLeftBottom + cornerRightBottom).getBytes(CHARSET));
    }

    /**
     * 设置四个圆角
     */
    public void setRoundedCorners(boolean lt, boolean rt, boolean lb, boolean rb) {
        // Each true argument squares that corner in later transforms. The disk cache key changes
        // with the flags.
        this.cornerLeftTop = lt;
        this.cornerRightTop = rt;
        this.cornerLeftBottom = lb;
        this.cornerRightBottom = rb;
    }


}
