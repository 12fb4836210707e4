/*
 * Network request callbacks; only onSuccess must be overridden, and the other steps do nothing
 * unless overridden.
 */
package com.core.network.callback;

import com.core.network.exception.BaseException;

/**
 * 网络请求结果回调：onStart，然后 onSuccess 或 onFailure，最后 onCompleted
 */
public abstract class RequestListener<T> {

    public void onStart() {

    }

    public abstract void onSuccess(T t);

    public void onFailure(BaseException e) {

    }

    public void onCompleted() {

    }
}
