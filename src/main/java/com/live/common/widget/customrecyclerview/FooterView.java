/*
 * Builds a horizontal, centered footer row and rebuilds its children from scratch on every layout
 * update. A show method records a state code and then calls updateLayout. updateLayout clears the
 * row and makes a new 80 by 80 dp PullLoadMoreView with an 8 dp left margin. It then picks the
 * children by state: codes 2 to 4 add footerContent at a fixed size, code 5 leaves the row empty,
 * and any other code pads the row and adds the new PullLoadMoreView.
 */
package com.live.common.widget.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FooterView extends LinearLayout {
    private static final int STATE_LOADING = 1;
    private static final int STATE_LARGE = 2;
    private static final int STATE_MEDIUM = 3;
    private static final int STATE_WIDE = 4;
    private static final int STATE_PADDED = 5;

    private Context context;
    private int state;
    private int padding;
    private View footerContent;
    private PullLoadMoreView pullLoadMoreView;
    private LayoutParams layoutParams;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 matches no case, so until a show method runs, updateLayout takes the default branch.
        this.state = -1;
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        this.padding = dpToPx(8);
    }

    public void updateLayout() {
        // Because the row is cleared first, each call replaces its children and drops the
        // PullLoadMoreView made on the previous call.
        removeAllViews();
        pullLoadMoreView = new PullLoadMoreView(context);

        layoutParams = new LayoutParams(dpToPx(80), dpToPx(80));
        layoutParams.leftMargin = dpToPx(8);
        layoutParams.gravity = Gravity.CENTER;
        pullLoadMoreView.setLayoutParams(layoutParams);

        switch (state) {
            case STATE_LARGE:
                footerContent.setLayoutParams(new LayoutParams(dpToPx(80), dpToPx(80)));
                addView(footerContent);
                break;
            case STATE_MEDIUM:
                footerContent.setLayoutParams(new LayoutParams(dpToPx(100), dpToPx(100)));
                addView(footerContent);
                break;
            case STATE_WIDE:
                footerContent.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(48)));
                addView(footerContent);
                break;
            case STATE_PADDED:
                break;
            // STATE_LOADING (1) has no case of its own and lands here, as does the initial -1.
            default:
                setPadding(0, padding, 0, padding);
                footerContent.setLayoutParams(new LayoutParams(dpToPx(100), dpToPx(100)));
                addView(pullLoadMoreView);
                break;
        }
    }

    public int dpToPx(float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 8 dp at density 2.75 gives 22 + 0.5 = 22.5, cast to 22.
        return (int) (dpValue * density + 0.5f);
    }

    public void showLoading() {
        state = STATE_LOADING;
        // footerContent has to exist before updateLayout, which reads it in every branch except
        // STATE_PADDED.
        footerContent = new PullLoadMoreView(context);
        updateLayout();
        onLoaded();
    }

    public void showLoadMore() {
        state = STATE_PADDED;
        updateLayout();
    }

    /**
     * Empty hook that showLoading calls right after the layout is rebuilt.
     */
    public void onLoaded() {
    }
}
