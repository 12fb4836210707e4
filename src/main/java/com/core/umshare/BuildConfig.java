package com.core.umshare;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.core.umshare";

  public static final String BUILD_TYPE = "release";
}
