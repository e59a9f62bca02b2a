/*
 * Reads the device serial through Build.getSerial, which throws SecurityException when the app
 * lacks the required phone-state permission.
 */
package com.example.appstore.appstore.utils;

import android.os.Build;

public class Utils {
  public static String getSerialNumber() {
    return Build.getSerial();
  }
}
