/*
 * Declares the settings a rounded-corner view exposes: stroke width and color, per-corner radii,
 * circle mode and background clipping; RCHelper.updateStrokeColor calls back through
 * setStrokeColor on views implementing it.
 */
package com.core.ui.rect.helper;

public interface RCAttrs {
    void setStrokeWidth(int width);

    void setStrokeColor(int color);

    void setClipBackground(boolean flag);

    int getStrokeWidth();

    int getStrokeColor();

    void setRadius(int radius);

    void setTopLeftRadius(int radius);

    void setTopRightRadius(int radius);

    void setBottomLeftRadius(int radius);

    void setBottomRightRadius(int radius);

    float getTopLeftRadius();

    float getTopRightRadius();

    float getBottomLeftRadius();

    float getBottomRightRadius();

    boolean isClipBackground();

    void setRoundAsCircle(boolean flag);

    boolean isRoundAsCircle();
}
