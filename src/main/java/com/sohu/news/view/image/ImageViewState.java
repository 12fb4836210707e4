/*
 * Holds a zoomed preview's scale, center point and rotation as plain serializable fields,
 * splitting the center into two floats and rebuilding it on read.
 */
package com.sohu.news.view.image;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * 图片预览放大时的状态
 */
public class ImageViewState implements Serializable {

    /**
     * 缩放
     */
    private float scale;
    /**
     * 中心X
     */
    private float centerX;
    /**
     * 中心Y
     */
    private float centerY;
    /**
     * 旋转方向
     */
    private int orientation;

    /**
     * A null center throws NullPointerException here.
     */
    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    /**
     * Returns a new PointF on each call, so changing it leaves the stored state unchanged.
     */
    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }

    public float getScale() {
        return scale;
    }
}
