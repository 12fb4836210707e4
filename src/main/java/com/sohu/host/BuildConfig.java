package com.sohu.host;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sohu.host";
  public static final String BUILD_TYPE = "release";
}
