/*
 * Handles the upgrade action route: when served, it fills its url field from the action's extras
 * and, given a non-null context, starts an APK download of that url.
 */
package com.sohu.mainpage;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.live.common.util.DownLoadApkUtil;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

/**
 * 升级
 */
@Action(path = "sohu://com.sohu.mobile/native/upgrade")
public final class CommonDialogActionUtil extends AbsService {

    @Extra
    @JvmField
    @Nullable
    public String url;

    @Override
    public void serve(@Nullable Context context) {
        Actions.inject(this); //获取参数
        if (context != null) {
            // The download is tied to the app-wide process lifecycle, not to a screen; a null url
            // is passed on as an empty string.
            DownLoadApkUtil.INSTANCE.downLoadApk(context, ProcessLifecycleOwner.Companion.get(), url == null ? "" : url);
        }
    }


}
