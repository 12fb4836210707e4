// Stands in for MagicIndicator's BadgePagerTitleView: a tab title with a badge view (e.g. a red dot) placed by rules.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private boolean mAutoCancelBadge = true;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return mInnerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        if (mInnerPagerTitleView instanceof View) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0);
        }
    }

    public void setBadgeView(View badgeView) {
        if (mBadgeView == badgeView) {
            return;
        }
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule rule) {
        mXBadgeRule = rule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule rule) {
        mYBadgeRule = rule;
        requestLayout();
    }

    /** When true the badge goes away as soon as this title is selected. */
    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBadgeView == null || !(mInnerPagerTitleView instanceof View)) {
            return;
        }
        View inner = (View) mInnerPagerTitleView;
        // The text's own bounds inside the (centred) title view, or the whole view for other titles.
        float contentRight = inner.getRight();
        float contentTop = inner.getTop();
        // This stub finds the text bounds by measuring a TextView's text as if it were centred.
        // MagicIndicator takes them from titles that implement IMeasurablePagerTitleView.
        if (inner instanceof TextView) {
            TextView text = (TextView) inner;
            float textWidth = text.getPaint().measureText(text.getText().toString());
            Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
            contentRight = inner.getLeft() + (inner.getWidth() + textWidth) / 2f;
            contentTop = inner.getTop() + (inner.getHeight() - (metrics.descent - metrics.ascent)) / 2f;
        }
        if (mXBadgeRule != null) {
            float x = anchor(mXBadgeRule.getAnchor(), contentRight, contentTop) + mXBadgeRule.getOffset();
            mBadgeView.offsetLeftAndRight((int) x - mBadgeView.getLeft());
        }
        if (mYBadgeRule != null) {
            float y = anchor(mYBadgeRule.getAnchor(), contentRight, contentTop) + mYBadgeRule.getOffset();
            mBadgeView.offsetTopAndBottom((int) y - mBadgeView.getTop());
        }
    }

    /**
     * This stub's BadgeAnchor has only two values, so any anchor but CONTENT_RIGHT gives the
     * content top. MagicIndicator also has edge, content-left/bottom and centre anchors.
     */
    private static float anchor(BadgeAnchor anchor, float contentRight, float contentTop) {
        return anchor == BadgeAnchor.CONTENT_RIGHT ? contentRight : contentTop;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
