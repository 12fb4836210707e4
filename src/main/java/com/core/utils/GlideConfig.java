/*
 * Registered through the GlideModule annotation, it gives Glide a disk cache in the app's internal
 * cache directory under image_cache. That is the folder ImageLoader.clearDiskCache deletes.
 */
package com.core.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 配置
 */
@GlideModule
public class GlideConfig extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 设置应用内磁盘缓存大小为150MB
        long diskCacheSizeBytes = 150000000L;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", diskCacheSizeBytes));
    }

}
