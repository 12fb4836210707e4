/*
 * Copies a request's extras into a DeleteHistoryDataActionUtil instance, converting each value to
 * its field's type. parseExtra reads one key from the bundle and turns a string, or another number
 * type, into the requested numeric type. It falls back to the field's current value when the key
 * is absent or the conversion throws.
 */
package com.sohu.usercenter.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

import java.util.List;

public class DeleteHistoryDataActionUtil_Extra implements IExtra {

    /**
     * Returns defaultV when the key is absent. If parsing fails, the exception is printed and the
     * default is returned.
     */
    private <T> T parseExtra(Bundle bundle, String key, T defaultV,
                             Class<T> clazz) {
        Object result = null;

        try {
            result = bundle.get(key);
            if (result == null) {
                return defaultV;
            }

            // A string extra is parsed into the requested primitive or wrapper type, e.g. "1"
            // asked for as int gives 1; a string asked for as String skips this branch and is
            // returned unchanged.
            if (result instanceof String && !String.class.equals(clazz)) {
                String extraStr = (String) result;

                if (Integer.class.equals(clazz)
                        || int.class.equals(clazz)) {

                    return (T) Integer.valueOf(extraStr);

                } else if (Long.class.equals(clazz)
                        || long.class.equals(clazz)) {

                    return (T) Long.valueOf(extraStr);

                } else if (Short.class.equals(clazz)
                        || short.class.equals(clazz)) {

                    return (T) Short.valueOf(extraStr);

                } else if (Double.class.equals(clazz)
                        || double.class.equals(clazz)) {

                    return (T) Double.valueOf(extraStr);

                } else if (Float.class.equals(clazz)
                        || float.class.equals(clazz)) {

                    return (T) Float.valueOf(extraStr);

                } else if (Boolean.class.equals(clazz)
                        || boolean.class.equals(clazz)) {

                    return (T) Boolean.valueOf(extraStr);

                } else if (Byte.class.equals(clazz)
                        || byte.class.equals(clazz)) {

                    return (T) Byte.valueOf(extraStr);

                } else if (Character.class.equals(clazz)
                        || char.class.equals(clazz)) {

                    // Only the first character is kept; an empty string throws here and ends in
                    // the default being returned.
                    return (T) Character.valueOf(extraStr.charAt(0));
                }
            } else {
                // Non-string values are converted through their text form, e.g. a Long 1 requested
                // as int becomes Integer.valueOf("1") = 1, while a Double 1.0 gives "1.0", which
                // throws and yields the default; other requested types return the value as stored.
                if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                    if (!(result instanceof Long)) {
                        result = Long.valueOf("" + result);
                    }
                } else if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
                    if (!(result instanceof Integer)) {
                        result = Integer.valueOf("" + result);
                    }
                } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
                    if (!(result instanceof Double)) {
                        result = Double.valueOf("" + result);
                    }
                } else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
                    if (!(result instanceof Float)) {
                        result = Float.valueOf("" + result);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return defaultV;
        }
        return (T) result;
    }

    @Override
    public void loadExtra(Object o, Intent intent) {
        // getExtras may return null; bundle.get then throws inside parseExtra's try, so every
        // field keeps its current value.
        Bundle bundle = intent.getExtras();
        DeleteHistoryDataActionUtil activity = (DeleteHistoryDataActionUtil) o;

        // The current field value is passed as the default, so a missing "ids" key leaves the list
        // as it was.
        activity.ids = activity.ids = this.<List>parseExtra(bundle, "ids", activity.ids, List.class);

        // If no number can be produced, the current value of the int field is kept.
        activity.deleteAll = this.<Integer>parseExtra(bundle, "deleteAll", activity.deleteAll, int.class);
    }
}
