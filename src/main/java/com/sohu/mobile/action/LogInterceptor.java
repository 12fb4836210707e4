/*
 * Route interceptor registered under the name log with priority 2; process reads the postcard's
 * path into a string and passes the postcard on unchanged through callback.onNext.
 */
package com.sohu.mobile.action;

import android.content.Context;

import com.sohu.action_annotation.Interceptor;
import com.sohu.action_core.Postcard;
import com.sohu.action_core.callback.InterceptorCallback;
import com.sohu.action_core.template.IInterceptor;

@Interceptor(name = "log", priority = 2)
public class LogInterceptor implements IInterceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        StringBuilder dec = new StringBuilder();
        dec.append("action_path= ").append(postcard.getPath());
        // 继续往下调用
        callback.onNext(postcard);
    }

    /**
     * No setup is needed, so init does nothing.
     */
    @Override
    public void init(Context context) {

    }

}
