/*
 * Fetches per-device settings from the store server. A pool thread requests /parameter?sn=SERIAL
 * and parses the JSON reply with Gson. It saves the push key, map key and pay flag to preferences.
 * It then calls ParameterCallback on the main thread: onSuccess with the status, or onFailure on
 * any exception.
 */
package com.example.appstore.appstore.service;

import android.content.Context;
import android.os.*;
import com.example.appstore.appstore.activity.AppStoreApplication;
import com.example.appstore.appstore.utils.*;
import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.net.URL;

public class NetService {
  public interface ParameterCallback {
    void onSuccess(String status);
    void onFailure();
  }

  /**
   * Gson fills these fields by exact key name. The reply {status:0,JPushKEY:k,BaiduMapKEY:b} gives
   * status "0" (a number read into a String), JPushKEY "k" and BaiduMapKEY "b". Keys that are
   * absent leave null or false.
   */
  static class Parameter {
    String status, JPushKEY, BaiduMapKEY;
    boolean isbijlipay;
  }

  public static void getParameter(ParameterCallback callback) {
    Context context = AppStoreApplication.getContext();
    // The Handler is bound to the main looper, so both callbacks run on the UI thread even though
    // the request runs on a pool thread.
    Handler handler = new Handler(Looper.getMainLooper());
    ThreadPoolFactory.getNormalPool().execute(() -> {
      // Try-with-resources closes the reader and its connection stream on both paths. The serial
      // lookup also happens inside the try, so its exceptions reach onFailure.
      try (InputStreamReader reader = new InputStreamReader(
          new URL("http://" + SpUtils.getServerAddress(context) + "/parameter?sn=" + Utils.getSerialNumber()).openStream())) {
        Parameter parameter = new Gson().fromJson(reader, Parameter.class);
        SpUtils.putString(context, "JPushKEY", parameter.JPushKEY);
        SpUtils.putString(context, "BaiduMapKEY", parameter.BaiduMapKEY);
        // A reply without isbijlipay stores false. Missing key fields store null into the
        // preferences.
        SpUtils.putBoolean(context, "isbijlipay", parameter.isbijlipay);
        // status may be null when the reply has no status key. Callers must handle that before
        // comparing.
        handler.post(() -> callback.onSuccess(parameter.status));
      } catch (Exception e) {
        handler.post(callback::onFailure);
      }
    });
  }
}
