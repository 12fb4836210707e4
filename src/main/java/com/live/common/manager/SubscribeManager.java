package com.live.common.manager;

import android.database.DataSetObservable;

/**
 * Tells its registered observers that the user's subscriptions (followed authors) changed.
 */
public class SubscribeManager extends DataSetObservable {

    /**
     * This is an eager singleton. Observers are held until they are unregistered.
     */
    private static final SubscribeManager instance = new SubscribeManager();

    public static SubscribeManager getInstance() {
        return instance;
    }
}
