/*
 * Holds one key and one value as shared static strings, both initially empty.
 */
package com.core.utils;

public class MainImageWatcherPointBury {

    public static String pointKey = "";
    public static String pointValue = "";
}
