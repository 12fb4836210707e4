package com.sohu.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sohu.mobile";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 125092510;
  public static final String VERSION_NAME = "6.4.34";
}
