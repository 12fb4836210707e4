/*
 * A FrameLayout placed over a screen's content that shows one of three lazily inflated child
 * layouts, for loading, empty or retry, and hides its other children each time. Showing a state
 * makes the view visible and brings it to the front; showContent hides it again. Layout resources
 * can be swapped, and a swap drops a view already inflated from the old resource so the next show
 * inflates the new one.
 */
package com.live.common.widget.stateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.common.R;

/**
 * Covers a screen's content with its loading, empty or retry layout, and steps aside for the
 * content. It sits over the content in the content's container.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private int loadingResource = R.layout.sh_stateview_loading_progress;
    private int emptyResource = R.layout.sh_stateview_empty;
    private int retryResource = R.layout.sh_stateview_retry;
    private View mLoadingView;
    private View mEmptyView;
    private View mRetryView;
    private String emptyText;
    private int emptyIconRes;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        super(context);
        // The theme's window background makes the cover opaque, and being clickable keeps touches
        // from reaching the content underneath; it starts hidden.
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        setBackground(array.getDrawable(0));
        array.recycle();
        setClickable(true);
        setVisibility(GONE);
    }

    /** Puts a state view over the given view: inside it when it is a container, else beside it. */
    public static StateView inject(View view) {
        // A container gets the state view as its own child; for any other view its parent is used
        // instead.
        if (view instanceof ViewGroup) {
            return inject((ViewGroup) view);
        }
        return inject((ViewGroup) view.getParent());
    }

    public static StateView attach(View view) {
        return inject(view);
    }

    private static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        ViewGroup.LayoutParams full = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // These containers can stack a full-size child over the others; ScrollView and
        // HorizontalScrollView are FrameLayouts but hold a single child, so they are excluded.
        boolean overlays = (parent instanceof FrameLayout && !(parent instanceof ScrollView)
                && !(parent instanceof HorizontalScrollView)) || parent instanceof RelativeLayout
                || parent instanceof ConstraintLayout;
        ViewGroup grandParent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
        // Without a grandparent there is nowhere to put a wrapper frame, so the state view is
        // added directly, even to a container that lays its children out in a row.
        if (overlays || grandParent == null) {
            parent.addView(stateView, full);
        } else {
            // A list-like container lays its children out in a row, so the container and the
            // state view are put together in a frame where the container stood.
            int index = grandParent.indexOfChild(parent);
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            // The container must leave the grandparent before the frame can adopt it, since a view
            // has one parent; the frame takes its old index and layout params so the siblings stay
            // in place.
            grandParent.removeViewAt(index);
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.addView(parent, full);
            frame.addView(stateView, full);
            grandParent.addView(frame, index, params);
        }
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void setLoadingResource(int layoutRes) {
        if (loadingResource != layoutRes) {
            removeState(mLoadingView);
            mLoadingView = null;
        }
        loadingResource = layoutRes;
    }

    public void setEmptyResource(int layoutRes) {
        if (emptyResource != layoutRes) {
            removeState(mEmptyView);
            mEmptyView = null;
        }
        emptyResource = layoutRes;
    }

    /** Shimmer loading shows the shimmer image layout; otherwise a progress wheel. */
    public void setShowShimmer(boolean showShimmer) {
        setLoadingResource(showShimmer ? R.layout.sh_stateview_loading : R.layout.sh_stateview_loading_progress);
    }

    public void setEmptyText(String text) {
        emptyText = text;
        applyEmptyTexts();
    }

    /** Takes the empty icon from a theme attribute of the given context. */
    public void setEmptyIconAttr(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        emptyIconRes = array.getResourceId(0, 0);
        array.recycle();
        applyEmptyTexts();
    }

    public View getmEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = addState(emptyResource);
            // Applied after inflation so a text or icon set before the empty view existed still
            // reaches it.
            applyEmptyTexts();
        }
        return mEmptyView;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = addState(loadingResource);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        show(getmEmptyView());
    }

    public void showRetry() {
        if (mRetryView == null) {
            mRetryView = addState(retryResource);
            // The listener field is read at click time, so a listener set after the retry view was
            // made still receives clicks.
            mRetryView.setOnClickListener(v -> {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick();
                }
            });
        }
        show(mRetryView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private View addState(int layoutRes) {
        // Inflating against this view gives the layout its FrameLayout params, and attaching it
        // separately keeps the returned view as the inflated root.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(view);
        return view;
    }

    private void removeState(View view) {
        if (view != null) {
            removeView(view);
        }
    }

    private void show(View state) {
        // Every child but the chosen one is hidden, so only one state shows at a time.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == state ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        // Moves the cover above siblings added to the container after it.
        bringToFront();
    }

    private void applyEmptyTexts() {
        if (mEmptyView == null) {
            return;
        }
        TextView textView = mEmptyView.findViewById(R.id.empty_text);
        // A null text or a zero icon leaves what the layout itself defines.
        if (textView != null && emptyText != null) {
            textView.setText(emptyText);
        }
        ImageView iconView = mEmptyView.findViewById(R.id.iv_empty_icon);
        if (iconView != null && emptyIconRes != 0) {
            iconView.setImageResource(emptyIconRes);
        }
    }
}
