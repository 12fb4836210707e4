/*
 * Activity opened through the dynamic page action route. It fills its url and spmB fields from the
 * launching intent, gives the window a white background and sets up ImmersionBar. It then asks
 * setDynamicContent to load the page at url with a GET request. Hilt injection comes through the
 * Hilt_DynamicNativeActivity base class.
 */
package com.sohu.mobile.dynamic_page;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.core.content.res.ResourcesCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.sohu.mobile.R;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.arch.dynamic.ui.IHttpClient;
import com.sohu.arch.dynamic.ui.view.DynamicActivityExtKt;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

@AndroidEntryPoint
@Action(path = "sohu://com.sohu.mobile/dynamic/page")
public final class DynamicNativeActivity extends Hilt_DynamicNativeActivity {

    @Extra
    @JvmField
    @Nullable
    public String url;

    @Extra
    @JvmField
    @Nullable
    public String spmB;

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition for this finish call.
        overridePendingTransition(R.anim.stay_200, R.anim.push_bottom_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are copied first so url is set by the time setDynamicContent reads it. If the
        // extra is absent, url keeps its initial null.
        Actions.inject(this);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                ResourcesCompat.getColor(getResources(), R.color.white, null)));
        ImmersionBar.with(this)
                .init();
        IHttpClient.Method method = IHttpClient.Method.Get.INSTANCE;
        DynamicActivityExtKt.setDynamicContent(this, method, url, null);
    }
}
