// Stand-in for Baidu location (a device): start() hands Android's last GPS fix to the listeners.
package com.baidu.location;

import android.content.Context;
import android.location.*;
import java.util.*;

public class LocationClient {
  private final Context context;
  private final List<BDLocationListener> listeners = new ArrayList<>();
  private boolean started;

  public LocationClient(Context context) { this.context = context; }
  public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }
  public void setLocOption(LocationClientOption option) { }
  public void stop() { started = false; }
  public boolean isStarted() { return started; }

  /**
   * Delivers one fix at once from Android's last GPS location, unlike Baidu's client, which
   * locates asynchronously.
   */
  public void start() {
    started = true;
    Location fix = context.getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    for (BDLocationListener listener : listeners) listener.onReceiveLocation(fix == null ? null : new BDLocation(fix));
  }
}
