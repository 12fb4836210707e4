/*
 * Lets a callback report the data type to parse and an optional second type.
 */
package com.core.network.callback;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

/**
 * 回调类型
 */
public interface IType {

    Type getType();

    /**
     * 获取二级类型 Key
     */
    @Nullable
    Type getSecondType();
}
