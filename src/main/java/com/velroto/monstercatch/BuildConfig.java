package com.velroto.monstercatch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velroto.monstercatch";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.2.8";
  public static final int VERSION_CODE = 30;
}
