// Stands in for SmartRefreshLayout 1.x's impl.RefreshInternalWrapper: lets any view act as a refresh header or footer.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Passes every callback on to the wrapped view when it is a RefreshInternal itself. */
public class RefreshInternalWrapper implements RefreshInternal {

    protected View mWrappedView;

    protected RefreshInternalWrapper(View wrappedView) {
        mWrappedView = wrappedView;
    }

    private RefreshInternal internal() {
        return mWrappedView instanceof RefreshInternal ? (RefreshInternal) mWrappedView : null;
    }

    @NonNull
    @Override
    public View getView() {
        return mWrappedView;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // For a view that is not a RefreshInternal, this stub always answers Translate, while the
        // library's wrapper works the style out from the view's layout params, for example Scale
        // for a match-parent height.
        return internal() != null ? internal().getSpinnerStyle() : SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (internal() != null) {
            internal().setPrimaryColors(colors);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        if (internal() != null) {
            internal().onInitialized(kernel, height, extendHeight);
        }
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        if (internal() != null) {
            internal().onPulling(percent, offset, height, extendHeight);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        if (internal() != null) {
            internal().onReleasing(percent, offset, height, extendHeight);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        if (internal() != null) {
            internal().onReleased(refreshLayout, height, extendHeight);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        if (internal() != null) {
            internal().onStartAnimator(refreshLayout, height, extendHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return internal() != null ? internal().onFinish(refreshLayout, success) : 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        if (internal() != null) {
            internal().onHorizontalDrag(percentX, offsetX, offsetMax);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return internal() != null && internal().isSupportHorizontalDrag();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (internal() != null) {
            internal().onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
