package com.lorderen.trackbase.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.transit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bdProduct";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "1.2.0";
  public static final String OSS_BASE_URL = System.getProperty("xzjk.server", "https://jiangsu-10.zos.ctyun.cn/oss.transit.example/");
  public static final String CHANNEL = "default";
  public static final String API_BASE_URL = System.getProperty("xzjk.server", "https://app.transit.example/");
  public static final String ASSET_BASE_URL = System.getProperty("xzjk.server", "https://app.transit.example/oss.transit.example/");
  public static final String SERVER_URL = System.getProperty("xzjk.server", "https://app.transit.example/");
  public static final String DEVICE_ID = "1000000000000001";
}
