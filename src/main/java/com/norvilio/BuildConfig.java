package com.norvilio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvilio.socceroos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app_socceroos";
  public static final int VERSION_CODE = 1008;
  public static final String VERSION_NAME = "2.0.9";
}
