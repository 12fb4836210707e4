/*
 * Gates log messages on a global enabled flag and on non-empty text. logError writes a message
 * that passes to the Android error log under the tag MSHPlayer.
 */
package tv.danmaku.ijk.media.video.utils;

import android.text.TextUtils;
import android.util.Log;

public class DebugLog {
    public static final String TAG = "MSHPlayer";

    /**
     * Public and mutable, so callers can switch logging off at runtime. It is checked on every
     * call.
     */
    public static boolean enabled = true;

    public static void logVerbose(String msg){
        if(enabled){
            // Null and empty messages are dropped before any logging.
            if(msg != null && !TextUtils.isEmpty(msg)){
                if (!TextUtils.isEmpty(msg)) {
                }
            }
        }
    }
    public static void logError(String msg){
        if(enabled){
            if(msg != null && !TextUtils.isEmpty(msg)){
                if (!TextUtils.isEmpty(msg)) {
                    Log.e(TAG,msg);
                }
            }
        }
    }
    public static void logInfo(String msg){
        if(enabled){
            if(msg != null && !TextUtils.isEmpty(msg)){
                if (!TextUtils.isEmpty(msg)) {
                }
            }
        }
    }
    public static void logDebug(String msg){
        if(enabled){
            if(msg != null && !TextUtils.isEmpty(msg)){
                if (!TextUtils.isEmpty(msg)) {
                }
            }
        }
    }
}
