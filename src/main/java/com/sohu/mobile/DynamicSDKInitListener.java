/*
 * Serving this action calls realEnterNextActivity() on the last registered SplashActivity if it is
 * still reachable, then reports result 0.
 */
package com.sohu.mobile;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

import java.lang.ref.WeakReference;

@Action(path = "sohu://com.telvira.dynamic/init_finish")
public class DynamicSDKInitListener extends AbsService {

    public static void register(SplashActivity activity) {
        // Replaces any earlier registration; the weak reference lets the activity be collected
        // without being unregistered.
        SplashActivityRef = new WeakReference<>(activity);
    }

    private static WeakReference<SplashActivity> SplashActivityRef;

    @Override
    public void serve(@Nullable Context context) {
        // Copied to a local so the null check and get() both act on the same reference.
        WeakReference<SplashActivity> reference = SplashActivityRef;
        if (reference != null) {
            SplashActivity splashActivity = reference.get();
            if (null != splashActivity) {
                splashActivity.realEnterNextActivity();
            }
        }
        // Reached whether or not an activity was found.
        Actions.setResult(this, 0, null);
    }
}
