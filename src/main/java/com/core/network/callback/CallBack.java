/*
 * Abstract result callback with four lifecycle hooks. getType reflects on the concrete subclass's
 * generic superclass to find the data type, and getSecondType always returns null.
 */
package com.core.network.callback;

import com.core.network.exception.BaseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口请求结果回调
 */
public abstract class CallBack<T> implements IType {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(BaseException e);

    public abstract void onSuccess(T t);

    @Override
    public final Type getType() {
        // Reads the direct superclass's type arguments, so the subclass must extend a
        // parameterized type directly, such as new CallBack<User>(){}, or the cast fails.
        Type superclass = getClass().getGenericSuperclass();
        Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
        Type valueType = types[0];

        //2层
        if (types.length > 1) {
            if (!(valueType instanceof ParameterizedType)) {
                throw new IllegalStateException("没有填写泛型参数");
            }
            valueType = ((ParameterizedType) valueType).getActualTypeArguments()[0];
        }

        return valueType;
    }

    @Override
    public Type getSecondType() {
        return null;
    }
}
