package com.example.appstore.appstore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.appstore.appstore";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4850;
  public static final String VERSION_NAME = "4.8.50";
  public static final String SERVER_NAME = "common";
  public static final String SERVER_IP = "192.168.0.100";
}
