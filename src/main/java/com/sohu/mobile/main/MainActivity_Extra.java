package com.sohu.mobile.main;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class MainActivity_Extra implements IExtra {
    public MainActivity_Extra() {
    }

    /**
     * Reads key from the bundle and converts it to clzz. A missing key yields def. A String is
     * parsed to the requested primitive, so "12" becomes 12 when Integer is asked for. A
     * non-String number asked for as Long, Integer, Double or Float is reparsed from its text, so
     * an Integer 5 asked for as Long becomes 5L.
     */
    private <T> T parseExtra(Bundle bundle, String key, T def, Class<T> clzz) {
        Object extra = null;

        try {
            extra = bundle.get(key);
            if (extra == null) {
                return def;
            }

            if (extra instanceof String && !String.class.equals(clzz)) {
                String extraStr = (String) extra;
                if (Integer.class.equals(clzz) || Integer.TYPE.equals(clzz)) {
                    extra = Integer.parseInt(extraStr);
                } else if (Long.class.equals(clzz) || Long.TYPE.equals(clzz)) {
                    extra = Long.parseLong(extraStr);
                } else if (Short.class.equals(clzz) || Short.TYPE.equals(clzz)) {
                    extra = Short.parseShort(extraStr);
                } else if (Double.class.equals(clzz) || Double.TYPE.equals(clzz)) {
                    extra = Double.parseDouble(extraStr);
                } else if (Float.class.equals(clzz) || Float.TYPE.equals(clzz)) {
                    extra = Float.parseFloat(extraStr);
                } else if (Boolean.class.equals(clzz) || Boolean.TYPE.equals(clzz)) {
                    extra = Boolean.parseBoolean(extraStr);
                } else if (Byte.class.equals(clzz) || Byte.TYPE.equals(clzz)) {
                    extra = Byte.parseByte(extraStr);
                } else if (Character.class.equals(clzz) || Character.TYPE.equals(clzz)) {
                    extra = extraStr.charAt(0);
                }
            } else if ((Long.class.equals(clzz) || Long.TYPE.equals(clzz)) && !(extra instanceof Long)) {
                extra = Long.parseLong("" + extra);
            } else if ((Integer.class.equals(clzz) || Integer.TYPE.equals(clzz)) && !(extra instanceof Integer)) {
                extra = Integer.parseInt("" + extra);
            } else if ((Double.class.equals(clzz) || Double.TYPE.equals(clzz)) && !(extra instanceof Double)) {
                extra = Double.parseDouble("" + extra);
            } else if ((Float.class.equals(clzz) || Float.TYPE.equals(clzz)) && !(extra instanceof Float)) {
                extra = Float.parseFloat("" + extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }

        return (T) extra;
    }

    @Override
    public void loadExtra(Object target, Intent intent) {
        Bundle extras = intent.getExtras();
        MainActivity activity = (MainActivity) target;
        activity.targetTabIndex = this.parseExtra(extras, "targetTabIndex", activity.targetTabIndex, Integer.class);
        activity.scrollTo = this.parseExtra(extras, "scrollTo", activity.scrollTo, Integer.class);
    }
}
