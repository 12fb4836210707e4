package log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The passport SDK's log: writes to logcat only when the host app is debuggable.
 */
public final class Logger {

    /**
     * False until init, so messages logged before it are dropped.
     */
    private static boolean enabled;

    private Logger() {
    }

    /**
     * Reads the app's debuggable flag; calling init again recomputes it.
     */
    public static void init(Context context) {
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
