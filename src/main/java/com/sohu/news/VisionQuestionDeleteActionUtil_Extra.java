/*
 * Fills the isDeleted field of a VisionQuestionDeleteActionUtil from an Intent's extras. loadExtra
 * takes the extras bundle and hands parseExtra the field's current value as the fallback, so the
 * field changes only when the key is present and converts to an int.
 */
package com.sohu.news;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class VisionQuestionDeleteActionUtil_Extra implements IExtra {
    /**
     * Same conversion rules as the other generated extra loaders: missing key gives defualt, parse
     * errors are printed and defualt is returned.
     */
    private <T> T parseExtra(Bundle bundle, String key, T defualt, Class<T> clazz) {
        Object value = null;
        try {
            // If the Intent has no extras, bundle is null and this throws a NullPointerException,
            // which the catch turns into a return of defualt.
            value = bundle.get(key);
            if (value == null) {
                return defualt;
            }
            // Non-text values, and any value when String is requested, are only re-parsed from
            // their string form into a number type they are not already. Text values are parsed by
            // the requested type below.
            if(!(value instanceof String) || String.class.equals(clazz)) {
                if((Long.class.equals(clazz) || long.class.equals(clazz)) &&
                        !(value instanceof Long)) {
                    value = Long.parseLong(value + "");
                } else if ((Integer.class.equals(clazz) || int.class.equals(clazz)) &&
                        !(value instanceof Integer)) {
                    // For example, a Long 1 becomes Integer.parseInt("1") = 1, while a Long
                    // 5000000000 overflows int, throws and yields defualt.
                    value = Integer.parseInt(value + "");
                } else if ((Double.class.equals(clazz) || double.class.equals(clazz)) &&
                        !(value instanceof Double)) {
                    value = Double.parseDouble(value + "");
                } else if ((Float.class.equals(clazz) || float.class.equals(clazz)) &&
                        !(value instanceof Float)) {
                    value = Float.parseFloat(value + "");
                }
            } else if(Integer.class.equals(clazz) || int.class.equals(clazz)){
                // Non-numeric text such as "yes" throws; the catch then returns defualt.
                value = Integer.parseInt(((String) value));
            } else if(Long.class.equals(clazz) || long.class.equals(clazz)){
                value = Long.parseLong(((String) value));
            } else if(Short.class.equals(clazz) || short.class.equals(clazz)){
                value = Short.parseShort(((String) value));
            } else if(Double.class.equals(clazz) || double.class.equals(clazz)){
                value = Double.parseDouble(((String) value));
            } else if(Float.class.equals(clazz) || float.class.equals(clazz)){
                value = Float.parseFloat(((String) value));
            } else if(Boolean.class.equals(clazz) || boolean.class.equals(clazz)){
                // Never throws: any text other than a case-insensitive "true" gives false.
                value = Boolean.parseBoolean(((String) value));
            } else if(Byte.class.equals(clazz) || byte.class.equals(clazz)){
                value = Byte.parseByte(((String) value));
            } else if(Character.class.equals(clazz) || char.class.equals(clazz)) {
                // An empty string throws here, so it also yields defualt.
                value = ((String) value).charAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defualt;
        }
        return (T)value;
    }

    @Override
    public void loadExtra(Object o, Intent intent) {
        Bundle bundle = intent.getExtras();
        VisionQuestionDeleteActionUtil target = (VisionQuestionDeleteActionUtil) o;
        // The current isDeleted is boxed as the default, and the Integer result is unboxed back
        // into the field.
        target.isDeleted = parseExtra(bundle, "isDeleted", target.isDeleted, int.class);
    }
}
