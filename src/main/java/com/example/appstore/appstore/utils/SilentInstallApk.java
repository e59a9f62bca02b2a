/*
 * Installs an APK by running "pm install -r", adding "-i installer" when one is given. It reports
 * true only when the command's whole output, trimmed, equals "Success". The outcome is logged
 * either way under the tag "SilentInstallApk".
 */
package com.example.appstore.appstore.utils;

import android.util.Log;
import java.util.*;

public class SilentInstallApk {
  public static boolean silentInstallApk(String apkPath, String installerPackageName) {
    List<String> command = new ArrayList<>(Arrays.asList("pm", "install", "-r"));
    // With ("/x.apk", "com.a") the command is: pm install -r -i com.a /x.apk. A null installer
    // leaves out the -i pair.
    if (installerPackageName != null) command.addAll(Arrays.asList("-i", installerPackageName));
    command.add(apkPath);
    String result;
    try {
      // The "\\A" delimiter makes next() return the whole stream as one token, and merging stderr
      // puts pm's error text into the result. Empty output makes next() throw, so result becomes
      // the exception text and the method returns false.
      result = new Scanner(new ProcessBuilder(command).redirectErrorStream(true).start().getInputStream()).useDelimiter("\\A").next().trim();
    } catch (Exception e) {
      result = e.toString();
    }
    Log.e("SilentInstallApk", "silentInstallApk: " + result);
    return result.equals("Success");
  }
}
