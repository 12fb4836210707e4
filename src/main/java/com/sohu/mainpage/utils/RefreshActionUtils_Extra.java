/*
 * Copies the status extra of an Intent into a RefreshActionUtils target. Its parseExtra converts
 * values the same way as the one in MainReportUtil_Extra, but its catch does not return the
 * default. The result is whatever object was held when the exception hit.
 */
package com.sohu.mainpage.utils;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class RefreshActionUtils_Extra implements IExtra {
	private <T> T parseExtra(Bundle bundle, String name, T defValue, Class<T> clazz) {
		Object object = null;
		try {
			object = bundle.get(name);
			if (object == null) {
				return defValue;
			}
			if (object instanceof String && !String.class.equals(clazz)) {
				if (Integer.class.equals(clazz) || int.class.equals(clazz)) {
					object = Integer.parseInt((String) object);
				} else if (Long.class.equals(clazz) || long.class.equals(clazz)) {
					object = Long.parseLong((String) object);
				} else if (Short.class.equals(clazz) || short.class.equals(clazz)) {
					object = Short.parseShort((String) object);
				} else if (Double.class.equals(clazz) || double.class.equals(clazz)) {
					object = Double.parseDouble((String) object);
				} else if (Float.class.equals(clazz) || float.class.equals(clazz)) {
					object = Float.parseFloat((String) object);
				} else if (Boolean.class.equals(clazz) || boolean.class.equals(clazz)) {
					object = Boolean.parseBoolean((String) object);
				} else if (Byte.class.equals(clazz) || byte.class.equals(clazz)) {
					object = Byte.parseByte((String) object);
				} else if (Character.class.equals(clazz) || char.class.equals(clazz)) {
					// charAt(0) keeps the first character; an empty string throws here, and the
					// catch below then returns the empty string itself.
					object = ((String) object).charAt(0);
				}
			} else {
				if ((Long.class.equals(clazz) || long.class.equals(clazz)) && !(object instanceof Long)) {
					object = Long.parseLong("" + object);
				} else if ((Integer.class.equals(clazz) || int.class.equals(clazz)) && !(object instanceof Integer)) {
					object = Integer.parseInt("" + object);
				} else if ((Double.class.equals(clazz) || double.class.equals(clazz)) && !(object instanceof Double)) {
					object = Double.parseDouble("" + object);
				} else if ((Float.class.equals(clazz) || float.class.equals(clazz)) && !(object instanceof Float)) {
					object = Float.parseFloat("" + object);
				}
			}
		} catch (Exception e) {
			// No default is returned here: a failed parse yields the raw stored value, and a
			// failure inside bundle.get yields null.
			e.printStackTrace();
		}
		return (T) object;
	}

	@Override
	public void loadExtra(Object target, Intent intent) {
		// getExtras returns null for an Intent with no extras; bundle.get then throws, parseExtra
		// returns null, and status is set to null instead of kept.
		Bundle bundle = intent.getExtras();
		((RefreshActionUtils) target).status = parseExtra(bundle, "status", ((RefreshActionUtils) target).status, String.class);
	}

}
