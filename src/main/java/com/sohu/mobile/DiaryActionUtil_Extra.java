/*
 * Copies the from extra out of an Intent into a DiaryActionUtil. parseExtra converts the raw
 * bundle value to an int and falls back to the field's current value when the key is missing or
 * cannot be parsed.
 */
package com.sohu.mobile;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

/**
 * @see IExtra
 */
public class DiaryActionUtil_Extra implements IExtra {

    /**
     * Returns def for a null bundle, a missing key or any exception during conversion. Strings are
     * parsed into the requested type. Other mismatched values go through their string form, but
     * only for long, int, double and float: for example, a Long 5 requested as int becomes
     * Integer.parseInt("5"), which is 5.
     */
    private <T> T parseExtra(Bundle bundle, String name, T def, Class<T> cls) {
        Object extra = null;
        try {
            extra = bundle == null ? null : bundle.get(name);
            if (extra == null) {
                return def;
            }
            // When the requested type is String, no parsing is done and the value is kept as is.
            if (extra instanceof String && !String.class.equals(cls)) {
                String temp = (String) extra;

                if (Integer.class.equals(cls) || int.class.equals(cls)) {
                    extra = Integer.parseInt(temp);
                } else if (Long.class.equals(cls) || long.class.equals(cls)) {
                    extra = Long.parseLong(temp);
                } else if (Short.class.equals(cls) || short.class.equals(cls)) {
                    extra = Short.parseShort(temp);
                } else if (Double.class.equals(cls) || double.class.equals(cls)) {
                    extra = Double.parseDouble(temp);
                } else if (Float.class.equals(cls) || float.class.equals(cls)) {
                    extra = Float.parseFloat(temp);
                } else if (Boolean.class.equals(cls) || boolean.class.equals(cls)) {
                    extra = Boolean.parseBoolean(temp);
                } else if (Byte.class.equals(cls) || byte.class.equals(cls)) {
                    extra = Byte.parseByte(temp);
                } else if (Character.class.equals(cls) || char.class.equals(cls)) {
                    // Takes the first character; an empty string throws inside the try, so def is
                    // returned.
                    extra = temp.charAt(0);
                }
            } else if ((Long.class.equals(cls) || long.class.equals(cls)) && !(extra instanceof Long)) {
                // A Double 2.5 requested as long becomes "2.5", which Long.parseLong rejects, so
                // def is returned.
                extra = Long.parseLong(extra + "");
            } else if ((Integer.class.equals(cls) || int.class.equals(cls)) && !(extra instanceof Integer)) {
                extra = Integer.parseInt(extra + "");
            } else if ((Double.class.equals(cls) || double.class.equals(cls)) && !(extra instanceof Double)) {
                extra = Double.parseDouble(extra + "");
            } else if ((Float.class.equals(cls) || float.class.equals(cls)) && !(extra instanceof Float)) {
                extra = Float.parseFloat(extra + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        // For types with no branch above, such as a non-String value requested as byte, the bundle
        // object is returned unchanged.
        return (T) extra;
    }


    public DiaryActionUtil_Extra() {
    }


    @Override
    public void loadExtra(Object target, Intent intent) {
        // May be null when the intent has no extras; parseExtra then returns the default.
        Bundle bundle = intent.getExtras();

        DiaryActionUtil t = (DiaryActionUtil) target;
        // Passing t.from as the default keeps the field's current value when the extra is absent
        // or bad; intValue() unboxes the Integer result.
        t.from = parseExtra(bundle, "from", t.from, int.class).intValue();
    }

}
