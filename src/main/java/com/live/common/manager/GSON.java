package com.live.common.manager;

import com.google.gson.Gson;

/**
 * The one Gson instance that the app's models and caches share.
 */
public class GSON {

    /**
     * Gson instances are thread-safe, so this one is shared across threads.
     */
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
