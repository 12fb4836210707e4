// Stands in for SmartRefreshLayout 1.x's SmartRefreshLayout: pull down to refresh, pull up to load more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Holds one content view with an optional header above it and footer below it. Dragging the
 * content past its top (or bottom) edge moves all three by the damped drag distance (the
 * "spinner"); releasing beyond the header (footer) height starts a refresh (load), otherwise the
 * spinner springs back. In XML the children are: content alone; header and content; content and
 * a RefreshInternal footer; or header, content and footer. Plain views as header or footer are
 * wrapped in RefreshHeaderWrapper / RefreshFooterWrapper.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Drag rate, maximum drag rate and rebound duration are constants in this stub, whereas the
     * library lets them be set through setDragRate, setHeaderMaxDragRate, setFooterMaxDragRate and
     * setReboundDuration.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mRefreshContent;
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = true;
    protected boolean mEnableOverScrollDrag = false;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;

    /** Current offset of the content: positive while the header shows, negative for the footer. */
    protected int mSpinner;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    private boolean mHeaderInitialized;
    private boolean mFooterInitialized;
    private int mHeaderBackgroundColor;
    private int mFooterBackgroundColor;
    private boolean mHeaderNeedTouchEventWhenRefreshing;
    private boolean mFooterNeedTouchEventWhenLoading;

    private final Paint mBackgroundPaint = new Paint();
    /** Posts work even while detached, when View.post would wait for the next attach. */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final RefreshKernel mKernel = new RefreshKernelImpl();
    private float mTouchX;
    private float mTouchY;
    private boolean mIsBeingDragged;
    private boolean mDraggingHeader;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        int contentIndex = count == 3 || (count == 2 && !(getChildAt(1) instanceof RefreshInternal)) ? 1 : 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (i < contentIndex) {
                mRefreshHeader = child instanceof RefreshHeader ? (RefreshHeader) child : new RefreshHeaderWrapper(child);
            } else if (i > contentIndex) {
                mRefreshFooter = child instanceof RefreshFooter ? (RefreshFooter) child : new RefreshFooterWrapper(child);
            } else {
                mRefreshContent = child;
            }
        }
    }

    // ------------------------------------------------------------------ configuration

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        mHeaderInitialized = false;
        mHeaderBackgroundColor = 0;
        addView(header.getView(), 0, edgeLayoutParams(header.getView()));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mFooterInitialized = false;
        mFooterBackgroundColor = 0;
        addView(footer.getView(), -1, edgeLayoutParams(footer.getView()));
        return this;
    }

    private ViewGroup.LayoutParams edgeLayoutParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : lp;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Lets the content be dragged past its edges even where no refresh or load can start. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    // ------------------------------------------------------------------ state

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    /** Opens the header as if pulled and starts a refresh; false when one cannot start now. */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh || mRefreshHeader == null) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        mHandler.post(() -> animSpinner(mHeaderHeight, true, () -> {
            setState(RefreshState.ReleaseToRefresh);
            releaseToRefresh();
        }));
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // This stub closes the header with no wait, whereas the library's no-argument
        // finishRefresh waits until the header has been open for a short minimum time.
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            setState(RefreshState.RefreshFinish);
            int wait = mRefreshHeader.onFinish(this, true);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderFinish(mRefreshHeader, true);
            }
            mHandler.postDelayed(() -> animSpinner(0, false, () -> setState(RefreshState.None)), Math.max(0, wait));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // The footer starts closing at once in this stub, whereas the library's no-argument
        // finishLoadMore first waits until the footer has been open for a short minimum time.
        mHandler.post(() -> {
            if (mState != RefreshState.Loading) {
                return;
            }
            setState(RefreshState.LoadFinish);
            int wait = mRefreshFooter.onFinish(this, true);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onFooterFinish(mRefreshFooter, true);
            }
            mHandler.postDelayed(() -> {
                // The loaded rows take the place of the closing footer.
                if (mRefreshContent != null && mRefreshContent.canScrollVertically(1)) {
                    mRefreshContent.scrollBy(0, mFooterHeight);
                }
                animSpinner(0, false, () -> setState(RefreshState.None));
            }, Math.max(0, wait));
        });
        return this;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    private int extendHeight(int height) {
        return (int) (height * (MAX_DRAG_RATE - 1));
    }

    private void releaseToRefresh() {
        setState(RefreshState.RefreshReleased);
        mRefreshHeader.onReleased(this, mHeaderHeight, extendHeight(mHeaderHeight));
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onHeaderReleased(mRefreshHeader, mHeaderHeight, extendHeight(mHeaderHeight));
        }
        animSpinner(mHeaderHeight, false, () -> {
            setState(RefreshState.Refreshing);
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, extendHeight(mHeaderHeight));
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderStartAnimator(mRefreshHeader, mHeaderHeight, extendHeight(mHeaderHeight));
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onRefresh(this);
            }
        });
    }

    private void releaseToLoad() {
        setState(RefreshState.LoadReleased);
        mRefreshFooter.onReleased(this, mFooterHeight, extendHeight(mFooterHeight));
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onFooterReleased(mRefreshFooter, mFooterHeight, extendHeight(mFooterHeight));
        }
        animSpinner(-mFooterHeight, false, () -> {
            setState(RefreshState.Loading);
            mRefreshFooter.onStartAnimator(this, mFooterHeight, extendHeight(mFooterHeight));
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onFooterStartAnimator(mRefreshFooter, mFooterHeight, extendHeight(mFooterHeight));
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onLoadMore(this);
            }
        });
    }

    // ------------------------------------------------------------------ spinner

    /** Moves content, header and footer to the given offset and tells the header or footer. */
    protected void moveSpinner(int spinner, boolean isDragging) {
        int old = mSpinner;
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child moves by the full spinner here, whereas the library places each header
            // and footer by its spinner style, which can keep it fixed behind the content or scale
            // it instead of translating it.
            getChildAt(i).setTranslationY(spinner);
        }
        if (mRefreshHeader != null && spinner >= 0 && (spinner > 0 || old > 0)) {
            float percent = spinner / (float) Math.max(1, mHeaderHeight);
            int extend = extendHeight(mHeaderHeight);
            if (isDragging) {
                mRefreshHeader.onPulling(percent, spinner, mHeaderHeight, extend);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onHeaderPulling(mRefreshHeader, percent, spinner, mHeaderHeight, extend);
                }
            } else {
                mRefreshHeader.onReleasing(percent, spinner, mHeaderHeight, extend);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onHeaderReleasing(mRefreshHeader, percent, spinner, mHeaderHeight, extend);
                }
            }
        }
        if (mRefreshFooter != null && spinner <= 0 && (spinner < 0 || old < 0)) {
            float percent = -spinner / (float) Math.max(1, mFooterHeight);
            int extend = extendHeight(mFooterHeight);
            if (isDragging) {
                mRefreshFooter.onPulling(percent, -spinner, mFooterHeight, extend);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onFooterPulling(mRefreshFooter, percent, -spinner, mFooterHeight, extend);
                }
            } else {
                mRefreshFooter.onReleasing(percent, -spinner, mFooterHeight, extend);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onFooterReleasing(mRefreshFooter, percent, -spinner, mFooterHeight, extend);
                }
            }
        }
        invalidate();
    }

    /** Animates the spinner to {@code end}, then runs {@code then} unless cancelled. */
    protected void animSpinner(int end, boolean isDragging, Runnable then) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, end);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), isDragging));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
                if (!cancelled && then != null) {
                    then.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    /** Damped drag: linear up to the edge height, then slowing towards MAX_DRAG_RATE times it. */
    private int dampedOffset(float distance, int edgeHeight) {
        int height = edgeHeight > 0 ? edgeHeight : DensityUtil.dp2px(100);
        float offset = distance * DRAG_RATE;
        if (offset <= height) {
            return (int) Math.max(0, offset);
        }
        float room = height * (MAX_DRAG_RATE - 1);
        return (int) (height + room * (1 - Math.exp(-(offset - height) / room)));
    }

    // ------------------------------------------------------------------ touch

    private boolean canPullDown() {
        return mState == RefreshState.None && ((mEnableRefresh && mRefreshHeader != null) || mEnableOverScrollDrag);
    }

    private boolean canPullUp() {
        // In this stub loading starts only from a pull-up drag, whereas the library by default
        // also starts it once the content is scrolled to its end (setEnableAutoLoadMore).
        return mState == RefreshState.None && ((mEnableLoadMore && mRefreshFooter != null) || mEnableOverScrollDrag);
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getX();
                float cy = y + group.getScrollY() - child.getY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a drag when the move is vertical, past the slop, and the content is at that edge. */
    private boolean startDragIfNeeded(float x, float y) {
        float dy = y - mTouchY;
        if (mAnimator != null || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(x - mTouchX)) {
            return false;
        }
        float cx = mRefreshContent == null ? 0 : x - mRefreshContent.getX();
        float cy = mRefreshContent == null ? 0 : y - mRefreshContent.getY();
        if (dy > 0 && canPullDown() && (mRefreshContent == null || !canScroll(mRefreshContent, -1, cx, cy))) {
            mDraggingHeader = true;
        } else if (dy < 0 && canPullUp() && (mRefreshContent == null || !canScroll(mRefreshContent, 1, cx, cy))) {
            mDraggingHeader = false;
        } else {
            return false;
        }
        mIsBeingDragged = true;
        mTouchY = y;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** True while a header or footer that did not ask for touches is open under the finger. */
    private boolean blocksTouchOn(float y) {
        return (mState == RefreshState.Refreshing && !mHeaderNeedTouchEventWhenRefreshing && y < getPaddingTop() + mSpinner)
                || (mState == RefreshState.Loading && !mFooterNeedTouchEventWhenLoading
                && y > getHeight() - getPaddingBottom() + mSpinner);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                return blocksTouchOn(ev.getY());
            case MotionEvent.ACTION_MOVE:
                return mIsBeingDragged || startDragIfNeeded(ev.getX(), ev.getY());
            default:
                return mIsBeingDragged;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged || startDragIfNeeded(ev.getX(), ev.getY())) {
                    onDrag(ev.getX(), ev.getY() - mTouchY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float x, float dy) {
        if (mDraggingHeader) {
            moveSpinner(dampedOffset(dy, mHeaderHeight), true);
            if (mEnableRefresh && mRefreshHeader != null) {
                setState(mSpinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                if (mRefreshHeader.isSupportHorizontalDrag()) {
                    mRefreshHeader.onHorizontalDrag(x / Math.max(1, getWidth()), (int) x, getWidth());
                }
            }
        } else {
            moveSpinner(-dampedOffset(-dy, mFooterHeight), true);
            if (mEnableLoadMore && mRefreshFooter != null) {
                setState(-mSpinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                if (mRefreshFooter.isSupportHorizontalDrag()) {
                    mRefreshFooter.onHorizontalDrag(x / Math.max(1, getWidth()), (int) x, getWidth());
                }
            }
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            releaseToRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            releaseToLoad();
        } else {
            setState(RefreshState.None);
            animSpinner(0, false, null);
        }
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; mRefreshContent == null && i < getChildCount(); i++) {
            // Content added in code rather than inflated: the child that is neither header nor footer.
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView()) && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                mRefreshContent = child;
            }
        }
        if (mRefreshContent != null) {
            measureChildWithMargins(mRefreshContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mRefreshContent.getLayoutParams();
            contentWidth = mRefreshContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mRefreshContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (mRefreshHeader != null) {
            mHeaderHeight = measureEdge(mRefreshHeader.getView(), widthMeasureSpec, 100);
        }
        if (mRefreshFooter != null) {
            mFooterHeight = measureEdge(mRefreshFooter.getView(), widthMeasureSpec, 60);
        }
        setMeasuredDimension(resolveSize(contentWidth + horizontalPadding, widthMeasureSpec),
                resolveSize(contentHeight + verticalPadding, heightMeasureSpec));
    }

    /** Measures a header or footer at its own height, or at the given default when it has none. */
    private int measureEdge(View view, int widthMeasureSpec, int defaultHeightDp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        view.measure(widthSpec, lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        if (height <= 0) {
            height = DensityUtil.dp2px(defaultHeightDp);
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mRefreshContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mRefreshContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mRefreshContent.layout(cl, ct, cl + mRefreshContent.getMeasuredWidth(), ct + mRefreshContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(left, top - mHeaderHeight, left + header.getMeasuredWidth(), top);
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, extendHeight(mHeaderHeight));
            }
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + mFooterHeight);
            if (!mFooterInitialized) {
                mFooterInitialized = true;
                mRefreshFooter.onInitialized(mKernel, mFooterHeight, extendHeight(mFooterHeight));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mSpinner > 0 && mHeaderBackgroundColor != 0) {
            mBackgroundPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, getPaddingTop(), getWidth(), getPaddingTop() + mSpinner, mBackgroundPaint);
        } else if (mSpinner < 0 && mFooterBackgroundColor != 0) {
            mBackgroundPaint.setColor(mFooterBackgroundColor);
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(0, bottom + mSpinner, getWidth(), bottom, mBackgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        /** Colour painted behind a plain-view header or footer while it is open; 0 paints none. */
        public int backgroundColor = 0;

        /**
         * Only the standard margin attributes are read here, so backgroundColor stays 0, whereas
         * the library also reads its own layout attributes, such as the background colour and
         * spinner style, in this constructor.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private class RefreshKernelImpl implements RefreshKernel {

        @Override
        public RefreshKernel requestDrawBackgroundForHeader(int backgroundColor) {
            mHeaderBackgroundColor = backgroundColor;
            invalidate();
            return this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundForFooter(int backgroundColor) {
            mFooterBackgroundColor = backgroundColor;
            invalidate();
            return this;
        }

        @Override
        public RefreshKernel requestHeaderNeedTouchEventWhenRefreshing(boolean request) {
            mHeaderNeedTouchEventWhenRefreshing = request;
            return this;
        }

        @Override
        public RefreshKernel requestFooterNeedTouchEventWhenLoading(boolean request) {
            mFooterNeedTouchEventWhenLoading = request;
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightForHeader() {
            requestLayout();
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightForFooter() {
            requestLayout();
            return this;
        }
    }
}
