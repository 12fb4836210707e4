package com.dorbelio.cislibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorbelio.cislibrary";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.dorbelio.cislibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 22032311;
  public static final String VERSION_NAME = "1.0.2";
}
