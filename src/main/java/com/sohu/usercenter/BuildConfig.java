package com.sohu.usercenter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sohu.usercenter";
  public static final String BUILD_TYPE = "release";
}
