/*
 * String helpers for text output. escapeSpecialChars flattens a value onto one line and swaps JSON
 * punctuation for look-alike characters. formatJson pretty-prints a JSON string by inserting
 * newlines and tab indents character by character, and indent builds the tab runs.
 */
package com.sohu.shdataanalysis.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * A num of zero or less gives an empty string.
     */
    private static String indent(int num) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < num; i++) {
            sb.append('\t');
        }

        return sb.toString();
    }

    public static String escapeSpecialChars(String s) {
        if (s == null || TextUtils.isEmpty(s)) {
            return "";
        }

        // Line breaks, tabs and braces are dropped, while brackets, comma and colon become
        // full-width characters, so none of these structural ASCII characters remain in the
        // result.
        return s.replace("\r","").replace("\n","")
                .replace("\t","").replace("[","【")
                .replace("]","】").replace("{","")
                .replace("}","").replace(",","，")
                .replace(":","：");
    }

    public static String formatJson(String json) {
        StringBuffer sb = new StringBuffer();
        int number = 0;

        char prev = (char) 0;

        // Example: {"a":1,"b":[]} becomes "{", then a tab-indented "a": 1, line, then a
        // tab-indented "b": [] line, and a closing "}" at column zero; number tracks nesting
        // depth, and prev lets an empty array stay on one line as [].
        for (int i = 0, length = json.length(); i < length; i++) {
            char key = json.charAt(i);

            if (key == '{') {
                number++;
                sb.append(key + "\n");
                sb.append(indent(number));

            } else if (key == '}') {
                number--;
                sb.append("\n");
                sb.append(indent(number));
                sb.append(key);

            }

            else if (key == ',') {

                sb.append(key + "\n");
                sb.append(indent(number));

            }

            else if (key == ':') {
                sb.append(key + " ");

            }

            else if (key == '[') {
                number++;
                // Looks one character ahead so that an empty array is written without a line
                // break.
                char next = json.charAt(i + 1);

                if (next == ']') {
                    sb.append(key);

                } else {
                    sb.append(key + "\n");
                    sb.append(indent(number));
                }

            } else if (key == ']') {
                number--;

                if (prev == '[') {
                    sb.append(key);

                } else {
                    sb.append("\n" + indent(number) + key);
                }

            } else {
                sb.append(key);
            }

            prev = key;
        }

        return sb.toString();
    }
}
