/*
 * Supplies new instances of T; create may fail with any of four reflection exceptions.
 */
package com.sohu.news.view.image.decoder;

import java.lang.reflect.InvocationTargetException;

/**
 * 解码工厂抽象接口
 */

public interface DecoderFactory<T> {

    T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
