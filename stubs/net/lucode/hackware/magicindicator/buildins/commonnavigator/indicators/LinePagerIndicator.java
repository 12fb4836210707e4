// Stands in for MagicIndicator's LinePagerIndicator: a rounded line under the selected tab that follows the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line has the width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private final RectF mLineRect = new RectF();
    private List<Rect> mPositions = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private int mPosition;
    private float mPositionOffset;
    private int mScrollState;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(mPosition, mPositions.size() - 1));
        Rect current = mPositions.get(index);
        Rect next = mPositions.get(Math.min(index + 1, mPositions.size() - 1));
        // Any mode other than MODE_EXACTLY, including 1, spans the whole title in this stub.
        // MagicIndicator also defines MODE_WRAP_CONTENT (1), which spans only the title's text.
        float currentLeft = mMode == MODE_EXACTLY ? current.exactCenterX() - mLineWidth / 2 : current.left;
        float currentRight = mMode == MODE_EXACTLY ? current.exactCenterX() + mLineWidth / 2 : current.right;
        float nextLeft = mMode == MODE_EXACTLY ? next.exactCenterX() - mLineWidth / 2 : next.left;
        float nextRight = mMode == MODE_EXACTLY ? next.exactCenterX() + mLineWidth / 2 : next.right;
        mLineRect.set(currentLeft + (nextLeft - currentLeft) * mPositionOffset, getHeight() - mLineHeight,
                currentRight + (nextRight - currentRight) * mPositionOffset, getHeight());
        if (!mColors.isEmpty()) {
            int currentColor = mColors.get(index % mColors.size());
            int nextColor = mColors.get((index + 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(mPositionOffset, currentColor, nextColor));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager scrolls, onPageScrolled moves the line; a jump with no scroll moves it here.
        if (mScrollState == 0) {
            mPosition = position;
            mPositionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        mPositions = dataList;
        invalidate();
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /** One colour per page, cycling; the line blends between them while scrolling. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }
}
