package com.core.ui;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.core.ui";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
