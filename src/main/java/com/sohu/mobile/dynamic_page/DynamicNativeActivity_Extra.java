/*
 * Copies intent extras into a DynamicNativeActivity. loadExtra writes the url and spmB fields
 * through parseExtra, which falls back to the field's current value when a key is absent.
 * parseExtra can also turn a string extra into a requested boxed or primitive numeric, boolean,
 * byte or char type.
 */
package com.sohu.mobile.dynamic_page;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class DynamicNativeActivity_Extra implements IExtra {
    // Reads an extra, converting a string value to the requested type; on a failed conversion the raw value is kept.
    private <T> T parseExtra(Bundle bundle, String key, T defaultValue, Class<T> clazz) {
        T value = null;
        try {
            value = (T) bundle.get(key);
            if (value == null) return defaultValue;
            // Conversion runs only for string values requested as a non-String type. For example,
            // "42" with Integer.class yields Integer 42, while with String.class the value is
            // returned unchanged, as for both fields here.
            if (value instanceof String && !String.class.equals(clazz)) {
                String v = (String) value;
                if (Integer.class.equals(clazz) || int.class.equals(clazz))
                    value = (T) (Integer.valueOf(v));
                else if (Long.class.equals(clazz) || long.class.equals(clazz))
                    value = (T) (Long.valueOf(v));
                else if (Short.class.equals(clazz) || short.class.equals(clazz))
                    value = (T) (Short.valueOf(v));
                else if (Double.class.equals(clazz) || double.class.equals(clazz))
                    value = (T) (Double.valueOf(v));
                else if (Float.class.equals(clazz) || float.class.equals(clazz))
                    value = (T) (Float.valueOf(v));
                else if (Boolean.class.equals(clazz) || boolean.class.equals(clazz))
                    value = (T) (Boolean.valueOf(v));
                else if (Byte.class.equals(clazz) || byte.class.equals(clazz))
                    value = (T) (Byte.valueOf(v));
                else if (Character.class.equals(clazz) || char.class.equals(clazz))
                    value = (T) (Character.valueOf(v.charAt(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void loadExtra(Object target, Intent intent) {
        // getExtras returns null when the intent carries no extras. bundle.get then throws inside
        // parseExtra, the catch absorbs it, and both fields are set to null.
        Bundle bundle = intent.getExtras();
        DynamicNativeActivity targetImpl = (DynamicNativeActivity) target;
        targetImpl.url = (String) parseExtra(bundle, "url", targetImpl.url, String.class);
        targetImpl.spmB = (String) parseExtra(bundle, "spmB", targetImpl.spmB, String.class);
    }
}
