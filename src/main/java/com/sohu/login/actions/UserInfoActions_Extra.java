/*
 * Loads forceLogin, spmB and spmD into a UserInfoActions instance from the intent's extras. It
 * returns early on a null bundle, so all three fields then keep their values. Otherwise each field
 * goes through parseExtra with its current value as the default.
 */
package com.sohu.login.actions;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

/**
 * Loads the @Extra fields of UserInfoActions from the intent extras.
 */
public class UserInfoActions_Extra implements IExtra {
    // Reads an extra and converts it to the requested type; returns defValue when absent.
    private <T>T parseExtra(Bundle bundle, String key, T defValue, Class<T> clazz) {
        // Stays null when parsing throws, and the caught exception is only printed, so the caller
        // receives null.
        T result = null;
        try {
            Object obj = bundle.get(key);
            if (obj == null) {
                return defValue;
            }
            // Holds the raw value first, so a Boolean stored as a boolean extra passes straight
            // through.
            result = (T)obj;
            if (obj instanceof String && !String.class.equals(clazz)) {
                String objStr = (String)obj;
                if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
                    result = (T)Integer.valueOf(objStr);
                } else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
                    result = (T)Long.valueOf(objStr);
                } else if (Short.class.equals(clazz) || short.class.equals(clazz)) {
                    result = (T)Short.valueOf(objStr);
                } else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
                    result = (T)Double.valueOf(objStr);
                } else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
                    result = (T)Float.valueOf(objStr);
                } else if (Boolean.class.equals(clazz) || boolean.class.equals(clazz)) {
                    // A string extra for forceLogin is parsed here: "true" or "TRUE" gives true,
                    // and any other text, such as "1", gives false.
                    result = (T)Boolean.valueOf(objStr);
                } else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
                    result = (T)Byte.valueOf(objStr);
                } else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
                    result = (T)Character.valueOf(objStr.charAt(0));
                }
            } else if ((Long.class.equals(clazz) || long.class.equals(clazz)) && !(obj instanceof Long)) {
                // Numbers of a different type are reparsed from their text, so Short 9 asked as
                // long gives 9L and Long 9 asked as double gives 9.0.
                result = (T)Long.valueOf("" + obj);
            } else if ((Integer.class.equals(clazz) || int.class.equals(clazz)) && !(obj instanceof Integer)) {
                result = (T)Integer.valueOf("" + obj);
            } else if ((Double.class.equals(clazz) || double.class.equals(clazz)) && !(obj instanceof Double)) {
                result = (T)Double.valueOf("" + obj);
            } else if ((Float.class.equals(clazz) || float.class.equals(clazz)) && !(obj instanceof Float)) {
                result = (T)Float.valueOf("" + obj);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return result;
    }
    @Override
    public void loadExtra(Object target, Intent intent) {
        // getExtras() may be null; the fields then keep their current values.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        UserInfoActions obj = (UserInfoActions)target;
        // The default is the field's own value boxed to Boolean, and the result unboxes back into
        // the primitive field.
        obj.forceLogin = parseExtra(bundle, "forceLogin", obj.forceLogin, boolean.class);
        obj.spmB = parseExtra(bundle, "spmB", obj.spmB, String.class);
        obj.spmD = parseExtra(bundle, "spmD", obj.spmD, String.class);
    }
}
