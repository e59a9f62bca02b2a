package com.example.appstore.appstore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.*;
import android.view.*;
import android.widget.*;
import com.example.appstore.appstore.utils.*;
import java.io.File;
import java.nio.file.Files;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
  Context context = RuntimeEnvironment.getApplication();
  /**
   * The fixture folder that write() uses. aboutUsInstallsTheApkOfTheAppsOwnFolder repoints it to
   * the app's files dir part-way through.
   */
  File log = new File("/sdcard/log");
  Activity settings;
  /**
   * Set by the EventBus subscriber below once the test has registered this object.
   */
  Object event;

  /**
   * Receives every String posted on the default EventBus after register(this).
   */
  @Subscribe
  public void onEvent(String event) { this.event = event; }

  Activity open(Intent intent) throws Exception {
    // Builds the activity class named by the intent's component and runs it through create, start
    // and resume. An intent without a component throws here.
    return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
  }

  /**
   * Runs before each test. Tests that seed preferences or files call it again, so the fresh screen
   * reads the seeded values.
   */
  @Before
  public void launch() throws Exception {
    // Creates the folder first, because write() fails if it is missing.
    log.mkdirs();
    settings = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
  }

  Activity click(Activity activity, int id) throws Exception {
    activity.findViewById(id).performClick();
    // Reading the next started intent consumes it. When the click started nothing, the same
    // activity is returned.
    Intent next = shadowOf(activity).getNextStartedActivity();
    return next == null ? activity : open(next);
  }

  ViewGroup content(Activity activity) {
    // The first child of the content frame is the view passed to setContentView: the ListView in
    // LanguageActivity, or the LinearLayout in SetIPActivity.
    return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  String text(Activity activity, int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }

  void write(String file, String text) throws Exception { Files.write(new File(log, file).toPath(), text.getBytes()); }

  String log(String tag) throws Exception {
    // Polls up to 99 times, 50 ms apart, which is about 5 seconds. If nothing is logged by then,
    // get(0) throws.
    for (int i = 0; i < 99 && ShadowLog.getLogsForTag(tag).isEmpty(); i++) Thread.sleep(50);
    return ShadowLog.getLogsForTag(tag).get(0).msg;
  }

  @Test
  public void startShowsVersionCacheAndLanguageThenCleansCache() throws Exception {
    // 3 << 20 = 3,145,728 NUL characters, each encoded as one byte, make a 3 MiB cache file. It is
    // expected to show as "3M".
    write("game1", new String(new char[3 << 20]));
    SpUtils.putString(context, "language", "en");
    SpUtils.putBoolean(context, "isbijlipay", true);
    SpUtils.putLong(context, "game", 7);
    launch();
    assertEquals("V4.8.50 3M English", text(settings, R.id.tv_bbh) + " " + text(settings, R.id.cachetext) + " " + text(settings, R.id.tv_language));
    // Registers only after launch, so only events posted by the cache clean are captured.
    EventBus.getDefault().register(this);
    click(settings, R.id.cacheclean);
    // The getLong default of 1 separates the cases. The expected 0 means "game" was rewritten to
    // 0; removing the key would read 1.
    assertEquals("Refresh 0M 0", event + " " + text(settings, R.id.cachetext) + " " + context.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("game", 1));
  }

  @Test
  public void languageChoiceIsSavedAndShown() throws Exception {
    // Opens LanguageActivity. The next line taps position 3, which saves "en".
    Activity languages = click(settings, R.id.language);
    ((ListView) content(languages)).performItemClick(null, 3, 0);
    // Opens the SettingActivity started by the item click and checks that its label now reads
    // English.
    assertEquals("English", text(open(shadowOf(languages).getNextStartedActivity()), R.id.tv_language));
  }

  @Test
  public void memCleanKillsOtherAppsButNotItself() throws Exception {
    ActivityManager am = context.getSystemService(ActivityManager.class);
    String[] packages = {"a", context.getPackageName()};
    // One process lists two packages, "a" and this app. Robolectric reports the last package
    // passed to killBackgroundProcesses, so "a" remains the answer only if this app's own package
    // is skipped.
    shadowOf(am).setProcesses(java.util.Arrays.asList(new ActivityManager.RunningAppProcessInfo("a", 1, packages)));
    click(settings, R.id.memclean);
    assertEquals("a", shadowOf(am).getBackgroundPackage());
  }

  @Test
  public void aboutUsInstallsTheApkOfTheAppsOwnFolder() throws Exception {
    // A decoy with other content under /sdcard/log. The same file name is then written into the
    // app's files dir with "PK", and the test expects that copy to be installed.
    write("targt_pay_2.34.00.sign.apk", "other");
    log = context.getFilesDir();
    write("targt_pay_2.34.00.sign.apk", "PK");
    click(settings, R.id.aboutus);
    // Waits for the installer's log line, since the install runs off the main thread.
    assertEquals("silentInstallApk: Success", log("SilentInstallApk"));
  }

  @Test
  public void setIpSavesAndRefusesEmpty() throws Exception {
    ViewGroup form = content(click(settings, R.id.setip));
    // Saving with the field empty must show the toast and store nothing.
    form.getChildAt(1).performClick();
    assertEquals("Enter an address", ShadowToast.getTextOfLatestToast());
    ((EditText) form.getChildAt(0)).setText("localhost:80");
    form.getChildAt(1).performClick();
    assertEquals("localhost:80", SpUtils.getString(context, "ip"));
  }

  Intent download(String serial) throws Exception {
    // Sets the serial the app will send, then relaunches so the screen picks it up.
    ShadowBuild.setSerial(serial);
    launch();
    click(settings, R.id.parameter);
    // Waits up to about 5 seconds while the progress dialog shows. Idling the main looper lets the
    // posted NetService callback run.
    for (int i = 0; i < 99 && ShadowDialog.getLatestDialog().isShowing(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    // Returns the service the screen started, or null when none was started.
    return shadowOf(settings).getNextStartedService();
  }

  @Test
  public void parametersChooseThePushChannel() throws Exception {
    // SN0 answers status 0 with keys. SN1 answers status 1 with no keys. SN2 has no file and gets
    // a 404.
    write("SN0.json", "{status:0,JPushKEY:k,BaiduMapKEY:b}");
    write("SN1.json", "{status:1}");
    // Port 0 lets the system pick a free port, which is read back on the next line. The server
    // serves the JSON files from the log folder.
    com.sun.net.httpserver.HttpServer server = appserver.ParameterServer.start(0, log);
    SpUtils.putString(context, "ip", "127.0.0.1:" + server.getAddress().getPort());
    // Status 0 starts no service. It saves the map key and sets the JPush alias to the serial,
    // giving "b SN0".
    assertNull(download("SN0"));
    assertEquals("b SN0", SpUtils.getString(context, "BaiduMapKEY") + " " + cn.jpush.android.api.JPushInterface.alias);
    assertNull(download("SN2"));
    assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    Intent mqtt = download("SN1");
    server.stop(0);
    // The -r flag retains the message, so the service still receives "hi" after it subscribes
    // later.
    new ProcessBuilder("mosquitto_pub", "-r", "-t", "SN1", "-m", "hi").start().waitFor();
    // create() runs onCreate, which connects on a pool thread, so the log() call below polls for
    // the message.
    Robolectric.buildService(com.example.appstore.appstore.service.MyMqttService.class, mqtt).create();
    assertEquals("messageArrived: hi", log("MyMqttService"));
  }

  @Test
  public void locationSavesTheDeviceFix() {
    // Simulates a GPS fix at 0,0, which getLastKnownLocation then returns to the LocationClient
    // stub.
    shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
    LocationUtils2.getLocation(context);
    // Only the coordinates and the flag are expected. The address fields are absent because the
    // BDLocation stub returns null for each of them.
    assertEquals("{\"latitude\":\"0.0\",\"longitude\":\"0.0\",\"flag\":\"0\"}", SpUtils.getString(context, "LastLocation"));
  }
}
