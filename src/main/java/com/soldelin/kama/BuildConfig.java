package com.soldelin.kama;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.soldelin.kama";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.2";
  public static final int VERSION_CODE = 3;
  public static final String SERVER_URL = "https://api.server.example/";
  public static final Integer APP_CODE = 1;
}
