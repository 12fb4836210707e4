/*
 * Holds one SHMAuthorListener per path in a static map, so a listener registered in one place can
 * be fetched or removed elsewhere; all access is synchronized on the class.
 */
package com.sohu.login.utils;

import com.sohu.login.open.callback.SHMAuthorListener;

import java.util.HashMap;

public class SHMAuthorListenerBuffer {

    private static HashMap<String, SHMAuthorListener> listenerMap = new HashMap<>();

    public static synchronized void registerListener(String path, SHMAuthorListener listener) {
        // A null listener is ignored, so any earlier listener for that path stays in place.
        if (listener != null) {
            listenerMap.put(path, listener);
        }
    }

    public static synchronized SHMAuthorListener getListener(String path) {
        return listenerMap.get(path);
    }

    public static synchronized SHMAuthorListener removeListener(String path) {
        return listenerMap.remove(path);
    }
}
