package com.lg.tnpsctamil;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lg.tnpsctamil";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 16300;
  public static final String VERSION_NAME = "3.9.6";
  public static final boolean LOG_ENABLED = false;
  public static final String REST_BASE_URL = "https://service.example/rest/";
}
