package logging;

import android.util.Log;

/**
 * Debug log of the one-tap (carrier) login classes.
 */
public final class LogUtil {

    private static final String TAG = "QuickLogin";

    private LogUtil() {
    }

    /**
     * Written at debug level in every build, under "QuickLogin".
     */
    public static void log(String message) {
        Log.d(TAG, message);
    }
}
