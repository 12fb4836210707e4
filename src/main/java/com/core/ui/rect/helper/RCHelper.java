/*
 * Holds the shape state for one view and turns it into drawing: loadAttributes reads the styled
 * attributes and creates the path, paints and bounds, setSize stores the view size and rebuilds
 * the path inside the padding, and draw paints the stroke and mask tint, then erases everything
 * outside the path. loadAttributes must run first, since the other methods use objects it creates.
 * updateStrokeColor maps the view's current state flags through the stroke color list and pushes
 * the result back through the view's RCAttrs setter.
 */
package com.core.ui.rect.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.core.ui.R;

import java.util.ArrayList;

/**
 * Clips a view to rounded corners or a circle (inside its padding) and draws its stroke and mask.
 */
public class RCHelper {

    public Path path;
    public Region clipRegion;
    public boolean clipBackground;

    public boolean roundAsCircle = false;
    public RectF bounds;
    public Paint paint;

    public int strokeWidth;
    public int strokeColor;
    public int maskColor;
    /**
     * Corner radii as x/y pairs in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public float[] radii = new float[8];

    public ColorStateList strokeColorStateList;
    public int defaultStrokeColor;
    public Paint maskPaint;

    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        roundAsCircle = ta.getBoolean(R.styleable.RCAttrs_round_as_circle, false);

        strokeColorStateList = ta.getColorStateList(R.styleable.RCAttrs_stroke_color);


        // Mask color falls back to the trans_all color resource when the attribute is absent.
        maskColor = ta.getColor(R.styleable.RCAttrs_maskColor, context.getResources().getColor(R.color.trans_all));
        // Without a stroke color list the stroke is white; with one, its default color is both the
        // starting color and the fallback used by updateStrokeColor.
        if (strokeColorStateList != null) {
            strokeColor = strokeColorStateList.getDefaultColor();
            defaultStrokeColor = strokeColorStateList.getDefaultColor();
        } else {
            strokeColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }

        strokeWidth = ta.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0);
        clipBackground = ta.getBoolean(R.styleable.RCAttrs_clip_background, false);
        int defaultRoundCorner = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        // Each corner falls back to round_corner when its own attribute is absent, e.g.
        // round_corner 10 and round_corner_top_left 20 give radii {20,20,10,10,10,10,10,10}.
        int topLeftRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, defaultRoundCorner);
        int topRightRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, defaultRoundCorner);
        int bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, defaultRoundCorner);
        int bottomRightRadius = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, defaultRoundCorner);
        ta.recycle();

        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;

        // Bottom-right fills slots 4-5 before bottom-left in 6-7 because the path walks the
        // corners clockwise.
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;

        // These objects exist only after this call, so setSize, updatePath and draw hit a null
        // reference if called earlier.
        bounds = new RectF();
        path = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // maskPaint fills the inside of the path with maskColor in draw.
        maskPaint = new Paint();
        maskPaint.setColor(context.getResources().getColor(R.color.b1_50));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(maskColor);

    }

    /**
     * Order matters: the stroke and mask are painted first, and the final pass removes every pixel
     * outside the path, including the outer half of the stroke.
     */
    public void draw(Canvas canvas) {
        // The stroke is centred on the path, so it is painted at twice strokeWidth and the outer
        // half is erased later: strokeWidth 4 paints an 8 px band and leaves 4 px inside the
        // shape.
        if (strokeWidth > 0) {
            // DST_OUT first clears the band under the stroke so the stroke color replaces the
            // content there instead of blending over it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(maskColor);
        // The mask is filled over the whole shape before clipping, tinting the content inside the
        // path.
        canvas.drawPath(path, maskPaint);
        // Up to API 27, DST_IN with the filled path keeps only the pixels inside it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path piece = new Path();
            piece.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            piece.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(piece, paint);
        }
    }

    public OnCheckedChangeListener checkedChangeListener;

    /**
     * Callback receiving the view and its new checked value.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }

    public boolean checkable;

    /**
     * Collects the view's current state attributes (checkable, checked, enabled, focused, pressed,
     * hovered, selected, activated, window-focused) and, only when the stroke color list is
     * stateful, asks it for the matching color, with defaultStrokeColor when no entry matches.
     * Views that do not implement RCAttrs are ignored.
     */
    public void updateStrokeColor(View mView) {
        if (mView instanceof RCAttrs) {
            ArrayList<Integer> states = new ArrayList<>();

            if (mView instanceof Checkable) {
                states.add(android.R.attr.state_checkable);
                if (((Checkable) mView).isChecked()) {
                    states.add(android.R.attr.state_checked);
                }
            }

            if (mView.isEnabled()) {
                states.add(android.R.attr.state_enabled);
            }

            if (mView.isFocused()) {
                states.add(android.R.attr.state_focused);
            }

            if (mView.isPressed()) {
                states.add(android.R.attr.state_pressed);
            }

            if (mView.isHovered()) {
                states.add(android.R.attr.state_hovered);
            }

            if (mView.isSelected()) {
                states.add(android.R.attr.state_selected);
            }

            if (mView.isActivated()) {
                states.add(android.R.attr.state_activated);
            }

            if (mView.hasWindowFocus()) {
                states.add(android.R.attr.state_window_focused);
            }

            if (strokeColorStateList != null && strokeColorStateList.isStateful()) {
                // getColorForState takes a primitive int array, so the boxed list is copied.
                int[] stateSet = new int[states.size()];
                for (int i = 0; i < states.size(); i++) {
                    stateSet[i] = states.get(i);
                }

                int newStrokeColor = strokeColorStateList.getColorForState(stateSet, defaultStrokeColor);
                ((RCAttrs) mView).setStrokeColor(newStrokeColor);
            }
        }
    }

    /**
     * Call with the view's new size; bounds start at the origin, so updatePath works in view-local
     * coordinates.
     */
    public void setSize(View mView, int w, int h) {
        bounds.set(0, 0, w, h);
        updatePath(mView);
    }

    /**
     * Rebuilds path and clipRegion from the current bounds, padding, radii and roundAsCircle, so
     * it must run again after any of these change; setting radii alone does not reshape the path.
     */
    public void updatePath(View mView) {
        int w = (int) bounds.width();
        int h = (int) bounds.height();
        RectF rect = new RectF();
        rect.left = mView.getPaddingLeft();
        rect.top = mView.getPaddingTop();
        rect.right = w - mView.getPaddingRight();
        // The shape lives inside the padding: w 100, h 60 with padding 10 on each side gives rect
        // (10,10)-(90,50).
        rect.bottom = h - mView.getPaddingBottom();
        path.reset();
        if (roundAsCircle) {
            // Radius is half the shorter padded side; for that 80x40 rect it is 20, centred on the
            // view centre (50,30) rather than the padded rect's centre, and w/2 uses integer
            // division.
            float radius = rect.width() >= rect.height() ? rect.height() / 2 : rect.width() / 2;
            PointF center = new PointF(w / 2, h / 2);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                // extend the path bounds to the full view so the DST_IN pass covers everything
                path.moveTo(0, 0);
                path.moveTo(w, h);
            } else {
                path.moveTo(rect.left, center.y - radius);
                path.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        // clipRegion is the path's area limited to the padded rect, so nothing outside the padding
        // is included.
        Region r = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        clipRegion.setPath(path, r);
    }
}
