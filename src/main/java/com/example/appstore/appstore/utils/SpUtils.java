/*
 * Wraps the private "config" SharedPreferences file. Writes use apply(). Reads give "" or false
 * when a key is absent. getServerAddress adds a fallback to the build-time server address.
 */
package com.example.appstore.appstore.utils;

import android.content.*;
import com.example.appstore.appstore.BuildConfig;

public class SpUtils {
  private static SharedPreferences sp(Context context) {
    return context.getSharedPreferences("config", Context.MODE_PRIVATE);
  }

  /**
   * apply() updates the in-memory map at once and writes to disk later, so a read right after a
   * put already sees the new value.
   */
  public static void putLong(Context context, String key, long value) { sp(context).edit().putLong(key, value).apply(); }
  public static void putString(Context context, String key, String value) { sp(context).edit().putString(key, value).apply(); }
  public static void putBoolean(Context context, String key, boolean value) { sp(context).edit().putBoolean(key, value).apply(); }
  public static String getString(Context context, String key) { return sp(context).getString(key, ""); }
  public static boolean getBoolean(Context context, String key) { return sp(context).getBoolean(key, false); }

  public static String getServerAddress(Context context) {
    String ip = getString(context, "ip");
    // Returns the saved "ip" value, or BuildConfig.SERVER_IP when it is unset or empty. For
    // example, a saved "localhost:80" is returned unchanged. Callers treat the result as
    // "host[:port]": NetService puts it into a URL, and MyMqttService splits it at the colon.
    return ip.isEmpty() ? BuildConfig.SERVER_IP : ip;
  }
}
