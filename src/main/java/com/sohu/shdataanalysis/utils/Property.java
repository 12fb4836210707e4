/*
 * Holds one string key and value pair in public, writable fields.
 */
package com.sohu.shdataanalysis.utils;

public class Property {
    public String key;
    public String value;

    public Property(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
