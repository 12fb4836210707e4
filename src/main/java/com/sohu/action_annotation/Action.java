package com.sohu.action_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a route target; the route tables in com.sohu.actions map the path to the class.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Action {
    /**
     * Used verbatim as the route key: each group table stores the entry under this exact string.
     */
    String path();
}
