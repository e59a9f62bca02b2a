/*
 * A background service that connects to an MQTT broker on port 1883 of the configured server host.
 * It uses the device serial both as client id and as the one subscribed topic, and logs each
 * message that arrives. Connecting runs on the shared pool, so onCreate returns at once and the
 * client field is filled later on a pool thread. Failures are only logged.
 */
package com.example.appstore.appstore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import com.example.appstore.appstore.utils.*;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MyMqttService extends Service {
  private MqttClient client;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    String sn = Utils.getSerialNumber();
    String host = SpUtils.getServerAddress(this).split(":")[0];
    ThreadPoolFactory.getNormalPool().execute(() -> {
      try {
        // MemoryPersistence keeps in-flight message state in memory only, so none of it survives
        // the process.
        client = new MqttClient("tcp://" + host + ":1883", sn, new MemoryPersistence());
        client.connect();
        // The topic equals the serial, so each device listens on its own topic. The test publishes
        // a retained "hi" on "SN1" and expects "messageArrived: hi".
        client.subscribe(sn, (topic, message) -> Log.e("MyMqttService", "messageArrived: " + message));
      } catch (Exception e) {
        Log.e("MyMqttService", "connect: " + e);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // If the pool task has not assigned client yet, or construction threw, this throws
      // NullPointerException, which the catch below logs.
      client.disconnect();
    } catch (Exception e) {
      Log.e("MyMqttService", "disconnect: " + e);
    }
  }
}
