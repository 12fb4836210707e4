/*
 * Computes a text scale factor from a level and a family code, then adjusts it by screen density,
 * and caches one Typeface loaded from the app assets.
 */
package com.live.common.util;

import android.content.Context;
import android.graphics.Typeface;

public class UIFontUtil {

    private static Typeface typeface;

    public static float getFontScale(int fontLevel, int fontFamily) {

        // Unlisted level or family values fall back to 1.0; for example, level 2 with family 1
        // gives 0.79.
        float scaleBySize = switch (fontLevel) {
            case 1 -> switch (fontFamily) {
                case 0, 1 -> 1.0f;
                case 2 -> 1.13f;
                case 3 -> 1.25f;
                case 4 -> 1.35f;
                default -> 1.0f;
            };
            case 2 -> switch (fontFamily) {
                case 0 -> 0.72f;
                case 1 -> 0.79f;
                case 2 -> 0.89f;
                case 3 -> 0.94f;
                default -> 1.0f;
            };
            case 3 -> switch (fontFamily) {
                case 0, 1 -> 0.625f;
                case 2 -> 0.6875f;
                case 3 -> 0.75f;
                case 4 -> 0.8125f;
                default -> 1.0f;
            };
            default -> 1.0f;
        };

        // adjust the scale by screen density
        if (DeviceUtil.getInstance().getDensity() >= 1.5 && DeviceUtil.getInstance().getDensity() < 2F) {
            scaleBySize *= 1.1f;

        } else if (DeviceUtil.getInstance().getDensity() >= 2F && DeviceUtil.getInstance().getDensity() < 3F) {
            scaleBySize *= 1.03f;

        } else if (DeviceUtil.getInstance().getDensity() >= 3F && DeviceUtil.getInstance().getDensity() < 4F) {
            scaleBySize *= 1.057f;

        } else if (DeviceUtil.getInstance().getDensity() >= 4F) {
            scaleBySize *= 1.03f;
        }
        return scaleBySize;
    }


    public static Typeface getTypeface(Context context) {
        // Loaded once and kept in a static field, so the context is used only on the first call.
        if (typeface == null) {
            typeface =  Typeface.createFromAsset(context.getAssets(), "font/ZX-M.ttf");
        }

        return typeface;
    }
}
