// Stands in for ExpandableTextView (ctetin): a text cut to a few lines with an expand / collapse link.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

public class ExpandableTextView extends TextView {

    private static final int MAX_LINES = 4;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = "收起";
    private static final int LINK_COLOR = Color.parseColor("#2357CF");

    private CharSequence mContent = "";
    private ExpandableStatusFix mModel;
    private StatusType mStatus = StatusType.STATUS_CONTRACT;
    private int mRenderedWidth = -1;

    public ExpandableTextView(Context context) {
        super(context);
    }

    /**
     * Attributes reach only TextView, unlike the library, which reads its own ep_ attributes for
     * the line count, labels and colours that are constants here.
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps the expand state in the item, so a recycled view shows each item as it was left. */
    public void bind(ExpandableStatusFix model) {
        mModel = model;
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        mRenderedWidth = -1;
        setText(mContent);
        requestLayout();
    }

    private StatusType status() {
        StatusType status = mModel != null ? mModel.getStatus() : mStatus;
        return status == null ? StatusType.STATUS_CONTRACT : status;
    }

    /**
     * The switch happens at once, with no animation and no expand or collapse listener, both of
     * which the library offers.
     */
    private void toggle() {
        StatusType next = status() == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
        if (mModel != null) {
            mModel.setStatus(next);
        }
        mStatus = next;
        mRenderedWidth = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && width != mRenderedWidth) {
            mRenderedWidth = width;
            setText(render(width));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The whole text with a collapse link, or its first MAX_LINES lines with an expand link. */
    private CharSequence render(int width) {
        StaticLayout layout = StaticLayout.Builder.obtain(mContent, 0, mContent.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        if (layout.getLineCount() <= MAX_LINES) {
            return mContent;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (status() == StatusType.STATUS_EXPAND) {
            text.append(mContent).append(' ');
            appendLink(text, CONTRACT_TEXT);
            return text;
        }
        int lineStart = layout.getLineStart(MAX_LINES - 1);
        int end = layout.getLineEnd(MAX_LINES - 1);
        float tailWidth = getPaint().measureText(ELLIPSIS + " " + EXPAND_TEXT);
        while (end > lineStart && (mContent.charAt(end - 1) == '\n'
                || getPaint().measureText(mContent, lineStart, end) + tailWidth > width)) {
            end--;
        }
        text.append(mContent.subSequence(0, end)).append(ELLIPSIS).append(' ');
        appendLink(text, EXPAND_TEXT);
        return text;
    }

    private void appendLink(SpannableStringBuilder text, String label) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(LINK_COLOR);
                paint.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Only touches on the link are taken; others go on to the parent, e.g. a clickable row. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClickableSpan span = spanAt(event.getX(), event.getY());
        if (span == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            span.onClick(this);
        }
        return true;
    }

    private ClickableSpan spanAt(float x, float y) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
        float lineX = x - getTotalPaddingLeft() + getScrollX();
        if (lineX < layout.getLineLeft(line) || lineX > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, lineX);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
