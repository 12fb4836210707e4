package com.sohu.pushlibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sohu.pushlibrary";
  public static final String BUILD_TYPE = "release";
}
