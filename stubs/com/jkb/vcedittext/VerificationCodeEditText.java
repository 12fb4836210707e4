// Stands in for VerificationCodeEditText (jkb): a code field drawn as one box per character.
package com.jkb.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeEditText extends EditText {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final int DEFAULT_FIGURES = 4;
    /**
     * The line colours are fixed here, whereas the library reads the normal and selected line
     * colours, line height and box spacing from XML attributes.
     */
    private static final int LINE_COLOR = Color.parseColor("#CCCCCC");
    private static final int SELECTED_LINE_COLOR = Color.parseColor("#333333");

    private final int mFigures;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VerificationAction.OnVerificationCodeChangedListener mListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int figures = attrs == null ? DEFAULT_FIGURES : attrs.getAttributeIntValue(APP_NAMESPACE, "figures", DEFAULT_FIGURES);
        mFigures = figures > 0 ? figures : DEFAULT_FIGURES;
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mFigures)});
        // The stub only hides the system caret, while the library draws its own blinking cursor in
        // the current box.
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
    }

    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The caret always stays after the last typed character.
        int length = getText() == null ? 0 : getText().length();
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float boxWidth = width / (float) mFigures;
        float gap = boxWidth / 6f;
        float baseline = getHeight() / 2f - (getPaint().descent() + getPaint().ascent()) / 2f;
        float bottom = getHeight() - getPaddingBottom() - mLinePaint.getStrokeWidth();
        CharSequence text = getText() == null ? "" : getText();
        getPaint().setColor(getCurrentTextColor());
        for (int i = 0; i < mFigures; i++) {
            float left = getPaddingLeft() + i * boxWidth;
            mLinePaint.setColor(i == text.length() && isFocused() ? SELECTED_LINE_COLOR : LINE_COLOR);
            canvas.drawLine(left + gap / 2, bottom, left + boxWidth - gap / 2, bottom, mLinePaint);
            if (i < text.length()) {
                String figure = String.valueOf(text.charAt(i));
                canvas.drawText(figure, left + (boxWidth - getPaint().measureText(figure)) / 2f, baseline, getPaint());
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        invalidate();
        if (mListener == null) {
            return;
        }
        mListener.onVerCodeChanged(s, start, before, count);
        if (s.length() == mFigures) {
            mListener.onInputCompleted(s);
        }
    }
}
