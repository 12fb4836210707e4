package com.sohu.action_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a route interceptor; the interceptor table registers it under its priority.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Interceptor {
    String name();

    /**
     * Lower values run first, since the index is a TreeMap; an equal priority replaces the earlier
     * class.
     */
    int priority();
}
