package com.telnono.aghani.oumguil;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telnono.aghani.oumguil";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1010;
  public static final String VERSION_NAME = "10.0";
}
