/*
 * Keeps the caller's text in fullText and rebuilds what is shown whenever the text or the open
 * state changes. show measures the text with a StaticLayout at the initWidth width minus padding.
 * Text that fits, or any text before a width is given, is shown whole; a longer closed text is cut
 * on its last allowed line to leave room for "…" and the toggle; an open text gets the close
 * toggle on a new line. The toggle span flips expanded and calls show again, and ExpandText marks
 * this view's own output so the setText override passes it straight through.
 */
package com.sohu.mainpage.widget.expandtextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Post text that shows at most its max lines followed by "全文" when it is longer; tapping "全文"
 * (or "收起" when open) switches between the two and tells the Callback. The width must be given
 * through initWidth before the text, since the cut is measured with it.
 */
public class ExpandTextView extends AppCompatTextView {

    /**
     * Called after each toggle tap, once the text has been rebuilt.
     */
    public interface Callback {
        void onClick();
    }

    private static final String EXPAND = "全文";
    private static final String CLOSE = "收起";
    private Callback callback;
    private int width;
    /**
     * The caller's line limit; the TextView itself is kept unlimited.
     */
    private int maxLines;
    private boolean expanded;
    private CharSequence fullText;

    public ExpandTextView(Context context) {
        super(context);
        // setMaxLines can run while the super constructor runs, and a field with no initializer
        // keeps that value. If it is still 0, no limit was set, so the text is never cut.
        if (maxLines <= 0) maxLines = Integer.MAX_VALUE;
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (maxLines <= 0) maxLines = Integer.MAX_VALUE;
    }

    public void initWidth(int width) {
        this.width = width;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // The TextView gets an unlimited line count so the open text is not clipped; the cut is
        // made by show alone.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Closes the text if a recycled row left it open.
     */
    public void closeIfNeed() {
        if (expanded) {
            expanded = false;
            show();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text from outside replaces fullText and is laid out again. ExpandText built by show goes
        // straight to the TextView, which keeps show from calling itself. null also goes straight
        // through, leaving fullText as it was.
        if (text != null && !(text instanceof ExpandText)) {
            fullText = text;
            show();
            return;
        }
        super.setText(text, type);
    }

    private void show() {
        if (fullText == null) {
            return;
        }
        // Uses the width from initWidth, not the measured width, so the cut can be made before
        // layout.
        int w = width - getPaddingLeft() - getPaddingRight();
        if (w <= 0) {
            super.setText(new ExpandText(fullText), BufferType.SPANNABLE);
            return;
        }
        Layout layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length(), getPaint(), w).build();
        if (layout.getLineCount() <= maxLines) {
            super.setText(new ExpandText(fullText), BufferType.SPANNABLE);
            return;
        }
        ExpandText shown;
        if (expanded) {
            shown = new ExpandText(fullText);
            shown.append('\n');
            appendToggle(shown, CLOSE);
        } else {
            TextPaint paint = getPaint();
            // The last allowed line has index maxLines - 1; with maxLines 3, the cut falls within
            // the third line.
            int lineStart = layout.getLineStart(maxLines - 1);
            int end = layout.getLineEnd(maxLines - 1);
            // The room left on that line for "…全文": with a 600-pixel line and a 60-pixel suffix,
            // the line's text is shortened until it measures 540 or less.
            float room = w - paint.measureText("…" + EXPAND);
            // A trailing newline is dropped as well, so the ellipsis stays on the same line
            // instead of wrapping.
            while (end > lineStart && (fullText.charAt(end - 1) == '\n'
                    || paint.measureText(fullText, lineStart, end) > room)) {
                end--;
            }
            shown = new ExpandText(fullText.subSequence(0, end));
            shown.append('…');
            appendToggle(shown, EXPAND);
        }
        super.setText(shown, BufferType.SPANNABLE);
    }

    private void appendToggle(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Flipped before show, so the rebuild produces the other form.
                expanded = !expanded;
                show();
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // A fixed link colour with no underline marks the toggle.
                ds.setColor(Color.rgb(100, 144, 209));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Text this view made itself, so setText does not cut it again.
     */
    private static class ExpandText extends SpannableStringBuilder {
        ExpandText(CharSequence text) {
            super(text);
        }
    }
}
