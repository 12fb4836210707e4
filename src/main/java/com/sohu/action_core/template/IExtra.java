package com.sohu.action_core.template;

import android.content.Intent;

/**
 * Written beside a route target as Target_Extra: fills the target's @Extra fields from the intent.
 */
public interface IExtra {
    /**
     * Called by ExtraManager with an instance of the class this was written for.
     */
    void loadExtra(Object target, Intent intent);
}
