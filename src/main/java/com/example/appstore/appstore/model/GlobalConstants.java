/*
 * Locale codes that LanguageActivity stores under the "language" preference.
 */
package com.example.appstore.appstore.model;

public interface GlobalConstants {
  String Simplified = "zh_CN";
  String Traditional = "zh_TW";
  String English = "en";
}
