package tv.danmaku.ijk.media.video.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Surface;

/**
 * Screen orientation of an activity's window, as ActivityInfo.SCREEN_ORIENTATION_* values.
 */
public class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Portrait (1) for rotation 0 and 180, landscape (0) for 90 and reverse landscape (8) for 270.
     */
    public static int getScreenOrientation(Activity activity) {
        // Rotation is measured from the display's natural orientation, not from width and height.
        // 180 reports plain portrait.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (rotation == Surface.ROTATION_270) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
