/*
 * Fills the fields of a MainReportUtil target from an Intent's extras, one key per field.
 * parseExtra looks up a key and turns a String into the requested primitive type, or converts a
 * number of another type through its decimal text. It falls back to the caller's default when the
 * key is missing or the conversion throws. loadExtra passes each field's current value as that
 * default, so absent or malformed extras leave the field as it was.
 */
package com.sohu.mainpage.utils;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class MainReportUtil_Extra implements IExtra {
	/**
	 * clazz selects the conversion, and primitive and boxed classes are treated alike; for String,
	 * or any type not listed below, the stored object is returned unchanged.
	 */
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
					// Only the first character is kept; an empty string throws here, and the catch
					// then returns the default.
					object = ((String) object).charAt(0);
				}
			} else {
				// Non-string values go through their text form, so an Integer 7 asked for as long
				// becomes 7L, while a Double 2.5 asked for as int fails in parseInt and yields the
				// default.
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
			// Any parse failure, such as "abc" for an int, lands here and returns defValue instead
			// of propagating.
			e.printStackTrace();
			return defValue;
		}
		return (T) object;
	}

	@Override
	public void loadExtra(Object target, Intent intent) {
		// A null bundle makes bundle.get throw inside the try, so every field keeps its current
		// value.
		Bundle bundle = intent.getExtras();
		((MainReportUtil) target).type = parseExtra(bundle, "type", ((MainReportUtil) target).type, int.class);
		((MainReportUtil) target).launchTime = parseExtra(bundle, "launchTime", ((MainReportUtil) target).launchTime, long.class);
		((MainReportUtil) target).duration = parseExtra(bundle, "duration", ((MainReportUtil) target).duration, int.class);
		((MainReportUtil) target).pvId = parseExtra(bundle, "pvId", ((MainReportUtil) target).pvId, String.class);
		((MainReportUtil) target).needReportState1 = parseExtra(bundle, "needReportState1", ((MainReportUtil) target).needReportState1, boolean.class);
		((MainReportUtil) target).needReportState2 = parseExtra(bundle, "needReportState2", ((MainReportUtil) target).needReportState2, boolean.class);
	}

}
