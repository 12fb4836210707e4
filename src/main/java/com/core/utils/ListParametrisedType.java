/*
 * Describes the generic type List<elementType> as a runtime ParameterizedType, for code that takes
 * a java.lang.reflect.Type and needs the list's element type.
 */
package com.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListParametrisedType implements ParameterizedType {

    private Type elementType;

    public ListParametrisedType(Type elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{ elementType };
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null because List is a top-level type with no enclosing owner.
        return null;
    }
}
