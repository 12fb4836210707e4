package com.sohu.arch.dynamic.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sohu.arch.dynamic.ui";
  public static final String BUILD_TYPE = "release";
}
