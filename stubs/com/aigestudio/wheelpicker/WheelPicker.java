// Stands in for WheelPicker (aigestudio): a vertical wheel of items that settles on one and reports it.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_ITEM_COUNT = 7;
    private static final int SELECTED_COLOR = Color.parseColor("#222222");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int DIVIDER_COLOR = Color.parseColor("#E5E5E5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mMaxFlingVelocity;
    private final int mItemHeight;
    private VelocityTracker mVelocityTracker;
    private List<?> mData = new ArrayList<>();
    private boolean mCurved;
    private OnItemSelectedListener mOnItemSelectedListener;
    /** Scroll offset in pixels; item i is centred when it equals i * mItemHeight. */
    private int mScrollOffset;
    private int mSelectedPosition;
    private float mLastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes go only to View: text size, colours and the seven visible items are fixed
        // here, unlike WheelPicker, which styles itself from its wheel_ attributes.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        mItemHeight = (int) ((metrics.descent - metrics.ascent) * 2);
        mScroller = new OverScroller(context);
        mMaxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    /** Shows these items; the selection stays where it was, within the new list. */
    public void setData(List data) {
        mData = data == null ? new ArrayList<>() : data;
        mScroller.forceFinished(true);
        mSelectedPosition = Math.max(0, Math.min(mSelectedPosition, mData.size() - 1));
        mScrollOffset = mSelectedPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    /** Curved: items shrink and fade towards the top and bottom, as on a drum. */
    public void setCurved(boolean curved) {
        mCurved = curved;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        setMeasuredDimension(
                resolveSize((int) textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float halfHeight = Math.max(1, centerY - getPaddingTop());
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int first = Math.max(0, (mScrollOffset - (int) halfHeight) / mItemHeight - 1);
        int last = Math.min(mData.size() - 1, (mScrollOffset + (int) halfHeight) / mItemHeight + 1);
        for (int i = first; i <= last; i++) {
            float itemCenter = centerY + i * mItemHeight - mScrollOffset;
            float distance = Math.min(1f, Math.abs(itemCenter - centerY) / halfHeight);
            mPaint.setColor(Math.abs(itemCenter - centerY) < mItemHeight / 2f ? SELECTED_COLOR : NORMAL_COLOR);
            int save = canvas.save();
            // Curved items are only squeezed and faded here, whereas WheelPicker turns them in 3D
            // with a Camera.
            if (mCurved) {
                float scale = (float) Math.cos(distance * Math.PI / 2 * 0.9);
                itemCenter = centerY + (itemCenter - centerY) * (0.6f + 0.4f * scale);
                canvas.scale(1f, scale, centerX, itemCenter);
                mPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            }
            canvas.drawText(String.valueOf(mData.get(i)), centerX, itemCenter + baselineShift, mPaint);
            canvas.restoreToCount(save);
            mPaint.setAlpha(255);
        }
        mPaint.setColor(DIVIDER_COLOR);
        canvas.drawLine(getPaddingLeft(), centerY - mItemHeight / 2f, getWidth() - getPaddingRight(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(getPaddingLeft(), centerY + mItemHeight / 2f, getWidth() - getPaddingRight(), centerY + mItemHeight / 2f, mPaint);
    }

    private int maxOffset() {
        return Math.max(0, (mData.size() - 1) * mItemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset = Math.max(-mItemHeight, Math.min(maxOffset() + mItemHeight, mScrollOffset + (int) (mLastY - event.getY())));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mScroller.fling(0, mScrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                // The fling always ends on an item.
                mScroller.setFinalY(Math.round(mScroller.getFinalY() / (float) mItemHeight) * mItemHeight);
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollOffset = mScroller.getCurrY();
            postInvalidateOnAnimation();
            return;
        }
        if (mData.isEmpty() || mVelocityTracker != null) {
            return;
        }
        int position = Math.max(0, Math.min(mData.size() - 1, Math.round(mScrollOffset / (float) mItemHeight)));
        if (mScrollOffset != position * mItemHeight) {
            mScroller.startScroll(0, mScrollOffset, 0, position * mItemHeight - mScrollOffset);
            postInvalidateOnAnimation();
        } else if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
