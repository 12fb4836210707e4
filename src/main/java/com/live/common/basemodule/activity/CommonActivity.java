/*
 * Activity base on top of the share activity that supplies a default page name, which subclasses
 * override to give their own.
 */
package com.live.common.basemodule.activity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.core.umshare.activity.ShareBaseActivity;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class CommonActivity extends ShareBaseActivity {

    public static final int $stable = 0;

    @Nullable
    public String getPageName() {
        return "未命名";
    }

}
