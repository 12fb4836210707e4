/*
 * Fills the NegativeFeedbackActions fields dx, dy and isShowAuthor, plus five String fields, from
 * Intent extras through parseExtra, which turns each raw Bundle value into the requested type.
 * Each field's current value is the fallback, so an absent key or a failed conversion leaves that
 * field as it was.
 */
package com.live.common.util;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class NegativeFeedbackActions_Extra implements IExtra {
    /**
     * Same conversion as the other Extra class: absent key or failed parse gives the default.
     */
    private <T> T parseExtra(Bundle extras, String key, T defaultVal, Class<T> clazz) {
        Object obj = null;
        try {
            // extras is not null-checked here because loadExtra returns before calling this when
            // the Bundle is null.
            obj = extras.get(key);
            if (obj == null) {
                return defaultVal;
            }
            // Text is parsed according to the requested type. For example, "1.5" requested as
            // double gives 1.5, and "abc" gives the default. Text requested as String is returned
            // unchanged.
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
                    // parseBoolean never throws: text other than "true", in any letter case,
                    // becomes false.
                    obj = Boolean.parseBoolean(value);
                } else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
                    obj = Byte.parseByte(value);
                } else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
                    // charAt(0) on an empty string throws and gives the default below.
                    obj = value.charAt(0);
                }
            } else if ((((Long.class.equals(clazz) || long.class.equals(clazz)) && obj instanceof Long)
                    || ((Integer.class.equals(clazz) || int.class.equals(clazz)) && obj instanceof Integer)
                    || ((Double.class.equals(clazz) || double.class.equals(clazz)) && obj instanceof Double)
                    || ((Float.class.equals(clazz) || float .class.equals(clazz)) && obj instanceof Float)
                )) {
            } else {
                // Cross-type numbers are reparsed from text; an Integer 3 requested as double
                // becomes 3.0, but a Double requested as int fails to parse and gives the default.
                if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                    // Types without a case here, such as Boolean or String, keep the raw object,
                    // so a Boolean extra requested as boolean is returned as stored.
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
        // This cast is unchecked. For a primitive class such as double.class, T is the wrapper
        // type, which unboxes when assigned to the field.
        return (T)obj;
    }

    @Override
    public void loadExtra(Object object, Intent intent) {
        // getExtras() may be null; the target fields then keep their current values.
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // The target must be a NegativeFeedbackActions instance, or this cast throws
        // ClassCastException.
        NegativeFeedbackActions target = (NegativeFeedbackActions)object;
        // An Integer or Long extra is reparsed from its text into a double, so 3 becomes 3.0; a
        // Double is kept as it is.
        target.dx = parseExtra(extras,"dx", target.dx, double.class);
        target.dy = parseExtra(extras,"dy", target.dy, double.class);
        // A String "true" becomes true, while a Boolean value passes through without conversion.
        target.isShowAuthor = parseExtra(extras,"isShowAuthor", target.isShowAuthor, boolean.class);
        target.id = parseExtra(extras,"id", target.id, String.class);
        target.author_id = parseExtra(extras,"author_id", target.author_id, String.class);
        target.author_name = parseExtra(extras,"author_name", target.author_name, String.class);
        target.content_type = parseExtra(extras,"content_type", target.content_type, String.class);
        target.spmB = parseExtra(extras,"spmB", target.spmB, String.class);
    }
}
