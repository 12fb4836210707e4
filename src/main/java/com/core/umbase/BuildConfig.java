package com.core.umbase;

public final class BuildConfig {

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.core.umbase";

  public static final String BUILD_TYPE = "release";

}
