package com.sohu.mobile.dynamic_page;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.sohu.mobile.dynamic_page";

  public static final String BUILD_TYPE = "release";
}
