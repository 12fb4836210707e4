/*
 * Copies intent extras into a CommonDialogActionUtil target. loadExtra reads the intent's bundle
 * and assigns the "url" extra through parseExtra, which looks up a key, falls back to a default
 * and converts text or numbers to the requested type. The target must be a CommonDialogActionUtil
 * or the cast fails.
 */
package com.sohu.mainpage;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class CommonDialogActionUtil_Extra implements IExtra {

    /**
     * Returns the bundle value for key as T, or def when the stored value is null. A String value
     * is first parsed into the requested primitive or boxed type. Then any long, int, double or
     * float request whose value is still another type is reparsed from its text: an Integer 5
     * asked for as Long becomes 5L. Exceptions from lookup or parsing are caught and printed, and
     * the value held at that point is returned.
     */
    private <T> T parseExtra(Bundle bundle, String key, T def, Class<T> type) {
        Object o = null;
        try {
            o = bundle.get(key);
            if (o == null) {
                return def;
            } else {
                // Example: the string "42" with type Integer becomes 42 here, so the matching
                // check in the second pass skips it.
                if (o instanceof String && !String.class.equals(type)) {
                    String val = (String) o;
                    if (Integer.class.equals(type) || int.class.equals(type)) {
                        o = Integer.parseInt(val);
                    } else if (Long.class.equals(type) || long.class.equals(type)) {
                        o = Long.parseLong(val);
                    } else if (Short.class.equals(type) || short.class.equals(type)) {
                        o = Short.parseShort(val);
                    } else if (Double.class.equals(type) || double.class.equals(type)) {
                        o = Double.parseDouble(val);
                    } else if (Float.class.equals(type) || float.class.equals(type)) {
                        o = Float.parseFloat(val);
                    } else if (Boolean.class.equals(type) || boolean.class.equals(type)) {
                        o = Boolean.parseBoolean(val);
                    } else if (Byte.class.equals(type) || byte.class.equals(type)) {
                        o = Byte.parseByte(val);
                    } else if (Character.class.equals(type) || char.class.equals(type)) {
                        // Only the first character of the string is kept.
                        o = val.charAt(0);
                    }
                }
                if ((Long.class.equals(type) || long.class.equals(type))
                        && !(o instanceof Long)) {
                    o = Long.parseLong(o + "");
                } else if ((Integer.class.equals(type) || int.class.equals(type))
                        && !(o instanceof Integer)) {
                    o = Integer.parseInt(o + "");
                } else if ((Double.class.equals(type) || double.class.equals(type))
                        && !(o instanceof Double)) {
                    o = Double.parseDouble(o + "");
                } else if ((Float.class.equals(type) || float.class.equals(type))
                        && !(o instanceof Float)) {
                    o = Float.parseFloat(o + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) o;
    }

    @Override
    public void loadExtra(Object target, Intent intent) {
        Bundle bundle = intent.getExtras();
        CommonDialogActionUtil t = (CommonDialogActionUtil) target;
        // The field's current value is the default, so a missing url extra leaves it unchanged;
        // with String.class neither conversion pass changes the value.
        t.url = parseExtra(bundle, "url", t.url, String.class);
    }

}
