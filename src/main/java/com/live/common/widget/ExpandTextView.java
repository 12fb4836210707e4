/*
 * Shows text clamped to showLines lines, with a toggle label beneath it when the text needs more
 * lines. setText puts the text in unclamped and registers a one-time pre-draw callback. That
 * callback reads the real line count, sets overflowing, reapplies or lifts the clamp according to
 * isExpand, and shows or hides the toggle. Tapping the toggle flips the clamp, the label and
 * isExpand, then notifies the ExpandStatusListener.
 */
package com.live.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.R;

public class ExpandTextView extends LinearLayout {

    /**
     * Used when the showLines attribute is absent from XML.
     */
    public static final int DEFAULT_SHOW_LINES = 3;

    private TextView contentText;
    private TextView expandText;

    private String fullText;
    private String collapsedText;
    private boolean isExpand;
    private int showLines;
    /**
     * Recomputed in each pre-draw pass after setText; it stays false until that first pass runs.
     */
    public boolean overflowing = false;
    private ExpandStatusListener mExpandStatusListener;

    private int lineCount;
    private int tempLineCount = -1;

    public interface ExpandStatusListener {

        void onExpandChanged(boolean isExpand);
    }

    /**
     * This constructor skips readAttributes, so showLines stays 0. Both the clamp in initView and
     * the overflow check in setText are then skipped, and the text is always shown in full.
     */
    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        Resources.Theme theme = getContext().getTheme();
        TypedArray typedArray =
                theme.obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        // The finally block recycles the TypedArray even if reading the attribute throws.
        try {
            showLines = typedArray.getInt(R.styleable.ExpandTextView_showLines,
                    DEFAULT_SHOW_LINES);
        } finally {
            typedArray.recycle();
        }
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = findViewById(R.id.contentText);
        if (showLines > 0) {
            contentText.setMaxLines(showLines);
        }
        expandText = findViewById(R.id.textPlus);

        expandText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the label text, not from isExpand, so the label and
                // the flag must stay in step. Both this handler and the pre-draw callback update
                // them together.
                String expand = expandText.getText().toString().trim();
                if ("展开".equals(expand)) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    expandText.setText("收起");
                    setExpand(true);
                } else {
                    contentText.setMaxLines(showLines);
                    expandText.setText("展开");
                    contentText.setEllipsize(TextUtils.TruncateAt.END);
                    setExpand(false);
                }
                if (mExpandStatusListener != null) {
                    mExpandStatusListener.onExpandChanged(isExpanded());

                }
            }
        });
    }

    public boolean isExpanded() {
        return isExpand;
    }

    public void resetTempLineCount() {
        tempLineCount = 0;
    }

    /**
     * Only records the flag; the clamp follows at the next setText pre-draw or toggle click.
     * Calling it before setText restores a previous expanded state.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        mExpandStatusListener = expandStatusListener;
    }

    public void setText(final CharSequence text) {
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The callback removes itself first, so it runs once per setText; returning true
                // lets the frame draw.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                lineCount = contentText.getLineCount();
                // Example: with showLines 3 and text that wraps to 5 lines, the text is
                // overflowing and is cut to 3 lines with an end ellipsis unless expanded. Text of
                // exactly 3 lines hides the toggle.
                if (showLines > 0 && lineCount > showLines) {
                    overflowing = true;
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        expandText.setText("收起");
                    } else {
                        contentText.setMaxLines(showLines);
                        contentText.setEllipsize(TextUtils.TruncateAt.END);
                        expandText.setText("展开");
                    }
                    expandText.setVisibility(View.VISIBLE);
                } else {
                    overflowing = false;
                    expandText.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // The clamp is lifted before the text is set so that getLineCount in the pre-draw callback
        // reports the full number of lines, not the clamped number.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text);
    }
}
