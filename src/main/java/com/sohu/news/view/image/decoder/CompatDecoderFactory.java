/*
 * Builds a decoder of a given class by reflection on each create call, and picks the constructor
 * by whether a Bitmap.Config was supplied.
 */
package com.sohu.news.view.image.decoder;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 通过反射创建解码器；指定了 Bitmap.Config 时使用带该参数的构造方法
 */

public class CompatDecoderFactory<T> implements DecoderFactory<T> {

    private Class<? extends T> decoderClass;
    private Bitmap.Config bitmapConfig;

    public CompatDecoderFactory(@NonNull Class<? extends T> decoderClass) {
        this(decoderClass, null);
    }

    public CompatDecoderFactory(@NonNull Class<? extends T> decoderClass, Bitmap.Config bitmapConfig) {
        this.decoderClass = decoderClass;
        this.bitmapConfig = bitmapConfig;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Without a config, the class needs an accessible no-argument constructor, and any
        // exception that constructor throws propagates unwrapped.
        if (bitmapConfig == null) {
            return this.decoderClass.newInstance();
        }
        // Needs a public constructor that takes exactly one Bitmap.Config, else
        // NoSuchMethodException; failures inside that constructor arrive wrapped in
        // InvocationTargetException.
        Constructor<? extends T> ctor = decoderClass.getConstructor(Bitmap.Config.class);
        return ctor.newInstance(bitmapConfig);
    }

}
