package com.sohu.shdataanalysis;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sohu.shdataanalysis";
    public static final String BUILD_TYPE = "release";
}
