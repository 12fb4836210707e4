package com.sohu.action_core.template;

import android.content.Context;

import com.sohu.action_core.Postcard;
import com.sohu.action_core.callback.InterceptorCallback;

/**
 * A route interceptor: passes the postcard on with callback.onNext or stops it with
 * callback.onInterrupt.
 */
public interface IInterceptor {
    /**
     * May run on the router pool rather than the main thread, so UI work must be posted.
     */
    void process(Postcard postcard, InterceptorCallback callback);

    void init(Context context);
}
