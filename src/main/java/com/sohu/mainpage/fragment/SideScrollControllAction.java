/*
 * Action service that switches whether a registered ViewPager may intercept touch events. register
 * keeps the pager only weakly, and each serve call reads the injected enable extra and applies it.
 */
package com.sohu.mainpage.fragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

import java.lang.ref.WeakReference;

@Action(path = "sohu://com.sohu.mobile/sidescrollcontroll")
public class SideScrollControllAction extends AbsService {

    private static WeakReference<ViewPager> ref = new WeakReference<>(null);

    public static void register(ViewPager viewPager) {
        ref = new WeakReference<>(viewPager);
    }

    @Extra
    public boolean enable = true;

    @Override
    public void serve(@Nullable Context context) {
        Actions.inject(this);
        // The weak reference yields null if nothing was registered or the pager was collected; in
        // that case nothing changes, but the result is still set.
        ViewGroup viewPager = ref.get();
        if (viewPager != null) {
            viewPager.requestDisallowInterceptTouchEvent(!enable);
        }
        Actions.setResult(this, 0, null);
    }

}
