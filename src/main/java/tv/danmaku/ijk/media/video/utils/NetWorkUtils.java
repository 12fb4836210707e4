package tv.danmaku.ijk.media.video.utils;

import android.content.Context;

import com.core.network.utils.NetworkUtils;

/**
 * Network state for the player's callers.
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * Gives the same answer as NetworkUtils.isNetworkAvailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
