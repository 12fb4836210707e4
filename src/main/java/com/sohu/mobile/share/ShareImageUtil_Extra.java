/*
 * Copies intent extras into the @Extra fields of a ShareImageUtil. loadExtra reads the intent's
 * bundle and, for each field, calls parseExtra with the field's current value as the fallback.
 * parseExtra converts string values, or values of a different numeric type, to the requested type
 * and catches any failure. An absent or bad extra therefore never throws and never clears a field.
 */
package com.sohu.mobile.share;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class ShareImageUtil_Extra implements IExtra {

    /**
     * Returns the extra converted to cls, and defaultValue when the key is absent or parsing
     * fails. Example: "2"
     * for int.class gives 2.
     */
    private <T> T parseExtra(Bundle bundle, String key, T defaultValue, Class<T> cls) {
        Object _value = null;
        try {
            // A null bundle throws here; the catch then returns the default.
            _value = bundle.get(key);
            if (_value == null) {
                return defaultValue;
            }

            // Strings are parsed only when a non-String type is requested; asking for String
            // returns the stored string unchanged.
            if (_value instanceof String && !String.class.equals(cls)) {
                String _str = (String) _value;
                if (Integer.class.equals(cls) || int.class.equals(cls)) {
                    _value = Integer.parseInt(_str);
                } else if (Long.class.equals(cls) || long.class.equals(cls)) {
                    _value = Long.parseLong(_str);
                } else if (Short.class.equals(cls) || short.class.equals(cls)) {
                    _value = Short.parseShort(_str);
                } else if (Double.class.equals(cls) || double.class.equals(cls)) {
                    _value = Double.parseDouble(_str);
                } else if (Float.class.equals(cls) || float.class.equals(cls)) {
                    _value = Float.parseFloat(_str);
                } else if (Boolean.class.equals(cls) || boolean.class.equals(cls)) {
                    // Boolean.parseBoolean never throws: any text other than "true", in any letter
                    // case, gives false.
                    _value = Boolean.parseBoolean(_str);
                } else if (Byte.class.equals(cls) || byte.class.equals(cls)) {
                    _value = Byte.parseByte(_str);
                } else if (Character.class.equals(cls) || char.class.equals(cls)) {
                    // An empty string throws here, so the default is returned.
                    _value = _str.charAt(0);
                }
            } else if (((Long.class.equals(cls) || long.class.equals(cls)) && !(_value instanceof Long))) {
                // A non-Long value requested as long goes through its text form, so an Integer 7
                // becomes "7" and then 7L.
                _value = Long.parseLong("" + _value);
            } else if (((Integer.class.equals(cls) || int.class.equals(cls)) && !(_value instanceof Integer))) {
                // The same text route makes a Double 2.5 requested as int fail on "2.5", so the
                // default is returned.
                _value = Integer.parseInt("" + _value);
            } else if (((Double.class.equals(cls) || double.class.equals(cls)) && !(_value instanceof Double))) {
                _value = Double.parseDouble("" + _value);
            } else if (((Float.class.equals(cls) || float.class.equals(cls)) && !(_value instanceof Float))) {
                _value = Float.parseFloat("" + _value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
        // Unchecked cast; for int.class the boxed Integer is returned and then unboxed by the
        // caller.
        return (T) _value;
    }

    @Override
    public void loadExtra(Object target, Intent intent) {
        // getExtras returns null when the intent carries no extras, and parseExtra then returns
        // each default.
        Bundle bundle = intent.getExtras();

        ShareImageUtil action = (ShareImageUtil) target;
        // The current field values are the defaults, so missing or unparsable extras leave them
        // unchanged.
        action.type = parseExtra(bundle, "type", action.type, int.class);
        action.imagePath = parseExtra(bundle, "imagePath", action.imagePath, String.class);
    }
}
