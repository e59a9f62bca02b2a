// Stand-in for JPush: keeps the alias.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
  public static String alias;

  public static void setAlias(Context context, int sequence, String alias) { JPushInterface.alias = alias; }
  public static void setDebugMode(boolean debugMode) { }
}
