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
import java.util.function.BooleanSupplier;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
  Context context = RuntimeEnvironment.getApplication();
  File log = new File("/sdcard/log");
  Activity settings;
  Object event;

  @Subscribe
  public void onEvent(String event) { this.event = event; }

  Activity open(Intent intent) throws Exception {
    return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
  }

  @Before
  public void launch() throws Exception {
    log.mkdirs();
    settings = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
  }

  Activity click(Activity activity, int id) throws Exception {
    activity.findViewById(id).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    return next == null ? activity : open(next);
  }

  String text(Activity activity, int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }

  void write(String file, String text) throws Exception { Files.write(new File(log, file).toPath(), text.getBytes()); }

  void waitFor(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 99 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
  }

  String log(String tag) throws Exception {
    waitFor(() -> !ShadowLog.getLogsForTag(tag).isEmpty());
    return ShadowLog.getLogsForTag(tag).get(0).msg;
  }

  @Test
  public void startShowsVersionCacheAndLanguageThenCleansCache() throws Exception {
    write("game1", new String(new char[3 << 20]));
    SpUtils.putString(context, "language", "zh_TW");
    SpUtils.putBoolean(context, "isbijlipay", true);
    SpUtils.putLong(context, "game", 7);
    launch();
    assertEquals("V4.8.50 3M 中文(繁體)", text(settings, R.id.tv_bbh) + " " + text(settings, R.id.cachetext) + " " + text(settings, R.id.tv_language));
    EventBus.getDefault().register(this);
    click(settings, R.id.cacheclean);
    assertEquals("Refresh 0M 0", event + " " + text(settings, R.id.cachetext) + " " + context.getSharedPreferences("config", 0).getLong("game", 1));
  }

  @Test
  public void languageChoiceIsSavedAndShown() throws Exception {
    Activity languages = click(settings, R.id.language);
    ((ListView) ((ViewGroup) languages.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 3, 0);
    assertEquals("English", text(open(shadowOf(languages).getNextStartedActivity()), R.id.tv_language));
  }

  @Test
  public void memCleanKillsOtherAppsButNotItself() throws Exception {
    ActivityManager am = (ActivityManager) context.getSystemService("activity");
    String[] packages = {"a", context.getPackageName()};
    shadowOf(am).setProcesses(java.util.Arrays.asList(new ActivityManager.RunningAppProcessInfo("a", 1, packages)));
    click(settings, R.id.memclean);
    assertEquals("a", shadowOf(am).getBackgroundPackage());
  }

  @Test
  public void aboutUsInstallsTheApkButNoOtherFile() throws Exception {
    write("targt_pay_2.34.00.sign.apk", "PK");
    click(settings, R.id.aboutus);
    assertEquals("silentInstallApk: Success", log("SilentInstallApk"));
    assertFalse(SilentInstallApk.silentInstallApk("/dev/null", null));
  }

  @Test
  public void setIpSavesAndRefusesEmpty() throws Exception {
    Activity setIp = click(click(settings, R.id.setip), R.id.btn_save);
    assertEquals("Enter the server address", ShadowToast.getTextOfLatestToast());
    ((EditText) setIp.findViewById(R.id.et_ip)).setText("localhost:80");
    click(setIp, R.id.btn_save);
    assertEquals("localhost:80", SpUtils.getString(context, "ip"));
  }

  Intent download(String serial, String json) throws Exception {
    write("SN1.json", json);
    com.sun.net.httpserver.HttpServer server = appserver.ParameterServer.start(0, log);
    SpUtils.putString(context, "ip", "127.0.0.1:" + server.getAddress().getPort());
    ShadowBuild.setSerial(serial);
    launch();
    click(settings, R.id.parameter);
    waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    server.stop(0);
    return shadowOf(settings).getNextStartedService();
  }

  @Test
  public void parametersChooseThePushChannel() throws Exception {
    assertNull(download("SN1", "{status:0,JPushKEY:k,BaiduMapKEY:b}"));
    assertEquals("b SN1", SpUtils.getString(context, "BaiduMapKEY") + " " + cn.jpush.android.api.JPushInterface.alias);
    assertNull(download("SN2", "{}"));
    assertEquals(context.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    Intent mqtt = download("SN1", "{status:1}");
    MqttClient publisher = new MqttClient("tcp://127.0.0.1:1883", "test", null);
    publisher.connect();
    publisher.publish("SN1", "hi".getBytes(), 1, true);
    Robolectric.buildService(com.example.appstore.appstore.service.MyMqttService.class, mqtt).create();
    assertEquals("messageArrived: hi", log("MyMqttService"));
    publisher.disconnect();
  }

  @Test
  public void locationSavesTheDeviceFix() {
    shadowOf((LocationManager) context.getSystemService("location")).simulateLocation(new Location("gps"));
    LocationUtils2.getLocation(context);
    assertEquals("{\"latitude\":\"0.0\",\"longitude\":\"0.0\",\"flag\":\"0\"}", SpUtils.getString(context, "LastLocation"));
  }
}
