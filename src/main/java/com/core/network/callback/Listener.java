/*
 * Abstract listener that mirrors CallBack but reports errors through onFailure. getType derives
 * the data type from the generic superclass, and getSecondType returns null.
 */
package com.core.network.callback;

import com.core.network.exception.BaseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class Listener<T> implements IType {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onFailure(BaseException e);

    public abstract void onSuccess(T t);

    public final Type getType() {
        Type superclass = this.getClass().getGenericSuperclass();
        Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
        Type valueType = types[0];
        //2层
        if (types.length > 1) {
            // When the direct superclass has two or more type arguments, the first one must itself
            // be parameterized and its first argument is used, so X<List<User>, Foo> yields User.
            if (!(valueType instanceof ParameterizedType)) {
                throw new IllegalStateException("没有填写泛型参数");
            }

            valueType = ((ParameterizedType) valueType).getActualTypeArguments()[0];
        }
        return valueType;
    }

    /**
     * 获取二级类型 Key
     */
    @Nullable
    @Override
    public Type getSecondType() {
        return null;
    }
}
