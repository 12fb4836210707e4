/*
 * RelativeLayout with RCHelper shape state and the same setters as RCImageView. clipBackground
 * chooses which pass is wrapped in an offscreen layer. When true, draw() layers the background and
 * children, then runs helper.draw over them. When false, only dispatchDraw (the children) is
 * layered, so the background is drawn outside the layer unchanged. Each branch adds the layer in
 * just one of the two overrides.
 */
package com.core.ui.rect;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.core.ui.rect.helper.RCAttrs;
import com.core.ui.rect.helper.RCHelper;

/**
 * 圆角（或圆形）RelativeLayout：子 View 按圆角裁剪，可带描边与蒙层；clip_background 时背景也裁剪
 */
public class RCRelativeLayout extends RelativeLayout implements RCAttrs {

    private final RCHelper helper = new RCHelper();

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper.loadAttributes(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // With clipBackground set, the layer covers the background as well as the children, so a
        // colored background gets the same rounded treatment.
        if (helper.clipBackground) {
            canvas.saveLayer(helper.bounds, null);
            super.draw(canvas);
            helper.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // When clipBackground is set, this already runs inside the layer opened by draw(). Adding
        // a second layer here would make helper.draw run twice.
        if (helper.clipBackground) {
            super.dispatchDraw(canvas);
            return;
        }
        // Children only: the background painted earlier in draw() stays outside this layer.
        canvas.saveLayer(helper.bounds, null);
        super.dispatchDraw(canvas);
        helper.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setStrokeWidth(int width) {
        helper.strokeWidth = width;
        invalidate();
    }

    @Override
    public void setStrokeColor(int color) {
        helper.strokeColor = color;
        invalidate();
    }

    @Override
    public void setClipBackground(boolean flag) {
        helper.clipBackground = flag;
        invalidate();
    }

    @Override
    public int getStrokeWidth() {
        return helper.strokeWidth;
    }

    @Override
    public int getStrokeColor() {
        return helper.strokeColor;
    }

    @Override
    public void setRadius(int radius) {
        // radii stores x,y pairs per corner (top-left, top-right, bottom-right, bottom-left, per
        // the setters below). Setting all of them rounds every corner equally.
        for (int i = 0; i < helper.radii.length; i++) {
            helper.radii[i] = radius;
        }
        updatePath();
    }

    @Override
    public void setTopLeftRadius(int radius) {
        // Sets both the x and y radius of the top-left corner, e.g. 8 makes radii[0] and radii[1]
        // both 8.
        helper.radii[0] = helper.radii[1] = radius;
        updatePath();
    }

    @Override
    public void setTopRightRadius(int radius) {
        helper.radii[2] = helper.radii[3] = radius;
        updatePath();
    }

    @Override
    public void setBottomLeftRadius(int radius) {
        helper.radii[6] = helper.radii[7] = radius;
        updatePath();
    }

    @Override
    public void setBottomRightRadius(int radius) {
        helper.radii[4] = helper.radii[5] = radius;
        updatePath();
    }

    @Override
    public float getTopLeftRadius() {
        // Getters read the x entry; the corner setters always write x and y together.
        return helper.radii[0];
    }

    @Override
    public float getTopRightRadius() {
        return helper.radii[2];
    }

    @Override
    public float getBottomLeftRadius() {
        return helper.radii[6];
    }

    @Override
    public float getBottomRightRadius() {
        return helper.radii[4];
    }

    @Override
    public boolean isClipBackground() {
        return helper.clipBackground;
    }

    @Override
    public void setRoundAsCircle(boolean flag) {
        helper.roundAsCircle = flag;
        updatePath();
    }

    @Override
    public boolean isRoundAsCircle() {
        return helper.roundAsCircle;
    }

    /**
     * 蒙层颜色，绘制在内容之上（夜间模式下用半透明黑色压暗图片）
     */
    public void setMaskColor(int color) {
        // NightImageView drives this from UIManager's night-mode flag.
        helper.maskColor = color;
        invalidate();
    }

    private void updatePath() {
        // Rebuilds the path, then requests a redraw so the new radii or circle flag take effect on
        // the next draw.
        helper.updatePath(this);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Hands the new width and height to the helper after the layout has taken them, so the
        // shape tracks every resize.
        helper.setSize(this, w, h);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Called when the view's drawable state changes, e.g. pressed. The helper updates its
        // stroke color after super has applied the new state.
        helper.updateStrokeColor(this);
    }
}
