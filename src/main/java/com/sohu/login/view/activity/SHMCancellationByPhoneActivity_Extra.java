/*
 * Copies the "phoneNum" extra from an Intent onto a SHMCancellationByPhoneActivity. loadExtra
 * fetches the Bundle and passes each value through parseExtra, a generic helper that converts the
 * stored value to the requested type. The field's current value is passed as the default, so it is
 * kept when the key is absent.
 */
package com.sohu.login.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class SHMCancellationByPhoneActivity_Extra implements IExtra {

    /**
     * Returns defaultValue only when the key is missing or maps to null. A String is parsed when
     * the target is a primitive or wrapper type. Any other value is re-parsed through its string
     * form, but only for Long, Integer, Double and Float targets. For example, "42" with
     * Integer.class yields 42, and an Integer 5 with Long.class becomes Long.parseLong("5"), which
     * is 5L.
     */
    private <T> T parseExtra(Bundle bundle, String key, T defaultValue, Class<T> clazz) {
        Object result = null;
        try {
            Object obj = bundle.get(key);
            if(obj == null) return defaultValue;
            // falls back to the raw value when no conversion applies or parsing fails
            result = obj;
            if (obj instanceof String && !String.class.equals(clazz)) {
                String obj0 = (String) obj;
                if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
                    result = Integer.parseInt(obj0);
                } else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                    result = Long.parseLong(obj0);
                } else if (Short.class.equals(clazz) || short.class.equals(clazz)) {
                    result = Short.parseShort(obj0);
                } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
                    result = Double.parseDouble(obj0);
                } else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
                    result = Float.parseFloat(obj0);
                } else if (Boolean.class.equals(clazz) || boolean.class.equals(clazz)) {
                    result = Boolean.parseBoolean(obj0);
                } else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
                    result = Byte.parseByte(obj0);
                } else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
                    // An empty string makes charAt throw, so the raw string is what comes back.
                    result = obj0.charAt(0);
                }
            } else {
                // Values that already have the target type, or target types not listed here (for
                // example Short from a non-String), skip parsing and are returned unchanged.
                if ((Long.class.equals(clazz) || long.class.equals(clazz)) && !(obj instanceof Long)) {
                    result = Long.parseLong(obj + "");
                } else if ((Integer.class.equals(clazz) || int.class.equals(clazz)) && !(obj instanceof Integer)) {
                    result = Integer.parseInt(obj + "");
                } else if ((Double.class.equals(clazz) || double.class.equals(clazz)) && !(obj instanceof Double)) {
                    result = Double.parseDouble(obj + "");
                } else if ((Float.class.equals(clazz) || float.class.equals(clazz)) && !(obj instanceof Float)) {
                    result = Float.parseFloat(obj + "");
                } else {
                    result = obj;
                }
            }
        } catch (Exception e) {
            // Failures are only printed. If the bundle itself is null, the lookup throws before
            // result is set, so null is returned rather than defaultValue.
            e.printStackTrace();
        }
        return (T) result;
    }

    @Override
    public void loadExtra(Object target, Intent intent) {
        Bundle bundle = intent.getExtras();
        SHMCancellationByPhoneActivity t = (SHMCancellationByPhoneActivity) target;
        // With String.class the String branch does no conversion, so a stored string passes
        // through as is.
        t.phoneNum = parseExtra(bundle, "phoneNum", t.phoneNum, String.class);
    }
}
