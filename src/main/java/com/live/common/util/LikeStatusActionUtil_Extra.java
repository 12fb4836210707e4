/*
 * Copies three Intent extras into a LikeStatusActionUtil, converting each raw Bundle value to the
 * field's type through parseExtra. Every field's current value is passed in as the default, so a
 * missing key, a null extras Bundle or a failed conversion leaves that field unchanged.
 */
package com.live.common.util;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class LikeStatusActionUtil_Extra implements IExtra {
    /**
     * Converts the raw extra to clazz; on a parse failure the stack trace is printed and the
     * default is returned.
     */
    private <T> T parseExtra(Bundle extras, String key, T defaultVal, Class<T> clazz) {
        Object obj = null;
        try {
            obj = extras != null ? extras.get(key) : null;
            if (obj == null) {
                return defaultVal;
            }
            // A String value is parsed into the requested type. For example, "42" requested as int
            // becomes 42, while "4x" throws and yields the default. A String requested as String
            // skips this branch and is returned as stored.
            if (obj instanceof String && !String.class.equals(clazz)) {
                String value = (String) obj;
                if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
                    obj = Integer.parseInt(value);
                } else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                    obj = Long.parseLong(value);
                } else if (Short.class.equals(clazz) || short.class.equals(clazz)) {
                    obj = Short.parseShort(value);
                } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
                    obj = Double.parseDouble(value);
                } else if (Float.class.equals(clazz) || float .class.equals(clazz)) {
                    obj = Float.parseFloat(value);
                } else if (Boolean.class.equals(clazz) || boolean .class.equals(clazz)) {
                    // parseBoolean does not throw: any text other than "true", in any letter case,
                    // becomes false.
                    obj = Boolean.parseBoolean(value);
                } else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
                    obj = Byte.parseByte(value);
                } else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
                    // An empty string makes charAt throw, so the default comes back.
                    obj = value.charAt(0);
                }
            } else if ((((Long.class.equals(clazz) || long.class.equals(clazz)) && obj instanceof Long)
                    || ((Integer.class.equals(clazz) || int.class.equals(clazz)) && obj instanceof Integer)
                    || ((Double.class.equals(clazz) || double.class.equals(clazz)) && obj instanceof Double)
                    || ((Float.class.equals(clazz) || float .class.equals(clazz)) && obj instanceof Float)
                )) {
            } else {
                // A value of a different numeric type is converted through its text, so a Long 7
                // requested as int becomes 7, while a Double 7.0 requested as int fails to parse
                // and yields the default. Types not listed here pass through unchanged.
                if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                    obj = Long.parseLong(obj + "");
                } else if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
                    obj = Integer.parseInt(obj + "");
                } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
                    obj = Double.parseDouble(obj + "");
                } else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
                    obj = Float.parseFloat(obj + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defaultVal;
        }
        return (T)obj;
    }

    @Override
    public void loadExtra(Object object, Intent intent) {
        // A null extras Bundle is treated like a missing key, so the default comes back.
        Bundle extras = intent.getExtras();
        // The target must be a LikeStatusActionUtil, otherwise this cast throws
        // ClassCastException.
        LikeStatusActionUtil target = (LikeStatusActionUtil)object;
        target.sourceId = parseExtra(extras,"sourceId", target.sourceId, String.class);
        // Requested as int, so a String such as "3" is parsed and an Integer is kept as it is.
        target.pageSource = parseExtra(extras,"pageSource", target.pageSource, int.class);
        target.action = parseExtra(extras,"action", target.action, int.class);
    }
}
