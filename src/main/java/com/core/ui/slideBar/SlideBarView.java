/*
 * Draws a vertical column of strings and maps touches on it to an entry index. setData supplies
 * the entries, onMeasure sizes the view from their count and the font's line height, onSizeChanged
 * records the final size, and onDraw stacks the entries centered horizontally using the same row
 * height. onTouch turns the touch's y position into an index, and changeChoose reports each new
 * index to the listener and shows that entry in the optional TextView until the finger lifts or
 * the gesture is cancelled.
 */
package com.core.ui.slideBar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义字母表索引。
 *
 */
public class SlideBarView extends View implements View.OnTouchListener {
    private static final String TAG = "SlideBarView";
    private String[] data;//显示的数据

    /**
     * Index of the current selection, or -1 when no gesture is active; it is reset on up or
     * cancel, so touching the same entry again reports it again.
     */
    private int choose = -1;//选中
    private Paint paint;

    private TextView textView;//对话框

    private int paddingStart;
    private int paddingEnd;
    private int textTopPadding;   //文字顶部留白边距
    private int bottomPadding;  //底部留白边距
    /**
     * Set only in onSizeChanged, so both stay 0 until the first layout; onDraw centers on
     * viewWidth and onTouch divides by viewHeight.
     */
    private int viewWidth;   //控件宽度
    private int viewHeight;   //控件高度

    private OnTouchSlideListener listener;//触摸事件监听
    /**
     * Extra gap added under each row; it is converted with the system display metrics, while the
     * other sizes use this view's resources.
     */
    private int itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics());

    public SlideBarView(Context context) {
        this(context, null);
    }

    public SlideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        int textColor = Color.parseColor("#656566");
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        textTopPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        // The view handles its own touches through onTouch unless another call to
        // setOnTouchListener replaces it.
        setOnTouchListener(this);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float t =textTopPadding;
        for (int i = 0; i < data.length; i++) {
            //计算当前字母X、Y坐标
            float x = viewWidth / 2.0F - paint.measureText(data[i]) / 2;
            // Each row is one line height (descent minus ascent) plus itemSpacing, and the
            // baseline sits at the bottom of its row; with textTopPadding 30 and a row of 20 the
            // baselines fall at 50, 70, 90.
            float y = t + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent + itemSpacing);
            t=y;
            //绘制此字母
            canvas.drawText(data[i], x, y, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int compWidth = wSize, compHeight = hSize;
        if (wMode == MeasureSpec.AT_MOST) {
            // Under AT_MOST the width becomes a fixed 36dp, even when the parent allows less;
            // other modes keep the given size.
            compWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        }
        if (data != null)
            compHeight = textTopPadding + (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent + itemSpacing) * data.length + bottomPadding;
        setMeasuredDimension(compWidth, compHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = w;
        viewHeight = h;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
            if(data==null)return false;
            final int action = event.getActionMasked();
            final float y = event.getY();
            new StringBuilder().append("onTouchEvent  y:").append(y);
            final int oldChoose = choose;
            final OnTouchSlideListener listener = this.listener;
            float temp = (y - textTopPadding);
            // The position within the height between the paddings picks the index: with viewHeight
            // 284, paddings 30 and 54 and 10 entries, y = 130 gives 100 / 200 = 0.5 and index 5;
            // touches above or below the column are clamped to the first or last entry.
            float h = (temp / (viewHeight - textTopPadding - bottomPadding));
            int c = (int) (h * data.length);
            if (c > data.length - 1) { //防止越界
                c = data.length - 1;
            } else if (c < 0) {
                c = 0;
            }
            switch (action) {
                case MotionEvent.ACTION_MOVE: {
                    changeChoose(oldChoose, listener, c);
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    changeChoose(oldChoose, listener, c);
                    changeChoose(oldChoose, listener, c);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (textView != null) {
                        textView.setVisibility(View.INVISIBLE);
                    }
                    choose = -1;
                    break;
                }
            }
        // Returning true consumes the down event, so the move, up and cancel events of the same
        // gesture are delivered here too.
        return true;
    }


    /**
     * 新旧选中位置不同时通知监听器并更新对话框
     */
    private void changeChoose(final int oldChoose, final OnTouchSlideListener listener, final int c) {
        new StringBuilder().append("changeTextDialog  oldChoose:").append(oldChoose).append("   c:").append(c);
        // Only a change to a valid index is reported, so moving within one row calls the listener
        // once rather than on every move event.
        if (oldChoose != c && data != null && c >= 0 && c < data.length) {
            if (listener != null) {
                listener.onChoose(c);
            }
            if (textView != null) {
                textView.setText(data[c]);
                textView.setVisibility(View.VISIBLE);
            }
            choose = c;
        }
    }

    public void setData(String[] data) {
        this.data = data;
        // The height depends on the number of entries, so the view is measured again.
        requestLayout();
        invalidate();
    }

    /**
     * 对外提供设置文字颜色接口
     */
    public void setTextColor(int color) {
        if (paint != null) {
            paint.setColor(color);
            invalidate();
        }
    }

    /**
     * 设置手指触摸事件监听
     */
    public void setOnTouchSlideListener(OnTouchSlideListener listener) {
        this.listener = listener;
    }

    /**
     * 设置对话框视图
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public interface OnTouchSlideListener {
        /**
         * 触摸时快速索引选中项变化
         */
        void onChoose(int position);
    }

}
