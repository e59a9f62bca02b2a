// Stand-in for Baidu maps.
package com.baidu.mapapi;

public class SDKInitializer {
  public static void setApiKey(String apiKey) { }
}
