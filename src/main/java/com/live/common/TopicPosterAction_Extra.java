/*
 * Fills a TopicPosterAction's @Extra fields from an intent's extras, one parseExtra call per field
 * with the field's own name as key. A field keeps its current value whenever its key is missing or
 * its value can't be converted.
 */
package com.live.common;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.action_core.template.IExtra;

public class TopicPosterAction_Extra implements  IExtra {

    /**
     * Converts one bundle entry to classType. A String value is parsed for numeric, boolean, byte
     * and char targets. A non-String value is parsed from its text for long, int, double and float
     * targets, or turned into its text for String targets. Anything else is returned as it is. A
     * null bundle, a parse error or an empty string for a char target makes the catch return
     * originValue.
     */
    private <T> T parseExtra(Bundle bundle, String key, T originValue, Class<T> classType) {
        Object value = null;
        try {
            value = bundle.get(key);
            // A missing key and a stored null both count as absent.
            if (value == null) return originValue;

            if (value instanceof String && !classType.equals(String.class)) {
                String realValue = (String) value;
                if (classType.equals(Integer.class) || classType.equals(int.class)) {
                    value = Integer.parseInt(realValue);
                } else if (classType.equals(Long.class) || classType.equals(long.class)) {
                    value = Long.parseLong(realValue);
                } else if (classType.equals(Short.class) || classType.equals(short.class)) {
                    value = Short.parseShort(realValue);
                } else if (classType.equals(Double.class) || classType.equals(double.class)) {
                    value = Double.parseDouble(realValue);
                } else if (classType.equals(Float.class) || classType.equals(float.class)) {
                    value = Float.parseFloat(realValue);
                } else if (classType.equals(Boolean.class) || classType.equals(boolean.class)) {
                    value = Boolean.parseBoolean(realValue);
                } else if (classType.equals(Byte.class) || classType.equals(byte.class)) {
                    value = Byte.parseByte(realValue);
                } else if (classType.equals(Character.class) || classType.equals(char.class)) {
                    value = realValue.charAt(0);
                }
            } else if ((classType.equals(Long.class) || classType.equals(long.class)) && !(value instanceof Long)) {
                value = Long.parseLong(value + "");
            } else if ((classType.equals(Integer.class) || classType.equals(int.class)) && !(value instanceof Integer)) {
                // Example: a Long 3 for sourceFrom becomes "3" and then 3; a Double 3.5 gives
                // "3.5", which parseInt rejects, so sourceFrom keeps its value.
                value = Integer.parseInt(value + "");
            } else if ((classType.equals(Double.class) || classType.equals(double.class)) && !(value instanceof Double)) {
                value = Double.parseDouble(value + "");
            } else if ((classType.equals(Float.class) || classType.equals(float.class)) && !(value instanceof Float)) {
                value = Float.parseFloat(value + "");
            } else if (classType.equals(String.class) && !(value instanceof String)) {
                // Example: an Integer 42 stored under topicId becomes "42", so number-typed extras
                // can fill String fields.
                value = value + "";
            }
            return (T) value;
        }catch (Exception e){
            e.printStackTrace();
        }
        return originValue;
    }

    @Override
    public void loadExtra(Object target, Intent intent){
        // Null when the intent has no extras; every parseExtra call then fails inside its try, and
        // all fields keep their values.
        Bundle bundle = intent.getExtras();
        TopicPosterAction service = (TopicPosterAction)target;
        service.imageUrl = parseExtra(bundle, "imageUrl", service.imageUrl, String.class);
        service.base64topicId = parseExtra(bundle, "base64topicId", service.base64topicId, String.class);
        service.topicId = parseExtra(bundle, "topicId", service.topicId, String.class);
        service.title = parseExtra(bundle, "title", service.title, String.class);
        service.desc = parseExtra(bundle, "desc", service.desc, String.class);
        // Read under "listString", the field name, not under the "list" key that TopicPosterAction
        // writes into its outgoing intent.
        service.listString = parseExtra(bundle, "listString", service.listString, String.class);
        service.descSeo = parseExtra(bundle, "descSeo", service.descSeo, String.class);
        service.sourceFrom = parseExtra(bundle, "sourceFrom", service.sourceFrom, int.class);
        service.newsId = parseExtra(bundle, "newsId", service.newsId, String.class);
        service.authorId = parseExtra(bundle, "authorId", service.authorId, String.class);
        service.authorName = parseExtra(bundle, "authorName", service.authorName, String.class);
        service.authorIcon = parseExtra(bundle, "authorIcon", service.authorIcon, String.class);
        service.isIndividual = parseExtra(bundle, "isIndividual", service.isIndividual, int.class);
        service.shareType = parseExtra(bundle, "shareType", service.shareType, int.class);
        // Read under "shareURL"; if the key is missing, the field keeps its initial empty string.
        service.shareURL = parseExtra(bundle, "shareURL", service.shareURL, String.class);
    }
}
