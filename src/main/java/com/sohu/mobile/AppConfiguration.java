/*
 * Holds one compile-time flag, which is always true.
 */
package com.sohu.mobile;

public class AppConfiguration {

    public static final boolean enabled = true;
}
