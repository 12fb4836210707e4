/*
 * Copies intent extras into a SaveNewsHistoryAction's @Extra fields, converting each value to the
 * field's type and keeping the field's current value when the key is missing or conversion fails.
 */
package com.live.common;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class SaveNewsHistoryAction_Extra implements  IExtra {

    /**
     * Returns originValue when the bundle has no value or any step throws, including when the
     * bundle itself is null. String values are parsed into the requested number, boolean, byte or
     * char type. Non-String values are parsed from their text only for long, int, double and float
     * targets. Example for int: "12" gives 12, a Long 5 gives 5 via "5", and a Double 2.0 fails on
     * "2.0" and keeps originValue.
     */
    private <T> T parseExtra(Bundle bundle, String key, T originValue, Class<T> classType) {
        Object value = null;
        try {
            value = bundle.get(key);
            if (value == null) return originValue;

            if (value instanceof String && !classType.equals(String.class)) {
                String realValue = (String) value;
                if (classType.equals(Integer.class) || classType.equals(int.class)) {
                    value = Integer.parseInt(realValue);
                } else if (classType.equals(Long.class) || classType.equals(long.class)) {
                    value = Long.parseLong(realValue);
                } else if (classType.equals(Short.class) || classType.equals(short.class)) {
                    value = Short.parseShort(realValue);
                } else if (classType.equals(Double.class) || classType.equals(double.class)) {
                    value = Double.parseDouble(realValue);
                } else if (classType.equals(Float.class) || classType.equals(float.class)) {
                    value = Float.parseFloat(realValue);
                } else if (classType.equals(Boolean.class) || classType.equals(boolean.class)) {
                    // parseBoolean never throws: any text other than "true" in any case gives
                    // false.
                    value = Boolean.parseBoolean(realValue);
                } else if (classType.equals(Byte.class) || classType.equals(byte.class)) {
                    value = Byte.parseByte(realValue);
                } else if (classType.equals(Character.class) || classType.equals(char.class)) {
                    // Only the first character is kept; an empty string throws here and
                    // originValue is returned.
                    value = realValue.charAt(0);
                }
            } else if ((classType.equals(Long.class) || classType.equals(long.class)) && !(value instanceof Long)) {
                value = Long.parseLong(value + "");
            } else if ((classType.equals(Integer.class) || classType.equals(int.class)) && !(value instanceof Integer)) {
                value = Integer.parseInt(value + "");
            } else if ((classType.equals(Double.class) || classType.equals(double.class)) && !(value instanceof Double)) {
                value = Double.parseDouble(value + "");
            } else if ((classType.equals(Float.class) || classType.equals(float.class)) && !(value instanceof Float)) {
                value = Float.parseFloat(value + "");
            }
            return (T) value;
        }catch (Exception e){
            e.printStackTrace();
        }
        return originValue;
    }

    @Override
    public void loadExtra(Object target, Intent intent){
        // getExtras can be null; each parseExtra call then catches the failure and the fields keep
        // their values.
        Bundle bundle = intent.getExtras();
        SaveNewsHistoryAction service = (SaveNewsHistoryAction)target;
        service.newsId = parseExtra(bundle, "newsId", service.newsId, String.class);
        service.authorId = parseExtra(bundle, "authorId", service.authorId, String.class);
        // A missing key or an unparsable value leaves articleType at its current value, 0 by
        // default.
        service.articleType = parseExtra(bundle, "articleType", service.articleType, int.class);
    }
}
