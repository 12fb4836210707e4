/*
 * Connects ImageWatcher's loading contract to Glide. Each load starts a Glide request for the uri
 * and forwards its start, success and failure to the given callback.
 */
package com.core.ui.imagewatch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 用 Glide 为 ImageWatcher 加载大图
 */
public class GlideSimpleLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback callback) {
        // Glide.with(context) ties the request to that context's lifecycle, so the request stops
        // when the Activity or Fragment is destroyed.
        Glide.with(context).load(uri).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                callback.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                callback.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
