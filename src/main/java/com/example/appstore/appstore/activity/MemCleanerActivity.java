/*
 * Kills the background processes of every package listed by running processes, except this app's
 * own package. It reads available memory before and after, and shows the difference in megabytes.
 */
package com.example.appstore.appstore.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.*;
import android.os.Bundle;
import android.widget.TextView;
import app.emiyalee.Activity.Activity;

public class MemCleanerActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityManager am = getSystemService(ActivityManager.class);
    MemoryInfo before = new MemoryInfo(), after = new MemoryInfo();
    am.getMemoryInfo(before);
    for (RunningAppProcessInfo process : am.getRunningAppProcesses()) {
      for (String pkg : process.pkgList) {
        // Skips this app's own package, so the cleaner does not ask the system to kill the process
        // it is running in.
        if (!pkg.equals(getPackageName())) am.killBackgroundProcesses(pkg);
      }
    }
    am.getMemoryInfo(after);
    TextView textView = new TextView(this);
    // The >> 20 shift divides bytes by 1,048,576. A gain of 3,145,728 bytes shows "Freed 3M". If
    // less memory is available afterwards, the text shows a negative count.
    textView.setText("Freed " + ((after.availMem - before.availMem) >> 20) + "M");
    setContentView(textView);
  }
}
