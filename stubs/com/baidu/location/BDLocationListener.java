// Stand-in for Baidu location.
package com.baidu.location;

public interface BDLocationListener {
  void onReceiveLocation(BDLocation location);
}
