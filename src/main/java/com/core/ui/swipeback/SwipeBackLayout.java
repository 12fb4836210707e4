/*
 * Lets an activity's content be dragged right from the left edge to close the activity.
 * attachToActivity moves the decor's first child into this layout; until it runs, contentView is
 * null and no touch is intercepted. A down within edgeSize of the left and outside every disabled
 * region lets ViewDragHelper take the content. On release, speed or distance picks a settle back
 * to 0 or on to the full width. The shared finishing flag lets onViewPositionChanged finish the
 * activity once the content reaches the right edge.
 */
package com.core.ui.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动返回容器：从左侧边缘向右拖动界面内容，超过阈值（或快速滑动）后关闭 Activity
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * 不响应滑动返回的区域（屏幕坐标）
     */
    public static class Region {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /**
     * Share of the width a release must pass to close, multiplied by responseFactor: with width
     * 1080 and factor 1, a release past 324px closes.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private int edgeSize;
    private int trackingEdges = ViewDragHelper.EDGE_LEFT;
    private float responseFactor = 1f;
    private List<Region> disableRegions = new ArrayList<>();
    /**
     * True only while the content is headed for the right edge to close; onViewPositionChanged
     * finishes the activity only while it is set.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        edgeSize = dragHelper.getEdgeSize();
    }

    /**
     * 把 Activity 的内容放进本容器，再把本容器放回窗口
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The window is transparent for the page beneath; the content itself takes the theme's background.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        decorChild.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        // The child must leave the decor first, since a view can have only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * 响应因子越大，需要滑动越远才会关闭
     */
    public void setSwipeBackResponseFactor(float factor) {
        responseFactor = factor;
    }

    public void setDisableRegions(List<Region> regions) {
        disableRegions = regions == null ? new ArrayList<Region>() : regions;
    }

    /**
     * 把内容滑出屏幕并关闭 Activity
     */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            return;
        }
        finishing = true;
        // smoothSlideViewTo starts the settle, and invalidate leads to computeScroll, which runs
        // it until the content's left reaches the width.
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        invalidate();
    }

    private boolean inDisabledRegion(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        for (Region region : disableRegions) {
            // Left and top edges are inside, right and bottom outside: a region from x 0 to 100
            // holds x 0 but not x 100.
            if (x >= region.left && x < region.right && y >= region.top && y < region.bottom) {
                return true;
            }
        }
        return false;
    }

    private boolean startsAtEdge(MotionEvent event) {
        return (trackingEdges & ViewDragHelper.EDGE_LEFT) != 0 && event.getX() <= edgeSize;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        // A down outside the edge strip or inside a disabled region cancels the helper's tracking
        // and leaves the touch to the children.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && (inDisabledRegion(event) || !startsAtEdge(event))) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call moves the settling view one step, and another frame is requested while it
        // still has distance to go.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the width: with width 1080, a left of -40 becomes 0
            // and 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // With factor 2 and width 1080, a release closes above twice the helper's minimum
            // velocity or past 648px; a leftward fling never counts as fast.
            boolean close = xvel > dragHelper.getMinVelocity() * responseFactor
                    || releasedChild.getLeft() > getWidth() * SCROLL_THRESHOLD * responseFactor;
            finishing = close;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The isFinishing check stops a second finish from later position updates at the edge.
            if (finishing && left >= getWidth() && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
