/*
 * Supplies a SmartRefresh footer whose look comes entirely from the inflated
 * refresh_article_layout_footer layout, because no callback changes its icon or text after
 * construction. The refresh layout calls these callbacks as the user drags, releases and loads;
 * apart from their fixed return values, the one with a visible effect is onStateChanged, which
 * logs each new state. getView hands back the same root view on every call.
 */
package com.live.common.widget.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.utils.LogPrintUtils;
import com.live.common.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 资讯列表刷新footer
 */
@SuppressLint("RestrictedApi")
public class ArticleRefreshFooter implements RefreshFooter {

    private static final String TAG = "ArticleRefreshFooter" ;

    private final View rootView;
    private final ImageView iconView;
    private final TextView textView;

    public ArticleRefreshFooter(Context context) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied here; sizing comes from whatever params the refresh layout gives the view when
        // it adds it.
        rootView = LayoutInflater.from(context).inflate(R.layout.refresh_article_layout_footer, null);
        // Looked up once from the inflated root; findViewById returns null if the layout has no
        // view with this id.
        iconView = rootView.findViewById(R.id.article_refresh_footer_icon);
        textView = rootView.findViewById(R.id.article_refresh_footer_text);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        new StringBuilder().append("onStartAnimator     height:").append(height).append("      extendHeight:")
                .append(extendHeight);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        new StringBuilder().append("onFinish     success:").append(success);
        // A return of 0 asks for no extra delay before the footer closes, unlike the 800 that
        // TipRefreshHeader returns when it has a tip to show.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        new StringBuilder().append("onInitialized    height:").append(height).append("      extendHeight:")
                .append(extendHeight);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        new StringBuilder().append("onReleasing     height:").append(height).append("      extendHeight:")
                .append(extendHeight);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        new StringBuilder().append("onReleased     height:").append(height).append("      extendHeight:")
                .append(extendHeight);
    }

    @Override
    public @NonNull
    View getView() {
        return rootView;
    }


    @Override
    public @NonNull
    SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content instead of stretching or staying
        // fixed.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        new StringBuilder().append("onPulling  offset:").append(offset).append("    height:").append(height)
                .append("     extendHeight:").append(extendHeight);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the new state is logged; oldState is ignored.
        LogPrintUtils.logDebug( "newState -- - - - - - - - - :" + newState);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that this footer does not show a "no more data" state of its
        // own.
        return false;
    }
}
