/*
 * Returns an empty string on every call, reading no device state.
 */
package com.sohu.shdataanalysis.utils;

public class IPUtils {

    public static String getIpAddress() {
        return "";
    }
}
