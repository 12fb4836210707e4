/*
 * Watches the system auto-rotate setting and calls a listener when it changes. The caller creates
 * it with a Handler, calls registerObserver to start and unregisterObserver to stop. Change
 * callbacks are delivered through that Handler.
 */
package com.core.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public class OrientationObserver extends ContentObserver {

    private OrientationChangeListener listener;
    public ContentResolver contentResolver;

    public OrientationObserver(Handler handler, Context context, OrientationChangeListener orientationChangeListener) {
        super(handler);
        this.listener = orientationChangeListener;
        contentResolver = context.getContentResolver();
    }

    public void registerObserver() {
        if (null != contentResolver) {
            // ACCELEROMETER_ROTATION is the auto-rotate switch, not the current screen
            // orientation. The false argument limits notifications to this exact URI, not its
            // descendants.
            contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }
    }

    public void unregisterObserver() {
        if (null != contentResolver) {
            contentResolver.unregisterContentObserver(this);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The listener learns only that something changed and must read the setting itself.
        if (null != listener) {
            listener.onOrientationChanged();
        }
    }

    public interface OrientationChangeListener {
        void onOrientationChanged();
    }
}
