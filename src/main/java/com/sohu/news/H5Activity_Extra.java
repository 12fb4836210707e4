/*
 * Reads the spmB and url extras from an Intent into an H5Activity, converting each bundle value
 * toward the requested type before it is assigned. loadExtra passes each field's current value as
 * the default, so an absent key leaves that field unchanged.
 */
package com.sohu.news;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class H5Activity_Extra implements IExtra {
    /**
     * Picks a conversion by whether the stored value is text. Non-text values, and any value when
     * String is requested, only have a mismatched number re-parsed from its string form into Long,
     * Integer, Double or Float. Text is parsed by the requested type. For example, an Integer 5
     * asked for as long becomes Long.parseLong("5") = 5L. If a parse throws, the catch only prints
     * the error, so the raw bundle value held in value is returned.
     */
    private <T> T parseExtra(Bundle bundle, String key, T defualt, Class<T> clazz) {
        Object value = null;
        try {
            // When the Intent carries no extras, bundle is null and this call throws. value then
            // stays null, and null is returned instead of the default.
            value = bundle.get(key);
            if (value == null) {
                return defualt;
            }
            if(!(value instanceof String) || String.class.equals(clazz)) {
                if((Long.class.equals(clazz) || long.class.equals(clazz)) &&
                    !(value instanceof Long)) {
                    value = Long.parseLong(value + "");
                } else if ((Integer.class.equals(clazz) || int.class.equals(clazz)) &&
                                    !(value instanceof Integer)) {
                    value = Integer.parseInt(value + "");
                } else if ((Double.class.equals(clazz) || double.class.equals(clazz)) &&
                                   !(value instanceof Double)) {
                    value = Double.parseDouble(value + "");
                } else if ((Float.class.equals(clazz) || float.class.equals(clazz)) &&
                                   !(value instanceof Float)) {
                    value = Float.parseFloat(value + "");
                }
            } else if(Integer.class.equals(clazz) || int.class.equals(clazz)){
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
                value = Boolean.parseBoolean(((String) value));
            } else if(Byte.class.equals(clazz) || byte.class.equals(clazz)){
                value = Byte.parseByte(((String) value));
            } else if(Character.class.equals(clazz) || char.class.equals(clazz)) {
                value = ((String) value).charAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T)value;
    }

    @Override
    public void loadExtra(Object obj, Intent intent) {
        Bundle bundle = intent.getExtras();
        H5Activity target = (H5Activity) obj;
        target.spmB = parseExtra(bundle, "spmB", target.spmB, String.class);
        target.url = parseExtra(bundle, "url", target.url, String.class);
    }
}
